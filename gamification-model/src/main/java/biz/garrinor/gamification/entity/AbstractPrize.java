/*
 * Holds a prize's fields as plain getters and setters with no checks. These are its prizeId and
 * code, the game and country it belongs to, optional prize, event and location type ids, its cost,
 * its status, and the dates it is offered.
 */
package biz.garrinor.gamification.entity;

import java.util.Date;

/**
 * State shared by a prize and its stock view. startDate and endDate bound when the prize is
 * offered; a null bound is open.
 */
public abstract class AbstractPrize {

	private long prizeId;
	private String code;
	private String name;
	private long gameId;
	private String countryCode;
	/**
	 * The three type ids are boxed Longs, so each can stay null, while prizeId and gameId are
	 * primitives that read 0 until set.
	 */
	private Long prizeTypeId;
	private Long eventTypeId;
	private Long locationTypeId;
	/**
	 * cost is a double, so sums of costs can carry binary rounding error.
	 */
	private double cost;
	private int status;
	/**
	 * The date setters store and the getters return the caller's Date object itself, so mutating a
	 * Date after passing it changes this prize.
	 */
	private Date startDate;
	private Date endDate;

	public long getPrizeId() {
		return prizeId;
	}

	public void setPrizeId(long prizeId) {
		this.prizeId = prizeId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getGameId() {
		return gameId;
	}

	public void setGameId(long gameId) {
		this.gameId = gameId;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public Long getPrizeTypeId() {
		return prizeTypeId;
	}

	public void setPrizeTypeId(Long prizeTypeId) {
		this.prizeTypeId = prizeTypeId;
	}

	public Long getEventTypeId() {
		return eventTypeId;
	}

	public void setEventTypeId(Long eventTypeId) {
		this.eventTypeId = eventTypeId;
	}

	public Long getLocationTypeId() {
		return locationTypeId;
	}

	public void setLocationTypeId(Long locationTypeId) {
		this.locationTypeId = locationTypeId;
	}

	public double getCost() {
		return cost;
	}

	public void setCost(double cost) {
		this.cost = cost;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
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
}
