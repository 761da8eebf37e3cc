/*
 * Holds a decision row: its id, the id of the game command it belongs to, and its status.
 */
package biz.garrinor.gamification.entity;

import java.io.Serializable;

/**
 * A decision that belongs to a game command.
 */
public class CommandDecision implements Serializable {
	private static final long serialVersionUID = 1L;

	private long commandDecisionId;
	private long gameCommandId;
	/**
	 * Only ACTIVE counts as active. Given one ACTIVE and one INACTIVE row for a command,
	 * findActiveByCommandId returns one in the event test.
	 */
	private String status;

	public long getCommandDecisionId() {
		return commandDecisionId;
	}

	public void setCommandDecisionId(long commandDecisionId) {
		this.commandDecisionId = commandDecisionId;
	}

	public long getGameCommandId() {
		return gameCommandId;
	}

	public void setGameCommandId(long gameCommandId) {
		this.gameCommandId = gameCommandId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
