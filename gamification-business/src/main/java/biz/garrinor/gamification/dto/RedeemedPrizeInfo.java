/*
 * Bean for one prize in a user's won-prizes report, grouping that user's events for the prize.
 */
package biz.garrinor.gamification.dto;

import java.util.Date;

/**
 * A prize a user won, how many times, and when last.
 */
public class RedeemedPrizeInfo {

	private long prizeId;
	private String code;
	private String name;
	private double cost;
	/**
	 * Count of the user's events for this prize: two redemptions of one prize give 2.
	 */
	private int quantity;
	/**
	 * Time of the newest of those events, so two wins an hour apart report the later one.
	 */
	private Date lastRedeemedPrize;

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

	public double getCost() {
		return cost;
	}

	public void setCost(double cost) {
		this.cost = cost;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public Date getLastRedeemedPrize() {
		return lastRedeemedPrize;
	}

	public void setLastRedeemedPrize(Date lastRedeemedPrize) {
		this.lastRedeemedPrize = lastRedeemedPrize;
	}
}
