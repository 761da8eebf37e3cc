/*
 * Loads games the same way as its parent but reads lookups from the game's JSON variables rather
 * than from its configuration.
 */
package biz.garrinor.gamification.commons;

import biz.garrinor.gamification.entity.Game;

public class GameVariablesHelper extends GameConfigurationHelper {

    @Override
    protected String getJson() {
        String json = null;
        Game game = getGame();
        if(game != null) {
            json = game.getJsonVariables();
        }
        return json;
    }
    
}
