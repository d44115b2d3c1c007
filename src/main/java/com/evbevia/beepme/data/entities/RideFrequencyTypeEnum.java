/*
 * Ride frequency kinds, each tied to a string resource for display, with a lookup from text that
 * never returns null.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.R;

public enum RideFrequencyTypeEnum {
  GENERIC(R.string.ride_frequency_generic),
  WORK(R.string.ride_frequency_work),
  UNIVERSITY(R.string.ride_frequency_university),
  FREQUENT(R.string.ride_frequency_frequent),
  OCCASIONALLY(R.string.ride_frequency_occasionally),
  REGULARLY(R.string.ride_frequency_regularly),
  USUALLY(R.string.ride_frequency_usually),
  ONE_TIME(R.string.ride_frequency_one_time),

  /**
   * Shares the ONE_TIME label, so an unrecognized frequency displays as one-time.
   */
  INVALID(R.string.ride_frequency_one_time),
  ;

  private final int textResId;

  RideFrequencyTypeEnum(int textResId) {
    this.textResId = textResId;
  }

  public int getTextResId() {
    return textResId;
  }

  /**
   * Matches constant names case-insensitively: "work" and "WORK" both give WORK; null, "", or an
   * unknown text like "weekly" gives INVALID.
   */
  public static RideFrequencyTypeEnum getEnum(String frequencyTypeStr) {
    for (final RideFrequencyTypeEnum frequencyTypeEnum : RideFrequencyTypeEnum.values()) {
      if (frequencyTypeEnum.name().equalsIgnoreCase(frequencyTypeStr)) {
        return frequencyTypeEnum;
      }
    }

    return RideFrequencyTypeEnum.INVALID;
  }
}
