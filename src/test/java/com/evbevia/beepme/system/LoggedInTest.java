/*
 * Base for tests that need a logged-in user. Before each test it logs a fresh Facebook user in on
 * the server and sets it as the app's user, and it keeps every activity opened through open so
 * that all are paused, stopped and destroyed after the test. Helpers open the settings tab, follow
 * started screens and view intents, deliver pushes through the messaging service and read string
 * resources.
 */
package com.evbevia.beepme.system;

import com.evbevia.beepme.AppTest;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.SocialNetwork;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.useCases.LoginUseCase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.gcm.BeepMeGcmService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.Gson;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Logs a Facebook user in through LoginUseCase against the server and stores it as the landing page
 * does; opens screens and closes them after the test.
 */
public abstract class LoggedInTest extends AppTest {

    /**
     * One Facebook id per test; static, so the count carries across all subclasses in one run and
     * no two logins share an id.
     */
    private static int next = 5000;
    protected User me;
    protected String fbId;

    @Before
    public void logIn() {
        fbId = String.valueOf(next++);
        EvbeVia.appUser().setUser(serverUser(fbId));
        // me is read back from appUser rather than taken from serverUser, so tests see the user
        // the app holds.
        me = EvbeVia.appUser().getUser();
    }

    /** A user the server knows, logged in through LoginUseCase as the landing page does. */
    protected static User serverUser(String fbId) {
        // Every login uses the same names and gender; only the id, token, picture path and email
        // change with fbId.
        SocialNetwork network = SocialNetwork.newInstance(User.newInstance("Dana", "Levi", "male", 2, null),
                SocialNetwork.SocialNetworkType.FACEBOOK.toString(), fbId, "fb-token-" + fbId,
                "https://graph.facebook.com/" + fbId + "/picture/", "dana" + fbId + "@mail.example");
        return facebookLogin(SocialNetwork.INVALID_GUEST_ID, network);
    }

    /**
     * Filled by open, in opening order, and emptied only by the teardown below.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    protected BeepMeTabActivity tabs;

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            // Only activities built through open are torn down here; tests that build controllers
            // directly must close them themselves.
            c.pause().stop().destroy();
        }
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    protected RecyclerView openSettingsTab() {
        tabs = open(BeepMeTabActivity.class, null);
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(BeepMeTabActivity.SETTINGS_TAB, false);
        // The settings list exists only after the tab's fragment has created its views.
        await(() -> tabs.findViewById(R.id.settings_recyclerView) != null);
        return (RecyclerView) tabs.findViewById(R.id.settings_recyclerView);
    }

    /** Opens the screen the activity started last, checking its class. */
    protected <T extends Activity> T openStarted(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        // Takes the next started intent rather than the newest, so the class check fails if
        // another screen was started first.
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return open(type, started[0]);
    }

    /** The last intent the activity started for a view of data (a browser, a store). */
    protected static Intent lastViewIntent(Activity from) {
        Intent found = null;
        // Drains every started intent but keeps the first ACTION_VIEW, so none remain for later
        // reads; the result is null when there is no view intent.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (found == null && Intent.ACTION_VIEW.equals(i.getAction())) {
                found = i;
            }
        }
        return found;
    }

    protected final NotificationManager notifications =
            (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    /** Delivers a push as Firebase does: the service started with the data map as extras. */
    protected void push(String... keyValues) {
        Map<String, String> params = new HashMap<>();
        // Arguments are key and value pairs: a, 1, b, 2 gives {a=1, b=2}. A repeated key keeps its
        // last value, and an odd count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        // All parameters travel as one JSON string under the parameters extra of a messaging-event
        // intent.
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("parameters", new Gson().toJson(params));
        // The service is created and started with flags 0 and start id 1, and it is not destroyed
        // here.
        Robolectric.buildService(BeepMeGcmService.class, intent).create().startCommand(0, 1);
    }

    protected static String s(int res) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(res);
    }
}
