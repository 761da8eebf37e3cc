package biz.garrinor.gamification.business;

import biz.garrinor.gamecommands.core.ApplicationEvent;
import biz.garrinor.gamecommands.core.ClientEvent;
import biz.garrinor.gamecommands.core.GameCommandsManager;
import biz.garrinor.gamecommands.core.GameResult;

import java.util.Map;

/**
 * reacts to different types of events
 *
 */
public class EventService {

	/**
	 * Created on the first event, then shared by both onEvent overloads.
	 */
	private volatile GameCommandsManager commandsManager;
    
    private synchronized void loadCommandsManager() {
    	if (commandsManager == null) {
    		commandsManager = new GameCommandsManager();
    	}
    }
    
    /**
     * The unlocked null check covers the usual path; the repeat inside the synchronized loader
     * keeps concurrent first callers from building two managers.
     */
    private GameCommandsManager getCommandsManager() {
    	if (commandsManager == null) {
    		loadCommandsManager();
    	}
    	return commandsManager;
    }

	/**
	 * react to an application event
	 * 
	 * @param appEvent application event
	 * @return the game results of the commands manager
	 */
	public Map<String, GameResult> onEvent(ApplicationEvent appEvent) {
		GameCommandsManager commandsManager = getCommandsManager();
		return commandsManager.onEvent(appEvent);
	}
	
	/**
	 * react to a client event
	 * 
	 * @param clientEvent client event
	 * @return the game results of the commands manager
	 */
	public Map<String, GameResult> onEvent(ClientEvent clientEvent) {
		GameCommandsManager commandsManager = getCommandsManager();
		return commandsManager.onEvent(clientEvent);
	}

}
