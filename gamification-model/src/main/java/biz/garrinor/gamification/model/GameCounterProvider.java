/*
 * Reads a game counter by game id and differentiator, and creates or updates counters.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.GameCounter;

public interface GameCounterProvider {

	GameCounter getByGameIdAndDifferentiator(long gameId, String differentiator);

	void create(GameCounter gameCounter);

	void update(GameCounter gameCounter);
}
