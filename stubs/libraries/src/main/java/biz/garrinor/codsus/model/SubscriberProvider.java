package biz.garrinor.codsus.model;

import biz.garrinor.codsus.entity.Subscriber;

/**
 * Stand-in for the maker's subscriptions library: reads and stores subscribers.
 */
public interface SubscriberProvider {
	Subscriber getById(long subscriberId);

	Subscriber getByMsisdnAndSubscriptionId(long msisdn, long subscriptionId);

	void update(Subscriber subscriber);
}
