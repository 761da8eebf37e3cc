package biz.garrinor.gamification.commons;

/**
 * Filter for subscription points rankings. A null subscription id keeps every subscription.
 */
public class SubscribedUsersFilter extends GamerUsersFilter {
	private Long subscriptionId;

	public SubscribedUsersFilter(long gameId, String countryCode, Long subscriptionId) {
		super(gameId, countryCode);
		this.subscriptionId = subscriptionId;
	}

	public Long getSubscriptionId() {
		return subscriptionId;
	}
}
