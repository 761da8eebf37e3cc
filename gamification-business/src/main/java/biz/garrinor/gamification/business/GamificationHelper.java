package biz.garrinor.gamification.business;

import biz.garrinor.gamification.entity.Game;
import biz.garrinor.gamification.model.GameProvider;
import biz.garrinor.provider.imp.DataProviderFactory;

import org.apache.commons.lang.Validate;

/**
 * common procedures to handle objects related to gamification
 * 
 *
 */
public class GamificationHelper {
    
	private static final String GAMIFICATION_PROVIDERS = "gamificationProviders";
	
	/**
	 * @param code game code
	 * @return id of the game, fails if the game can't be found
	 */
	public long toRequiredGameId(String code) {
        // A new factory is built per call. An unknown code throws IllegalArgumentException, so an
        // id is returned only for an existing game.
        DataProviderFactory factory = new DataProviderFactory();
        GameProvider gameProvider = (GameProvider)factory.make(GAMIFICATION_PROVIDERS, Game.class);
        Game game = gameProvider.getByCode(code);
        Validate.notNull(game, "game can't be found");
        return game.getGameId();
	}

}
