/*
 * Groups notification options into critical, community and activity lists as Gson maps them. The
 * no-arg constructor starts all three empty, so hasNotificationsSettings works before any data
 * arrives.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMNotificationSettings implements Serializable {

    @BeepMeField
    @SerializedName("critical" )
    public BMNotificationSetting.List critical;

    @BeepMeField
    @SerializedName("community")
    public BMNotificationSetting.List community;

    @BeepMeField
    @SerializedName("activity")
    public BMNotificationSetting.List activity;
    
    /**
     * Stores the given list objects themselves rather than copies, so later edits made by the
     * caller show through here.
     */
    public BMNotificationSettings(BMNotificationSetting.List nsRelevantPost,
                                  BMNotificationSetting.List nsDailyPopularRoutes,
                                  BMNotificationSetting.List nsPartnersInProgress,
                                  BMNotificationSetting.List nsNfpsUserNearby) {
        critical = nsRelevantPost;
        community = nsPartnersInProgress;
        activity = nsNfpsUserNearby;
    }

    /**
     * Empty lists instead of nulls keep the getters and hasNotificationsSettings usable on a fresh
     * instance.
     */
    public BMNotificationSettings() {
        critical = new BMNotificationSetting.List();
        community = new BMNotificationSetting.List();
        activity = new BMNotificationSetting.List();
    }

    public BMNotificationSetting.List getCriticalNotificationSettings() {
        return critical;
    }

    public BMNotificationSetting.List getCommunityNotificationSettings() {
        return community;
    }

    public BMNotificationSetting.List getActivityNotificationSettings() {
        return activity;
    }

    public boolean hasNotificationsSettings() {
        // True when any of the three lists holds an item. Each list must be non-null, or this
        // throws NullPointerException.
        return !critical.isEmpty() || !community.isEmpty() || !activity.isEmpty();
    }

}
