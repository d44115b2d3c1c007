package com.evbevia.beepme;

import android.accounts.Account;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.SyncResult;
import android.os.Looper;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.BeepMeRetrofitClientBuilder;
import com.evbevia.beepme.model.entities.database.SocialNetwork;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.useCases.LoginUseCase;
import com.facebook.AccessToken;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import server.BeepMeServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the app runs under Robolectric against the server replacement in stubs/server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BeepMeServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = BeepMeServer.start(0).pointAppHere();
        }
    }

    /**
     * Each test starts as a fresh install: no Facebook session left by an earlier test (the SDK keeps it
     * in a static), and new users get the server's own starting balance unless a test sets another.
     */
    @Before
    public void freshInstall() {
        AccessToken.setCurrentAccessToken(null);
        server.setStartingBalance(20, 5);
    }

    /** Logs a Facebook user in through the app's LoginUseCase against the server, as the landing page does. */
    public static User facebookLogin(String fromLocation, SocialNetwork network) {
        final AtomicReference<Object> result = new AtomicReference<>();
        LoginUseCase.create(fromLocation).login(BeepMeRetrofitClientBuilder.get().build(), network,
                SocialNetwork.SocialNetworkType.FACEBOOK, new LoginUseCase.Callback() {
                    @Override
                    public void onLoginSucceeded(User user, SocialNetwork.SocialNetworkType type) {
                        result.set(user);
                    }

                    @Override
                    public void onLoginFailed(Throwable e) {
                        result.set(e);
                    }
                });
        await(() -> result.get() != null);
        if (!(result.get() instanceof User)) {
            throw new AssertionError("login failed", (Throwable) result.get());
        }
        return (User) result.get();
    }

    /**
     * Waits for the app to request the sync, then runs it for the authority with the requested extras, as the
     * system would through the service's sync adapter (Robolectric only records sync requests).
     */
    public static void runRequestedSync(String authority, Class<? extends Service> service) throws Exception {
        Account account = EvbeVia.appUser().getAccount();
        await(() -> ShadowContentResolver.getStatus(account, authority) != null
                && ShadowContentResolver.getStatus(account, authority).syncRequests > 0);
        Service running = Robolectric.buildService(service).create().get();
        for (Field field : service.getDeclaredFields()) {
            if (AbstractThreadedSyncAdapter.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                ((AbstractThreadedSyncAdapter) field.get(running)).onPerformSync(account,
                        ShadowContentResolver.getStatus(account, authority).syncExtras, authority, null, new SyncResult());
            }
        }
    }

    /** Runs the main looper until the condition holds (background Rx work posts its results there). */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in time");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
