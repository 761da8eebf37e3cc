/*
 * Stores one named value of a user, with both the name and the value held as strings.
 */
package biz.garrinor.gamification.entity;

import java.io.Serializable;

/**
 * A named value of a user.
 */
public class UserGameAttribute implements Serializable {
	private static final long serialVersionUID = 1L;

	private long userGameAttributeId;
	private long userId;
	private String name;
	/**
	 * value is untyped text, so a number or date is stored in its string form and must be parsed
	 * by whoever reads it.
	 */
	private String value;

	public long getUserGameAttributeId() {
		return userGameAttributeId;
	}

	public void setUserGameAttributeId(long userGameAttributeId) {
		this.userGameAttributeId = userGameAttributeId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
