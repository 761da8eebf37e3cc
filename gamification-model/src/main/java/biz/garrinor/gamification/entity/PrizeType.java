/*
 * Holds a prize kind's id and code with plain accessors; AbstractPrize points to it through its
 * nullable prizeTypeId.
 */
package biz.garrinor.gamification.entity;

import java.io.Serializable;

/**
 * A kind of prize.
 */
public class PrizeType implements Serializable {
	private static final long serialVersionUID = 1L;

	private long prizeTypeId;
	private String code;

	public long getPrizeTypeId() {
		return prizeTypeId;
	}

	public void setPrizeTypeId(long prizeTypeId) {
		this.prizeTypeId = prizeTypeId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
