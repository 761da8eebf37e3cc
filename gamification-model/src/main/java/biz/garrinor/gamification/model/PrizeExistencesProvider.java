/*
 * Declares paged queries of prize existences for a game and country: those with a cost, those that
 * are free, and all of them.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.PrizeExistences;
import biz.garrinor.provider.core.Page;

import java.util.Iterator;

public interface PrizeExistencesProvider {
	Iterator<PrizeExistences> findChargedByGameIdCountryCode(long gameId,
			String countryCode, Page page);

	Iterator<PrizeExistences> findFreeByGameIdCountryCode(long gameId,
			String countryCode, Page page);

	Iterator<PrizeExistences> findAllByGameIdCountryCode(long gameId,
			String countryCode, Page page);

}
