/*
 * Holds a game's id and code plus two JSON strings, behind plain accessors.
 */
package biz.garrinor.gamification.entity;

import java.io.Serializable;

/**
 * A game, its configuration and its variables as JSON.
 */
public class Game implements Serializable {
	private static final long serialVersionUID = 1L;

	private long gameId;
	private String code;
	/**
	 * Both JSON fields are raw text with no parsing or validation here, so malformed JSON is
	 * stored as given.
	 */
	private String jsonConfiguration;
	private String jsonVariables;

	public long getGameId() {
		return gameId;
	}

	public void setGameId(long gameId) {
		this.gameId = gameId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getJsonConfiguration() {
		return jsonConfiguration;
	}

	public void setJsonConfiguration(String jsonConfiguration) {
		this.jsonConfiguration = jsonConfiguration;
	}

	public String getJsonVariables() {
		return jsonVariables;
	}

	public void setJsonVariables(String jsonVariables) {
		this.jsonVariables = jsonVariables;
	}
}
