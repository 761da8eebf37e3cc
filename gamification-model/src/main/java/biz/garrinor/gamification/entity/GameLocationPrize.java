/*
 * Joins a game location to a prize through their two ids, with plain accessors.
 */
package biz.garrinor.gamification.entity;

import java.io.Serializable;

/**
 * A prize offered at a game location.
 */
public class GameLocationPrize implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Each id is a primitive long that reads 0 until set, and nothing here checks that the
	 * referenced location or prize exists.
	 */
	private long gameLocationPrizeId;
	private long gameLocationId;
	private long prizeId;

	public long getGameLocationPrizeId() {
		return gameLocationPrizeId;
	}

	public void setGameLocationPrizeId(long gameLocationPrizeId) {
		this.gameLocationPrizeId = gameLocationPrizeId;
	}

	public long getGameLocationId() {
		return gameLocationId;
	}

	public void setGameLocationId(long gameLocationId) {
		this.gameLocationId = gameLocationId;
	}

	public long getPrizeId() {
		return prizeId;
	}

	public void setPrizeId(long prizeId) {
		this.prizeId = prizeId;
	}
}
