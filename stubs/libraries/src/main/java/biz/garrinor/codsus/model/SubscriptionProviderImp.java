package biz.garrinor.codsus.model;

import biz.garrinor.codsus.entity.Subscription;
import biz.garrinor.provider.core.AllIterator;
import biz.garrinor.provider.core.SortBuilder;
import biz.garrinor.provider.core.SortOrder;
import biz.garrinor.provider.core.SortedProperty;
import biz.garrinor.provider.imp.jpa.JPADataProvider;

import java.util.Iterator;

import javax.persistence.EntityManagerFactory;

/**
 * Stand-in for the maker's subscriptions library: SubscriptionProvider over JPA.
 */
public class SubscriptionProviderImp extends JPADataProvider implements SubscriptionProvider {

	public SubscriptionProviderImp(EntityManagerFactory entityManagerFactory) {
		super(entityManagerFactory, Subscription.class);
	}

	@Override
	public Subscription getById(long subscriptionId) {
		return (Subscription) findById(subscriptionId);
	}

	@Override
	@SuppressWarnings("unchecked")
	public Iterator<Subscription> getByOperatorAndCountry(long operatorId, long countryId) {
		SortBuilder sortBuilder = makeSortBuilder().add(new SortedProperty("subscriptionId", SortOrder.ASC));
		return new AllIterator<>(this, makeFilterBuilder(new String[] { "operatorId", "countryId" },
				new Object[] { operatorId, countryId }), sortBuilder);
	}
}
