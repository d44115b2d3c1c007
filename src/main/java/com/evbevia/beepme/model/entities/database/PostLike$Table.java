/*
 * Holds the likes table name and its column names, which PostLike$Adapter uses for bindings and
 * cursor lookups and PostLike uses for deletes.
 */
package com.evbevia.beepme.model.entities.database;

public final class PostLike$Table {
  public static final String TABLE_NAME = "likes";

  public static final String ID = "id";

  public static final String LIKE_ID = "like_id";

  public static final String FACEBOOK_ID = "facebook_id";

  public static final String POST_ID = "post_id";

  public static final String USER_ID = "user_id";

  public static final String IS_LIKE = "is_like";

  public static final String CREATED_TIME = "created_time";

  public static final String UPDATE_TIME = "update_time";
}
