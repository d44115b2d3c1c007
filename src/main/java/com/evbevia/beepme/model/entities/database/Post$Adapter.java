/*
 * Converts Post objects to and from rows of the SQLite table `post` for DBFlow. There are two ways
 * to write a row: binding positional parameters of a prepared INSERT, or filling ContentValues
 * keyed by column name. Before its id is stored as a foreign key, every non-null referenced object
 * (user, route, recurring info, exact origin, exact destination) is saved. Dates and booleans pass
 * through FlowManager's registered type converters in both directions. When loading, each non-null
 * foreign-key column triggers its own query for the referenced row. The column order of the insert
 * query must match the parameter indexes in bindToStatement, and the names used in the
 * ContentValues binders and in loadFromCursor must match the creation query.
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
 * Maps {@link Post} objects to and from rows of the {@code post} table.
 */
public final class Post$Adapter extends ModelAdapter<Post> {
  /**
   * Untyped entry point that delegates to {@link #bindToInsertValues(ContentValues, Post)}.
   */
  public void bindToInsertValues(ContentValues contentValues, Model model) {
    // The cast throws ClassCastException if a Model other than Post is passed, so this overload
    // only suits callers that already hold a Post behind the Model type.
    bindToInsertValues(contentValues, (Post) model);
  }

  /**
   * Get the table name for {@link Post}
   */
  @Override
  public String getTableName() {
    // The same literal name is written into both the insert query and the creation query, so a
    // rename has to change all three places together.
    return "post";
  }

