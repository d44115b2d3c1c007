/*
 * Checks that a push token present at the app's first start reaches the server's device records.
 * It starts the launcher activity twice, then polls the server's store for the token.
 */
package com.evbevia.beepme;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.evbevia.beepme.ui.activities.landingPage.LandingPageBActivity;
import com.evbevia.beepme.util.SharedPrefUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app starts with a push token on the device (set before Robolectric creates the app). */
public class PushTokenStartTest extends AppTest {

    @BeforeClass
    public static void pushToken() {
        System.setProperty("beepme.fcm.token", "fcm-at-start");
    }

    @AfterClass
    public static void noPushToken() {
        // Cleared after the class so that later test classes in the same JVM start with no token.
        System.clearProperty("beepme.fcm.token");
    }

    @Test
    public void appStartsAndRegistersThePushToken() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-with-push-token");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Makes sure the test drives the activity that the manifest actually launches.
        assertEquals(LandingPageBActivity.class.getName(), launcher.getComponent().getClassName());
        Robolectric.buildActivity(LandingPageBActivity.class, launcher).setup();
        // the first start makes the guest user; the next one registers the device with its token
        await(() -> SharedPrefUtil.getString(app, "EvbeVia.SharedPref", "guest-user-id-key", null) != null);
        Robolectric.buildActivity(LandingPageBActivity.class, launcher).setup();
        // Passes once any device record's push_token equals the value set in pushToken.
        await(() -> server.store().first("devices", d -> d.has("push_token") && "fcm-at-start".equals(d.get("push_token").getAsString())) != null);
    }
}
