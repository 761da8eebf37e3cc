/*
 * Declares one write that creates or updates a game location prize.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.GameLocationPrize;

public interface GameLocationPrizeProvider {
	void createOrUpdate(GameLocationPrize gameLocationPrize);
}
