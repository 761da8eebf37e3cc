package biz.garrinor.virtualmoney.entity;

import java.io.Serializable;

/**
 * Stand-in for the maker's virtual-money library: points an msisdn converted in a subscription.
 */
public class PointsConversion implements Serializable {
	private static final long serialVersionUID = 1L;

	private long pointsConversionId;
	private long msisdn;
	private long subscriptionId;
	private double points;

	public long getPointsConversionId() {
		return pointsConversionId;
	}

	public void setPointsConversionId(long pointsConversionId) {
		this.pointsConversionId = pointsConversionId;
	}

	public long getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(long msisdn) {
		this.msisdn = msisdn;
	}

	public long getSubscriptionId() {
		return subscriptionId;
	}

	public void setSubscriptionId(long subscriptionId) {
		this.subscriptionId = subscriptionId;
	}

	public double getPoints() {
		return points;
	}

	public void setPoints(double points) {
		this.points = points;
	}
}
