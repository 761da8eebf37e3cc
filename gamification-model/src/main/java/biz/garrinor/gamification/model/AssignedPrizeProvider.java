/*
 * Declares the reads and writes for prizes assigned to users. The reads are keyed by user, status,
 * prize reference or assigned-prize id, and the writes create or update a prize.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.AssignedPrize;

import java.util.Iterator;

public interface AssignedPrizeProvider {
	Iterator<AssignedPrize> findByUserIdAndStatus(long userId,
			Object prizesSubquery, String status);

	AssignedPrize findByUserIdAndReferenceAndStatus(long userId,
			String prizeId, String status);

	AssignedPrize findByIdStatus(long assignedPrizeId, String status);

	void update(AssignedPrize assignedPrize);

	void create(AssignedPrize assignedPrize);
}
