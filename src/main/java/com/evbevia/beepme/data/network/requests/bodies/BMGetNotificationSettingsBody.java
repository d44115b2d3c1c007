/*
 * Wraps a user's notification settings for four channels (push, email, Facebook and the app's own
 * channel) under one user_notification_settings object. Instances come from newInstance, which
 * passes the four settings to an inner object keyed mobile, email, fb and beepme. The outer
 * getters read through that inner object. When a channel is missing or reports no settings, they
 * return a fresh BMNotificationSettings instead, so they never return null.
 */
package com.evbevia.beepme.data.network.requests.bodies;

import com.evbevia.beepme.data.entities.BMNotificationSettings;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMGetNotificationSettingsBody implements Serializable {

    @BeepMeField
    @SerializedName("user_notification_settings")
    public BMUserNotificationSettings userNotificationSettings;

    /**
     * Static factory over the private constructor. Arguments go in the order push, email,
     * Facebook, app channel.
     */
    public static BMGetNotificationSettingsBody newInstance(BMNotificationSettings pushNotificationSettings, BMNotificationSettings emailNotificationSettings, BMNotificationSettings facebookNotificationSettings, BMNotificationSettings beepmeNotificationSettings) {
        return new BMGetNotificationSettingsBody(pushNotificationSettings, emailNotificationSettings, facebookNotificationSettings, beepmeNotificationSettings);
    }

    private BMGetNotificationSettingsBody(BMNotificationSettings pushNotificationSettings,
        BMNotificationSettings emailNotificationSettings,
        BMNotificationSettings facebookNotificationSettings,
        BMNotificationSettings beepmeNotificationSettings) {

        // Argument order matters here: the inner constructor takes push first and stores it as
        // mobile, so swapping arguments would send settings under the wrong key.
        this.userNotificationSettings = new BMUserNotificationSettings(pushNotificationSettings,
            emailNotificationSettings,
            facebookNotificationSettings,
            beepmeNotificationSettings);
    }

    public BMUserNotificationSettings getUserNotificationSettings() {
        return userNotificationSettings;
    }

    /**
     * Returns the mobile entry only when it exists and hasNotificationsSettings is true.
     * Otherwise, for example when the reply had no mobile key, it returns a new default object.
     */
    public BMNotificationSettings getPushNotificationSettings() {
        if (userNotificationSettings != null && userNotificationSettings.hasPushNotificationSettings()) {
            return userNotificationSettings.getPushNotificationSettings();
        }
        return new BMNotificationSettings();
    }

    /**
     * Applies the same fallback rule as the push getter to the fb entry.
     */
    public BMNotificationSettings getFacebookNotificationSettings() {
        if (userNotificationSettings != null && userNotificationSettings.hasFacebookNotificationSettings()) {
            return userNotificationSettings.getFacebookNotificationSettings();
        }
        return new BMNotificationSettings();
    }

    /**
     * Applies the same fallback rule to the email entry. The class has no getter for the beepme
     * entry.
     */
    public BMNotificationSettings getEmailNotificationSettings() {
        if (userNotificationSettings != null && userNotificationSettings.hasEmailNotificationSettings()) {
            return userNotificationSettings.getEmailNotificationSettings();
        }
        return new BMNotificationSettings();
    }

    public class BMUserNotificationSettings implements Serializable {

        @BeepMeField
        @SerializedName("beepme")
        public BMNotificationSettings beepme;
        @BeepMeField
        @SerializedName("fb")
        public BMNotificationSettings fb;
        @BeepMeField
        @SerializedName("mobile")
        public BMNotificationSettings mobile;
        @BeepMeField
        @SerializedName("email")
        public BMNotificationSettings email;

        /**
         * Parameters arrive as push, email, Facebook, app channel but are assigned in a different
         * order. Push maps to mobile, Facebook to fb and the app channel to beepme.
         */
        public BMUserNotificationSettings(BMNotificationSettings pushNotificationSettings, BMNotificationSettings emailNotificationSettings, BMNotificationSettings facebookNotificationSettings, BMNotificationSettings beepmeNotificationSettings) {
            this.beepme = beepmeNotificationSettings;
            this.fb = facebookNotificationSettings;
            this.mobile = pushNotificationSettings;
            this.email = emailNotificationSettings;
        }

        public boolean hasEmailNotificationSettings() {
            return email != null && email.hasNotificationsSettings();
        }

        public BMNotificationSettings getEmailNotificationSettings() {
            return email;
        }

        public boolean hasFacebookNotificationSettings() {
            return fb != null && fb.hasNotificationsSettings();
        }

        public BMNotificationSettings getFacebookNotificationSettings() {
            return fb;
        }

        public boolean hasPushNotificationSettings() {
            return mobile != null && mobile.hasNotificationsSettings();
        }

        public BMNotificationSettings getPushNotificationSettings() {
            return mobile;
        }
    }
}
