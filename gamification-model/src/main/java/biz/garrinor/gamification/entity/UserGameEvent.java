/*
 * Records one event of a user: its event type, an optional prize, a modifier and object id, the
 * points and virtual money granted, and when it happened.
 */
package biz.garrinor.gamification.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * An event of a user: the points and virtual money it gave, and the prize when it gave one.
 */
public class UserGameEvent implements Serializable {
	private static final long serialVersionUID = 1L;

	private long userGameEventId;
	private long userId;
	private long eventTypeId;
	/**
	 * prizeId is a boxed Long so events without a prize can keep it null, while the other ids are
	 * primitives.
	 */
	private Long prizeId;
	private String modifier;
	private String objectid;
	/**
	 * points is a long like the user's own points, while virtualMoney is a double and may carry
	 * rounding from binary fractions.
	 */
	private long points;
	private double virtualMoney;
	/**
	 * A Date holds only an instant, with no time zone, and the object is shared with the caller
	 * rather than copied.
	 */
	private Date eventTime;

	public long getUserGameEventId() {
		return userGameEventId;
	}

	public void setUserGameEventId(long userGameEventId) {
		this.userGameEventId = userGameEventId;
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

	public long getPoints() {
		return points;
	}

	public void setPoints(long points) {
		this.points = points;
	}

	public double getVirtualMoney() {
		return virtualMoney;
	}

	public void setVirtualMoney(double virtualMoney) {
		this.virtualMoney = virtualMoney;
	}

	public Date getEventTime() {
		return eventTime;
	}

	public void setEventTime(Date eventTime) {
		this.eventTime = eventTime;
	}
}
