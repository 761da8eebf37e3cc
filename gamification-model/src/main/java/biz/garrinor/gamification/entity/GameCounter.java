/*
 * Holds one counter value of a game, with a differentiator string that tells counters of the same
 * game apart.
 */
package biz.garrinor.gamification.entity;

import java.io.Serializable;

/**
 * A counter of a game, told apart by its differentiator.
 */
public class GameCounter implements Serializable {
	private static final long serialVersionUID = 1L;

	private long gameCounterId;
	private long gameId;
	private String differentiator;
	/**
	 * counter is a plain long with no bounds check, and Java arithmetic that passes Long.MAX_VALUE
	 * wraps to a negative value.
	 */
	private long counter;

	public long getGameCounterId() {
		return gameCounterId;
	}

	public void setGameCounterId(long gameCounterId) {
		this.gameCounterId = gameCounterId;
	}

	public long getGameId() {
		return gameId;
	}

	public void setGameId(long gameId) {
		this.gameId = gameId;
	}

	public String getDifferentiator() {
		return differentiator;
	}

	public void setDifferentiator(String differentiator) {
		this.differentiator = differentiator;
	}

	public long getCounter() {
		return counter;
	}

	public void setCounter(long counter) {
		this.counter = counter;
	}
}
