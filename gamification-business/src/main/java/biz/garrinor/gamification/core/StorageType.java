/*
 * Enum of storage kinds; each constant carries a string code, and findByCode maps a code back to
 * its constant.
 */
package biz.garrinor.gamification.core;

public enum StorageType {
  DBFILE("DBFILE");

  private String code;

  private StorageType(String code) {
    this.code = code;
  }

  public static StorageType findByCode(String code) {
    StorageType result = null;

    for (StorageType in : StorageType.values()) {
      // The match is exact and case-sensitive, and null is returned when nothing matches.
      if (in.getCode().compareTo(code) == 0) {

        result = in;
        break;
      }
    }

    return result;
  }

  public String getCode() {
    return code;
  }

}
