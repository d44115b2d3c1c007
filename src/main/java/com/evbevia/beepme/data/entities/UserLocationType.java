/*
 * Kinds of user location: work, home, favorite, history and school, plus INVALID.
 */
package com.evbevia.beepme.data.entities;

public enum UserLocationType {
  WORK,
  HOME,
  FAVORITE,
  HISTORY,
  SCHOOL,

  INVALID,
}
