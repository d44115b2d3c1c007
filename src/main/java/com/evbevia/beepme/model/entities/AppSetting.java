/*
 * Key-value setting stored in the app_setting table through DBFlow. The adapter reads and writes
 * the package-private key and value fields directly. Settings arrive from the server as BMKeyValue
 * objects; List.convert turns each one into an AppSetting, and List.save stores them in one batch.
 * get looks up a setting by key and returns the shared NULL placeholder instead of null when no
 * row matches. Values are kept as strings, and getBooleanValue interprets them.
 */
package com.evbevia.beepme.model.entities;

import com.evbevia.beepme.data.entities.BMKeyValue;
import com.evbevia.beepme.model.entities.base.Model;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.Serializable;
import java.util.ArrayList;

public class AppSetting extends Model implements Serializable {

    private static final String INVALID_VALUE = "invalid-value";
    private static final String INVALID_KEY = "invalid-key";

    public static final String TABLE_NAME = "app_setting";
    /**
     * The placeholder returned by get on a miss, so callers can compare against it instead of
     * checking for null.
     */
    public static final AppSetting NULL = new AppSetting();
    public static final String USE_CUSTOM_FB_APP_INVITES = "ad_setting_use_custom_fb_app_invites_v3";
    public static final String OPEN_RATING_DIALOG = "ad_setting_show_feedback";

    /**
     * The key is the table's primary key, and lookups and caching go through it.
     */
    String key;

    String value;

    public AppSetting(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public AppSetting() {
        this.key = INVALID_KEY;
        this.value = INVALID_VALUE;
    }

    public static AppSetting convert(BMKeyValue keyValue) {

        AppSetting appSetting = new AppSetting();
        appSetting.key = keyValue.key;
        appSetting.value = keyValue.value;

        return appSetting;
    }

    public static AppSetting get(String key) {
        // The column name "key" matches AppSetting$Table.KEY.
        AppSetting appSetting = new Select().
                from(AppSetting.class).
                where(Condition.column("key").is(key)).
                querySingle();
        return appSetting == null ? NULL : appSetting;
    }

    public boolean getBooleanValue() {
        // Boolean.parseBoolean returns true only for "true", ignoring case, so null, "1" and the
        // placeholder "invalid-value" all read as false.
        return Boolean.parseBoolean(value);
    }

    public static class List extends ArrayList<AppSetting> {

        public List(java.util.List<AppSetting> settings) {
            addAll(settings);
        }

        public List() {
            super();
        }

        public static AppSetting.List convert(BMKeyValue.List bmKeyValueList) {

            AppSetting.List list = new AppSetting.List();

            if (bmKeyValueList != null) {
                for (BMKeyValue keyValue : bmKeyValueList) {
                    list.add(AppSetting.convert(keyValue));
                }
            }
            return list;
        }

        public void save() {
            // Calling onExecute directly runs the save on the caller's thread instead of queuing
            // the transaction.
            new SaveModelTransaction<>(ProcessModelInfo.withModels(this)).onExecute();
        }
    }
}
