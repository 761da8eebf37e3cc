/*
 * Loads a game by id, using a provider built from the gamificationProviders group, and feeds that
 * game's JSON configuration to the inherited lookups. loadGame has to run before any lookup; until
 * then getJson returns null and every lookup yields its default.
 */
package biz.garrinor.gamification.commons;

import biz.garrinor.gamification.entity.Game;
import biz.garrinor.gamification.model.GameProvider;
import biz.garrinor.provider.imp.DataProviderFactory;

import org.apache.commons.lang.Validate;

public class GameConfigurationHelper extends AbstractConfiguredHelper {
    
    private static final String GAME_PROVIDERS = "gamificationProviders";
    
    private Game game;

    public Game getGame() {
        return game;
    }

    public Game loadGame(long gameId) {
        DataProviderFactory factory = new DataProviderFactory();
        GameProvider gameProvider = (GameProvider) factory.make(
                GAME_PROVIDERS, Game.class);
        
        this.game = gameProvider.getById(gameId);

        // On an unknown id the game field has already been set to null, so later lookups return
        // defaults.
        Validate.notNull(this.game, "gameId can't be found in games");

        return this.game;
    }

    @Override
    protected String getJson() {
        String json = null;
        if(this.game != null) {
            json = this.game.getJsonConfiguration();
        }
        return json;
    }
    
}
