/*
 * Maps FacebookFriend objects to rows of the fb_friends_v1 SQLite table and back, acting as the
 * DBFlow ModelAdapter for that model. There are two write paths. One is a compiled insert whose 37
 * placeholders bindToStatement fills by position. The other is ContentValues keyed by the
 * lower-case column names. Reads go through loadFromCursor, which fills only the columns a cursor
 * actually carries. Date and Boolean fields pass through the type converters FlowManager holds for
 * those classes in both directions, so their stored form depends on those converters. The id
 * column is both the primary key used by exists and the where builders and the key for DBFlow's
 * model cache.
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
 * Every method here relies on one shared set and order of 37 columns. The columns in
 * getCreationQuery, the insert column list, the bind indices, the ContentValues keys and the
 * cursor lookups must all agree. Adding, removing or renaming a field therefore means changing
 * each of them together, along with the constants in FacebookFriend$Table.
 */
public final class FacebookFriend$Adapter extends ModelAdapter<FacebookFriend> {
  /**
   * Returns the model class this adapter handles.
   */
  @Override
  public Class<FacebookFriend> getModelClass() {
    return FacebookFriend.class;
  }

  /**
   * Returns the name of the table that holds {@link FacebookFriend} rows.
   */
  @Override
  public String getTableName() {
    // Reads the constant from FacebookFriend rather than FacebookFriend$Table. Both hold
    // fb_friends_v1, and the table name written literally inside the insert and create statements
    // must stay equal to it.
    return FacebookFriend.TABLE_NAME;
  }

  /**
   * Creates an empty {@link FacebookFriend} to load cursor data into.
   */
  @Override
  public final FacebookFriend newInstance() {
    // The instance is filled by loadFromCursor, so any field whose column is absent from the
    // cursor keeps its initial value from FacebookFriend, for example referredByMe stays false.
    return new FacebookFriend();
  }

