/*
 * Holds a user's fields in one game as plain getters and setters with no checks. They cover ids,
 * contact and profile data, points, status, JSON variables and a version. Being Serializable,
 * every subclass carries these fields when serialized.
 */
package biz.garrinor.gamification.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * State shared by a user's game row and the two read-only views over it. version is the
 * optimistic lock that UserGameUpdater retries on.
 */
public abstract class AbstractUserGame implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized forms readable while this value stays the same
	 * across builds.
	 */
	private static final long serialVersionUID = 1L;

	private long userId;
	private long gameId;
	private String uuid;
	private String msisdn;
	/**
	 * subscriberId is boxed so a user can have none; userId and gameId are primitives and read 0
	 * until set.
	 */
	private Long subscriberId;
	/**
	 * The updater test changes points only through getPoints and setPoints, adding 5 to the value
	 * it reads.
	 */
	private long points;
	private int status;
	private String countryCode;
	private String languageCode;
	private String firstname;
	private String lastname;
	private String avatar;
	private String gender;
	/**
	 * The Date is stored and returned as the same object, not a copy.
	 */
	private Date birthdate;
	/**
	 * Kept as raw text; nothing here parses or checks it as JSON.
	 */
	private String jsonVariables;
	/**
	 * A loaded copy must keep the version it was read with. The updater test shows a copy whose
	 * version is behind the stored row being reloaded before its change is saved.
	 */
	private long version;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getGameId() {
		return gameId;
	}

	public void setGameId(long gameId) {
		this.gameId = gameId;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public Long getSubscriberId() {
		return subscriberId;
	}

	public void setSubscriberId(Long subscriberId) {
		this.subscriberId = subscriberId;
	}

	public long getPoints() {
		return points;
	}

	public void setPoints(long points) {
		this.points = points;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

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

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public Date getBirthdate() {
		return birthdate;
	}

	public void setBirthdate(Date birthdate) {
		this.birthdate = birthdate;
	}

	public String getJsonVariables() {
		return jsonVariables;
	}

	public void setJsonVariables(String jsonVariables) {
		this.jsonVariables = jsonVariables;
	}

	public long getVersion() {
		return version;
	}

	public void setVersion(long version) {
		this.version = version;
	}
}
