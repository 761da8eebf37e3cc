/*
 * Lists prize existences for one game and country, taking them either from an application key or
 * from a user key. Both entry points reduce their key to a PrizeReportFilter and share get, which
 * picks one of three provider queries by report type and copies each result's common properties
 * into a PrizeInfo. A type matching none of ALL, CHARGED and FREE leaves the initial empty
 * iterator in place, so the result is an empty collection. Providers and helpers are created per
 * call, and the filter is the only thing passed between the steps.
 */
package biz.garrinor.gamification.business;

import biz.garrinor.gamecommands.core.ApplicationHelper;
import biz.garrinor.gamification.commons.PrizeReportType;
import biz.garrinor.gamification.commons.UserHelper;
import biz.garrinor.gamification.dto.PrizeInfo;
import biz.garrinor.gamification.entity.PrizeExistences;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.model.PrizeExistencesProvider;
import biz.garrinor.gamification.utils.Utilities;
import biz.garrinor.provider.core.Page;
import biz.garrinor.provider.imp.DataProviderFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.IteratorUtils;
import org.apache.commons.lang.Validate;

/**
 * report on prize existences
 * 
 *
 */
public class PrizeReportService {
	private static final String GAME_PROVIDERS = "gamificationProviders";
	
	/**
	 * Holds the game id and country code resolved by either entry point, so that get does not need
	 * to know which kind of key it started from.
	 */
	private class PrizeReportFilter {
		private long gameId;
		private String countryCode;
		
		public PrizeReportFilter(long gameId, String countryCode) {
			this.gameId = gameId;
			this.countryCode = countryCode;
		}
		
		public long getGameId() {
			return this.gameId;
		}
		
		public String getCountryCode() {
			return this.countryCode;
		}
	}

	/**
	 * get from Application
	 * 
	 * @param appKey an app key
	 * @param type type of report
	 * @param page criteria to get subset of results
	 * @return a collection of prizes
	 */
	public Collection<PrizeInfo> getForApp(String appKey, PrizeReportType type, Page page) {
		ApplicationHelper helper = new ApplicationHelper();
		// The application has to be loaded first, because the required game id and country code
		// below are read from the loaded application.
		helper.loadApplication(appKey);
    	long gameId = helper.getRequiredGameId();
    	String countryCode = helper.getRequiredCountryCode();
    	PrizeReportFilter filter = new PrizeReportFilter(gameId, countryCode);
    	return get(filter, type, page);
	}

	/**
	 * get from User
	 * 
	 * @param userKey an user key
	 * @param type type of report
	 * @param page criteria to get subset of results
	 * @return a collection of prizes
	 */
	public Collection<PrizeInfo> getForUser(String userKey, PrizeReportType type, Page page) {
		UserHelper userHelper = new UserHelper();
		UserGame userGame = userHelper.toUserGame(userKey);
    	// Validate throws IllegalArgumentException when the key maps to no user game, before any
    	// provider is created.
    	Validate.notNull(userGame, "userKey is invalid");
    	long gameId = userGame.getGameId();
    	String countryCode = userGame.getCountryCode();
    	PrizeReportFilter filter = new PrizeReportFilter(gameId, countryCode);
    	return get(filter, type, page);
	}

	private Collection<PrizeInfo> get(PrizeReportFilter filter, PrizeReportType type, Page page) {
		long gameId = filter.getGameId();
		String countryCode = filter.getCountryCode();
    	DataProviderFactory factory = new DataProviderFactory();
    	PrizeExistencesProvider prizeProvider = (PrizeExistencesProvider)factory.make(GAME_PROVIDERS, PrizeExistences.class);
    	// Starting from an empty iterator means a null type, or one with no branch below, yields
    	// an empty list instead of a null.
    	Iterator<PrizeExistences> prizes = IteratorUtils.emptyIterator();
    	if (type == PrizeReportType.ALL) {
    		prizes = prizeProvider.findAllByGameIdCountryCode(gameId, countryCode, page);
    	} else if (type == PrizeReportType.CHARGED) {
    		prizes = prizeProvider.findChargedByGameIdCountryCode(gameId, countryCode, page);
    	} else if (type == PrizeReportType.FREE) {
    		prizes = prizeProvider.findFreeByGameIdCountryCode(gameId, countryCode, page);
    	}
		// Paging is applied by the provider query, so the converted list holds only the requested
		// subset.
		return toDtos(prizes);
	}

	private Collection<PrizeInfo> toDtos(Iterator<PrizeExistences> prizes) {
		List<PrizeInfo> dtos = new ArrayList<>();
		while (prizes.hasNext()) {
			PrizeExistences existences = prizes.next();
			PrizeInfo prizeInfo = new PrizeInfo();
			// Only properties the entity and the DTO have in common are copied, and the list keeps
			// the provider's iteration order.
			Utilities.copyCommonProperties(existences, prizeInfo);
			dtos.add(prizeInfo);
		}
		return dtos;
	}

}