  @Override
  protected final String getInsertStatementQuery() {
    // Lists 32 columns, and the Nth column receives parameter N in bindToStatement: SEATS is 16th
    // and is bound at index 16, SCORE is 19th and is bound at 19, BLOCKED_TIME is 32nd and last.
    // The upper-case names still match the lower-case columns of the creation query because SQLite
    // identifiers are case-insensitive.
    return "INSERT INTO `post` (`STATUS`, `ID`, `CREATED_TIME`, `user`, `route`, `recurring`, `exact_origin`, `exact_destination`, `RIDE_STATUS`, `PRIVACY_POLICY`, `POST_TYPE`, `PHONE`, `NOTES`, `NOTES_HTML`, `DEPARTURE_TIME`, `SEATS`, `FEE`, `IS_DRIVING`, `SCORE`, `IS_AUTO_POST`, `POSTED_TIME`, `GENERAL_TIME_TYPE`, `GENERAL_TIME_H1`, `GENERAL_TIME_H2`, `SHARE_URL`, `TEXT_ID`, `ANDROID_DEEPLINK`, `USER_MASTER_ROUTE_ID`, `CREATION_TOKEN`, `SHOW_SCORE`, `ACTION_SCORE`, `BLOCKED_TIME`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * Binds the model's values to the insert statement, saving referenced models first.
   */
  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, Post model) {
    // SQLiteStatement parameters count from 1. A null string is bound with bindNull so the column
    // receives SQL NULL, which also clears any value bound earlier at that index when the
    // statement is reused.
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
    // The registered Date converter produces the stored value, and it is cast to Long. Whatever
    // converter is registered for Date must therefore return a Long, or this line throws
    // ClassCastException. A null result is stored as NULL.
    Object refcreatedTime = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.createdTime);
    if (refcreatedTime != null) {
      sqLiteStatement.bindLong(3, (Long) refcreatedTime);
    } else {
      sqLiteStatement.bindNull(3);
    }
    // The user is saved before its id is read, so binding a Post also writes to the user table,
    // and any id assigned during that save is the one bound at index 4. If the id is still null
    // after saving, the column gets NULL, the same as when there is no user at all.
    if (model.user != null) {
      model.user.save();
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
    // The field postRecurringInfo is stored in the column `recurring` (index 6), not in a column
    // named after the field. It follows the same save-then-bind-id pattern as user and route.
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
    // The origin and destination are saved separately. If both fields point at the same object,
    // that object is saved twice, and the same id lands in indexes 7 and 8.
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
    // From here to index 14 the columns are plain strings, each bound as-is or as NULL.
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
    Object refdepartureTime = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.departureTime);
    if (refdepartureTime != null) {
      sqLiteStatement.bindLong(15, (Long) refdepartureTime);
    } else {
      sqLiteStatement.bindNull(15);
    }
    // seats and fee are bound directly with no null branch, at indexes 16 and 17, matching SEATS
    // and FEE in the insert query.
    sqLiteStatement.bindLong(16, model.seats);
    sqLiteStatement.bindLong(17, model.fee);
    // The Boolean converter's result is cast to Integer and widened to long for bindLong. A null
    // result, such as from a missing value, is written as NULL rather than as 0.
    Object refisDriving = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isDriving);
    if (refisDriving != null) {
      sqLiteStatement.bindLong(18, ((Integer) refisDriving).intValue());
    } else {
      sqLiteStatement.bindNull(18);
    }
    // score is the only REAL column and the only value bound with bindDouble, at index 19.
    sqLiteStatement.bindDouble(19, model.score);
    Object refisAutoPost = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isAutoPost);
    if (refisAutoPost != null) {
      sqLiteStatement.bindLong(20, ((Integer) refisAutoPost).intValue());
    } else {
      sqLiteStatement.bindNull(20);
    }
    Object refpostedTime = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.postedTime);
    if (refpostedTime != null) {
      sqLiteStatement.bindLong(21, (Long) refpostedTime);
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
    // show_score uses the same Integer conversion as is_driving and is_auto_post, at index 30.
    Object refshowScore = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.showScore);
    if (refshowScore != null) {
      sqLiteStatement.bindLong(30, ((Integer) refshowScore).intValue());
    } else {
      sqLiteStatement.bindNull(30);
    }
    // action_score is bound directly at 31. blocked_time at 32 is the last parameter, and it must
    // stay equal to the number of placeholders in the insert query.
    sqLiteStatement.bindLong(31, model.actionScore);
    Object refblockedTime = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.blockedTime);
    if (refblockedTime != null) {
      sqLiteStatement.bindLong(32, (Long) refblockedTime);
    } else {
      sqLiteStatement.bindNull(32);
    }
  }

  /**
   * Writes the same 32 values as bindToStatement, keyed by the lower-case column names of the
   * creation query. Like bindToStatement, it saves every non-null referenced object first, so each
   * call writes to those other tables again.
   */
  @Override
  public void bindToContentValues(ContentValues contentValues, Post model) {
    if (model.status != null) {
      contentValues.put("status", model.status);
    } else {
      contentValues.putNull("status");
    }
    if (model.id != null) {
      contentValues.put("id", model.id);
    } else {
      contentValues.putNull("id");
    }
    Object refcreatedTime = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.createdTime);
    if (refcreatedTime != null) {
      // The converter's Long goes through ContentValues.put's Long overload. Casting to a
      // different type would store a different SQLite type affinity.
      contentValues.put("created_time", (Long) refcreatedTime);
    } else {
      contentValues.putNull("created_time");
    }
    // Here the foreign-key key is the referenced object's id, taken after save() so that an id
    // assigned during the save is included. If the object is null, or its id is still null, the
    // key is written as putNull.
    if (model.user != null) {
      model.user.save();
      if (model.user.id != null) {
        contentValues.put("user", model.user.id);
      } else {
        contentValues.putNull("user");
      }
    } else {
      contentValues.putNull("user");
    }
    if (model.route != null) {
      model.route.save();
      if (model.route.id != null) {
        contentValues.put("route", model.route.id);
      } else {
        contentValues.putNull("route");
      }
    } else {
      contentValues.putNull("route");
    }
    // The key is `recurring`, even though the field is postRecurringInfo. It must match the column
    // name that loadFromCursor reads back.
    if (model.postRecurringInfo != null) {
      model.postRecurringInfo.save();
      if (model.postRecurringInfo.id != null) {
        contentValues.put("recurring", model.postRecurringInfo.id);
      } else {
        contentValues.putNull("recurring");
      }
    } else {
      contentValues.putNull("recurring");
    }
    if (model.exactOrigin != null) {
      model.exactOrigin.save();
      if (model.exactOrigin.id != null) {
        contentValues.put("exact_origin", model.exactOrigin.id);
      } else {
        contentValues.putNull("exact_origin");
      }
    } else {
      contentValues.putNull("exact_origin");
    }
    if (model.exactDestination != null) {
      model.exactDestination.save();
      if (model.exactDestination.id != null) {
        contentValues.put("exact_destination", model.exactDestination.id);
      } else {
        contentValues.putNull("exact_destination");
      }
    } else {
      contentValues.putNull("exact_destination");
    }
    if (model.rideStatus != null) {
      contentValues.put("ride_status", model.rideStatus);
    } else {
      contentValues.putNull("ride_status");
    }
    if (model.privacyPolicy != null) {
      contentValues.put("privacy_policy", model.privacyPolicy);
    } else {
      contentValues.putNull("privacy_policy");
    }
    if (model.postType != null) {
      contentValues.put("post_type", model.postType);
    } else {
      contentValues.putNull("post_type");
    }
    if (model.phone != null) {
      contentValues.put("phone", model.phone);
    } else {
      contentValues.putNull("phone");
    }
    if (model.notes != null) {
      contentValues.put("notes", model.notes);
    } else {
      contentValues.putNull("notes");
    }
    if (model.notesHtml != null) {
      contentValues.put("notes_html", model.notesHtml);
    } else {
      contentValues.putNull("notes_html");
    }
    Object refdepartureTime = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.departureTime);
    if (refdepartureTime != null) {
      contentValues.put("departure_time", (Long) refdepartureTime);
    } else {
      contentValues.putNull("departure_time");
    }
    // Primitive-typed values are put without a null branch, so these keys are always present with
    // a value, never putNull.
    contentValues.put("seats", model.seats);
    contentValues.put("fee", model.fee);
    Object refisDriving = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isDriving);
    if (refisDriving != null) {
      // The Integer from the Boolean converter uses ContentValues.put's Integer overload. A null
      // converter result becomes putNull.
      contentValues.put("is_driving", (Integer) refisDriving);
    } else {
      contentValues.putNull("is_driving");
    }
    contentValues.put("score", model.score);
    Object refisAutoPost = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isAutoPost);
    if (refisAutoPost != null) {
      contentValues.put("is_auto_post", (Integer) refisAutoPost);
    } else {
      contentValues.putNull("is_auto_post");
    }
    Object refpostedTime = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.postedTime);
    if (refpostedTime != null) {
      contentValues.put("posted_time", (Long) refpostedTime);
    } else {
      contentValues.putNull("posted_time");
    }
    if (model.generalTimeType != null) {
      contentValues.put("general_time_type", model.generalTimeType);
    } else {
      contentValues.putNull("general_time_type");
    }
    if (model.generalTimeH1 != null) {
      contentValues.put("general_time_h1", model.generalTimeH1);
    } else {
      contentValues.putNull("general_time_h1");
    }
    if (model.generalTimeH2 != null) {
      contentValues.put("general_time_h2", model.generalTimeH2);
    } else {
      contentValues.putNull("general_time_h2");
    }
    if (model.shareUrl != null) {
      contentValues.put("share_url", model.shareUrl);
    } else {
      contentValues.putNull("share_url");
    }
    if (model.textId != null) {
      contentValues.put("text_id", model.textId);
    } else {
      contentValues.putNull("text_id");
    }
    if (model.androidDeeplink != null) {
      contentValues.put("android_deeplink", model.androidDeeplink);
    } else {
      contentValues.putNull("android_deeplink");
    }
    if (model.userMasterRouteId != null) {
      contentValues.put("user_master_route_id", model.userMasterRouteId);
    } else {
      contentValues.putNull("user_master_route_id");
    }
    if (model.creationToken != null) {
      contentValues.put("creation_token", model.creationToken);
    } else {
      contentValues.putNull("creation_token");
    }
    Object refshowScore = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.showScore);
    if (refshowScore != null) {
      contentValues.put("show_score", (Integer) refshowScore);
    } else {
      contentValues.putNull("show_score");
    }
    // action_score and blocked_time close the set. This method and bindToInsertValues each end
    // with these same 32 keys, so any column added to the table must be added to both.
    contentValues.put("action_score", model.actionScore);
    Object refblockedTime = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.blockedTime);
    if (refblockedTime != null) {
      contentValues.put("blocked_time", (Long) refblockedTime);
    } else {
      contentValues.putNull("blocked_time");
    }
  }

  /**
   * Produces exactly the keys and values of bindToContentValues, including `id` and the save of
   * referenced objects. A change in either method must be mirrored in the other to keep inserts
   * and updates consistent.
   */
  public void bindToInsertValues(ContentValues contentValues, Post model) {
    if (model.status != null) {
      contentValues.put("status", model.status);
    } else {
      contentValues.putNull("status");
    }
    if (model.id != null) {
      contentValues.put("id", model.id);
    } else {
      contentValues.putNull("id");
    }
    Object refcreatedTime = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.createdTime);
    if (refcreatedTime != null) {
      contentValues.put("created_time", (Long) refcreatedTime);
    } else {
      contentValues.putNull("created_time");
    }
    // This saves the user again, even when bindToContentValues already saved it for the same Post,
    // because the two methods don't share state.
    if (model.user != null) {
      model.user.save();
      if (model.user.id != null) {
        contentValues.put("user", model.user.id);
      } else {
        contentValues.putNull("user");
      }
    } else {
      contentValues.putNull("user");
    }
    if (model.route != null) {
      model.route.save();
      if (model.route.id != null) {
        contentValues.put("route", model.route.id);
      } else {
        contentValues.putNull("route");
      }
    } else {
      contentValues.putNull("route");
    }
    if (model.postRecurringInfo != null) {
      model.postRecurringInfo.save();
      if (model.postRecurringInfo.id != null) {
        contentValues.put("recurring", model.postRecurringInfo.id);
      } else {
        contentValues.putNull("recurring");
      }
    } else {
      contentValues.putNull("recurring");
    }
    if (model.exactOrigin != null) {
      model.exactOrigin.save();
      if (model.exactOrigin.id != null) {
        contentValues.put("exact_origin", model.exactOrigin.id);
      } else {
        contentValues.putNull("exact_origin");
      }
    } else {
      contentValues.putNull("exact_origin");
    }
    if (model.exactDestination != null) {
      model.exactDestination.save();
      if (model.exactDestination.id != null) {
        contentValues.put("exact_destination", model.exactDestination.id);
      } else {
        contentValues.putNull("exact_destination");
      }
    } else {
      contentValues.putNull("exact_destination");
    }
    if (model.rideStatus != null) {
      contentValues.put("ride_status", model.rideStatus);
    } else {
      contentValues.putNull("ride_status");
    }
    if (model.privacyPolicy != null) {
      contentValues.put("privacy_policy", model.privacyPolicy);
    } else {
      contentValues.putNull("privacy_policy");
    }
    if (model.postType != null) {
      contentValues.put("post_type", model.postType);
    } else {
      contentValues.putNull("post_type");
    }
    if (model.phone != null) {
      contentValues.put("phone", model.phone);
    } else {
      contentValues.putNull("phone");
    }
    if (model.notes != null) {
      contentValues.put("notes", model.notes);
    } else {
      contentValues.putNull("notes");
    }
    if (model.notesHtml != null) {
      contentValues.put("notes_html", model.notesHtml);
    } else {
      contentValues.putNull("notes_html");
    }
    Object refdepartureTime = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.departureTime);
    if (refdepartureTime != null) {
      contentValues.put("departure_time", (Long) refdepartureTime);
    } else {
      contentValues.putNull("departure_time");
    }
    // seats and fee are stored as their numeric values with no null handling, in the same way as
    // in bindToContentValues.
    contentValues.put("seats", model.seats);
    contentValues.put("fee", model.fee);
    Object refisDriving = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isDriving);
    if (refisDriving != null) {
      contentValues.put("is_driving", (Integer) refisDriving);
    } else {
      contentValues.putNull("is_driving");
    }
    contentValues.put("score", model.score);
    Object refisAutoPost = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isAutoPost);
    if (refisAutoPost != null) {
      contentValues.put("is_auto_post", (Integer) refisAutoPost);
    } else {
      contentValues.putNull("is_auto_post");
    }
    Object refpostedTime = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.postedTime);
    if (refpostedTime != null) {
      contentValues.put("posted_time", (Long) refpostedTime);
    } else {
      contentValues.putNull("posted_time");
    }
    if (model.generalTimeType != null) {
      contentValues.put("general_time_type", model.generalTimeType);
    } else {
      contentValues.putNull("general_time_type");
    }
    if (model.generalTimeH1 != null) {
      contentValues.put("general_time_h1", model.generalTimeH1);
    } else {
      contentValues.putNull("general_time_h1");
    }
    if (model.generalTimeH2 != null) {
      contentValues.put("general_time_h2", model.generalTimeH2);
    } else {
      contentValues.putNull("general_time_h2");
    }
    if (model.shareUrl != null) {
      contentValues.put("share_url", model.shareUrl);
    } else {
      contentValues.putNull("share_url");
    }
    if (model.textId != null) {
      contentValues.put("text_id", model.textId);
    } else {
      contentValues.putNull("text_id");
    }
    if (model.androidDeeplink != null) {
      contentValues.put("android_deeplink", model.androidDeeplink);
    } else {
      contentValues.putNull("android_deeplink");
    }
    if (model.userMasterRouteId != null) {
      contentValues.put("user_master_route_id", model.userMasterRouteId);
    } else {
      contentValues.putNull("user_master_route_id");
    }
    if (model.creationToken != null) {
      contentValues.put("creation_token", model.creationToken);
    } else {
      contentValues.putNull("creation_token");
    }
    Object refshowScore = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.showScore);
    if (refshowScore != null) {
      contentValues.put("show_score", (Integer) refshowScore);
    } else {
      contentValues.putNull("show_score");
    }
    contentValues.put("action_score", model.actionScore);
    // blocked_time is the last of the 32 keys, matching the end of bindToContentValues.
    Object refblockedTime = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.blockedTime);
    if (refblockedTime != null) {
      contentValues.put("blocked_time", (Long) refblockedTime);
    } else {
      contentValues.putNull("blocked_time");
    }
  }

  @Override
  public boolean exists(Post model) {
    // Runs SELECT on `post` with the id condition from getPrimaryModelWhere. hasData is true when
    // at least one row matches. Since id is the primary key, that means at most one row.
    return new Select().from(Post.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Binds the retrieved data from the cursor into the specified model object.
   */
  @Override
  public void loadFromCursor(Cursor cursor, Post model) {
    // getColumnIndex returns -1 when the cursor's projection has no such column. The field is then
    // left untouched, so a partial projection loads only the columns it contains.
    int index_status = cursor.getColumnIndex("status");
    if (index_status != -1) {
      // A NULL column is written back as null, rather than skipped, so a reused model does not
      // keep a stale value from an earlier row.
      if (cursor.isNull(index_status)) {
        model.status = null;
      } else {
        model.status = cursor.getString(index_status);
      }
    }
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1) {
      if (cursor.isNull(index_id)) {
        model.id = null;
      } else {
        model.id = cursor.getString(index_id);
      }
    }
    int index_createdTime = cursor.getColumnIndex("created_time");
    if (index_createdTime != -1) {
      if (cursor.isNull(index_createdTime)) {
        model.createdTime = null;
      } else {
        // The stored long goes back through the same Date converter used when writing, so reads
        // and writes stay symmetric as long as the converter does.
        model.createdTime = (Date) FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(index_createdTime));
      }
    }
    int index_user = cursor.getColumnIndex("user");
    // Unlike the plain columns, a NULL or missing foreign-key column leaves the existing reference
    // unchanged instead of setting it to null. A non-null column costs one extra query, so one row
    // can trigger up to five lookups.
    if (index_user != -1 && !cursor.isNull(index_user)) {
      // Looks up the user by matching its `id` column to the stored string, and querySingle takes
      // a single row from the result.
      model.user = new Select().from(User.class).where().and(Condition.column("id").is((Object) cursor.getString(index_user))).querySingle();
    }
    int index_route = cursor.getColumnIndex("route");
    if (index_route != -1 && !cursor.isNull(index_route)) {
      model.route = new Select().from(Route.class).where().and(Condition.column("id").is((Object) cursor.getString(index_route))).querySingle();
    }
    int index_recurring = cursor.getColumnIndex("recurring");
    if (index_recurring != -1 && !cursor.isNull(index_recurring)) {
      // The `recurring` column is resolved against the PostRecurringInfo table and assigned to
      // postRecurringInfo.
      model.postRecurringInfo = new Select().from(PostRecurringInfo.class).where().and(Condition.column("id").is((Object) cursor.getString(index_recurring))).querySingle();
    }
    int index_exact_origin = cursor.getColumnIndex("exact_origin");
    if (index_exact_origin != -1 && !cursor.isNull(index_exact_origin)) {
      // The origin and the destination are both loaded from the ExactLocation table. Only the
      // source column tells them apart: exact_origin versus exact_destination.
      model.exactOrigin = new Select().from(ExactLocation.class).where().and(Condition.column("id").is((Object) cursor.getString(index_exact_origin))).querySingle();
    }
    int index_exact_destination = cursor.getColumnIndex("exact_destination");
    if (index_exact_destination != -1 && !cursor.isNull(index_exact_destination)) {
      model.exactDestination = new Select().from(ExactLocation.class).where().and(Condition.column("id").is((Object) cursor.getString(index_exact_destination))).querySingle();
    }
    int index_ride_status = cursor.getColumnIndex("ride_status");
    if (index_ride_status != -1) {
      if (cursor.isNull(index_ride_status)) {
        model.rideStatus = null;
      } else {
        model.rideStatus = cursor.getString(index_ride_status);
      }
    }
    int index_privacy_policy = cursor.getColumnIndex("privacy_policy");
    if (index_privacy_policy != -1) {
      if (cursor.isNull(index_privacy_policy)) {
        model.privacyPolicy = null;
      } else {
        model.privacyPolicy = cursor.getString(index_privacy_policy);
      }
    }
    int index_post_type = cursor.getColumnIndex("post_type");
    if (index_post_type != -1) {
      if (cursor.isNull(index_post_type)) {
        model.postType = null;
      } else {
        model.postType = cursor.getString(index_post_type);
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
    int index_notes = cursor.getColumnIndex("notes");
    if (index_notes != -1) {
      if (cursor.isNull(index_notes)) {
        model.notes = null;
      } else {
        model.notes = cursor.getString(index_notes);
      }
    }
    int index_notes_html = cursor.getColumnIndex("notes_html");
    if (index_notes_html != -1) {
      if (cursor.isNull(index_notes_html)) {
        model.notesHtml = null;
      } else {
        model.notesHtml = cursor.getString(index_notes_html);
      }
    }
    int index_departure_time = cursor.getColumnIndex("departure_time");
    if (index_departure_time != -1) {
      if (cursor.isNull(index_departure_time)) {
        model.departureTime = null;
      } else {
        model.departureTime = (Date) FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(index_departure_time));
      }
    }
    int index_seats = cursor.getColumnIndex("seats");
    if (index_seats != -1) {
      // seats and fee have no isNull check. On Android's SQLite cursor, getInt returns 0 for NULL,
      // so a NULL column loads as 0.
      model.seats = cursor.getInt(index_seats);
    }
    int index_fee = cursor.getColumnIndex("fee");
    if (index_fee != -1) {
      model.fee = cursor.getInt(index_fee);
    }
    int index_is_driving = cursor.getColumnIndex("is_driving");
    if (index_is_driving != -1) {
      // The Boolean columns skip the isNull check. A NULL column is read by getInt as 0 and passed
      // to the converter as 0, never as null.
      model.isDriving = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_is_driving));
    }
    int index_score = cursor.getColumnIndex("score");
    if (index_score != -1) {
      // getDouble returns 0.0 for a NULL score on Android's SQLite cursor, mirroring the
      // unconditional bindDouble on write.
      model.score = cursor.getDouble(index_score);
    }
    int index_is_auto_post = cursor.getColumnIndex("is_auto_post");
    if (index_is_auto_post != -1) {
      model.isAutoPost = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_is_auto_post));
    }
    int index_posted_time = cursor.getColumnIndex("posted_time");
    if (index_posted_time != -1) {
      if (cursor.isNull(index_posted_time)) {
        model.postedTime = null;
      } else {
        model.postedTime = (Date) FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(index_posted_time));
      }
    }
    int index_general_time_type = cursor.getColumnIndex("general_time_type");
    if (index_general_time_type != -1) {
      if (cursor.isNull(index_general_time_type)) {
        model.generalTimeType = null;
      } else {
        model.generalTimeType = cursor.getString(index_general_time_type);
      }
    }
    int index_general_time_h1 = cursor.getColumnIndex("general_time_h1");
    if (index_general_time_h1 != -1) {
      if (cursor.isNull(index_general_time_h1)) {
        model.generalTimeH1 = null;
      } else {
        model.generalTimeH1 = cursor.getString(index_general_time_h1);
      }
    }
    int index_general_time_h2 = cursor.getColumnIndex("general_time_h2");
    if (index_general_time_h2 != -1) {
      if (cursor.isNull(index_general_time_h2)) {
        model.generalTimeH2 = null;
      } else {
        model.generalTimeH2 = cursor.getString(index_general_time_h2);
      }
    }
    int index_share_url = cursor.getColumnIndex("share_url");
    if (index_share_url != -1) {
      if (cursor.isNull(index_share_url)) {
        model.shareUrl = null;
      } else {
        model.shareUrl = cursor.getString(index_share_url);
      }
    }
    int index_text_id = cursor.getColumnIndex("text_id");
    if (index_text_id != -1) {
      if (cursor.isNull(index_text_id)) {
        model.textId = null;
      } else {
        model.textId = cursor.getString(index_text_id);
      }
    }
    int index_android_deeplink = cursor.getColumnIndex("android_deeplink");
    if (index_android_deeplink != -1) {
      if (cursor.isNull(index_android_deeplink)) {
        model.androidDeeplink = null;
      } else {
        model.androidDeeplink = cursor.getString(index_android_deeplink);
      }
    }
    int index_user_master_route_id = cursor.getColumnIndex("user_master_route_id");
    if (index_user_master_route_id != -1) {
      if (cursor.isNull(index_user_master_route_id)) {
        model.userMasterRouteId = null;
      } else {
        model.userMasterRouteId = cursor.getString(index_user_master_route_id);
      }
    }
    int index_creation_token = cursor.getColumnIndex("creation_token");
    if (index_creation_token != -1) {
      if (cursor.isNull(index_creation_token)) {
        model.creationToken = null;
      } else {
        model.creationToken = cursor.getString(index_creation_token);
      }
    }
    int index_show_score = cursor.getColumnIndex("show_score");
    if (index_show_score != -1) {
      // show_score is read as an int and converted the same way as is_driving and is_auto_post.
      model.showScore = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_show_score));
    }
    int index_action_score = cursor.getColumnIndex("action_score");
    if (index_action_score != -1) {
      // action_score is read with getInt like seats and fee, so NULL loads as 0.
      model.actionScore = cursor.getInt(index_action_score);
    }
    int index_blocked_time = cursor.getColumnIndex("blocked_time");
    if (index_blocked_time != -1) {
      if (cursor.isNull(index_blocked_time)) {
        model.blockedTime = null;
      } else {
        // blocked_time is the last column read. Like the other Date columns, NULL maps to null and
        // any other value goes through the Date converter.
        model.blockedTime = (Date) FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(index_blocked_time));
      }
    }
  }

  /**
   * Returns the where condition that account the primary keys only
   */
  @Override
  public ConditionQueryBuilder<Post> getPrimaryModelWhere(Post model) {
    // The whole primary key is `id`, which the creation query declares as PRIMARY KEY(`id`).
    // exists uses this condition to find the row for a model.
    return new ConditionQueryBuilder<Post>(Post.class,
    Condition.column("id").is((Object) model.id));
  }

  /**
   * Returns the primary key condition with a placeholder argument.
   */
  @Override
  public ConditionQueryBuilder<Post> createPrimaryModelWhere() {
    // Uses the literal string "?" in place of a real id, so the condition is not tied to any model
    // instance, unlike getPrimaryModelWhere.
    return new ConditionQueryBuilder<Post>(Post.class,
    Condition.column("id").is((Object) "?"));
  }

  /**
   * Returns the query that creates the table for this adapter.
   */
  @Override
  public String getCreationQuery() {
    // `%1s` is a string spec with minimum width 1, not a positional `%1$s`, so each one takes the
    // next argument in turn. The five arguments fill user→User, route→Route,
    // recurring→PostRecurringInfo, then exact_origin and exact_destination→ExactLocation, which is
    // why ExactLocation's table name appears twice. Because of IF NOT EXISTS, editing columns here
    // does not change a table that already exists. ON DELETE NO ACTION means deleting a referenced
    // row does not remove posts.
    return String.format("CREATE TABLE IF NOT EXISTS `post`(`status` TEXT, `id` TEXT, `created_time` INTEGER,  `user` TEXT,  `route` TEXT,  `recurring` TEXT,  `exact_origin` TEXT,  `exact_destination` TEXT, `ride_status` TEXT, `privacy_policy` TEXT, `post_type` TEXT, `phone` TEXT, `notes` TEXT, `notes_html` TEXT, `departure_time` INTEGER, `seats` INTEGER, `fee` INTEGER, `is_driving` INTEGER, `score` REAL, `is_auto_post` INTEGER, `posted_time` INTEGER, `general_time_type` TEXT, `general_time_h1` TEXT, `general_time_h2` TEXT, `share_url` TEXT, `text_id` TEXT, `android_deeplink` TEXT, `user_master_route_id` TEXT, `creation_token` TEXT, `show_score` INTEGER, `action_score` INTEGER, `blocked_time` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`user`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`route`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`recurring`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`exact_origin`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`exact_destination`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION );",
        FlowManager.getTableName(User.class), FlowManager.getTableName(Route.class), FlowManager.getTableName(PostRecurringInfo.class),
        FlowManager.getTableName(ExactLocation.class), FlowManager.getTableName(ExactLocation.class));
  }

  /**
   * Creates an new instance of the {@link Post} object.
   */
  @Override
  public final Post newInstance() {
    // The result holds only the Post constructor's defaults. When it is filled by loadFromCursor,
    // any field whose column is absent from the cursor keeps that default.
    return new Post();
  }

  @Override
  public Class<Post> getModelClass() {
    return Post.class;
  }
}
