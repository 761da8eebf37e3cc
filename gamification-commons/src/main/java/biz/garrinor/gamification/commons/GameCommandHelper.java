/*
 * Feeds the JSON configuration of a loaded game command to the inherited lookups; loadCommand has
 * to be called first.
 */
package biz.garrinor.gamification.commons;

import biz.garrinor.gamification.entity.GameCommand;

import org.apache.commons.lang.Validate;

public class GameCommandHelper extends AbstractConfiguredHelper {

    private GameCommand gameCommand;
    
    public void loadCommand(GameCommand gameCommand) {
        // A null command is rejected here with IllegalArgumentException.
        Validate.notNull(gameCommand, "game command can't be null");
        this.gameCommand = gameCommand;
    }

    @Override
    protected String getJson() {
        String json = null;
        // Until a command is loaded the JSON is null, so lookups fall back to their defaults.
        if(this.gameCommand != null) {
            json = this.gameCommand.getJsonConfiguration();
        }
        
        return json;
    }
    
}
