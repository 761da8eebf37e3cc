package biz.garrinor.gamecommands.core;

import biz.garrinor.gamification.entity.GameCommand;

/**
 * Stand-in for the maker's game-commands engine: the result of one command for an event. The
 * stand-in runs no command, so the result only holds the command.
 */
public class GameResult {
	private final GameCommand gameCommand;

	public GameResult(GameCommand gameCommand) {
		this.gameCommand = gameCommand;
	}

	public GameCommand getGameCommand() {
		return gameCommand;
	}
}
