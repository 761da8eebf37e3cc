/*
 * Serializable bean passed into and returned by the user service. create fills userId, userKey and
 * activeSubscriber on the instance it is given. Later calls identify the user by userKey, and
 * updates are checked against the game the key names.
 */
package biz.garrinor.gamification.user;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * A user as callers see it. userKey identifies the user in later calls; points include the
 * points of the user's subscriber.
 */
public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Set by create and used by later calls, such as saving variables or media.
     */
    private String userKey;
    private long userId;
    /**
     * An update whose gameId differs from the key's game is refused with a CommonsException.
     */
    private long gameId;
    /**
     * Unique within a game: registering a second user with a taken uuid fails with an
     * IllegalArgumentException.
     */
    private String uuid;
    /**
     * Changing it on update drops the subscriber link, so points fall back to the user's own.
     */
    private String msisdn;
    private String firstname;
    private String lastname;
    private String avatar;
    private String countryCode;
    private String languageCode;
    private Date birthdate;
    private String gender;
    /**
     * Read back as user points plus subscriber points: 0 stored plus 40 gives 40.
     */
    private long points;
    /**
     * Saved with the user on create and returned by a lookup by uuid.
     */
    private Map<String, String> attributes;
    /**
     * True after create when a subscriber row exists for the msisdn.
     */
    private boolean activeSubscriber;

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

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

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public Date getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(Date birthdate) {
        this.birthdate = birthdate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public boolean isActiveSubscriber() {
        return activeSubscriber;
    }

    public void setActiveSubscriber(boolean activeSubscriber) {
        this.activeSubscriber = activeSubscriber;
    }
}
