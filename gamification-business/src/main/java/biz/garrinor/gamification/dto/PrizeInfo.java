/*
 * Bean for one prize in a stock report, with its id, code, name, price and available quantity.
 */
package biz.garrinor.gamification.dto;

/**
 * A prize with the quantity of its active stock.
 */
public class PrizeInfo {

	private long prizeId;
	private String code;
	private String name;
	private double cost;
	/**
	 * Sum of the prize's ACTIVE inventory rows: stock of 3 and 0.5 reports 3.5, and an INACTIVE
	 * row of 9 adds nothing.
	 */
	private double existences;

	public long getPrizeId() {
		return prizeId;
	}

	public void setPrizeId(long prizeId) {
		this.prizeId = prizeId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getCost() {
		return cost;
	}

	public void setCost(double cost) {
		this.cost = cost;
	}

	public double getExistences() {
		return existences;
	}

	public void setExistences(double existences) {
		this.existences = existences;
	}
}
