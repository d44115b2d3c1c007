/*
 * Holds the table name and column names of the FacebookFriend table as string constants, so
 * queries can name columns without repeating literals. FacebookFriend uses STATUS, ID and
 * REFERRED_BY_ME in its where clauses, and the adapter uses ID as its caching column name.
 */
package com.evbevia.beepme.model.entities.database;

public final class FacebookFriend$Table {

    /**
     * Must stay equal to FacebookFriend.TABLE_NAME and to the table name written inside the
     * adapter's create and insert statements.
     */
    public static final String TABLE_NAME = "fb_friends_v1";

    /**
     * Column names
     */

    public static final String ID = "id";

    /**
     * Each column constant must match, character for character, the name used in the adapter's
     * create statement and ContentValues keys.
     */
    public static final String PHONE = "phone";

    public static final String PHONE_COUNTRY_CODE = "phone_country_code";

    public static final String EMAIL = "email";

    public static final String LOCALE = "locale";

    public static final String COUNTRY = "country";

    public static final String CURRENCY = "currency";

    public static final String GENDER = "gender";

    public static final String CREATED_TIME = "created_time";

    public static final String FACEBOOK_ID = "facebook_id";

    public static final String FACEBOOK_TOKEN = "facebook_token";

    public static final String FACEBOOK_LINK = "facebook_link";

    public static final String FIRST_NAME = "first_name";

    public static final String LAST_NAME = "last_name";

    public static final String IS_REGISTERED = "is_registered";

    public static final String RATING = "rating";

    public static final String RATING_COUNT = "rating_count";

    public static final String PROFILE_IMAGE_URL = "profile_image_url";

    public static final String ORIGINAL_PROFILE_IMAGE_URL = "original_profile_image_url";

    public static final String TEXT_ID = "text_id";

    public static final String SHARE_URL = "share_url";

    public static final String ANDROID_DEEPLINK = "android_deeplink";

    public static final String TZ = "tz";

    public static final String IS_VERIFIED = "is_verified";

    public static final String IS_SCORE_ENABLED = "is_score_enabled";

    public static final String POINTS = "points";

    public static final String CREDIT = "credit";

    public static final String CREDIT_PENDING_TIME = "credit_pending_time";

    public static final String RANK = "rank";

    public static final String BEEP_COINS = "beep_coins";

    public static final String SCORE_LEVEL_ID = "score_level_id";

    public static final String FEATURE_LEVEL = "feature_level";

    public static final String IS_PHONE_VERIFIED = "is_phone_verified";

    public static final String ORIGINAL_FB_ID = "original_fb_id";

    /**
     * Listed before IS_PRO here, although the table places is_pro first; only the values of these
     * constants matter, not their order.
     */
    public static final String REFERRED_BY_ME = "referred_by_me";

    public static final String IS_PRO = "is_pro";

    /**
     * Holds the name of an InternalStatusModel.Status constant, as written by FacebookFriend.
     */
    public static final String STATUS = "status";

}
