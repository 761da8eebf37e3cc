/*
 * Mutable bean holding a subscription's name, id and points, set and read through plain getters
 * and setters with no validation.
 */
package biz.garrinor.gamification.dto;

public class PointsConversionInfo {

	private String subscriptionName;
	/**
	 * Points are a double, so fractional values fit; the default is 0.0.
	 */
	private double subscriptionPoints;
	private long subscriptionId;

	public String getSubscriptionName() {
		return subscriptionName;
	}
	public void setSubscriptionName(String subscriptionName) {
		this.subscriptionName = subscriptionName;
	}
	public double getSubscriptionPoints() {
		return subscriptionPoints;
	}
	public void setSubscriptionPoints(double subscriptionPoints) {
		this.subscriptionPoints = subscriptionPoints;
	}
	public long getSubscriptionId() {
		return subscriptionId;
	}
	public void setSubscriptionId(long subscriptionId) {
		this.subscriptionId = subscriptionId;
	}
	
	
}
