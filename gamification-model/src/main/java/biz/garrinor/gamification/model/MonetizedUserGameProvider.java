/*
 * Declares a paged ranking of monetized user games and a count of higher scores under the same
 * users filter. It also declares a lookup of a user's record by user id.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.commons.MonetizedUsersFilter;
import biz.garrinor.gamification.entity.MonetizedUserGame;
import biz.garrinor.provider.core.Page;

import java.util.Iterator;

public interface MonetizedUserGameProvider {
	Iterator<MonetizedUserGame> getTopScored(MonetizedUsersFilter usersFilter,
			Page page);

	long countHigherScores(MonetizedUsersFilter monetizedUsersFilter,
			long eqScore);

	MonetizedUserGame getByUserId(long userId);
}
