package com.evbevia.beepme.model.entities.database;

/**
 * Column names of the social networks table, for use in database queries.
 */
public final class SocialNetwork$Table {
  /**
   * Primary key id.
   */
  public static final String ID = "id";

  /**
   * Default value: {@code invalid-email}
   * <p>
   * Primary email of the user.
   */
  public static final String PRIMARY_EMAIL = "primary_email";

  /**
   * Name of the social network type.
   */
  public static final String SOCIAL_NETWORK = "social_network";

  /**
   * Default value: {@code invalid-network-id}
   * <p>
   * Id of the user at the social network.
   */
  public static final String SOCIAL_NETWORK_ID = "social_network_id";

  /**
   * Default value: {@code invalid-network-token}
   * <p>
   * An authentication token to get the social network login credential verified.
   */
  public static final String SOCIAL_NETWORK_TOKEN = "social_network_token";

  /**
   * Default value: {@code invalid-network-username}
   * <p>
   * The screen name of the user for the particular social network.
   */
  public static final String SOCIAL_NETWORK_USERNAME = "social_network_username";

  /**
   * Default value: {@code invalid-image-url}
   * <p>
   * Image URL for the user.
   */
  public static final String IMAGE_URL = "image_url";

  /**
   * Id of the user this network is linked with.
   */
  public static final String USER_ID = "user_id";

  /**
   * The name of our table for this Model object.
   */
  public static final String TABLE_NAME = "social_networks";
}
