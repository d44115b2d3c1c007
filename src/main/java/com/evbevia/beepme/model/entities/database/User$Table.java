/*
 * Names the user table and its lowercase columns as string constants, the same names the adapter
 * uses for ContentValues keys, cursor lookups and CREATE TABLE, so other code can refer to columns
 * without literal strings.
 */
package com.evbevia.beepme.model.entities.database;

public final class User$Table {
	/**
	 * Equal to User$Adapter.getTableName and User.TABLE_NAME.
	 */
	public static final String TABLE_NAME = "user";

	/**
	 * The TEXT primary key column, which the adapter's where clauses and User.getByUserId filter
	 * on.
	 */
	public static final String ID = "id";

	public static final String PHONE = "phone";

    public static final String PHONE_COUNTRY_CODE = "phone_country_code";

	public static final String EMAIL = "email";

	public static final String LOCALE = "locale";

    public static final String COUNTRY = "country";

    public static final String CURRENCY = "currency";

	public static final String GENDER = "gender";

	/**
	 * Holds the Date converter's long value as an INTEGER column.
	 */
	public static final String CREATED_TIME = "created_time";

	public static final String FACEBOOK_ID = "facebook_id";

    public static final String FACEBOOK_TOKEN = "facebook_token";

    public static final String FACEBOOK_LINK = "facebook_link";

	public static final String FIRST_NAME = "first_name";

	public static final String LAST_NAME = "last_name";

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

	public static final String SCORE_LEVEL_ID = "score_level_id";

	public static final String POINTS = "points";

	public static final String CREDIT = "credit";

    public static final String CREDIT_PENDING_TIME = "credit_pending_time";

	public static final String IS_PHONE_VERIFIED = "is_phone_verified";

	/**
	 * Keeps the short column name, while the User field it stores is originalFacebookId.
	 */
	public static final String ORIGINAL_FB_ID = "original_fb_id";

	public static final String BEEP_COINS = "beep_coins";

	public static final String RANK = "rank";

	public static final String FEATURE_LEVEL = "feature_level";

	public static final String IS_REGISTERED = "is_registered";

	public static final String IS_PRO = "is_pro";
}