  /**
   * Insert statement with one placeholder per column.
   */
  @Override
  protected final String getInsertStatementQuery() {
    // Placeholders are positional: the first ? is ID and the fifteenth is IS_REGISTERED, which is
    // why bindToStatement binds is_registered at index 15. SQLite matches column names without
    // regard to case, so these upper-case names refer to the lower-case columns made by
    // getCreationQuery. With no conflict clause, inserting a second row with an id that already
    // exists fails the PRIMARY KEY constraint.
    return "INSERT INTO `fb_friends_v1` (`ID`, `PHONE`, `PHONE_COUNTRY_CODE`, `EMAIL`, `LOCALE`, `COUNTRY`, `CURRENCY`, `GENDER`, `CREATED_TIME`, `FACEBOOK_ID`, `FACEBOOK_TOKEN`, `FACEBOOK_LINK`, `FIRST_NAME`, `LAST_NAME`, `IS_REGISTERED`, `RATING`, `RATING_COUNT`, `PROFILE_IMAGE_URL`, `ORIGINAL_PROFILE_IMAGE_URL`, `TEXT_ID`, `SHARE_URL`, `ANDROID_DEEPLINK`, `TZ`, `IS_VERIFIED`, `IS_SCORE_ENABLED`, `POINTS`, `CREDIT`, `CREDIT_PENDING_TIME`, `RANK`, `BEEP_COINS`, `SCORE_LEVEL_ID`, `FEATURE_LEVEL`, `IS_PHONE_VERIFIED`, `ORIGINAL_FB_ID`, `IS_PRO`, `REFERRED_BY_ME`, `STATUS`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * Binds every column of the model to the insert statement, binding null where a value is missing.
   */
  @Override
  public void bindToStatement(SQLiteStatement statement, FacebookFriend model) {
    // SQLiteStatement indices start at 1, and each index must equal the column's position in
    // getInsertStatementQuery. Every nullable field follows the same pattern: bind its value, or
    // bindNull when it is null. Because all 37 indices are bound on each call, a reused compiled
    // statement never carries a value over from the previous model.
    if (model.id != null) {
      statement.bindString(1, model.id);
    } else {
      statement.bindNull(1);
    }
    if (model.phone != null) {
      statement.bindString(2, model.phone);
    } else {
      statement.bindNull(2);
    }
    if (model.phoneCountryCode != null) {
      statement.bindString(3, model.phoneCountryCode);
    } else {
      statement.bindNull(3);
    }
    if (model.email != null) {
      statement.bindString(4, model.email);
    } else {
      statement.bindNull(4);
    }
    if (model.locale != null) {
      statement.bindString(5, model.locale);
    } else {
      statement.bindNull(5);
    }
    if (model.country != null) {
      statement.bindString(6, model.country);
    } else {
      statement.bindNull(6);
    }
    if (model.currency != null) {
      statement.bindString(7, model.currency);
    } else {
      statement.bindNull(7);
    }
    if (model.gender != null) {
      statement.bindString(8, model.gender);
    } else {
      statement.bindNull(8);
    }
    // The Date is handed to the converter FlowManager returns for Date, and the result is cast to
    // Long. Any other result type would end in a ClassCastException here. When the converter
    // returns null, the column is bound to NULL.
    Long refCreatedTime = (Long) FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.createdTime);
    if (refCreatedTime != null) {
      statement.bindLong(9, refCreatedTime);
    } else {
      statement.bindNull(9);
    }
    if (model.facebookId != null) {
      statement.bindString(10, model.facebookId);
    } else {
      statement.bindNull(10);
    }
    if (model.facebookToken != null) {
      statement.bindString(11, model.facebookToken);
    } else {
      statement.bindNull(11);
    }
    if (model.facebookLink != null) {
      statement.bindString(12, model.facebookLink);
    } else {
      statement.bindNull(12);
    }
    if (model.firstName != null) {
      statement.bindString(13, model.firstName);
    } else {
      statement.bindNull(13);
    }
    if (model.lastName != null) {
      statement.bindString(14, model.lastName);
    } else {
      statement.bindNull(14);
    }
    // Booleans go through the converter for Boolean and are stored as the Integer it returns. The
    // same step repeats for isVerified, isScoreEnabled, isPhoneVerified, isPro and referredByMe at
    // indices 24, 25, 33, 35 and 36.
    Integer refIsRegistered = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isRegistered);
    if (refIsRegistered != null) {
      statement.bindLong(15, refIsRegistered);
    } else {
      statement.bindNull(15);
    }
    // rating and mRatingCount, like tz at index 23 and featureLevel at index 32, are bound
    // directly with no null branch. loadFromCursor reads all four back with getInt.
    statement.bindLong(16, model.rating);
    statement.bindLong(17, model.mRatingCount);
    if (model.profileImageUrl != null) {
      statement.bindString(18, model.profileImageUrl);
    } else {
      statement.bindNull(18);
    }
    if (model.originalProfileImageUrl != null) {
      statement.bindString(19, model.originalProfileImageUrl);
    } else {
      statement.bindNull(19);
    }
    if (model.textId != null) {
      statement.bindString(20, model.textId);
    } else {
      statement.bindNull(20);
    }
    if (model.shareUrl != null) {
      statement.bindString(21, model.shareUrl);
    } else {
      statement.bindNull(21);
    }
    if (model.androidDeeplink != null) {
      statement.bindString(22, model.androidDeeplink);
    } else {
      statement.bindNull(22);
    }
    // tz is bound as a number with bindLong, matching the INTEGER type of the tz column.
    statement.bindLong(23, model.tz);
    Integer refIsVerified = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isVerified);
    if (refIsVerified != null) {
      statement.bindLong(24, refIsVerified);
    } else {
      statement.bindNull(24);
    }
    Integer refIsScoreEnabled = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isScoreEnabled);
    if (refIsScoreEnabled != null) {
      statement.bindLong(25, refIsScoreEnabled);
    } else {
      statement.bindNull(25);
    }
    // points, credit, rank, beepCoins and scoreLevelId are nullable numbers: bound as longs when
    // set and as NULL otherwise. This matches the isNull checks loadFromCursor uses when reading
    // them back with getLong.
    if (model.points != null) {
      statement.bindLong(26, model.points);
    } else {
      statement.bindNull(26);
    }
    if (model.credit != null) {
      statement.bindLong(27, model.credit);
    } else {
      statement.bindNull(27);
    }
    Long refCreditPendingTime = (Long) FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.creditPendingTime);
    if (refCreditPendingTime != null) {
      statement.bindLong(28, refCreditPendingTime);
    } else {
      statement.bindNull(28);
    }
    if (model.rank != null) {
      statement.bindLong(29, model.rank);
    } else {
      statement.bindNull(29);
    }
    if (model.beepCoins != null) {
      statement.bindLong(30, model.beepCoins);
    } else {
      statement.bindNull(30);
    }
    if (model.scoreLevelId != null) {
      statement.bindLong(31, model.scoreLevelId);
    } else {
      statement.bindNull(31);
    }
    // featureLevel takes index 32, between scoreLevelId at 31 and isPhoneVerified at 33, which is
    // the same order as FEATURE_LEVEL in the insert column list.
    statement.bindLong(32, model.featureLevel);
    Integer refIsPhoneVerified = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isPhoneVerified);
    if (refIsPhoneVerified != null) {
      statement.bindLong(33, refIsPhoneVerified);
    } else {
      statement.bindNull(33);
    }
    if (model.originalFacebookId != null) {
      statement.bindString(34, model.originalFacebookId);
    } else {
      statement.bindNull(34);
    }
    Integer refIsPro = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isPro);
    if (refIsPro != null) {
      statement.bindLong(35, refIsPro);
    } else {
      statement.bindNull(35);
    }
    Integer refReferredByMe = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.referredByMe);
    if (refReferredByMe != null) {
      statement.bindLong(36, refReferredByMe);
    } else {
      statement.bindNull(36);
    }
    // Index 37 is the last placeholder; a new column needs one more ? in the insert and a bind at
    // index 38.
    if (model.status != null) {
      statement.bindString(37, model.status);
    } else {
      statement.bindNull(37);
    }
  }

  /**
   * Copies every column of the model into the content values.
   */
  @Override
  public void bindToContentValues(ContentValues contentValues, FacebookFriend model) {
    // Keys are the lower-case column names from getCreationQuery and must match them exactly. Each
    // call puts all 37 keys, using putNull where the model has no value. A write built from these
    // values therefore sets that column to NULL rather than leaving it out; for example, a model
    // with a null email gives email=NULL.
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
    // Uses the same Date conversion as bindToStatement. put receives the Long, so created_time
    // holds whatever number the Date converter produced.
    Long refCreatedTime = (Long) FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.createdTime);
    if (refCreatedTime != null) {
      contentValues.put("created_time", refCreatedTime);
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
    Integer refIsRegistered = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isRegistered);
    if (refIsRegistered != null) {
      contentValues.put("is_registered", refIsRegistered);
    } else {
      contentValues.putNull("is_registered");
    }
    // rating and rating_count are put with no null check; the ContentValues.put overload chosen
    // follows the field's declared type.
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
    // tz, like feature_level further down, is put without a null branch, in the same way as
    // rating.
    contentValues.put("tz", model.tz);
    Integer refIsVerified = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isVerified);
    if (refIsVerified != null) {
      contentValues.put("is_verified", refIsVerified);
    } else {
      contentValues.putNull("is_verified");
    }
    Integer refIsScoreEnabled = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isScoreEnabled);
    if (refIsScoreEnabled != null) {
      contentValues.put("is_score_enabled", refIsScoreEnabled);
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
    Long refCreditPendingTime = (Long) FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.creditPendingTime);
    if (refCreditPendingTime != null) {
      contentValues.put("credit_pending_time", refCreditPendingTime);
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
    Integer refIsPhoneVerified = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isPhoneVerified);
    if (refIsPhoneVerified != null) {
      contentValues.put("is_phone_verified", refIsPhoneVerified);
    } else {
      contentValues.putNull("is_phone_verified");
    }
    if (model.originalFacebookId != null) {
      contentValues.put("original_fb_id", model.originalFacebookId);
    } else {
      contentValues.putNull("original_fb_id");
    }
    Integer refIsPro = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isPro);
    if (refIsPro != null) {
      contentValues.put("is_pro", refIsPro);
    } else {
      contentValues.putNull("is_pro");
    }
    Integer refReferredByMe = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.referredByMe);
    if (refReferredByMe != null) {
      contentValues.put("referred_by_me", refReferredByMe);
    } else {
      contentValues.putNull("referred_by_me");
    }
    if (model.status != null) {
      contentValues.put("status", model.status);
    } else {
      contentValues.putNull("status");
    }
  }

  /**
   * Copies every column of the model into the content values used for inserts.
   */
  public void bindToInsertValues(ContentValues contentValues, FacebookFriend model) {
    // Fills the same 37 keys with the same values as bindToContentValues, id included. The caller
    // must therefore have set the id that the inserted row should carry.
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
    Long refCreatedTime = (Long) FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.createdTime);
    if (refCreatedTime != null) {
      contentValues.put("created_time", refCreatedTime);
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
    Integer refIsRegistered = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isRegistered);
    if (refIsRegistered != null) {
      contentValues.put("is_registered", refIsRegistered);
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
    Integer refIsVerified = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isVerified);
    if (refIsVerified != null) {
      contentValues.put("is_verified", refIsVerified);
    } else {
      contentValues.putNull("is_verified");
    }
    Integer refIsScoreEnabled = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isScoreEnabled);
    if (refIsScoreEnabled != null) {
      contentValues.put("is_score_enabled", refIsScoreEnabled);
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
    Long refCreditPendingTime = (Long) FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.creditPendingTime);
    if (refCreditPendingTime != null) {
      contentValues.put("credit_pending_time", refCreditPendingTime);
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
    Integer refIsPhoneVerified = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isPhoneVerified);
    if (refIsPhoneVerified != null) {
      contentValues.put("is_phone_verified", refIsPhoneVerified);
    } else {
      contentValues.putNull("is_phone_verified");
    }
    if (model.originalFacebookId != null) {
      contentValues.put("original_fb_id", model.originalFacebookId);
    } else {
      contentValues.putNull("original_fb_id");
    }
    Integer refIsPro = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isPro);
    if (refIsPro != null) {
      contentValues.put("is_pro", refIsPro);
    } else {
      contentValues.putNull("is_pro");
    }
    Integer refReferredByMe = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.referredByMe);
    if (refReferredByMe != null) {
      contentValues.put("referred_by_me", refReferredByMe);
    } else {
      contentValues.putNull("referred_by_me");
    }
    if (model.status != null) {
      contentValues.put("status", model.status);
    } else {
      contentValues.putNull("status");
    }
  }

  /**
   * Returns whether a row with the model's primary key exists.
   */
  @Override
  public boolean exists(FacebookFriend model) {
    // Builds a SELECT whose where clause comes from getPrimaryModelWhere and reports whether the
    // query yields at least one row. Since id is the primary key, at most one row can match a
    // given non-null id.
    return new Select().from(FacebookFriend.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Loads the columns present in the cursor into the model.
   */
  @Override
  public void loadFromCursor(Cursor cursor, FacebookFriend model) {
    // getColumnIndex returns -1 when the cursor lacks a column, such as a query that selected only
    // id and first_name. Missing columns are skipped and the model keeps its current values for
    // them, while a present but NULL column sets the field to null.
    int indexId = cursor.getColumnIndex("id");
    if (indexId != -1) {
      if (cursor.isNull(indexId)) {
        model.id = null;
      } else {
        model.id = cursor.getString(indexId);
      }
    }
    int indexPhone = cursor.getColumnIndex("phone");
    if (indexPhone != -1) {
      if (cursor.isNull(indexPhone)) {
        model.phone = null;
      } else {
        model.phone = cursor.getString(indexPhone);
      }
    }
    int indexPhoneCountryCode = cursor.getColumnIndex("phone_country_code");
    if (indexPhoneCountryCode != -1) {
      if (cursor.isNull(indexPhoneCountryCode)) {
        model.phoneCountryCode = null;
      } else {
        model.phoneCountryCode = cursor.getString(indexPhoneCountryCode);
      }
    }
    int indexEmail = cursor.getColumnIndex("email");
    if (indexEmail != -1) {
      if (cursor.isNull(indexEmail)) {
        model.email = null;
      } else {
        model.email = cursor.getString(indexEmail);
      }
    }
    int indexLocale = cursor.getColumnIndex("locale");
    if (indexLocale != -1) {
      if (cursor.isNull(indexLocale)) {
        model.locale = null;
      } else {
        model.locale = cursor.getString(indexLocale);
      }
    }
    int indexCountry = cursor.getColumnIndex("country");
    if (indexCountry != -1) {
      if (cursor.isNull(indexCountry)) {
        model.country = null;
      } else {
        model.country = cursor.getString(indexCountry);
      }
    }
    int indexCurrency = cursor.getColumnIndex("currency");
    if (indexCurrency != -1) {
      if (cursor.isNull(indexCurrency)) {
        model.currency = null;
      } else {
        model.currency = cursor.getString(indexCurrency);
      }
    }
    int indexGender = cursor.getColumnIndex("gender");
    if (indexGender != -1) {
      if (cursor.isNull(indexGender)) {
        model.gender = null;
      } else {
        model.gender = cursor.getString(indexGender);
      }
    }
    int indexCreatedTime = cursor.getColumnIndex("created_time");
    if (indexCreatedTime != -1) {
      if (cursor.isNull(indexCreatedTime)) {
        model.createdTime = null;
      } else {
        // The stored INTEGER is read with getLong and handed to the Date converter, the reverse of
        // the step in bindToStatement.
        model.createdTime = (Date) FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(indexCreatedTime));
      }
    }
    int indexFacebookId = cursor.getColumnIndex("facebook_id");
    if (indexFacebookId != -1) {
      if (cursor.isNull(indexFacebookId)) {
        model.facebookId = null;
      } else {
        model.facebookId = cursor.getString(indexFacebookId);
      }
    }
    int indexFacebookToken = cursor.getColumnIndex("facebook_token");
    if (indexFacebookToken != -1) {
      if (cursor.isNull(indexFacebookToken)) {
        model.facebookToken = null;
      } else {
        model.facebookToken = cursor.getString(indexFacebookToken);
      }
    }
    int indexFacebookLink = cursor.getColumnIndex("facebook_link");
    if (indexFacebookLink != -1) {
      if (cursor.isNull(indexFacebookLink)) {
        model.facebookLink = null;
      } else {
        model.facebookLink = cursor.getString(indexFacebookLink);
      }
    }
    int indexFirstName = cursor.getColumnIndex("first_name");
    if (indexFirstName != -1) {
      if (cursor.isNull(indexFirstName)) {
        model.firstName = null;
      } else {
        model.firstName = cursor.getString(indexFirstName);
      }
    }
    int indexLastName = cursor.getColumnIndex("last_name");
    if (indexLastName != -1) {
      if (cursor.isNull(indexLastName)) {
        model.lastName = null;
      } else {
        model.lastName = cursor.getString(indexLastName);
      }
    }
    int indexIsRegistered = cursor.getColumnIndex("is_registered");
    if (indexIsRegistered != -1) {
      // is_registered has no isNull check; the value getInt returns goes straight to the Boolean
      // converter. isVerified, isPhoneVerified, isPro and referredByMe are read the same way.
      model.isRegistered = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class)
          .getModelValue(cursor.getInt(indexIsRegistered));
    }
    int indexRating = cursor.getColumnIndex("rating");
    if (indexRating != -1) {
      // rating, rating_count, tz and feature_level are all read with getInt and no isNull check.
      model.rating = cursor.getInt(indexRating);
    }
    int indexRatingCount = cursor.getColumnIndex("rating_count");
    if (indexRatingCount != -1) {
      model.mRatingCount = cursor.getInt(indexRatingCount);
    }
    int indexProfileImageUrl = cursor.getColumnIndex("profile_image_url");
    if (indexProfileImageUrl != -1) {
      if (cursor.isNull(indexProfileImageUrl)) {
        model.profileImageUrl = null;
      } else {
        model.profileImageUrl = cursor.getString(indexProfileImageUrl);
      }
    }
    int indexOriginalProfileImageUrl = cursor.getColumnIndex("original_profile_image_url");
    if (indexOriginalProfileImageUrl != -1) {
      if (cursor.isNull(indexOriginalProfileImageUrl)) {
        model.originalProfileImageUrl = null;
      } else {
        model.originalProfileImageUrl = cursor.getString(indexOriginalProfileImageUrl);
      }
    }
    int indexTextId = cursor.getColumnIndex("text_id");
    if (indexTextId != -1) {
      if (cursor.isNull(indexTextId)) {
        model.textId = null;
      } else {
        model.textId = cursor.getString(indexTextId);
      }
    }
    int indexShareUrl = cursor.getColumnIndex("share_url");
    if (indexShareUrl != -1) {
      if (cursor.isNull(indexShareUrl)) {
        model.shareUrl = null;
      } else {
        model.shareUrl = cursor.getString(indexShareUrl);
      }
    }
    int indexAndroidDeeplink = cursor.getColumnIndex("android_deeplink");
    if (indexAndroidDeeplink != -1) {
      if (cursor.isNull(indexAndroidDeeplink)) {
        model.androidDeeplink = null;
      } else {
        model.androidDeeplink = cursor.getString(indexAndroidDeeplink);
      }
    }
    int indexTz = cursor.getColumnIndex("tz");
    if (indexTz != -1) {
      model.tz = cursor.getInt(indexTz);
    }
    int indexIsVerified = cursor.getColumnIndex("is_verified");
    if (indexIsVerified != -1) {
      model.isVerified = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class)
          .getModelValue(cursor.getInt(indexIsVerified));
    }
    int indexIsScoreEnabled = cursor.getColumnIndex("is_score_enabled");
    if (indexIsScoreEnabled != -1) {
      // is_score_enabled is the one Boolean column where a NULL sets the field to null instead of
      // passing through the converter.
      if (cursor.isNull(indexIsScoreEnabled)) {
        model.isScoreEnabled = null;
      } else {
        model.isScoreEnabled = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class)
            .getModelValue(cursor.getInt(indexIsScoreEnabled));
      }
    }
    int indexPoints = cursor.getColumnIndex("points");
    if (indexPoints != -1) {
      if (cursor.isNull(indexPoints)) {
        model.points = null;
      } else {
        // Nullable numeric columns are read with getLong, and a NULL column maps to null, so a
        // stored 0 and an absent value stay distinct in the model.
        model.points = cursor.getLong(indexPoints);
      }
    }
    int indexCredit = cursor.getColumnIndex("credit");
    if (indexCredit != -1) {
      if (cursor.isNull(indexCredit)) {
        model.credit = null;
      } else {
        model.credit = cursor.getLong(indexCredit);
      }
    }
    int indexCreditPendingTime = cursor.getColumnIndex("credit_pending_time");
    if (indexCreditPendingTime != -1) {
      if (cursor.isNull(indexCreditPendingTime)) {
        model.creditPendingTime = null;
      } else {
        // credit_pending_time goes back through the Date converter exactly as created_time does.
        model.creditPendingTime = (Date) FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(indexCreditPendingTime));
      }
    }
    int indexRank = cursor.getColumnIndex("rank");
    if (indexRank != -1) {
      if (cursor.isNull(indexRank)) {
        model.rank = null;
      } else {
        model.rank = cursor.getLong(indexRank);
      }
    }
    int indexBeepCoins = cursor.getColumnIndex("beep_coins");
    if (indexBeepCoins != -1) {
      if (cursor.isNull(indexBeepCoins)) {
        model.beepCoins = null;
      } else {
        model.beepCoins = cursor.getLong(indexBeepCoins);
      }
    }
    int indexScoreLevelId = cursor.getColumnIndex("score_level_id");
    if (indexScoreLevelId != -1) {
      if (cursor.isNull(indexScoreLevelId)) {
        model.scoreLevelId = null;
      } else {
        model.scoreLevelId = cursor.getLong(indexScoreLevelId);
      }
    }
    int indexFeatureLevel = cursor.getColumnIndex("feature_level");
    if (indexFeatureLevel != -1) {
      model.featureLevel = cursor.getInt(indexFeatureLevel);
    }
    int indexIsPhoneVerified = cursor.getColumnIndex("is_phone_verified");
    if (indexIsPhoneVerified != -1) {
      model.isPhoneVerified = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class)
          .getModelValue(cursor.getInt(indexIsPhoneVerified));
    }
    int indexOriginalFacebookId = cursor.getColumnIndex("original_fb_id");
    if (indexOriginalFacebookId != -1) {
      if (cursor.isNull(indexOriginalFacebookId)) {
        model.originalFacebookId = null;
      } else {
        model.originalFacebookId = cursor.getString(indexOriginalFacebookId);
      }
    }
    int indexIsPro = cursor.getColumnIndex("is_pro");
    if (indexIsPro != -1) {
      model.isPro = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class)
          .getModelValue(cursor.getInt(indexIsPro));
    }
    int indexReferredByMe = cursor.getColumnIndex("referred_by_me");
    if (indexReferredByMe != -1) {
      model.referredByMe = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class)
          .getModelValue(cursor.getInt(indexReferredByMe));
    }
    // status is the last column; FacebookFriend writes it as the name of an
    // InternalStatusModel.Status constant.
    int indexStatus = cursor.getColumnIndex("status");
    if (indexStatus != -1) {
      if (cursor.isNull(indexStatus)) {
        model.status = null;
      } else {
        model.status = cursor.getString(indexStatus);
      }
    }
  }

  /**
   * The id column serves as the cache key.
   */
  @Override
  public boolean hasCachingId() {
    // Turns on id-based caching, which relies on the three caching methods below.
    return true;
  }

  /**
   * Returns the model's id as its cache key.
   */
  @Override
  public Object getCachingId(FacebookFriend model) {
    // Returns the String id unchanged, so a model whose id is null has a null cache key.
    return model.id;
  }

  /**
   * Name of the column holding the cache key.
   */
  @Override
  public String getCachingColumnName() {
    // Resolves to id, the same column whose value getCachingIdFromCursorIndex reads from a cursor.
    return FacebookFriend$Table.ID;
  }

  /**
   * Reads the cache key from the given cursor column.
   */
  @Override
  public Object getCachingIdFromCursorIndex(Cursor cursor, int cachingColumnIndex) {
    // Read with getString because id is a TEXT column, so a key read from a cursor has the same
    // type as model.id.
    return cursor.getString(cachingColumnIndex);
  }

  /**
   * Condition matching the model's primary key.
   */
  @Override
  public ConditionQueryBuilder<FacebookFriend> getPrimaryModelWhere(FacebookFriend model) {
    // Matches rows whose id equals this model's id; exists uses this clause to look up the row.
    return new ConditionQueryBuilder<FacebookFriend>(FacebookFriend.class, Condition.column("id").is((Object)model.id));
  }

  /**
   * Primary key condition with a placeholder for the id.
   */
  @Override
  public ConditionQueryBuilder<FacebookFriend> createPrimaryModelWhere() {
    // Puts ? in place of a concrete id, unlike getPrimaryModelWhere, which takes the id from a
    // model.
    return new ConditionQueryBuilder<FacebookFriend>(FacebookFriend.class, Condition.column("id").is((Object)"?"));
  }

  /**
   * Returns the statement that creates the table.
   */
  @Override
  public String getCreationQuery() {
    // IF NOT EXISTS means this statement creates nothing when fb_friends_v1 is already present, so
    // an existing table keeps its existing columns even after this text changes. id is a TEXT
    // primary key. The INTEGER columns hold the converted Dates and Booleans as well as the
    // numeric fields.
    return "CREATE TABLE IF NOT EXISTS `fb_friends_v1`(`id` TEXT, `phone` TEXT, `phone_country_code` TEXT, `email` TEXT, `locale` TEXT, `country` TEXT, `currency` TEXT, `gender` TEXT, `created_time` INTEGER, `facebook_id` TEXT, `facebook_token` TEXT, `facebook_link` TEXT, `first_name` TEXT, `last_name` TEXT, `is_registered` INTEGER, `rating` INTEGER, `rating_count` INTEGER, `profile_image_url` TEXT, `original_profile_image_url` TEXT, `text_id` TEXT, `share_url` TEXT, `android_deeplink` TEXT, `tz` INTEGER, `is_verified` INTEGER, `is_score_enabled` INTEGER, `points` INTEGER, `credit` INTEGER, `credit_pending_time` INTEGER, `rank` INTEGER, `beep_coins` INTEGER, `score_level_id` INTEGER, `feature_level` INTEGER, `is_phone_verified` INTEGER, `original_fb_id` TEXT, `is_pro` INTEGER, `referred_by_me` INTEGER, `status` TEXT, PRIMARY KEY(`id`));";
  }
}
