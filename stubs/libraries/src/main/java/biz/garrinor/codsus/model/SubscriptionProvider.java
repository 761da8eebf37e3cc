package biz.garrinor.codsus.model;

import biz.garrinor.codsus.entity.Subscription;

import java.util.Iterator;

/**
 * Stand-in for the maker's subscriptions library: reads subscriptions.
 */
public interface SubscriptionProvider {
	Subscription getById(long subscriptionId);

	Iterator<Subscription> getByOperatorAndCountry(long operatorId, long countryId);
}
