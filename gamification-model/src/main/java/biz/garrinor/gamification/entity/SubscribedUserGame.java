/*
 * User game record with a subscription id, which may be null, and subscription points, which
 * default to zero when never set.
 */
package biz.garrinor.gamification.entity;

public class SubscribedUserGame extends AbstractUserGame {
	private static final long serialVersionUID = 6777962872622611961L;

	private Long subscriptionId;
	private long subscriptionPoints;
	
	public Long getSubscriptionId() {
		return subscriptionId;
	}
	public void setSubscriptionId(Long subscriptionId) {
		this.subscriptionId = subscriptionId;
	}

	public long getSubscriptionPoints() {
		return subscriptionPoints;
	}
	public void setSubscriptionPoints(long subscriptionPoints) {
		this.subscriptionPoints = subscriptionPoints;
	}


}
