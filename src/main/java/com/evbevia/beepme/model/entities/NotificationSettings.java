/*
 * Groups notification settings into three categories (critical, activity, community) and converts
 * them to and from BMNotificationSettings. convert replaces any missing category with an empty
 * list, so after convert every getter returns a non-null list. toBMNotificationSetting calls into
 * each list with no null check, so it needs an instance built by convert; the implicit constructor
 * leaves all three lists null.
 */
package com.evbevia.beepme.model.entities;

import com.evbevia.beepme.data.entities.BMNotificationSettings;

import java.io.Serializable;

/**
 * This class contains the user settings setup object.
 *
 */
public class NotificationSettings implements Serializable {

    private NotificationSetting.List mCritical;
    private NotificationSetting.List mActivity;
    private NotificationSetting.List mCommunity;

    /**
     * A null bmSettings throws; each null category becomes an empty list rather than null.
     */
    public static NotificationSettings convert(BMNotificationSettings bmSettings) {
        NotificationSettings bpNotificationSettings = new NotificationSettings();
        bpNotificationSettings.mCritical = bmSettings.critical != null ? NotificationSetting.List.convert(bmSettings.critical) : new NotificationSetting.List();
        bpNotificationSettings.mActivity = bmSettings.activity != null ? NotificationSetting.List.convert(bmSettings.activity) : new NotificationSetting.List();
        bpNotificationSettings.mCommunity = bmSettings.community != null ? NotificationSetting.List.convert(bmSettings.community) : new NotificationSetting.List();
        return bpNotificationSettings;
    }

    /**
     * Each category goes through List.toBMNotificationSettings, so only keys and selections reach
     * the result.
     */
    public BMNotificationSettings toBMNotificationSetting() {
        BMNotificationSettings newBm = new BMNotificationSettings();
        newBm.critical = this.mCritical.toBMNotificationSettings();
        newBm.activity = this.mActivity.toBMNotificationSettings();
        newBm.community = this.mCommunity.toBMNotificationSettings();
        return newBm;
    }

    public NotificationSetting.List getCritical() {
        return mCritical;
    }

    public NotificationSetting.List getActivity() {
        return mActivity;
    }

    public NotificationSetting.List getCommunity() {
        return mCommunity;
    }

}
