/*
 * Mutable bean for one ranked row of a board, returned by the board services and read through its
 * getters. position is the row's rank, counted from 1. current and outOfBoard mark the caller's
 * own row; outOfBoard is set when that row lies outside the requested page and is added after it.
 */
package biz.garrinor.gamification.dto;

/**
 * A row of a board. current marks the requesting user, outOfBoard a row appended after the
 * page for that user.
 */
public class LeaderUserInfo {

	private String firstname;
	private String lastname;
	private String avatar;
	private String countryCode;
	/**
	 * Boxed so it can stay null; the virtual-money board tests expect null here on every row.
	 */
	private Long points;
	private long position;
	private boolean current;
	private boolean outOfBoard;

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getLastname() {
		return lastname;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public Long getPoints() {
		return points;
	}

	public void setPoints(Long points) {
		this.points = points;
	}

	public long getPosition() {
		return position;
	}

	public void setPosition(long position) {
		this.position = position;
	}

	public boolean isCurrent() {
		return current;
	}

	public void setCurrent(boolean current) {
		this.current = current;
	}

	public boolean isOutOfBoard() {
		return outOfBoard;
	}

	public void setOutOfBoard(boolean outOfBoard) {
		this.outOfBoard = outOfBoard;
	}
}
