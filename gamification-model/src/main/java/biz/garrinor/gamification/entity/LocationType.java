/*
 * Holds a location kind's id and code with plain accessors; GameLocation and AbstractPrize refer
 * to it by locationTypeId.
 */
package biz.garrinor.gamification.entity;

import java.io.Serializable;

/**
 * A kind of game location.
 */
public class LocationType implements Serializable {
	private static final long serialVersionUID = 1L;

	private long locationTypeId;
	private String code;

	public long getLocationTypeId() {
		return locationTypeId;
	}

	public void setLocationTypeId(long locationTypeId) {
		this.locationTypeId = locationTypeId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
