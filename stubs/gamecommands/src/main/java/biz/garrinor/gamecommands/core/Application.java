package biz.garrinor.gamecommands.core;

import java.io.Serializable;

/**
 * Stand-in for the maker's game-commands engine: an application, the game and country it plays.
 */
public class Application implements Serializable {
	private static final long serialVersionUID = 1L;

	private String appKey;
	private Long gameId;
	private String countryCode;

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public Long getGameId() {
		return gameId;
	}

	public void setGameId(Long gameId) {
		this.gameId = gameId;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
}
