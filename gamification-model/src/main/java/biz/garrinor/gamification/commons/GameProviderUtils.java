/*
 * Builds query filters for the provider layer from the game filter objects. Each
 * makeFilterForTopScored overload starts from a game id condition and an optional country code
 * condition. It then ANDs a strict threshold on its own score property and any extra conditions
 * its filter type carries. makeFilterBuilder instead adds user, modifier, prize, event type and
 * event time conditions to a builder the caller supplies. Every method returns the builder it
 * worked on.
 */
package biz.garrinor.gamification.commons;

import biz.garrinor.provider.core.FilterBuilder;
import biz.garrinor.provider.core.FilterBuilderFactory;
import biz.garrinor.provider.core.FilterOperator;
import biz.garrinor.provider.core.FilteredProperty;
import biz.garrinor.util.time.DateRange;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

public final class GameProviderUtils {

	private GameProviderUtils(){
	}
	
	
	private  static FilterBuilder makeGameIdCountryFilter( FilterBuilderFactory factory,
			GamerUsersFilter filter,long greaterThanPoints) {
		long gameId = filter.getGameId();
		String countryCode = filter.getCountryCode();
		
		FilterBuilder filterBuilder = factory.makeFilterBuilder();
		filterBuilder.addAND(new FilteredProperty("gameId",
				FilterOperator.EQUAL,
				gameId));
		
		// isEmpty is true for both null and "", so either leaves the query open to all countries.
		if (!StringUtils.isEmpty(countryCode)) {
			filterBuilder.addAND(new FilteredProperty("countryCode",
					FilterOperator.EQUAL,
					countryCode));
		}
		
		return filterBuilder;
		
		
	}
	
	/**
	 * The overload is chosen by the declared type of the filter argument, so a
	 * MonetizedUsersFilter held in a GamerUsersFilter variable gets this plain points threshold.
	 */
	public static FilterBuilder makeFilterForTopScored(
			FilterBuilderFactory factory,
			GamerUsersFilter filter,
			long greaterThanPoints) {
		
		FilterBuilder filterBuilder = makeGameIdCountryFilter(factory, filter, greaterThanPoints);
		// The threshold is strict: with greaterThanPoints set to 100, a row with exactly 100
		// points is excluded.
		filterBuilder.addAND(new FilteredProperty("points",
				FilterOperator.GREATER,
				greaterThanPoints));

		return filterBuilder;
	}
	
	public static FilterBuilder makeFilterForTopScored(
			FilterBuilderFactory factory,
			SubscribedUsersFilter filter,
			long greaterThanPoints) {
		
		FilterBuilder filterBuilder = makeGameIdCountryFilter(factory, filter, greaterThanPoints);
		filterBuilder.addAND(new FilteredProperty("subscriptionPoints",
				FilterOperator.GREATER,
				greaterThanPoints));
		
		Long subscriptionId = filter.getSubscriptionId();
		// A null subscription id leaves all subscriptions in the result.
		if (subscriptionId != null) {
			filterBuilder.addAND(new FilteredProperty("subscriptionId",
					FilterOperator.EQUAL,
					subscriptionId));
		}
		

		return filterBuilder;
	}
	
	
	public static FilterBuilder makeFilterForTopScored(
			FilterBuilderFactory factory,
			MonetizedUsersFilter filter,
			long greaterThanMoney) {
		
		FilterBuilder filterBuilder = makeGameIdCountryFilter(factory, filter, greaterThanMoney);
		
		filterBuilder.addAND(new FilteredProperty("virtualMoney",
				FilterOperator.GREATER,
				greaterThanMoney));
		
		long virtualWalletTypeId = filter.getVirtualWalletTypeId();
		
		// matches the requested wallet type or entries without a wallet type
		FilterBuilder or = factory.makeFilterBuilder();
		or.addAND(new FilteredProperty("virtualWalletTypeId",
				FilterOperator.EQUAL,
				virtualWalletTypeId));
		
		or.addOR(new FilteredProperty("virtualWalletTypeId",
				FilterOperator.EQUAL,
				null));
		
		// The nested builder is added as one AND term, so the wallet-type alternatives do not
		// loosen the game, country or money conditions.
		filterBuilder.addAND(or);
		
		boolean onlySubscribedUsers = filter.isOnlySubscribedUsers();
		// When the flag is set, rows with a null subscriber id are dropped.
		if (onlySubscribedUsers) {
			filterBuilder.addAND(new FilteredProperty("subscriberId",
					FilterOperator.NOT_EQUAL,
					null));
		}
		
		
		return filterBuilder;
	}
	

	/**
	 * Either bound may be null for an open range. Both bounds are inclusive.
	 */
	private static void addDateRange(FilterBuilder filterBuilder,DateRange dateRange) {
		Date start = dateRange.getStart();
		Date end = dateRange.getEnd();
		
		final String eventTimeProp = "eventTime"; 
		if (start != null) {
			filterBuilder.add(new FilteredProperty(eventTimeProp,FilterOperator.GREATER_EQUALS,start));
		}
		
		if (end != null) {
			filterBuilder.add(new FilteredProperty(eventTimeProp,FilterOperator.LESS_EQUALS,end));
		}
	}
	
	
	/**
	 * Only userId is always applied, and each other criterion is skipped when unset, so an empty
	 * GameEventFilter matches every event of that user.
	 */
	public static FilterBuilder makeFilterBuilder(FilterBuilder filterBuilder,long userId,GameEventFilter filter) {
		
		
		DateRange dateRange = filter.getDateRange();
		Long prizeIds[] = filter.getPrizeIds();
		Long eventTypeIds[] = filter.getEventTypeIds();
		String modifier = filter.getModifier();
		
		if (!StringUtils.isEmpty(modifier)) {
			filterBuilder.add(new FilteredProperty("modifier",FilterOperator.EQUAL,modifier));
		}
		
		filterBuilder.add(new FilteredProperty("userId",FilterOperator.EQUAL,userId));
		
		// getPrizeIds never returns null, so reading length is safe. An empty array adds no prize
		// restriction, while {3, 7} adds prizeId IN [3, 7].
		if (prizeIds.length > 0) {
			filterBuilder.add(new FilteredProperty("prizeId",FilterOperator.IN,prizeIds));
		}
		
		if (eventTypeIds.length > 0) {
			filterBuilder.add(new FilteredProperty("eventTypeId",FilterOperator.IN,eventTypeIds));
		}
		
		if (dateRange != null) {
			addDateRange(filterBuilder, dateRange);
		}
		
		return filterBuilder;
	}
	
}
