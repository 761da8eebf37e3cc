/*
 * Links a user to a prize with a reference and a status string, as plain fields with no checks.
 */
package biz.garrinor.gamification.entity;

import java.io.Serializable;

/**
 * A prize assigned to a user; status holds an AssignedPrizeStatus name.
 */
public class AssignedPrize implements Serializable {
	private static final long serialVersionUID = 1L;

	private long assignedPrizeId;
	private long userId;
	private long prizeId;
	/**
	 * prizeReference is free text, and nothing here ties it to the prize row.
	 */
	private String prizeReference;
	/**
	 * Any String can be set here; it is not checked against AssignedPrizeStatus in this class.
	 */
	private String status;

	public long getAssignedPrizeId() {
		return assignedPrizeId;
	}

	public void setAssignedPrizeId(long assignedPrizeId) {
		this.assignedPrizeId = assignedPrizeId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getPrizeId() {
		return prizeId;
	}

	public void setPrizeId(long prizeId) {
		this.prizeId = prizeId;
	}

	public String getPrizeReference() {
		return prizeReference;
	}

	public void setPrizeReference(String prizeReference) {
		this.prizeReference = prizeReference;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
