/*
 * Maps per-notification settings between the data-layer BMNotificationSetting and an app model, in
 * both directions. convert copies all five fields, but the reverse conversion writes back only the
 * key and the selection, so title, description and the editable flag do not round-trip. The nested
 * List converts whole lists, finds a setting by key, and copies settings one by one through the
 * copy constructor. A caller can change a setting with setIsSelected and then send the list back
 * with toBMNotificationSettings.
 */
package com.evbevia.beepme.model.entities;

import com.evbevia.beepme.data.entities.BMNotificationSetting;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class represents the notification settings object an a list of those objects.
 *
 */
public class NotificationSetting implements Serializable {
    private String mTitle; // Notification title
    private String mDescription; // Notification description

    private boolean mSelection; // Checked (active) or unchecked (inactive)
    private String mNotificationKey; // Key which identifies this notification
    private boolean mEditable; // If this setting can be modified

    /**
     * The argument is dereferenced with no check, so null throws NullPointerException; ntfType
     * becomes this model's key.
     */
    public static NotificationSetting convert(BMNotificationSetting pushNotificationSetting) {
        NotificationSetting notificationSetting = new NotificationSetting();
        notificationSetting.mTitle = pushNotificationSetting.title;
        notificationSetting.mDescription = pushNotificationSetting.description;
        notificationSetting.mSelection = pushNotificationSetting.selection;
        notificationSetting.mNotificationKey = pushNotificationSetting.ntfType;
        notificationSetting.mEditable = pushNotificationSetting.editable;
        return notificationSetting;
    }

    public NotificationSetting() {

    }

    /**
     * Every field is a primitive or a String, so the new object shares no mutable state with the
     * source; List.copy relies on this.
     */
    public NotificationSetting(NotificationSetting setting) {
        mTitle = setting.getTitle();
        mDescription = setting.getDescription();
        mSelection = setting.isSelected();
        mNotificationKey = setting.getKey();
        mEditable = setting.isEditable();

    }

    /**
     * Only the key and the selection are written, so title, description and editable are not set
     * on the result.
     */
    private BMNotificationSetting toBMNotificationSetting() {
        BMNotificationSetting newBM = new BMNotificationSetting();
        newBM.ntfType = mNotificationKey;
        newBM.selection = mSelection;
        return newBM;
    }

    // region GETTERS

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public boolean isSelected() {
        return mSelection;
    }

    /**
     * This is the only setter, and the selection is one of the two fields that
     * toBMNotificationSetting sends back.
     */
    public void setIsSelected(boolean isSelected) {
        mSelection = isSelected;
    }

    public String getKey() {
        return mNotificationKey;
    }

    public boolean isEditable() {
        return mEditable;
    }

    // endregion

    public static class List extends ArrayList<NotificationSetting> {
        public List(java.util.List<NotificationSetting> notificationSettingsList) {
            this.addAll(notificationSettingsList);
        }

        /**
         * A null input gives an empty list rather than null, and the order of the input is kept.
         */
        public static List convert(BMNotificationSetting.List bmSettings) {
            List settingsList = new List();
            if (bmSettings != null) {
                for (BMNotificationSetting bmSetting : bmSettings) {
                    settingsList.add(NotificationSetting.convert(bmSetting));
                }
            }
            return settingsList;
        }

        public List() {
        }

        /**
         * One entry is made per setting, in list order, each carrying only key and selection.
         */
        public BMNotificationSetting.List toBMNotificationSettings() {
            BMNotificationSetting.List newBM = new BMNotificationSetting.List();
            for (NotificationSetting settings : this)
                newBM.add(settings.toBMNotificationSetting());
            return newBM;
        }


        /**
         * Return the NotificationSetting whose notification key equals the one specified
         *
         * @param key the key to find
         * @return the NotificationSetting or (if equal key is not found) a new one
         */
        public NotificationSetting getByKey(String key) {
            // This is a linear scan and the first match wins when keys repeat; a setting whose key
            // is null makes getKey().equals throw.
            Iterator<NotificationSetting> iterator = iterator();
            while (iterator.hasNext()) {
                NotificationSetting setting = iterator.next();
                if (setting.getKey().equals(key))
                    return setting;
            }
            // The fallback is detached from the list, with a null key and false selection, so
            // changes to it never reach this list.
            return new NotificationSetting();
        }

        /**
         * Entries are appended, not replaced, and the method returns this: calling it on a list
         * that already holds two settings with a source of three leaves five.
         */
        public List copy(List currentSettings) {
            for (NotificationSetting setting : currentSettings) {
                this.add(new NotificationSetting(setting));
            }
            return this;
        }
    }
}
