/*
 * Holds a command row: the event type it answers, its command type, status, execution order and
 * JSON configuration. It also holds the schedule fields that bound when it applies.
 */
package biz.garrinor.gamification.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * A command run on an event, in executionOrder, while its schedule holds: dates, time of day
 * and week days (1 Sunday to 7 Saturday); a null bound is open.
 */
public class GameCommand implements Serializable {
	private static final long serialVersionUID = 1L;

	private long gameCommandId;
	private String code;
	private long gameCommandTypeId;
	private long eventTypeId;
	private String status;
	/**
	 * The event test expects lower values first, so a command with order 1 is returned before one
	 * with order 2.
	 */
	private int executionOrder;
	private String jsonConfiguration;
	/**
	 * In the event test, a command whose endDate is yesterday is left out, and one with both dates
	 * null applies at any date.
	 */
	private Date startDate;
	private Date endDate;
	/**
	 * Only the time of day counts. The 00:00:00 to 23:59:59 command in the test applies now, while
	 * a window of a single instant twelve hours away is left out.
	 */
	private Date startTime;
	private Date endTime;
	/**
	 * Values follow Calendar.DAY_OF_WEEK. The test sets start and end to the same day and expects
	 * a command limited to tomorrow's week day to be left out.
	 */
	private Byte startWeekDay;
	private Byte endWeekDay;

	public long getGameCommandId() {
		return gameCommandId;
	}

	public void setGameCommandId(long gameCommandId) {
		this.gameCommandId = gameCommandId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public long getGameCommandTypeId() {
		return gameCommandTypeId;
	}

	public void setGameCommandTypeId(long gameCommandTypeId) {
		this.gameCommandTypeId = gameCommandTypeId;
	}

	public long getEventTypeId() {
		return eventTypeId;
	}

	public void setEventTypeId(long eventTypeId) {
		this.eventTypeId = eventTypeId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getExecutionOrder() {
		return executionOrder;
	}

	public void setExecutionOrder(int executionOrder) {
		this.executionOrder = executionOrder;
	}

	public String getJsonConfiguration() {
		return jsonConfiguration;
	}

	public void setJsonConfiguration(String jsonConfiguration) {
		this.jsonConfiguration = jsonConfiguration;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Byte getStartWeekDay() {
		return startWeekDay;
	}

	public void setStartWeekDay(Byte startWeekDay) {
		this.startWeekDay = startWeekDay;
	}

	public Byte getEndWeekDay() {
		return endWeekDay;
	}

	public void setEndWeekDay(Byte endWeekDay) {
		this.endWeekDay = endWeekDay;
	}
}
