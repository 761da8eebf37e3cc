/*
 * Queries prize existences with a shared base filter of game id, active status and optional
 * country, then narrows them by cost. Charged prizes have a cost above zero, free ones a cost of
 * exactly zero, and the full list applies no cost condition. Each query passes the caller's page
 * to the JPADataProvider base find with no sort.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.PrizeExistences;
import biz.garrinor.provider.core.FilterBuilder;
import biz.garrinor.provider.core.FilterOperator;
import biz.garrinor.provider.core.FilteredProperty;
import biz.garrinor.provider.core.Page;
import biz.garrinor.provider.imp.jpa.JPADataProvider;

import java.util.Iterator;

import javax.persistence.EntityManagerFactory;

public class PrizeExistencesProviderImp extends JPADataProvider implements
		PrizeExistencesProvider {

	/**
	 * Status value of active records, compared as an int against the status property.
	 */
	private final static int ACTIVE = 1;

	public PrizeExistencesProviderImp(
			EntityManagerFactory entityManagerFactory) {
		super(entityManagerFactory, PrizeExistences.class);
	}

	/**
	 * All three queries call this first, so they share the same game, status and country
	 * conditions.
	 */
	private void addGameIdStatusAndCountryFilter(FilterBuilder filterBuilder,
			long gameId, String countryCode) {
		filterBuilder.addAND(new FilteredProperty("gameId",
				FilterOperator.EQUAL, gameId));
		filterBuilder.addAND(new FilteredProperty("status",
				FilterOperator.EQUAL, ACTIVE))
				;
		
		// A null countryCode adds no country condition, so prizes of the game from any country
		// match.
		if (countryCode != null)
		{
			filterBuilder.addAND(new FilteredProperty("countryCode",FilterOperator.EQUAL, countryCode)) ;
		}
	}

	@Override
	public Iterator<PrizeExistences> findChargedByGameIdCountryCode(long gameId,
			String countryCode, Page page) {
		FilterBuilder filterBuilder = makeFilterBuilder();

		addGameIdStatusAndCountryFilter(filterBuilder, gameId, countryCode);

		// Only a cost strictly greater than 0 counts as charged, and a cost of exactly 0 is left
		// to the free query.
		filterBuilder.addAND(new FilteredProperty("cost",
				FilterOperator.GREATER, 0d));

		return find(filterBuilder, page, null);
	}

	@Override
	public Iterator<PrizeExistences> findFreeByGameIdCountryCode(long gameId,
			String countryCode, Page page) {
		FilterBuilder filterBuilder = makeFilterBuilder();

		addGameIdStatusAndCountryFilter(filterBuilder, gameId, countryCode);

		filterBuilder.addAND(new FilteredProperty("cost",
				FilterOperator.EQUAL, 0d));

		return find(filterBuilder, page, null);
	}

	@Override
	public Iterator<PrizeExistences> findAllByGameIdCountryCode(long gameId,
			String countryCode, Page page) {

		FilterBuilder filterBuilder = makeFilterBuilder();

		addGameIdStatusAndCountryFilter(filterBuilder, gameId, countryCode);

		return find(filterBuilder, page, null);
	}
}
