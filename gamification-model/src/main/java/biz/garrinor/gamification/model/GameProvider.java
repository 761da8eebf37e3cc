/*
 * Looks up a game by its code or by its id.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.Game;

public interface GameProvider {

	Game getByCode(String gameCode);

	Game getById(long gameId);

}
