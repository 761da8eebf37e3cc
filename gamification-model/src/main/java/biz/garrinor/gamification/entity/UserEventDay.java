/*
 * Serializable bean for one per-user event record: identifiers, a modifier and an object id, three
 * counters and a sumTime date. It has only plain getters and setters, with no validation or
 * derived values.
 */
package biz.garrinor.gamification.entity;

import java.io.Serializable;
import java.util.Date;

public class UserEventDay implements Serializable {
	private static final long serialVersionUID = -2120627610566904352L;

	private String userEventSumId;

	private long userId;

	private long eventTypeId;

	/**
	 * prizeId and locationId are wrapper types and may stay null, while the primitive ids and
	 * counters default to zero.
	 */
	private Long prizeId;

	private Long locationId;

	private String modifier;

	/**
	 * The accessors are named getObjectid and setObjectid, spelled like the field, and this
	 * spelling matters for any bean-property lookup by name.
	 */
	private String objectid;

	private long earnedPoints;

	private long increasedLevels;

	private long events;

	private Date sumTime;
	
	


	public String getUserEventSumId() {
		return userEventSumId;
	}

	public void setUserEventSumId(String userEventSumId) {
		this.userEventSumId = userEventSumId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getEventTypeId() {
		return eventTypeId;
	}

	public void setEventTypeId(long eventTypeId) {
		this.eventTypeId = eventTypeId;
	}

	public Long getPrizeId() {
		return prizeId;
	}

	public void setPrizeId(Long prizeId) {
		this.prizeId = prizeId;
	}

	public Long getLocationId() {
		return locationId;
	}

	public void setLocationId(Long locationId) {
		this.locationId = locationId;
	}

	public String getModifier() {
		return modifier;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

	public String getObjectid() {
		return objectid;
	}

	public void setObjectid(String objectid) {
		this.objectid = objectid;
	}

	public long getEarnedPoints() {
		return earnedPoints;
	}

	public void setEarnedPoints(long earnedPoints) {
		this.earnedPoints = earnedPoints;
	}

	public long getIncreasedLevels() {
		return increasedLevels;
	}

	public void setIncreasedLevels(long increasedLevels) {
		this.increasedLevels = increasedLevels;
	}

	public long getEvents() {
		return events;
	}

	public void setEvents(long events) {
		this.events = events;
	}

	public Date getSumTime() {
		return sumTime;
	}

	/**
	 * The Date is stored as passed, so later changes to that object also change this record.
	 */
	public void setSumTime(Date sumTime) {
		this.sumTime = sumTime;
	}

}
