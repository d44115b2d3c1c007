/*
 * Ride statuses with the exact strings used on the server, and a lookup that falls back to ACTIVE.
 */
package com.evbevia.beepme.data.entities;

public enum RideStatus {

  FULL        ("Full"),
  CANCELED    ("Canceled"),
  ACTIVE      ("Active"),
  LAST        ("Last"),
  FOUND       ("Found"),
  OLD         ("Old"),

  INVALID     (""),
  ;

  private final String serverString;

  RideStatus(String serverString) {
    this.serverString = serverString;
  }

  /**
   * Matching is case-sensitive: "Full" gives FULL but "full", null or unknown text give ACTIVE.
   */
  public static RideStatus getByServerString(String str) {
    if (str == null) {
      return RideStatus.ACTIVE;
    }

    for (RideStatus rideStatus : values()) {
      if (str.equals(rideStatus.getServerString())) {
        return rideStatus;
      }
    }

    return RideStatus.ACTIVE;
  }

  public String getServerString() {
    // INVALID reports null, so the lookup loop never matches it and never returns INVALID.
    return equals(INVALID) ? null : serverString;
  }
}
