/*
 * Lists game locations by ANDing equality filters on gameId and countryCode, plus locationTypeId
 * in the three-argument overload. It passes these filters to the JPADataProvider base find.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.GameLocation;
import biz.garrinor.provider.core.FilterBuilder;
import biz.garrinor.provider.core.FilterOperator;
import biz.garrinor.provider.core.FilteredProperty;
import biz.garrinor.provider.imp.jpa.JPADataProvider;

import java.util.Iterator;

import javax.persistence.EntityManagerFactory;

public class GameLocationProviderImp extends JPADataProvider implements
		GameLocationProvider {

	public GameLocationProviderImp(EntityManagerFactory entityManagerFactory) {
		super(entityManagerFactory, GameLocation.class);
	}

	@Override
	public Iterator<GameLocation> getByGameIdCountryCode(long gameId,
			String countryCode, long locationTypeId) {
		FilterBuilder filterBuilder = makeFilterBuilder();
		filterBuilder.addAND(new FilteredProperty("gameId",
				FilterOperator.EQUAL, gameId));
		filterBuilder.addAND(new FilteredProperty("countryCode",
				FilterOperator.EQUAL, countryCode));
		filterBuilder.addAND(new FilteredProperty("locationTypeId",
				FilterOperator.EQUAL, locationTypeId));
		// The base find gets no page and no sort builder here.
		return find(filterBuilder, null, null);
	}
	
	@Override
	public Iterator<GameLocation> getByGameIdCountryCode(long gameId,
			String countryCode) {
		// Without the locationTypeId filter, this overload returns locations of every type for the
		// game and country.
		FilterBuilder filterBuilder = makeFilterBuilder();
		filterBuilder.addAND(new FilteredProperty("gameId",
				FilterOperator.EQUAL, gameId));
		filterBuilder.addAND(new FilteredProperty("countryCode",
				FilterOperator.EQUAL, countryCode));
		return find(filterBuilder, null, null);
	}

}
