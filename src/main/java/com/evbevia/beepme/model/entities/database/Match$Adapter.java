/*
 * Maps Match objects to rows of the match table in SQLite and back. Writes go one of two ways:
 * bindToStatement fills a compiled INSERT from getInsertStatementQuery by position, and the
 * ContentValues binders fill values by column name from Match$Table. Every write path first saves
 * each non-null related User, Route, PostRecurringInfo and ExactLocation, then stores only that
 * object's id. loadFromCursor reverses this and runs one extra query per non-null reference column
 * to rebuild the related objects. Rows are identified by the id column alone, which exists and
 * getPrimaryModelWhere both rely on.
 */
package com.evbevia.beepme.model.entities.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;

/**
 * Adapter that the persistence library looks up for Match; it keeps no state of its own, so one
 * instance can serve every Match.
 */
public final class Match$Adapter extends ModelAdapter<Match> {

  public Match$Adapter() {
  }

  /**
   * Overload taking the untyped Model; it casts and forwards to the typed overload, so passing
   * anything other than a Match throws ClassCastException.
   */
  public void bindToInsertValues(ContentValues contentValues, Model model) {
    bindToInsertValues(contentValues, (Match) model);
  }

  @Override
  public Class<Match> getModelClass() {
    return Match.class;
  }

  @Override
  public String getTableName() {
    return Match$Table.TABLE_NAME;
  }

