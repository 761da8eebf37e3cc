package biz.garrinor.codsus.model;

import biz.garrinor.codsus.entity.Subscriber;
import biz.garrinor.provider.imp.jpa.JPADataProvider;

import javax.persistence.EntityManagerFactory;

/**
 * Stand-in for the maker's subscriptions library: SubscriberProvider over JPA.
 */
public class SubscriberProviderImp extends JPADataProvider implements SubscriberProvider {

	public SubscriberProviderImp(EntityManagerFactory entityManagerFactory) {
		super(entityManagerFactory, Subscriber.class);
	}

	@Override
	public Subscriber getById(long subscriberId) {
		return (Subscriber) findById(subscriberId);
	}

	@Override
	public Subscriber getByMsisdnAndSubscriptionId(long msisdn, long subscriptionId) {
		return (Subscriber) findOneByFields(new String[] { "msisdn", "subscriptionId" },
				new Object[] { msisdn, subscriptionId });
	}

	@Override
	public void update(Subscriber subscriber) {
		update(subscriber, subscriber);
	}
}
