package biz.garrinor.gamecommands.core;

/**
 * Stand-in for the maker's game-commands engine: a client event, named by its event type code.
 */
public class ClientEvent {
	private final String eventCode;

	public ClientEvent(String eventCode) {
		this.eventCode = eventCode;
	}

	public String getEventCode() {
		return eventCode;
	}
}
