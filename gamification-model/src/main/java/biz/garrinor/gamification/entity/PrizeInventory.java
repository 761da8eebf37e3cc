/*
 * Holds a stock row of a prize: its status, quantity and expiration time.
 */
package biz.garrinor.gamification.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * A stock of a prize.
 */
public class PrizeInventory implements Serializable {
	private static final long serialVersionUID = 1L;

	private long prizeInventoryId;
	private long prizeId;
	private String status;
	/**
	 * quantity is a double, so fractional amounts are possible and repeated subtraction can leave
	 * binary rounding residue.
	 */
	private double quantity;
	/**
	 * The caller's Date object is shared, not copied, and nothing here compares it with the
	 * current time.
	 */
	private Date expirationTime;

	public long getPrizeInventoryId() {
		return prizeInventoryId;
	}

	public void setPrizeInventoryId(long prizeInventoryId) {
		this.prizeInventoryId = prizeInventoryId;
	}

	public long getPrizeId() {
		return prizeId;
	}

	public void setPrizeId(long prizeId) {
		this.prizeId = prizeId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public double getQuantity() {
		return quantity;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	public Date getExpirationTime() {
		return expirationTime;
	}

	public void setExpirationTime(Date expirationTime) {
		this.expirationTime = expirationTime;
	}
}
