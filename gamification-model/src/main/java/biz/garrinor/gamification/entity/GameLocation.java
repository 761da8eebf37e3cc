/*
 * Places a game in a country under a location type, with id fields only and no checks.
 */
package biz.garrinor.gamification.entity;

import java.io.Serializable;

/**
 * A location of a game in a country.
 */
public class GameLocation implements Serializable {
	private static final long serialVersionUID = 1L;

	private long gameLocationId;
	private long gameId;
	private String countryCode;
	/**
	 * locationTypeId is a primitive here, so it reads 0 until set, while AbstractPrize keeps its
	 * location type as a nullable Long.
	 */
	private long locationTypeId;

	public long getGameLocationId() {
		return gameLocationId;
	}

	public void setGameLocationId(long gameLocationId) {
		this.gameLocationId = gameLocationId;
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

	public long getLocationTypeId() {
		return locationTypeId;
	}

	public void setLocationTypeId(long locationTypeId) {
		this.locationTypeId = locationTypeId;
	}
}
