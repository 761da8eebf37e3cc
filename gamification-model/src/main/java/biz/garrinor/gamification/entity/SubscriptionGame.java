/*
 * Ties a subscription to a game in one country with a priority, as plain fields without checks.
 */
package biz.garrinor.gamification.entity;

import java.io.Serializable;

/**
 * Links a subscription to a game in a country; lower priority comes first.
 */
public class SubscriptionGame implements Serializable {
	private static final long serialVersionUID = 1L;

	private long subscriptionGameId;
	private long gameId;
	private String countryCode;
	private long subscriptionId;
	/**
	 * priority is an int that reads 0 until set; nothing here resolves ties between equal
	 * priorities or enforces any order.
	 */
	private int priority;

	public long getSubscriptionGameId() {
		return subscriptionGameId;
	}

	public void setSubscriptionGameId(long subscriptionGameId) {
		this.subscriptionGameId = subscriptionGameId;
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

	public long getSubscriptionId() {
		return subscriptionId;
	}

	public void setSubscriptionId(long subscriptionId) {
		this.subscriptionId = subscriptionId;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}
}
