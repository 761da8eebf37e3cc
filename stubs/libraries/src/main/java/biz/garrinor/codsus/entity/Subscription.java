package biz.garrinor.codsus.entity;

import java.io.Serializable;

/**
 * Stand-in for the maker's subscriptions library: a subscription an operator sells in a country.
 */
public class Subscription implements Serializable {
	private static final long serialVersionUID = 1L;

	private long subscriptionId;
	private String description;
	private long operatorId;
	private long countryId;
	private int status;

	public long getSubscriptionId() {
		return subscriptionId;
	}

	public void setSubscriptionId(long subscriptionId) {
		this.subscriptionId = subscriptionId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(long operatorId) {
		this.operatorId = operatorId;
	}

	public long getCountryId() {
		return countryId;
	}

	public void setCountryId(long countryId) {
		this.countryId = countryId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