  /**
   * The 33 columns listed here, in this order, fix the bind positions used in bindToStatement.
   * SQLite matches identifiers without regard to case, so these upper-case names resolve to the
   * lower-case columns declared in getCreationQuery.
   */
  @Override
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `match` (`STATUS`, `ID`, `CREATED_TIME`, `user`, `route`, `recurring`, `exact_origin`, `exact_destination`, `RIDE_STATUS`, `PRIVACY_POLICY`, `POST_TYPE`, `PHONE`, `NOTES`, `NOTES_HTML`, `DEPARTURE_TIME`, `SEATS`, `FEE`, `IS_DRIVING`, `SCORE`, `IS_AUTO_POST`, `POSTED_TIME`, `GENERAL_TIME_TYPE`, `GENERAL_TIME_H1`, `GENERAL_TIME_H2`, `SHARE_URL`, `TEXT_ID`, `ANDROID_DEEPLINK`, `USER_MASTER_ROUTE_ID`, `CREATION_TOKEN`, `SHOW_SCORE`, `ACTION_SCORE`, `BLOCKED_TIME`, `POST_CACHE_KEY`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * Binds each field to its 1-based position in the INSERT text; adding, removing or moving a
   * column means changing the query and every index after it together. Nullable fields bind SQL
   * NULL when null, while primitive fields always bind a value.
   */
  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, Match model) {
    // Position 1 is STATUS and position 2 is ID, matching the column order in the INSERT text, not
    // the order of the fields in Match$Table.
    if (model.status != null) {
      sqLiteStatement.bindString(1, model.status);
    } else {
      sqLiteStatement.bindNull(1);
    }
    if (model.id != null) {
      sqLiteStatement.bindString(2, model.id);
    } else {
      sqLiteStatement.bindNull(2);
    }
    // Dates go through the registered Date type converter, and the result is cast to Long. A
    // converter that returns another type would fail here with ClassCastException. A null result,
    // such as for a null createdTime, binds NULL.
    Object refCreatedTime = FlowManager.getTypeConverterForClass(java.util.Date.class).getDBValue(model.createdTime);
    if (refCreatedTime != null) {
      sqLiteStatement.bindLong(3, (Long)refCreatedTime);
    } else {
      sqLiteStatement.bindNull(3);
    }
    // A related object is saved before its id is read, so the referenced row exists when the id is
    // bound. This means a single insert can write several other tables. Nested saves run
    // synchronously here, inside this bind.
    if (model.user != null) {
      model.user.save();
      // A related object that is present but has no id still gets saved, but the foreign-key
      // column is bound as NULL. Reading the row back will then leave the reference unset.
      if (model.user.id != null) {
        sqLiteStatement.bindString(4, model.user.id);
      } else {
        sqLiteStatement.bindNull(4);
      }
    } else {
      sqLiteStatement.bindNull(4);
    }
    if (model.route != null) {
      model.route.save();
      if (model.route.id != null) {
        sqLiteStatement.bindString(5, model.route.id);
      } else {
        sqLiteStatement.bindNull(5);
      }
    } else {
      sqLiteStatement.bindNull(5);
    }
    // The field postRecurringInfo is stored in the column named recurring; the column name and the
    // field name differ, and this position must stay 6.
    if (model.postRecurringInfo != null) {
      model.postRecurringInfo.save();
      if (model.postRecurringInfo.id != null) {
        sqLiteStatement.bindString(6, model.postRecurringInfo.id);
      } else {
        sqLiteStatement.bindNull(6);
      }
    } else {
      sqLiteStatement.bindNull(6);
    }
    // Origin and destination both point at ExactLocation rows but occupy separate positions, 7 and
    // 8, so the two can refer to different locations.
    if (model.exactOrigin != null) {
      model.exactOrigin.save();
      if (model.exactOrigin.id != null) {
        sqLiteStatement.bindString(7, model.exactOrigin.id);
      } else {
        sqLiteStatement.bindNull(7);
      }
    } else {
      sqLiteStatement.bindNull(7);
    }
    if (model.exactDestination != null) {
      model.exactDestination.save();
      if (model.exactDestination.id != null) {
        sqLiteStatement.bindString(8, model.exactDestination.id);
      } else {
        sqLiteStatement.bindNull(8);
      }
    } else {
      sqLiteStatement.bindNull(8);
    }
    if (model.rideStatus != null) {
      sqLiteStatement.bindString(9, model.rideStatus);
    } else {
      sqLiteStatement.bindNull(9);
    }
    if (model.privacyPolicy != null) {
      sqLiteStatement.bindString(10, model.privacyPolicy);
    } else {
      sqLiteStatement.bindNull(10);
    }
    if (model.postType != null) {
      sqLiteStatement.bindString(11, model.postType);
    } else {
      sqLiteStatement.bindNull(11);
    }
    if (model.phone != null) {
      sqLiteStatement.bindString(12, model.phone);
    } else {
      sqLiteStatement.bindNull(12);
    }
    if (model.notes != null) {
      sqLiteStatement.bindString(13, model.notes);
    } else {
      sqLiteStatement.bindNull(13);
    }
    if (model.notesHtml != null) {
      sqLiteStatement.bindString(14, model.notesHtml);
    } else {
      sqLiteStatement.bindNull(14);
    }
    Object refDepartureTime = FlowManager.getTypeConverterForClass(java.util.Date.class).getDBValue(model.departureTime);
    if (refDepartureTime != null) {
      sqLiteStatement.bindLong(15, (Long)refDepartureTime);
    } else {
      sqLiteStatement.bindNull(15);
    }
    // seats and fee are primitive ints, widened to long with no null case, so an unset value is
    // stored as 0.
    sqLiteStatement.bindLong(16, (long)model.seats);
    sqLiteStatement.bindLong(17, (long)model.fee);
    // Booleans go through the Boolean type converter and are cast to Integer before binding as a
    // long. If the converter returns null, the column gets NULL instead of a default.
    Object refIsDriving = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isDriving);
    if (refIsDriving != null) {
      sqLiteStatement.bindLong(18, (Integer)refIsDriving);
    } else {
      sqLiteStatement.bindNull(18);
    }
    // score is a primitive double, bound as REAL with no null handling.
    sqLiteStatement.bindDouble(19, model.score);
    Object refIsAutoPost = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isAutoPost);
    if (refIsAutoPost != null) {
      sqLiteStatement.bindLong(20, (Integer)refIsAutoPost);
    } else {
      sqLiteStatement.bindNull(20);
    }
    Object refPostedTime = FlowManager.getTypeConverterForClass(java.util.Date.class).getDBValue(model.postedTime);
    if (refPostedTime != null) {
      sqLiteStatement.bindLong(21, (Long)refPostedTime);
    } else {
      sqLiteStatement.bindNull(21);
    }
    if (model.generalTimeType != null) {
      sqLiteStatement.bindString(22, model.generalTimeType);
    } else {
      sqLiteStatement.bindNull(22);
    }
    if (model.generalTimeH1 != null) {
      sqLiteStatement.bindString(23, model.generalTimeH1);
    } else {
      sqLiteStatement.bindNull(23);
    }
    if (model.generalTimeH2 != null) {
      sqLiteStatement.bindString(24, model.generalTimeH2);
    } else {
      sqLiteStatement.bindNull(24);
    }
    if (model.shareUrl != null) {
      sqLiteStatement.bindString(25, model.shareUrl);
    } else {
      sqLiteStatement.bindNull(25);
    }
    if (model.textId != null) {
      sqLiteStatement.bindString(26, model.textId);
    } else {
      sqLiteStatement.bindNull(26);
    }
    if (model.androidDeeplink != null) {
      sqLiteStatement.bindString(27, model.androidDeeplink);
    } else {
      sqLiteStatement.bindNull(27);
    }
    if (model.userMasterRouteId != null) {
      sqLiteStatement.bindString(28, model.userMasterRouteId);
    } else {
      sqLiteStatement.bindNull(28);
    }
    if (model.creationToken != null) {
      sqLiteStatement.bindString(29, model.creationToken);
    } else {
      sqLiteStatement.bindNull(29);
    }
    Object refShowScore = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.showScore);
    if (refShowScore != null) {
      sqLiteStatement.bindLong(30, (Integer)refShowScore);
    } else {
      sqLiteStatement.bindNull(30);
    }
    // actionScore is a primitive int, bound at position 31 between SHOW_SCORE and BLOCKED_TIME.
    sqLiteStatement.bindLong(31, (long)model.actionScore);
    Object refBlockedTime = FlowManager.getTypeConverterForClass(java.util.Date.class).getDBValue(model.blockedTime);
    if (refBlockedTime != null) {
      sqLiteStatement.bindLong(32, (Long)refBlockedTime);
    } else {
      sqLiteStatement.bindNull(32);
    }
    // postCacheKey is the last position, 33, which matches the final placeholder in the INSERT
    // text; a new column must extend both.
    if (model.postCacheKey != null) {
      sqLiteStatement.bindString(33, model.postCacheKey);
    } else {
      sqLiteStatement.bindNull(33);
    }
  }

  /**
   * Same mapping as bindToStatement but keyed by column name, so order does not matter here. Each
   * related object is still saved first, so building these values writes to other tables as a side
   * effect.
   */
  @Override
  public void bindToContentValues(ContentValues contentValues, Match model) {
    if (model.status != null) {
      contentValues.put(Match$Table.STATUS, model.status);
    } else {
      contentValues.putNull(Match$Table.STATUS);
    }
    if (model.id != null) {
      contentValues.put(Match$Table.ID, model.id);
    } else {
      contentValues.putNull(Match$Table.ID);
    }
    Object refCreatedTime = FlowManager.getTypeConverterForClass(java.util.Date.class).getDBValue(model.createdTime);
    if (refCreatedTime != null) {
      contentValues.put(Match$Table.CREATED_TIME, (Long)refCreatedTime);
    } else {
      contentValues.putNull(Match$Table.CREATED_TIME);
    }
    // As in bindToStatement, a missing related object or one without an id becomes an explicit
    // NULL under the user column rather than an omitted key.
    if (model.user != null) {
      model.user.save();
      if (model.user.id != null) {
        contentValues.put(Match$Table.USER_USER, model.user.id);
      } else {
        contentValues.putNull(Match$Table.USER_USER);
      }
    } else {
      contentValues.putNull(Match$Table.USER_USER);
    }
    if (model.route != null) {
      model.route.save();
      if (model.route.id != null) {
        contentValues.put(Match$Table.ROUTE_ROUTE, model.route.id);
      } else {
        contentValues.putNull(Match$Table.ROUTE_ROUTE);
      }
    } else {
      contentValues.putNull(Match$Table.ROUTE_ROUTE);
    }
    if (model.postRecurringInfo != null) {
      model.postRecurringInfo.save();
      if (model.postRecurringInfo.id != null) {
        contentValues.put(Match$Table.POSTRECURRINGINFO_RECURRING, model.postRecurringInfo.id);
      } else {
        contentValues.putNull(Match$Table.POSTRECURRINGINFO_RECURRING);
      }
    } else {
      contentValues.putNull(Match$Table.POSTRECURRINGINFO_RECURRING);
    }
    if (model.exactOrigin != null) {
      model.exactOrigin.save();
      if (model.exactOrigin.id != null) {
        contentValues.put(Match$Table.EXACTORIGIN_EXACT_ORIGIN, model.exactOrigin.id);
      } else {
        contentValues.putNull(Match$Table.EXACTORIGIN_EXACT_ORIGIN);
      }
    } else {
      contentValues.putNull(Match$Table.EXACTORIGIN_EXACT_ORIGIN);
    }
    if (model.exactDestination != null) {
      model.exactDestination.save();
      if (model.exactDestination.id != null) {
        contentValues.put(Match$Table.EXACTDESTINATION_EXACT_DESTINATION, model.exactDestination.id);
      } else {
        contentValues.putNull(Match$Table.EXACTDESTINATION_EXACT_DESTINATION);
      }
    } else {
      contentValues.putNull(Match$Table.EXACTDESTINATION_EXACT_DESTINATION);
    }
    if (model.rideStatus != null) {
      contentValues.put(Match$Table.RIDE_STATUS, model.rideStatus);
    } else {
      contentValues.putNull(Match$Table.RIDE_STATUS);
    }
    if (model.privacyPolicy != null) {
      contentValues.put(Match$Table.PRIVACY_POLICY, model.privacyPolicy);
    } else {
      contentValues.putNull(Match$Table.PRIVACY_POLICY);
    }
    if (model.postType != null) {
      contentValues.put(Match$Table.POST_TYPE, model.postType);
    } else {
      contentValues.putNull(Match$Table.POST_TYPE);
    }
    if (model.phone != null) {
      contentValues.put(Match$Table.PHONE, model.phone);
    } else {
      contentValues.putNull(Match$Table.PHONE);
    }
    if (model.notes != null) {
      contentValues.put(Match$Table.NOTES, model.notes);
    } else {
      contentValues.putNull(Match$Table.NOTES);
    }
    if (model.notesHtml != null) {
      contentValues.put(Match$Table.NOTES_HTML, model.notesHtml);
    } else {
      contentValues.putNull(Match$Table.NOTES_HTML);
    }
    Object refDepartureTime = FlowManager.getTypeConverterForClass(java.util.Date.class).getDBValue(model.departureTime);
    if (refDepartureTime != null) {
      contentValues.put(Match$Table.DEPARTURE_TIME, (Long)refDepartureTime);
    } else {
      contentValues.putNull(Match$Table.DEPARTURE_TIME);
    }
    // Primitive values are put directly; ContentValues boxes them, so seats and fee are written as
    // Integer and score as Double.
    contentValues.put(Match$Table.SEATS, model.seats);
    contentValues.put(Match$Table.FEE, model.fee);
    Object refIsDriving = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isDriving);
    if (refIsDriving != null) {
      contentValues.put(Match$Table.IS_DRIVING, (Integer)refIsDriving);
    } else {
      contentValues.putNull(Match$Table.IS_DRIVING);
    }
    contentValues.put(Match$Table.SCORE, model.score);
    Object refIsAutoPost = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isAutoPost);
    if (refIsAutoPost != null) {
      contentValues.put(Match$Table.IS_AUTO_POST, (Integer)refIsAutoPost);
    } else {
      contentValues.putNull(Match$Table.IS_AUTO_POST);
    }
    Object refPostedTime = FlowManager.getTypeConverterForClass(java.util.Date.class).getDBValue(model.postedTime);
    if (refPostedTime != null) {
      contentValues.put(Match$Table.POSTED_TIME, (Long)refPostedTime);
    } else {
      contentValues.putNull(Match$Table.POSTED_TIME);
    }
    if (model.generalTimeType != null) {
      contentValues.put(Match$Table.GENERAL_TIME_TYPE, model.generalTimeType);
    } else {
      contentValues.putNull(Match$Table.GENERAL_TIME_TYPE);
    }
    if (model.generalTimeH1 != null) {
      contentValues.put(Match$Table.GENERAL_TIME_H1, model.generalTimeH1);
    } else {
      contentValues.putNull(Match$Table.GENERAL_TIME_H1);
    }
    if (model.generalTimeH2 != null) {
      contentValues.put(Match$Table.GENERAL_TIME_H2, model.generalTimeH2);
    } else {
      contentValues.putNull(Match$Table.GENERAL_TIME_H2);
    }
    if (model.shareUrl != null) {
      contentValues.put(Match$Table.SHARE_URL, model.shareUrl);
    } else {
      contentValues.putNull(Match$Table.SHARE_URL);
    }
    if (model.textId != null) {
      contentValues.put(Match$Table.TEXT_ID, model.textId);
    } else {
      contentValues.putNull(Match$Table.TEXT_ID);
    }
    if (model.androidDeeplink != null) {
      contentValues.put(Match$Table.ANDROID_DEEPLINK, model.androidDeeplink);
    } else {
      contentValues.putNull(Match$Table.ANDROID_DEEPLINK);
    }
    if (model.userMasterRouteId != null) {
      contentValues.put(Match$Table.USER_MASTER_ROUTE_ID, model.userMasterRouteId);
    } else {
      contentValues.putNull(Match$Table.USER_MASTER_ROUTE_ID);
    }
    if (model.creationToken != null) {
      contentValues.put(Match$Table.CREATION_TOKEN, model.creationToken);
    } else {
      contentValues.putNull(Match$Table.CREATION_TOKEN);
    }
    Object refShowScore = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.showScore);
    if (refShowScore != null) {
      contentValues.put(Match$Table.SHOW_SCORE, (Integer)refShowScore);
    } else {
      contentValues.putNull(Match$Table.SHOW_SCORE);
    }
    contentValues.put(Match$Table.ACTION_SCORE, model.actionScore);
    Object refBlockedTime = FlowManager.getTypeConverterForClass(java.util.Date.class).getDBValue(model.blockedTime);
    if (refBlockedTime != null) {
      contentValues.put(Match$Table.BLOCKED_TIME, (Long)refBlockedTime);
    } else {
      contentValues.putNull(Match$Table.BLOCKED_TIME);
    }
    if (model.postCacheKey != null) {
      contentValues.put(Match$Table.POST_CACHE_KEY, model.postCacheKey);
    } else {
      contentValues.putNull(Match$Table.POST_CACHE_KEY);
    }
  }

  /**
   * Key for key, the same content as bindToContentValues, including the id column, so an insert
   * made through this path carries the caller's id instead of leaving it to SQLite.
   */
  public void bindToInsertValues(ContentValues contentValues, Match model) {
    if (model.status != null) {
      contentValues.put(Match$Table.STATUS, model.status);
    } else {
      contentValues.putNull(Match$Table.STATUS);
    }
    if (model.id != null) {
      contentValues.put(Match$Table.ID, model.id);
    } else {
      contentValues.putNull(Match$Table.ID);
    }
    Object refCreatedTime = FlowManager.getTypeConverterForClass(java.util.Date.class).getDBValue(model.createdTime);
    if (refCreatedTime != null) {
      contentValues.put(Match$Table.CREATED_TIME, (Long)refCreatedTime);
    } else {
      contentValues.putNull(Match$Table.CREATED_TIME);
    }
    // Saving related objects here as well means an insert through ContentValues and an insert
    // through the compiled statement leave the related tables in the same state.
    if (model.user != null) {
      model.user.save();
      if (model.user.id != null) {
        contentValues.put(Match$Table.USER_USER, model.user.id);
      } else {
        contentValues.putNull(Match$Table.USER_USER);
      }
    } else {
      contentValues.putNull(Match$Table.USER_USER);
    }
    if (model.route != null) {
      model.route.save();
      if (model.route.id != null) {
        contentValues.put(Match$Table.ROUTE_ROUTE, model.route.id);
      } else {
        contentValues.putNull(Match$Table.ROUTE_ROUTE);
      }
    } else {
      contentValues.putNull(Match$Table.ROUTE_ROUTE);
    }
    if (model.postRecurringInfo != null) {
      model.postRecurringInfo.save();
      if (model.postRecurringInfo.id != null) {
        contentValues.put(Match$Table.POSTRECURRINGINFO_RECURRING, model.postRecurringInfo.id);
      } else {
        contentValues.putNull(Match$Table.POSTRECURRINGINFO_RECURRING);
      }
    } else {
      contentValues.putNull(Match$Table.POSTRECURRINGINFO_RECURRING);
    }
    if (model.exactOrigin != null) {
      model.exactOrigin.save();
      if (model.exactOrigin.id != null) {
        contentValues.put(Match$Table.EXACTORIGIN_EXACT_ORIGIN, model.exactOrigin.id);
      } else {
        contentValues.putNull(Match$Table.EXACTORIGIN_EXACT_ORIGIN);
      }
    } else {
      contentValues.putNull(Match$Table.EXACTORIGIN_EXACT_ORIGIN);
    }
    if (model.exactDestination != null) {
      model.exactDestination.save();
      if (model.exactDestination.id != null) {
        contentValues.put(Match$Table.EXACTDESTINATION_EXACT_DESTINATION, model.exactDestination.id);
      } else {
        contentValues.putNull(Match$Table.EXACTDESTINATION_EXACT_DESTINATION);
      }
    } else {
      contentValues.putNull(Match$Table.EXACTDESTINATION_EXACT_DESTINATION);
    }
    if (model.rideStatus != null) {
      contentValues.put(Match$Table.RIDE_STATUS, model.rideStatus);
    } else {
      contentValues.putNull(Match$Table.RIDE_STATUS);
    }
    if (model.privacyPolicy != null) {
      contentValues.put(Match$Table.PRIVACY_POLICY, model.privacyPolicy);
    } else {
      contentValues.putNull(Match$Table.PRIVACY_POLICY);
    }
    if (model.postType != null) {
      contentValues.put(Match$Table.POST_TYPE, model.postType);
    } else {
      contentValues.putNull(Match$Table.POST_TYPE);
    }
    if (model.phone != null) {
      contentValues.put(Match$Table.PHONE, model.phone);
    } else {
      contentValues.putNull(Match$Table.PHONE);
    }
    if (model.notes != null) {
      contentValues.put(Match$Table.NOTES, model.notes);
    } else {
      contentValues.putNull(Match$Table.NOTES);
    }
    if (model.notesHtml != null) {
      contentValues.put(Match$Table.NOTES_HTML, model.notesHtml);
    } else {
      contentValues.putNull(Match$Table.NOTES_HTML);
    }
    Object refDepartureTime = FlowManager.getTypeConverterForClass(java.util.Date.class).getDBValue(model.departureTime);
    if (refDepartureTime != null) {
      contentValues.put(Match$Table.DEPARTURE_TIME, (Long)refDepartureTime);
    } else {
      contentValues.putNull(Match$Table.DEPARTURE_TIME);
    }
    contentValues.put(Match$Table.SEATS, model.seats);
    contentValues.put(Match$Table.FEE, model.fee);
    Object refIsDriving = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isDriving);
    if (refIsDriving != null) {
      contentValues.put(Match$Table.IS_DRIVING, (Integer)refIsDriving);
    } else {
      contentValues.putNull(Match$Table.IS_DRIVING);
    }
    contentValues.put(Match$Table.SCORE, model.score);
    Object refIsAutoPost = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isAutoPost);
    if (refIsAutoPost != null) {
      contentValues.put(Match$Table.IS_AUTO_POST, (Integer)refIsAutoPost);
    } else {
      contentValues.putNull(Match$Table.IS_AUTO_POST);
    }
    Object refPostedTime = FlowManager.getTypeConverterForClass(java.util.Date.class).getDBValue(model.postedTime);
    if (refPostedTime != null) {
      contentValues.put(Match$Table.POSTED_TIME, (Long)refPostedTime);
    } else {
      contentValues.putNull(Match$Table.POSTED_TIME);
    }
    if (model.generalTimeType != null) {
      contentValues.put(Match$Table.GENERAL_TIME_TYPE, model.generalTimeType);
    } else {
      contentValues.putNull(Match$Table.GENERAL_TIME_TYPE);
    }
    if (model.generalTimeH1 != null) {
      contentValues.put(Match$Table.GENERAL_TIME_H1, model.generalTimeH1);
    } else {
      contentValues.putNull(Match$Table.GENERAL_TIME_H1);
    }
    if (model.generalTimeH2 != null) {
      contentValues.put(Match$Table.GENERAL_TIME_H2, model.generalTimeH2);
    } else {
      contentValues.putNull(Match$Table.GENERAL_TIME_H2);
    }
    if (model.shareUrl != null) {
      contentValues.put(Match$Table.SHARE_URL, model.shareUrl);
    } else {
      contentValues.putNull(Match$Table.SHARE_URL);
    }
    if (model.textId != null) {
      contentValues.put(Match$Table.TEXT_ID, model.textId);
    } else {
      contentValues.putNull(Match$Table.TEXT_ID);
    }
    if (model.androidDeeplink != null) {
      contentValues.put(Match$Table.ANDROID_DEEPLINK, model.androidDeeplink);
    } else {
      contentValues.putNull(Match$Table.ANDROID_DEEPLINK);
    }
    if (model.userMasterRouteId != null) {
      contentValues.put(Match$Table.USER_MASTER_ROUTE_ID, model.userMasterRouteId);
    } else {
      contentValues.putNull(Match$Table.USER_MASTER_ROUTE_ID);
    }
    if (model.creationToken != null) {
      contentValues.put(Match$Table.CREATION_TOKEN, model.creationToken);
    } else {
      contentValues.putNull(Match$Table.CREATION_TOKEN);
    }
    Object refShowScore = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.showScore);
    if (refShowScore != null) {
      contentValues.put(Match$Table.SHOW_SCORE, (Integer)refShowScore);
    } else {
      contentValues.putNull(Match$Table.SHOW_SCORE);
    }
    contentValues.put(Match$Table.ACTION_SCORE, model.actionScore);
    Object refBlockedTime = FlowManager.getTypeConverterForClass(java.util.Date.class).getDBValue(model.blockedTime);
    if (refBlockedTime != null) {
      contentValues.put(Match$Table.BLOCKED_TIME, (Long)refBlockedTime);
    } else {
      contentValues.putNull(Match$Table.BLOCKED_TIME);
    }
    if (model.postCacheKey != null) {
      contentValues.put(Match$Table.POST_CACHE_KEY, model.postCacheKey);
    } else {
      contentValues.putNull(Match$Table.POST_CACHE_KEY);
    }
  }

  /**
   * Runs a SELECT on id = model.id and reports whether any row came back; each call hits the
   * database once.
   */
  @Override
  public boolean exists(Match model) {
    return new Select().from(Match.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Fills an existing Match from the current cursor row. A column that the cursor lacks leaves the
   * matching field untouched, so a partial projection keeps the model's current values for the
   * other fields.
   */
  @Override
  public void loadFromCursor(Cursor cursor, Match model) {
    // getColumnIndex returns -1 when the column is not in the result set; that is the only case
    // skipped.
    int indexStatus = cursor.getColumnIndex(Match$Table.STATUS);
    if (indexStatus != -1) {

      // A SQL NULL is copied as a Java null, which overwrites whatever the field held before.
      if(cursor.isNull(indexStatus)) {
        model.status = null;
      } else {

        model.status = cursor.getString(indexStatus);
      }

    }
    int indexId = cursor.getColumnIndex(Match$Table.ID);
    if (indexId != -1) {

      if(cursor.isNull(indexId)) {
        model.id = null;
      } else {

        model.id = cursor.getString(indexId);
      }

    }
    int indexCreatedTime = cursor.getColumnIndex(Match$Table.CREATED_TIME);
    if (indexCreatedTime != -1) {

      if(cursor.isNull(indexCreatedTime)) {
        model.createdTime = null;
      } else {
        // The stored Long goes back through the same Date converter that wrote it, so the two must
        // stay inverse. For example, a value written from date d must read back equal to d.
        model.createdTime = (Date) FlowManager.getTypeConverterForClass(java.util.Date.class).getModelValue(cursor.getLong(indexCreatedTime));
      }

    }
    // The user column holds only an id, so a second query fetches the User whose id column
    // matches. A NULL column leaves model.user as it was, and an id with no matching row sets it
    // to null.
    int indexUser = cursor.getColumnIndex(Match$Table.USER_USER);
    if (indexUser != -1 && !cursor.isNull(indexUser)) {

      model.user = new Select().from(User.class).where().and(Condition.column("id").is((Object) cursor.getString(indexUser))).querySingle();
    }
    int indexRoute = cursor.getColumnIndex(Match$Table.ROUTE_ROUTE);
    if (indexRoute != -1 && !cursor.isNull(indexRoute)) {

      model.route = new Select().from(Route.class).where().and(Condition.column("id").is((Object) cursor.getString(indexRoute))).querySingle();
    }
    int indexPostRecurringInfo = cursor.getColumnIndex(Match$Table.POSTRECURRINGINFO_RECURRING);
    if (indexPostRecurringInfo != -1 && !cursor.isNull(indexPostRecurringInfo)) {

      model.postRecurringInfo = new Select().from(PostRecurringInfo.class).where().and(Condition.column("id").is((Object) cursor.getString(indexPostRecurringInfo))).querySingle();
    }
    int indexExactOrigin = cursor.getColumnIndex(Match$Table.EXACTORIGIN_EXACT_ORIGIN);
    if (indexExactOrigin != -1 && !cursor.isNull(indexExactOrigin)) {

      // Origin and destination both query the ExactLocation table, each by its own stored id; a
      // Match whose two columns hold the same id loads that row twice, as two separate objects.
      model.exactOrigin = new Select().from(ExactLocation.class).where().and(Condition.column("id").is((Object) cursor.getString(indexExactOrigin))).querySingle();
    }
    int indexExactDestination = cursor.getColumnIndex(Match$Table.EXACTDESTINATION_EXACT_DESTINATION);
    if (indexExactDestination != -1 && !cursor.isNull(indexExactDestination)) {

      model.exactDestination = new Select().from(ExactLocation.class).where().and(Condition.column("id").is((Object) cursor.getString(indexExactDestination))).querySingle();
    }
    int indexRideStatus = cursor.getColumnIndex(Match$Table.RIDE_STATUS);
    if (indexRideStatus != -1) {

      if(cursor.isNull(indexRideStatus)) {
        model.rideStatus = null;
      } else {

        model.rideStatus = cursor.getString(indexRideStatus);
      }

    }
    int indexPrivacyPolicy = cursor.getColumnIndex(Match$Table.PRIVACY_POLICY);
    if (indexPrivacyPolicy != -1) {

      if(cursor.isNull(indexPrivacyPolicy)) {
        model.privacyPolicy = null;
      } else {

        model.privacyPolicy = cursor.getString(indexPrivacyPolicy);
      }

    }
    int indexPostType = cursor.getColumnIndex(Match$Table.POST_TYPE);
    if (indexPostType != -1) {

      if(cursor.isNull(indexPostType)) {
        model.postType = null;
      } else {

        model.postType = cursor.getString(indexPostType);
      }

    }
    int indexPhone = cursor.getColumnIndex(Match$Table.PHONE);
    if (indexPhone != -1) {

      if(cursor.isNull(indexPhone)) {
        model.phone = null;
      } else {

        model.phone = cursor.getString(indexPhone);
      }

    }
    int indexNotes = cursor.getColumnIndex(Match$Table.NOTES);
    if (indexNotes != -1) {

      if(cursor.isNull(indexNotes)) {
        model.notes = null;
      } else {

        model.notes = cursor.getString(indexNotes);
      }

    }
    int indexNotesHtml = cursor.getColumnIndex(Match$Table.NOTES_HTML);
    if (indexNotesHtml != -1) {

      if(cursor.isNull(indexNotesHtml)) {
        model.notesHtml = null;
      } else {

        model.notesHtml = cursor.getString(indexNotesHtml);
      }

    }
    int indexDepartureTime = cursor.getColumnIndex(Match$Table.DEPARTURE_TIME);
    if (indexDepartureTime != -1) {

      if(cursor.isNull(indexDepartureTime)) {
        model.departureTime = null;
      } else {
        model.departureTime = (Date) FlowManager.getTypeConverterForClass(java.util.Date.class).getModelValue(cursor.getLong(indexDepartureTime));
      }

    }
    int indexSeats = cursor.getColumnIndex(Match$Table.SEATS);
    if (indexSeats != -1) {

      // Primitive columns have no isNull check here, so whatever getInt returns for a NULL cell
      // becomes the value.
      model.seats = cursor.getInt(indexSeats);
    }
    int indexFee = cursor.getColumnIndex(Match$Table.FEE);
    if (indexFee != -1) {

      model.fee = cursor.getInt(indexFee);
    }
    int indexIsDriving = cursor.getColumnIndex(Match$Table.IS_DRIVING);
    if (indexIsDriving != -1) {

      // The integer is read with getInt and turned back into a Boolean by the converter. Unlike
      // the string and Date columns, there is no isNull branch before the conversion.
      model.isDriving = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(indexIsDriving));
    }
    int indexScore = cursor.getColumnIndex(Match$Table.SCORE);
    if (indexScore != -1) {

      model.score = cursor.getDouble(indexScore);
    }
    int indexIsAutoPost = cursor.getColumnIndex(Match$Table.IS_AUTO_POST);
    if (indexIsAutoPost != -1) {

      model.isAutoPost = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(indexIsAutoPost));
    }
    int indexPostedTime = cursor.getColumnIndex(Match$Table.POSTED_TIME);
    if (indexPostedTime != -1) {

      if(cursor.isNull(indexPostedTime)) {
        model.postedTime = null;
      } else {
        model.postedTime = (Date) FlowManager.getTypeConverterForClass(java.util.Date.class).getModelValue(cursor.getLong(indexPostedTime));
      }

    }
    int indexGeneralTimeType = cursor.getColumnIndex(Match$Table.GENERAL_TIME_TYPE);
    if (indexGeneralTimeType != -1) {

      if(cursor.isNull(indexGeneralTimeType)) {
        model.generalTimeType = null;
      } else {

        model.generalTimeType = cursor.getString(indexGeneralTimeType);
      }

    }
    int indexGeneralTimeH1 = cursor.getColumnIndex(Match$Table.GENERAL_TIME_H1);
    if (indexGeneralTimeH1 != -1) {

      if(cursor.isNull(indexGeneralTimeH1)) {
        model.generalTimeH1 = null;
      } else {

        model.generalTimeH1 = cursor.getString(indexGeneralTimeH1);
      }

    }
    int indexGeneralTimeH2 = cursor.getColumnIndex(Match$Table.GENERAL_TIME_H2);
    if (indexGeneralTimeH2 != -1) {

      if(cursor.isNull(indexGeneralTimeH2)) {
        model.generalTimeH2 = null;
      } else {

        model.generalTimeH2 = cursor.getString(indexGeneralTimeH2);
      }

    }
    int indexShareUrl = cursor.getColumnIndex(Match$Table.SHARE_URL);
    if (indexShareUrl != -1) {

      if(cursor.isNull(indexShareUrl)) {
        model.shareUrl = null;
      } else {

        model.shareUrl = cursor.getString(indexShareUrl);
      }

    }
    int indexTextId = cursor.getColumnIndex(Match$Table.TEXT_ID);
    if (indexTextId != -1) {

      if(cursor.isNull(indexTextId)) {
        model.textId = null;
      } else {

        model.textId = cursor.getString(indexTextId);
      }

    }
    int indexAndroidDeeplink = cursor.getColumnIndex(Match$Table.ANDROID_DEEPLINK);
    if (indexAndroidDeeplink != -1) {

      if(cursor.isNull(indexAndroidDeeplink)) {
        model.androidDeeplink = null;
      } else {

        model.androidDeeplink = cursor.getString(indexAndroidDeeplink);
      }

    }
    int indexUserMasterRouteId = cursor.getColumnIndex(Match$Table.USER_MASTER_ROUTE_ID);
    if (indexUserMasterRouteId != -1) {

      if(cursor.isNull(indexUserMasterRouteId)) {
        model.userMasterRouteId = null;
      } else {

        model.userMasterRouteId = cursor.getString(indexUserMasterRouteId);
      }

    }
    int indexCreationToken = cursor.getColumnIndex(Match$Table.CREATION_TOKEN);
    if (indexCreationToken != -1) {

      if(cursor.isNull(indexCreationToken)) {
        model.creationToken = null;
      } else {

        model.creationToken = cursor.getString(indexCreationToken);
      }

    }
    int indexShowScore = cursor.getColumnIndex(Match$Table.SHOW_SCORE);
    if (indexShowScore != -1) {

      // showScore is read the same way as isDriving and isAutoPost, through getInt and the Boolean
      // converter.
      model.showScore = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(indexShowScore));
    }
    int indexActionScore = cursor.getColumnIndex(Match$Table.ACTION_SCORE);
    if (indexActionScore != -1) {

      model.actionScore = cursor.getInt(indexActionScore);
    }
    int indexBlockedTime = cursor.getColumnIndex(Match$Table.BLOCKED_TIME);
    if (indexBlockedTime != -1) {

      if(cursor.isNull(indexBlockedTime)) {
        model.blockedTime = null;
      } else {
        model.blockedTime = (Date) FlowManager.getTypeConverterForClass(java.util.Date.class).getModelValue(cursor.getLong(indexBlockedTime));
      }

    }
    // postCacheKey is the last column loaded, mirroring its last position in the insert.
    int indexPostCacheKey = cursor.getColumnIndex(Match$Table.POST_CACHE_KEY);
    if (indexPostCacheKey != -1) {

      if(cursor.isNull(indexPostCacheKey)) {
        model.postCacheKey = null;
      } else {

        model.postCacheKey = cursor.getString(indexPostCacheKey);
      }

    }
  }

  /**
   * Identity is the id column alone. Two Match objects with the same id address the same row, and
   * a null id builds a condition on a null value.
   */
  @Override
  public ConditionQueryBuilder<Match> getPrimaryModelWhere(Match model) {
    return new ConditionQueryBuilder<>(Match.class, Condition.column(Match$Table.ID).is((Object) model.id));
  }

  /**
   * Builds the same id condition as getPrimaryModelWhere, but with the string ? where a model's id
   * would go, so it needs no model instance.
   */
  @Override
  public ConditionQueryBuilder<Match> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<>(Match.class, Condition.column(Match$Table.ID).is((Object) "?"));
  }

  /**
   * Declares id as the primary key and five foreign keys with NO ACTION on update and delete.
   * Deleting a referenced User, Route or location therefore leaves this row's reference column as
   * it is.
   */
  @Override
  public String getCreationQuery() {
    // In %1s the 1 is a minimum width, not an argument index, so each placeholder takes the next
    // argument in order. The table names fill user, route, recurring, exact_origin and
    // exact_destination in turn, and the last two both use the ExactLocation table.
    return String.format("CREATE TABLE IF NOT EXISTS `match`(`status` TEXT, `id` TEXT, `created_time` INTEGER,  `user` TEXT,  `route` TEXT,  `recurring` TEXT,  `exact_origin` TEXT,  `exact_destination` TEXT, `ride_status` TEXT, `privacy_policy` TEXT, `post_type` TEXT, `phone` TEXT, `notes` TEXT, `notes_html` TEXT, `departure_time` INTEGER, `seats` INTEGER, `fee` INTEGER, `is_driving` INTEGER, `score` REAL, `is_auto_post` INTEGER, `posted_time` INTEGER, `general_time_type` TEXT, `general_time_h1` TEXT, `general_time_h2` TEXT, `share_url` TEXT, `text_id` TEXT, `android_deeplink` TEXT, `user_master_route_id` TEXT, `creation_token` TEXT, `show_score` INTEGER, `action_score` INTEGER, `blocked_time` INTEGER, `post_cache_key` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`user`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`route`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`recurring`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`exact_origin`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`exact_destination`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION );",
        FlowManager.getTableName(User.class), FlowManager.getTableName(Route.class), FlowManager.getTableName(PostRecurringInfo.class),
        FlowManager.getTableName(ExactLocation.class), FlowManager.getTableName(ExactLocation.class));
  }

  /**
   * Uses the no-argument constructor, so a Match loaded from a cursor starts with the placeholder
   * angel, notes and source type, which no column overwrites.
   */
  @Override
  public final Match newInstance() {
    return new Match();
  }
}
