/*
 * Holds the fb_first_degree table name and its column names as constants, so queries such as
 * getNeedToInvite can name columns without spelling out the strings.
 */
package com.evbevia.beepme.model.entities;

public final class FbFirstDegree$Table {

  public static final String TABLE_NAME = "fb_first_degree";

  public static final String ID = "id";

  public static final String FB_ID = "fb_id";

  public static final String NAME = "name";

  public static final String PROFILE_URI = "profile_uri";

  public static final String PHOTO_URL = "photo_url";

  public static final String EMAIL = "email";

  public static final String PHONE = "phone";

  public static final String LAST_SENT_TIME = "last_sent_time";

  public static final String SEND_INVITATION = "send_invitation";
}
