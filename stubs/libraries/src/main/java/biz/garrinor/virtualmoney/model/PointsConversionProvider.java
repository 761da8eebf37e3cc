package biz.garrinor.virtualmoney.model;

import biz.garrinor.virtualmoney.entity.PointsConversion;

import java.util.Iterator;

/**
 * Stand-in for the maker's virtual-money library: reads points conversions.
 */
public interface PointsConversionProvider {
	Iterator<PointsConversion> getForMsisdnSubscriptionId(long msisdn, long subscriptionId);
}
