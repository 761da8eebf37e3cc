package biz.garrinor.gamecommands.core;

/**
 * Stand-in for the maker's game-commands engine: an application event, named by its event type code.
 */
public class ApplicationEvent {
	private final String eventCode;

	public ApplicationEvent(String eventCode) {
		this.eventCode = eventCode;
	}

	public String getEventCode() {
		return eventCode;
	}
}
