/*
 * Holds an event kind's id and code. The event test creates one with a unique code and reads it
 * back by id and by code.
 */
package biz.garrinor.gamification.entity;

import java.io.Serializable;

/**
 * A kind of event that game commands react to.
 */
public class GameEventType implements Serializable {
	private static final long serialVersionUID = 1L;

	private long eventTypeId;
	private String code;

	public long getEventTypeId() {
		return eventTypeId;
	}

	public void setEventTypeId(long eventTypeId) {
		this.eventTypeId = eventTypeId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
