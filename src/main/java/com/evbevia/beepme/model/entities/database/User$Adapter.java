/*
 * Maps the User model to and from the SQLite table "user" for DBFlow. It supplies the table's
 * CREATE and INSERT SQL, binds each model field either to a compiled insert statement by position
 * or to ContentValues by column name, and reads rows back from a Cursor into an existing User.
 * Nullable references become SQL NULL, while Date and Boolean fields pass through the type
 * converters FlowManager holds for those classes and end up in INTEGER columns. The TEXT column
 * "id" is both primary key and caching key, and exists, getPrimaryModelWhere and the caching
 * methods all key on it. Column order in getInsertStatementQuery must match the positions
 * bindToStatement uses, and column names must match getCreationQuery and loadFromCursor.
 */
package com.evbevia.beepme.model.entities.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;

/**
 * Holds no fields of its own, so every method depends only on the model, statement or cursor
 * passed in.
 */
public final class User$Adapter extends ModelAdapter<User> {

	@Override
	public Class<User> getModelClass() {
		return User.class;
	}

	@Override
	public String getTableName() {
		return "user";
	}

	@Override
	protected final String getInsertStatementQuery() {
	  // The 35 placeholders line up with bindToStatement's indexes 1 to 35 in this column order,
	  // so a new column must be added here, in getCreationQuery and at the matching position in
	  // bindToStatement. The names here are uppercase while the table uses lowercase; SQLite
	  // matches column names without regard to case, so both refer to the same columns.
	  return "INSERT INTO `user` (`ID`, `PHONE`, `PHONE_COUNTRY_CODE`, `EMAIL`, `LOCALE`, `COUNTRY`, `CURRENCY`, `GENDER`, `CREATED_TIME`, `FACEBOOK_ID`, `FACEBOOK_TOKEN`, `FACEBOOK_LINK`, `FIRST_NAME`, `LAST_NAME`, `IS_REGISTERED`, `RATING`, `RATING_COUNT`, `PROFILE_IMAGE_URL`, `ORIGINAL_PROFILE_IMAGE_URL`, `TEXT_ID`, `SHARE_URL`, `ANDROID_DEEPLINK`, `TZ`, `IS_VERIFIED`, `IS_SCORE_ENABLED`, `POINTS`, `CREDIT`, `CREDIT_PENDING_TIME`, `RANK`, `BEEP_COINS`, `SCORE_LEVEL_ID`, `FEATURE_LEVEL`, `IS_PHONE_VERIFIED`, `ORIGINAL_FB_ID`, `IS_PRO`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	public void bindToStatement(SQLiteStatement databaseStatement, User model) {
		if (model.id != null) {
			// Position 1 is the primary key column, so the id value decides which row the insert
			// creates.
			databaseStatement.bindString(1, model.id);
		} else {
			databaseStatement.bindNull(1);
		}
		if (model.phone != null) {
			databaseStatement.bindString(2, model.phone);
		} else {
			databaseStatement.bindNull(2);
		}
		if (model.phoneCountryCode != null) {
			databaseStatement.bindString(3, model.phoneCountryCode);
		} else {
			databaseStatement.bindNull(3);
		}
		if (model.email != null) {
			databaseStatement.bindString(4, model.email);
		} else {
			databaseStatement.bindNull(4);
		}
		if (model.locale != null) {
			databaseStatement.bindString(5, model.locale);
		} else {
			databaseStatement.bindNull(5);
		}
		if (model.country != null) {
			databaseStatement.bindString(6, model.country);
		} else {
			databaseStatement.bindNull(6);
		}
		if (model.currency != null) {
			databaseStatement.bindString(7, model.currency);
		} else {
			databaseStatement.bindNull(7);
		}
		if (model.gender != null) {
			databaseStatement.bindString(8, model.gender);
		} else {
			databaseStatement.bindNull(8);
		}
		// The Date converter turns createdTime into a Long, which is cast and bound as an integer.
		// A null Date, or a converter result of null, stores NULL at position 9 instead.
		Object refcreatedTime = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.createdTime);
		if (refcreatedTime != null) {
			databaseStatement.bindLong(9, (Long) refcreatedTime);
		} else {
			databaseStatement.bindNull(9);
		}
		if (model.facebookId != null) {
			databaseStatement.bindString(10, model.facebookId);
		} else {
			databaseStatement.bindNull(10);
		}
		if (model.facebookToken != null) {
			databaseStatement.bindString(11, model.facebookToken);
		} else {
			databaseStatement.bindNull(11);
		}
		if (model.facebookLink != null) {
			databaseStatement.bindString(12, model.facebookLink);
		} else {
			databaseStatement.bindNull(12);
		}
		if (model.firstName != null) {
			databaseStatement.bindString(13, model.firstName);
		} else {
			databaseStatement.bindNull(13);
		}
		if (model.lastName != null) {
			databaseStatement.bindString(14, model.lastName);
		} else {
			databaseStatement.bindNull(14);
		}
		// isRegistered is a primitive boolean, autoboxed for the Boolean converter; the
		// converter's database value is cast to Integer, so the column holds an integer rather
		// than text.
		Object refisRegistered = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isRegistered);
		if (refisRegistered != null) {
			databaseStatement.bindLong(15, (Integer) refisRegistered);
		} else {
			databaseStatement.bindNull(15);
		}
		// rating and mRatingCount are primitive ints, so they are bound directly with no NULL
		// case. An unset rating is stored as User.INVALID_RATING, which is -1.
		databaseStatement.bindLong(16, model.rating);
		databaseStatement.bindLong(17, model.mRatingCount);
		if (model.profileImageUrl != null) {
			databaseStatement.bindString(18, model.profileImageUrl);
		} else {
			databaseStatement.bindNull(18);
		}
		if (model.originalProfileImageUrl != null) {
			databaseStatement.bindString(19, model.originalProfileImageUrl);
		} else {
			databaseStatement.bindNull(19);
		}
		if (model.textId != null) {
			databaseStatement.bindString(20, model.textId);
		} else {
			databaseStatement.bindNull(20);
		}
		if (model.shareUrl != null) {
			databaseStatement.bindString(21, model.shareUrl);
		} else {
			databaseStatement.bindNull(21);
		}
		if (model.androidDeeplink != null) {
			databaseStatement.bindString(22, model.androidDeeplink);
		} else {
			databaseStatement.bindNull(22);
		}
		// tz is a primitive int and is always bound; it is 0 when nothing set it.
		databaseStatement.bindLong(23, model.tz);
		Object refisVerified = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isVerified);
		if (refisVerified != null) {
			databaseStatement.bindLong(24, (Integer) refisVerified);
		} else {
			databaseStatement.bindNull(24);
		}
		Object refisScoreEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isScoreEnabled);
		if (refisScoreEnabled != null) {
			databaseStatement.bindLong(25, (Integer) refisScoreEnabled);
		} else {
			databaseStatement.bindNull(25);
		}
		// points, credit, rank, beepCoins and scoreLevelId are Long wrappers, so each may be null
		// and then stores NULL; otherwise the value is unboxed into bindLong.
		if (model.points != null) {
			databaseStatement.bindLong(26, model.points);
		} else {
			databaseStatement.bindNull(26);
		}
		if (model.credit != null) {
			databaseStatement.bindLong(27, model.credit);
		} else {
			databaseStatement.bindNull(27);
		}
		// Same Date-to-Long conversion as createdTime, bound at position 28.
		Object refcreditPendingTime = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.creditPendingTime);
		if (refcreditPendingTime != null) {
			databaseStatement.bindLong(28, (Long) refcreditPendingTime);
		} else {
			databaseStatement.bindNull(28);
		}
		if (model.rank != null) {
			databaseStatement.bindLong(29, model.rank);
		} else {
			databaseStatement.bindNull(29);
		}
		if (model.beepCoins != null) {
			databaseStatement.bindLong(30, model.beepCoins);
		} else {
			databaseStatement.bindNull(30);
		}
		if (model.scoreLevelId != null) {
			databaseStatement.bindLong(31, model.scoreLevelId);
		} else {
			databaseStatement.bindNull(31);
		}
		// featureLevel is primitive, so its default of 1001 is written whenever the server never
		// supplied a level.
		databaseStatement.bindLong(32, model.featureLevel);
		Object refisPhoneVerified = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isPhoneVerified);
		if (refisPhoneVerified != null) {
			databaseStatement.bindLong(33, (Integer) refisPhoneVerified);
		} else {
			databaseStatement.bindNull(33);
		}
		if (model.originalFacebookId != null) {
			databaseStatement.bindString(34, model.originalFacebookId);
		} else {
			databaseStatement.bindNull(34);
		}
		// isPro takes the last position, 35, matching the final column and placeholder of the
		// insert query.
		Object refisPro = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isPro);
		if (refisPro != null) {
			databaseStatement.bindLong(35, (Integer) refisPro);
		} else {
			databaseStatement.bindNull(35);
		}
	}

	@Override
	public void bindToContentValues(ContentValues contentValues, User model) {
		if (model.id != null) {
			contentValues.put("id", model.id);
		} else {
			contentValues.putNull("id");
		}
		if (model.phone != null) {
			contentValues.put("phone", model.phone);
		} else {
			contentValues.putNull("phone");
		}
		if (model.phoneCountryCode != null) {
			contentValues.put("phone_country_code", model.phoneCountryCode);
		} else {
			contentValues.putNull("phone_country_code");
		}
		if (model.email != null) {
			contentValues.put("email", model.email);
		} else {
			contentValues.putNull("email");
		}
		if (model.locale != null) {
			contentValues.put("locale", model.locale);
		} else {
			contentValues.putNull("locale");
		}
		if (model.country != null) {
			contentValues.put("country", model.country);
		} else {
			contentValues.putNull("country");
		}
		if (model.currency != null) {
			contentValues.put("currency", model.currency);
		} else {
			contentValues.putNull("currency");
		}
		if (model.gender != null) {
			contentValues.put("gender", model.gender);
		} else {
			contentValues.putNull("gender");
		}
		// Dates are stored as the converter's Long value, the same form loadFromCursor later reads
		// back with getLong.
		Object refcreatedTime = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.createdTime);
		if (refcreatedTime != null) {
			contentValues.put("created_time", (Long) refcreatedTime);
		} else {
			contentValues.putNull("created_time");
		}
		if (model.facebookId != null) {
			contentValues.put("facebook_id", model.facebookId);
		} else {
			contentValues.putNull("facebook_id");
		}
		if (model.facebookToken != null) {
			contentValues.put("facebook_token", model.facebookToken);
		} else {
			contentValues.putNull("facebook_token");
		}
		if (model.facebookLink != null) {
			contentValues.put("facebook_link", model.facebookLink);
		} else {
			contentValues.putNull("facebook_link");
		}
		if (model.firstName != null) {
			contentValues.put("first_name", model.firstName);
		} else {
			contentValues.putNull("first_name");
		}
		if (model.lastName != null) {
			contentValues.put("last_name", model.lastName);
		} else {
			contentValues.putNull("last_name");
		}
		// Boolean columns receive the converter's Integer value, matching how loadFromCursor reads
		// them back with getInt.
		Object refisRegistered = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isRegistered);
		if (refisRegistered != null) {
			contentValues.put("is_registered", (Integer) refisRegistered);
		} else {
			contentValues.putNull("is_registered");
		}
		// Primitive ints go in directly and can never be null.
		contentValues.put("rating", model.rating);
		contentValues.put("rating_count", model.mRatingCount);
		if (model.profileImageUrl != null) {
			contentValues.put("profile_image_url", model.profileImageUrl);
		} else {
			contentValues.putNull("profile_image_url");
		}
		if (model.originalProfileImageUrl != null) {
			contentValues.put("original_profile_image_url", model.originalProfileImageUrl);
		} else {
			contentValues.putNull("original_profile_image_url");
		}
		if (model.textId != null) {
			contentValues.put("text_id", model.textId);
		} else {
			contentValues.putNull("text_id");
		}
		if (model.shareUrl != null) {
			contentValues.put("share_url", model.shareUrl);
		} else {
			contentValues.putNull("share_url");
		}
		if (model.androidDeeplink != null) {
			contentValues.put("android_deeplink", model.androidDeeplink);
		} else {
			contentValues.putNull("android_deeplink");
		}
		contentValues.put("tz", model.tz);
		Object refisVerified = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isVerified);
		if (refisVerified != null) {
			contentValues.put("is_verified", (Integer) refisVerified);
		} else {
			contentValues.putNull("is_verified");
		}
		Object refisScoreEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isScoreEnabled);
		if (refisScoreEnabled != null) {
			contentValues.put("is_score_enabled", (Integer) refisScoreEnabled);
		} else {
			contentValues.putNull("is_score_enabled");
		}
		if (model.points != null) {
			contentValues.put("points", model.points);
		} else {
			contentValues.putNull("points");
		}
		if (model.credit != null) {
			contentValues.put("credit", model.credit);
		} else {
			contentValues.putNull("credit");
		}
		Object refcreditPendingTime = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.creditPendingTime);
		if (refcreditPendingTime != null) {
			contentValues.put("credit_pending_time", (Long) refcreditPendingTime);
		} else {
			contentValues.putNull("credit_pending_time");
		}
		if (model.rank != null) {
			contentValues.put("rank", model.rank);
		} else {
			contentValues.putNull("rank");
		}
		if (model.beepCoins != null) {
			contentValues.put("beep_coins", model.beepCoins);
		} else {
			contentValues.putNull("beep_coins");
		}
		if (model.scoreLevelId != null) {
			contentValues.put("score_level_id", model.scoreLevelId);
		} else {
			contentValues.putNull("score_level_id");
		}
		contentValues.put("feature_level", model.featureLevel);
		Object refisPhoneVerified = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isPhoneVerified);
		if (refisPhoneVerified != null) {
			contentValues.put("is_phone_verified", (Integer) refisPhoneVerified);
		} else {
			contentValues.putNull("is_phone_verified");
		}
		if (model.originalFacebookId != null) {
			contentValues.put("original_fb_id", model.originalFacebookId);
		} else {
			contentValues.putNull("original_fb_id");
		}
		Object refisPro = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isPro);
		if (refisPro != null) {
			contentValues.put("is_pro", (Integer) refisPro);
		} else {
			contentValues.putNull("is_pro");
		}
	}

	@Override
	public void bindToInsertValues(ContentValues contentValues, User model) {
		if (model.id != null) {
			contentValues.put("id", model.id);
		} else {
			contentValues.putNull("id");
		}
		if (model.phone != null) {
			contentValues.put("phone", model.phone);
		} else {
			contentValues.putNull("phone");
		}
		if (model.phoneCountryCode != null) {
			contentValues.put("phone_country_code", model.phoneCountryCode);
		} else {
			contentValues.putNull("phone_country_code");
		}
		if (model.email != null) {
			contentValues.put("email", model.email);
		} else {
			contentValues.putNull("email");
		}
		if (model.locale != null) {
			contentValues.put("locale", model.locale);
		} else {
			contentValues.putNull("locale");
		}
		if (model.country != null) {
			contentValues.put("country", model.country);
		} else {
			contentValues.putNull("country");
		}
		if (model.currency != null) {
			contentValues.put("currency", model.currency);
		} else {
			contentValues.putNull("currency");
		}
		if (model.gender != null) {
			contentValues.put("gender", model.gender);
		} else {
			contentValues.putNull("gender");
		}
		// Date conversion here matches bindToContentValues, so both maps store the same long for a
		// given Date.
		Object refcreatedTime = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.createdTime);
		if (refcreatedTime != null) {
			contentValues.put("created_time", (Long) refcreatedTime);
		} else {
			contentValues.putNull("created_time");
		}
		if (model.facebookId != null) {
			contentValues.put("facebook_id", model.facebookId);
		} else {
			contentValues.putNull("facebook_id");
		}
		if (model.facebookToken != null) {
			contentValues.put("facebook_token", model.facebookToken);
		} else {
			contentValues.putNull("facebook_token");
		}
		if (model.facebookLink != null) {
			contentValues.put("facebook_link", model.facebookLink);
		} else {
			contentValues.putNull("facebook_link");
		}
		if (model.firstName != null) {
			contentValues.put("first_name", model.firstName);
		} else {
			contentValues.putNull("first_name");
		}
		if (model.lastName != null) {
			contentValues.put("last_name", model.lastName);
		} else {
			contentValues.putNull("last_name");
		}
		Object refisRegistered = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isRegistered);
		if (refisRegistered != null) {
			contentValues.put("is_registered", (Integer) refisRegistered);
		} else {
			contentValues.putNull("is_registered");
		}
		contentValues.put("rating", model.rating);
		contentValues.put("rating_count", model.mRatingCount);
		if (model.profileImageUrl != null) {
			contentValues.put("profile_image_url", model.profileImageUrl);
		} else {
			contentValues.putNull("profile_image_url");
		}
		if (model.originalProfileImageUrl != null) {
			contentValues.put("original_profile_image_url", model.originalProfileImageUrl);
		} else {
			contentValues.putNull("original_profile_image_url");
		}
		if (model.textId != null) {
			contentValues.put("text_id", model.textId);
		} else {
			contentValues.putNull("text_id");
		}
		if (model.shareUrl != null) {
			contentValues.put("share_url", model.shareUrl);
		} else {
			contentValues.putNull("share_url");
		}
		if (model.androidDeeplink != null) {
			contentValues.put("android_deeplink", model.androidDeeplink);
		} else {
			contentValues.putNull("android_deeplink");
		}
		contentValues.put("tz", model.tz);
		Object refisVerified = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isVerified);
		if (refisVerified != null) {
			contentValues.put("is_verified", (Integer) refisVerified);
		} else {
			contentValues.putNull("is_verified");
		}
		Object refisScoreEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isScoreEnabled);
		if (refisScoreEnabled != null) {
			contentValues.put("is_score_enabled", (Integer) refisScoreEnabled);
		} else {
			contentValues.putNull("is_score_enabled");
		}
		if (model.points != null) {
			contentValues.put("points", model.points);
		} else {
			contentValues.putNull("points");
		}
		if (model.credit != null) {
			contentValues.put("credit", model.credit);
		} else {
			contentValues.putNull("credit");
		}
		Object refcreditPendingTime = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.creditPendingTime);
		if (refcreditPendingTime != null) {
			contentValues.put("credit_pending_time", (Long) refcreditPendingTime);
		} else {
			contentValues.putNull("credit_pending_time");
		}
		if (model.rank != null) {
			contentValues.put("rank", model.rank);
		} else {
			contentValues.putNull("rank");
		}
		if (model.beepCoins != null) {
			contentValues.put("beep_coins", model.beepCoins);
		} else {
			contentValues.putNull("beep_coins");
		}
		if (model.scoreLevelId != null) {
			contentValues.put("score_level_id", model.scoreLevelId);
		} else {
			contentValues.putNull("score_level_id");
		}
		contentValues.put("feature_level", model.featureLevel);
		Object refisPhoneVerified = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isPhoneVerified);
		if (refisPhoneVerified != null) {
			contentValues.put("is_phone_verified", (Integer) refisPhoneVerified);
		} else {
			contentValues.putNull("is_phone_verified");
		}
		if (model.originalFacebookId != null) {
			contentValues.put("original_fb_id", model.originalFacebookId);
		} else {
			contentValues.putNull("original_fb_id");
		}
		Object refisPro = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isPro);
		if (refisPro != null) {
			contentValues.put("is_pro", (Integer) refisPro);
		} else {
			contentValues.putNull("is_pro");
		}
	}

	@Override
	public boolean exists(User model) {
		return new Select().from(User.class).where(getPrimaryModelWhere(model)).hasData();
	}

	@Override
	public void loadFromCursor(Cursor cursor, User model) {
		int index_id = cursor.getColumnIndex("id");
		if (index_id != -1) {
			// A stored NULL overrides the model's default, so a row with a NULL column leaves that
			// field null rather than at its invalid sentinel.
			if (cursor.isNull(index_id)) {
				model.id = null;
			} else {
				model.id = cursor.getString(index_id);
			}
		}
		int index_phone = cursor.getColumnIndex("phone");
		if (index_phone != -1) {
			if (cursor.isNull(index_phone)) {
				model.phone = null;
			} else {
				model.phone = cursor.getString(index_phone);
			}
		}
		int index_phoneCountryCode = cursor.getColumnIndex("phone_country_code");
		if (index_phoneCountryCode != -1) {
			if (cursor.isNull(index_phoneCountryCode)) {
				model.phoneCountryCode = null;
			} else {
				model.phoneCountryCode = cursor.getString(index_phoneCountryCode);
			}
		}
		int index_email = cursor.getColumnIndex("email");
		if (index_email != -1) {
			if (cursor.isNull(index_email)) {
				model.email = null;
			} else {
				model.email = cursor.getString(index_email);
			}
		}
		int index_locale = cursor.getColumnIndex("locale");
		if (index_locale != -1) {
			if (cursor.isNull(index_locale)) {
				model.locale = null;
			} else {
				model.locale = cursor.getString(index_locale);
			}
		}
		int index_country = cursor.getColumnIndex("country");
		if (index_country != -1) {
			if (cursor.isNull(index_country)) {
				model.country = null;
			} else {
				model.country = cursor.getString(index_country);
			}
		}
		int index_currency = cursor.getColumnIndex("currency");
		if (index_currency != -1) {
			if (cursor.isNull(index_currency)) {
				model.currency = null;
			} else {
				model.currency = cursor.getString(index_currency);
			}
		}
		int index_gender = cursor.getColumnIndex("gender");
		if (index_gender != -1) {
			if (cursor.isNull(index_gender)) {
				model.gender = null;
			} else {
				model.gender = cursor.getString(index_gender);
			}
		}
		int index_createdTime = cursor.getColumnIndex("created_time");
		if (index_createdTime != -1) {
			if (cursor.isNull(index_createdTime)) {
				model.createdTime = null;
			} else {
				// The stored Long is passed back through the Date converter, the inverse of the
				// getDBValue call used when saving.
				model.createdTime = (Date) FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(index_createdTime));
			}
		}
		int index_facebookId = cursor.getColumnIndex("facebook_id");
		if (index_facebookId != -1) {
			if (cursor.isNull(index_facebookId)) {
				model.facebookId = null;
			} else {
				model.facebookId = cursor.getString(index_facebookId);
			}
		}
		int index_facebookToken = cursor.getColumnIndex("facebook_token");
		if (index_facebookToken != -1) {
			if (cursor.isNull(index_facebookToken)) {
				model.facebookToken = null;
			} else {
				model.facebookToken = cursor.getString(index_facebookToken);
			}
		}
		int index_facebookLink = cursor.getColumnIndex("facebook_link");
		if (index_facebookLink != -1) {
			if (cursor.isNull(index_facebookLink)) {
				model.facebookLink = null;
			} else {
				model.facebookLink = cursor.getString(index_facebookLink);
			}
		}
		int index_firstName = cursor.getColumnIndex("first_name");
		if (index_firstName != -1) {
			if (cursor.isNull(index_firstName)) {
				model.firstName = null;
			} else {
				model.firstName = cursor.getString(index_firstName);
			}
		}
		int index_lastName = cursor.getColumnIndex("last_name");
		if (index_lastName != -1) {
			if (cursor.isNull(index_lastName)) {
				model.lastName = null;
			} else {
				model.lastName = cursor.getString(index_lastName);
			}
		}
		int index_isRegistered = cursor.getColumnIndex("is_registered");
		if (index_isRegistered != -1) {
			// The primitive boolean fields isRegistered, isVerified, isPhoneVerified and isPro are
			// read with getInt and no NULL branch, then converted to Boolean and unboxed into the
			// field.
			model.isRegistered = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_isRegistered));
		}
		int index_rating = cursor.getColumnIndex("rating");
		if (index_rating != -1) {
			// rating, mRatingCount, tz and featureLevel are read as ints with no NULL branch,
			// because their fields are primitive.
			model.rating = cursor.getInt(index_rating);
		}
		int index_mRatingCount = cursor.getColumnIndex("rating_count");
		if (index_mRatingCount != -1) {
			model.mRatingCount = cursor.getInt(index_mRatingCount);
		}
		int index_profileImageUrl = cursor.getColumnIndex("profile_image_url");
		if (index_profileImageUrl != -1) {
			if (cursor.isNull(index_profileImageUrl)) {
				model.profileImageUrl = null;
			} else {
				model.profileImageUrl = cursor.getString(index_profileImageUrl);
			}
		}
		int index_originalProfileImageUrl = cursor.getColumnIndex("original_profile_image_url");
		if (index_originalProfileImageUrl != -1) {
			if (cursor.isNull(index_originalProfileImageUrl)) {
				model.originalProfileImageUrl = null;
			} else {
				model.originalProfileImageUrl = cursor.getString(index_originalProfileImageUrl);
			}
		}
		int index_textId = cursor.getColumnIndex("text_id");
		if (index_textId != -1) {
			if (cursor.isNull(index_textId)) {
				model.textId = null;
			} else {
				model.textId = cursor.getString(index_textId);
			}
		}
		int index_shareUrl = cursor.getColumnIndex("share_url");
		if (index_shareUrl != -1) {
			if (cursor.isNull(index_shareUrl)) {
				model.shareUrl = null;
			} else {
				model.shareUrl = cursor.getString(index_shareUrl);
			}
		}
		int index_androidDeeplink = cursor.getColumnIndex("android_deeplink");
		if (index_androidDeeplink != -1) {
			if (cursor.isNull(index_androidDeeplink)) {
				model.androidDeeplink = null;
			} else {
				model.androidDeeplink = cursor.getString(index_androidDeeplink);
			}
		}
		int index_tz = cursor.getColumnIndex("tz");
		if (index_tz != -1) {
			model.tz = cursor.getInt(index_tz);
		}
		int index_isVerified = cursor.getColumnIndex("is_verified");
		if (index_isVerified != -1) {
			model.isVerified = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_isVerified));
		}
		int index_isScoreEnabled = cursor.getColumnIndex("is_score_enabled");
		if (index_isScoreEnabled != -1) {
			// isScoreEnabled is a Boolean wrapper, so unlike the other boolean columns it can take
			// a NULL value from the row.
			if (cursor.isNull(index_isScoreEnabled)) {
				model.isScoreEnabled = null;
			} else {
				model.isScoreEnabled = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_isScoreEnabled));
			}
		}
		int index_points = cursor.getColumnIndex("points");
		if (index_points != -1) {
			if (cursor.isNull(index_points)) {
				model.points = null;
			} else {
				// Long columns use getLong so that values beyond int range come back unchanged.
				model.points = cursor.getLong(index_points);
			}
		}
		int index_credit = cursor.getColumnIndex("credit");
		if (index_credit != -1) {
			if (cursor.isNull(index_credit)) {
				model.credit = null;
			} else {
				model.credit = cursor.getLong(index_credit);
			}
		}
		int index_creditPendingTime = cursor.getColumnIndex("credit_pending_time");
		if (index_creditPendingTime != -1) {
			if (cursor.isNull(index_creditPendingTime)) {
				model.creditPendingTime = null;
			} else {
				model.creditPendingTime = (Date) FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(index_creditPendingTime));
			}
		}
		int index_rank = cursor.getColumnIndex("rank");
		if (index_rank != -1) {
			if (cursor.isNull(index_rank)) {
				model.rank = null;
			} else {
				model.rank = cursor.getLong(index_rank);
			}
		}
		int index_beepCoins = cursor.getColumnIndex("beep_coins");
		if (index_beepCoins != -1) {
			if (cursor.isNull(index_beepCoins)) {
				model.beepCoins = null;
			} else {
				model.beepCoins = cursor.getLong(index_beepCoins);
			}
		}
		int index_scoreLevelId = cursor.getColumnIndex("score_level_id");
		if (index_scoreLevelId != -1) {
			if (cursor.isNull(index_scoreLevelId)) {
				model.scoreLevelId = null;
			} else {
				model.scoreLevelId = cursor.getLong(index_scoreLevelId);
			}
		}
		int index_featureLevel = cursor.getColumnIndex("feature_level");
		if (index_featureLevel != -1) {
			model.featureLevel = cursor.getInt(index_featureLevel);
		}
		int index_isPhoneVerified = cursor.getColumnIndex("is_phone_verified");
		if (index_isPhoneVerified != -1) {
			model.isPhoneVerified = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_isPhoneVerified));
		}
		int index_originalFacebookId = cursor.getColumnIndex("original_fb_id");
		if (index_originalFacebookId != -1) {
			if (cursor.isNull(index_originalFacebookId)) {
				model.originalFacebookId = null;
			} else {
				model.originalFacebookId = cursor.getString(index_originalFacebookId);
			}
		}
		int index_isPro = cursor.getColumnIndex("is_pro");
		if (index_isPro != -1) {
			model.isPro = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_isPro));
		}
	}

	@Override
	public boolean hasCachingId() {
		return true;
	}

	@Override
	public Object getCachingId(User model) {
		// The primary key doubles as cache key, consistent with getCachingColumnName and
		// getCachingIdFromCursorIndex.
		return model.id;
	}

	@Override
	public String getCachingColumnName() {
		return "id";
	}

	@Override
	public Object getCachingIdFromCursorIndex(Cursor cursor, int i) {
		// Reads the key as a string because id is a TEXT column. Here i is the cursor position of
		// the column named by getCachingColumnName.
		return cursor.getString(i);
	}

	@Override
	public ConditionQueryBuilder<User> getPrimaryModelWhere(User model) {
		// Builds the condition "id = model id" from the model's own value; exists relies on it to
		// find the stored row. The cast to Object selects the general is overload.
		return new ConditionQueryBuilder<>(User.class, Condition.column("id").is((Object) model.id));
	}

	@Override
	public ConditionQueryBuilder<User> createPrimaryModelWhere() {
		// Uses the literal "?" as the value, giving a where clause that waits for an argument to
		// be bound later rather than one tied to a particular model.
		return new ConditionQueryBuilder<>(User.class, Condition.column("id").is((Object) "?"));
	}

	@Override
	public String getCreationQuery() {
		// Because of "IF NOT EXISTS", running this against an existing table does nothing and does
		// not change its columns. id is TEXT and the primary key, while Date, Boolean and numeric
		// fields are stored as INTEGER.
		return "CREATE TABLE IF NOT EXISTS `user`(`id` TEXT, `phone` TEXT, `phone_country_code` TEXT, `email` TEXT, `locale` TEXT, `country` TEXT, `currency` TEXT, `gender` TEXT, `created_time` INTEGER, `facebook_id` TEXT, `facebook_token` TEXT, `facebook_link` TEXT, `first_name` TEXT, `last_name` TEXT, `is_registered` INTEGER, `rating` INTEGER, `rating_count` INTEGER, `profile_image_url` TEXT, `original_profile_image_url` TEXT, `text_id` TEXT, `share_url` TEXT, `android_deeplink` TEXT, `tz` INTEGER, `is_verified` INTEGER, `is_score_enabled` INTEGER, `points` INTEGER, `credit` INTEGER, `credit_pending_time` INTEGER, `rank` INTEGER, `beep_coins` INTEGER, `score_level_id` INTEGER, `feature_level` INTEGER, `is_phone_verified` INTEGER, `original_fb_id` TEXT, `is_pro` INTEGER, PRIMARY KEY(`id`));";
	}

	@Override
	public final User newInstance() {
		// Supplies the empty model that loadFromCursor fills, so any column missing from a query
		// keeps the User field default.
		return new User();
	}
}
