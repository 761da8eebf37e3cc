package biz.garrinor.gamification.core;

/**
 * The user fields whose changes are watched: a new uuid must be free in the game, and a new
 * msisdn drops the subscriber link.
 */
public class MonitoredUserInfo {

  private String uuid;
  private String msisdn;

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
}
