package biz.garrinor.codsus.entity;

import java.io.Serializable;

/**
 * Stand-in for the maker's subscriptions library: an msisdn subscribed to a subscription.
 */
public class Subscriber implements Serializable {
	private static final long serialVersionUID = 1L;

	private long subscriberId;
	private long subscriptionId;
	private long msisdn;
	private int status;
	private Long points;

	public long getSubscriberId() {
		return subscriberId;
	}

	public void setSubscriberId(long subscriberId) {
		this.subscriberId = subscriberId;
	}

	public long getSubscriptionId() {
		return subscriptionId;
	}

	public void setSubscriptionId(long subscriptionId) {
		this.subscriptionId = subscriptionId;
	}

	public long getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(long msisdn) {
		this.msisdn = msisdn;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Long getPoints() {
		return points;
	}

	public void setPoints(Long points) {
		this.points = points;
	}
}
