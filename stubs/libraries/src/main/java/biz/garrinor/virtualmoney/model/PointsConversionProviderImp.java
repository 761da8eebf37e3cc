package biz.garrinor.virtualmoney.model;

import biz.garrinor.provider.core.AllIterator;
import biz.garrinor.provider.core.SortOrder;
import biz.garrinor.provider.core.SortedProperty;
import biz.garrinor.provider.imp.jpa.JPADataProvider;
import biz.garrinor.virtualmoney.entity.PointsConversion;

import java.util.Iterator;

import javax.persistence.EntityManagerFactory;

/**
 * Stand-in for the maker's virtual-money library: PointsConversionProvider over JPA.
 */
public class PointsConversionProviderImp extends JPADataProvider implements PointsConversionProvider {

	public PointsConversionProviderImp(EntityManagerFactory entityManagerFactory) {
		super(entityManagerFactory, PointsConversion.class);
	}

	@Override
	public Iterator<PointsConversion> getForMsisdnSubscriptionId(long msisdn, long subscriptionId) {
		return new AllIterator<>(this, makeFilterBuilder(new String[] { "msisdn", "subscriptionId" },
				new Object[] { msisdn, subscriptionId }),
				makeSortBuilder().add(new SortedProperty("pointsConversionId", SortOrder.ASC)));
	}
}
