package biz.garrinor.gamecommands.core;

import biz.garrinor.gamification.entity.GameCommand;
import biz.garrinor.gamification.entity.GameEventType;
import biz.garrinor.gamification.model.GameCommandProvider;
import biz.garrinor.gamification.model.GameEventTypeProvider;
import biz.garrinor.provider.imp.DataProviderFactory;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang.Validate;

/**
 * Stand-in for the maker's game-commands engine, which is not rebuilt: for an event it finds the
 * commands of the event's type that are active now, in execution order, and gives one GameResult
 * per command code. No command is executed.
 */
public class GameCommandsManager {

	private static final String GAMIFICATION_PROVIDERS = "gamificationProviders";

	public Map<String, GameResult> onEvent(ApplicationEvent event) {
		return onEvent(event.getEventCode());
	}

	public Map<String, GameResult> onEvent(ClientEvent event) {
		return onEvent(event.getEventCode());
	}

	private Map<String, GameResult> onEvent(String eventCode) {
		DataProviderFactory factory = new DataProviderFactory();
		GameEventTypeProvider typeProvider = (GameEventTypeProvider) factory.make(GAMIFICATION_PROVIDERS, GameEventType.class);
		GameEventType type = typeProvider.findByCode(eventCode);
		Validate.notNull(type, "event type can't be found");
		GameCommandProvider commandProvider = (GameCommandProvider) factory.make(GAMIFICATION_PROVIDERS, GameCommand.class);
		Iterator<GameCommand> commands = commandProvider.findActiveFor(new Date(), type.getEventTypeId());
		Map<String, GameResult> results = new LinkedHashMap<>();
		while (commands.hasNext()) {
			GameCommand command = commands.next();
			results.put(command.getCode(), new GameResult(command));
		}
		return results;
	}
}
