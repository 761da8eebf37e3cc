/*
 * Holds a command kind's id and code. The event test finds it by code or by id, and an unknown
 * code yields null.
 */
package biz.garrinor.gamification.entity;

import java.io.Serializable;

/**
 * A kind of game command.
 */
public class GameCommandType implements Serializable {
	private static final long serialVersionUID = 1L;

	private long gameCommandTypeId;
	private String code;

	public long getGameCommandTypeId() {
		return gameCommandTypeId;
	}

	public void setGameCommandTypeId(long gameCommandTypeId) {
		this.gameCommandTypeId = gameCommandTypeId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
