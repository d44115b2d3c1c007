/*
 * Runs the app end to end for someone watching the console output. start sets up the server and
 * the device id, can sign a user in first, then follows the chain of activities the launcher
 * routes through and prints what the last one shows. launch and settle drive each activity's
 * lifecycle and let server answers arrive on the main looper. print walks the view tree and uses
 * isOtherPage to skip ViewPager pages that are not on screen.
 */
package com.evbevia.beepme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.BeepMeRetrofitClientBuilder;
import com.evbevia.beepme.data.network.GoogleOAuth2RetrofitClientBuilder;
import com.evbevia.beepme.model.entities.database.SocialNetwork;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.useCases.GoogleGetUserInfoUseCase;
import com.evbevia.beepme.model.useCases.LoginUseCase;
import com.evbevia.beepme.util.SharedPrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.BeepMeServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, not a test: starts the server replacement, points the app at it, launches the
 * manifest's launcher activity (EvbeVia is created by Robolectric from the manifest) and prints what the
 * screen shows. -Dstart.user=logged-in first signs a Google user in through the app's LoginUseCase, so
 * the launcher routes to the main tabs.
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dsurefire.useFile=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BeepMeServer server = BeepMeServer.start(0).pointAppHere();
        System.out.println("Server replacement at " + server.baseUrl());
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c"); // a device's id
        // Only the exact value logged-in signs a user in first; any other value, or none, skips
        // the sign-in.
        if ("logged-in".equals(System.getProperty("start.user"))) {
            logIn(app);
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Launcher: " + launch.getComponent().getClassName() + " (app class " + app.getClass().getName() + ")");
        Activity activity = launch(launch);
        // Each pass follows an activity that finished and started another activity with an
        // explicit component. The loop stops at the first activity that stays open, or whose
        // started intent has no component.
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (activity.isFinishing() && next != null && next.getComponent() != null) {
            System.out.println(activity.getClass().getSimpleName() + " finished and routed to " + next.getComponent().getShortClassName());
            activity = launch(next);
            next = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("\n=== " + activity.getClass().getSimpleName() + " shows ===");
        print(activity.getWindow().getDecorView(), "");
        server.stop();
    }

    /** Signs in the Google account of the gms.* settings the way the landing page does: userinfo, login, store. */
    private static void logIn(Context app) {
        // setDefault keeps any value already given with -D. Of these four, only the token is read
        // here, as the argument to the userinfo call.
        final String token = setDefault("gms.token", "start-token");
        setDefault("gms.account", "dana.levi@example.com");
        setDefault("gms.account.id", "104");
        setDefault("gms.account.name", "Dana Levi");
        // Holds a User, the login's Throwable, or a userinfo failure message; null means no answer
        // has come yet.
        final Object[] result = new Object[1];
        GoogleGetUserInfoUseCase.create().fetchUserInfo(GoogleOAuth2RetrofitClientBuilder.get().build(), token,
                new GoogleGetUserInfoUseCase.Callback() {
                    @Override
                    public void onUserInfoReceived(SocialNetwork network) {
                        // The login starts only after userinfo succeeds, so both calls must finish
                        // inside the wait loop below.
                        LoginUseCase.create("invalid-guest-id").login(BeepMeRetrofitClientBuilder.get().build(), network,
                                SocialNetwork.SocialNetworkType.GOOGLE, new LoginUseCase.Callback() {
                                    @Override
                                    public void onLoginSucceeded(User user, SocialNetwork.SocialNetworkType type) {
                                        result[0] = user;
                                    }

                                    @Override
                                    public void onLoginFailed(Throwable e) {
                                        result[0] = e;
                                    }
                                });
                    }

                    @Override
                    public void onNetworkFailure() {
                        result[0] = "userinfo: network failure";
                    }

                    @Override
                    public void onUserInfoFailure() {
                        result[0] = "userinfo: refused";
                    }
                });
        // Unlike AppTest.await, this loop spins without sleeping and does not fail by itself. If
        // 15 s pass with no answer, result is still null and the check below throws with a message
        // ending in null.
        long end = System.currentTimeMillis() + 15000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!(result[0] instanceof User)) {
            throw new IllegalStateException("Google login failed: " + result[0]);
        }
        User user = (User) result[0];
        // Written before start launches anything, so both are in place when the launcher activity
        // is created.
        SharedPrefUtil.putBoolean(app, "EvbeVia.SharedPref", "google-login", true);
        EvbeVia.appUser().setUser(user);
        System.out.println("Logged in with Google: " + user.getFullName() + " (id " + user.getId() + ")");
    }

    private static String setDefault(String name, String value) {
        if (System.getProperty(name) == null) {
            System.setProperty(name, value);
        }
        // Returns the property as it now stands, whether it was just set or was given beforehand.
        return System.getProperty(name);
    }

    /** Starts the activity as Android does: one that finishes in onCreate is not started or resumed. */
    private static Activity launch(Intent intent) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create();
        // An activity that calls finish in onCreate is only created, as on a device; start then
        // only looks at the intent it started.
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        // Runs even for a finished activity, so that anything it queued on the main looper has run
        // before start checks where it routed.
        settle();
        return controller.get();
    }

    /** Lets the background work (server calls) post its results to the main looper. */
    private static void settle() throws InterruptedException {
        // 100 rounds of 20 ms, so each launch waits about 2 s whether or not any work is pending.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** A page of a ViewPager other than its current one (ViewPager keeps the page position in its LayoutParams). */
    private static boolean isOtherPage(View view) {
        if (!(view.getParent() instanceof ViewPager) || !(view.getLayoutParams() instanceof ViewPager.LayoutParams)) {
            return false;
        }
        try {
            // position is read through reflection. If that fails, the method returns false and the
            // view is printed as if it were on screen.
            java.lang.reflect.Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            return position.getInt(view.getLayoutParams()) != ((ViewPager) view.getParent()).getCurrentItem();
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    private static void print(View view, String indent) {
        // A hidden view, or a pager page that is not current, is skipped together with all of its
        // children.
        if (view.getVisibility() != View.VISIBLE || isOtherPage(view)) {
            return;
        }
        String line = null;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Any Button, or text with a click listener, gets a [button] prefix, and line breaks
            // become " / ", so "Hi\nthere" prints as "Hi / there".
            line = (view instanceof Button || view.hasOnClickListeners() ? "[button] " : "") + ((TextView) view).getText().toString().replace("\n", " / ");
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            line = "[image] " + view.getContentDescription();
        } else if (view.hasOnClickListeners()) {
            // A clickable view without text is named by its content description. Failing that, it
            // is named by "#" plus its id's resource entry name, or else by its class name.
            line = "[button] " + (view.getContentDescription() != null ? view.getContentDescription()
                    : view.getId() != View.NO_ID ? "#" + view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName());
        }
        if (line != null) {
            System.out.println(indent + line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children get the same indent as their parent, so the output is a flat list in
                // layout order.
                print(group.getChildAt(i), indent);
            }
        }
    }
}
