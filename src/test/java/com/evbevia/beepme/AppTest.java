package com.evbevia.beepme;

import android.accounts.Account;
import android.app.Service;
import android.location.Address;
import android.content.AbstractThreadedSyncAdapter;
import android.content.SyncResult;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.BeepMeRetrofitClientBuilder;
import com.evbevia.beepme.model.entities.JoinRideBuilder;
import com.evbevia.beepme.model.entities.PostBuilder;
import com.evbevia.beepme.model.entities.database.ExactLocation;
import com.evbevia.beepme.model.entities.database.Location;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.RideRequest;
import com.evbevia.beepme.model.entities.database.SocialNetwork;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.model.useCases.JoinRouteUseCase;
import com.evbevia.beepme.model.useCases.LoginUseCase;
import com.evbevia.beepme.model.useCases.NewPostUseCase;
import com.evbevia.beepme.model.useCases.RideRequestUseCase;
import com.facebook.AccessToken;

import okhttp3.Dispatcher;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import server.BeepMeServer;

import timber.log.Timber;

import static org.junit.Assert.assertEquals;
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

    /** Joins the group between the two places as PostBuilder.joinGroup does, starting at the exact addresses. */
    public static UserMasterRoute join(ExactLocation origin, ExactLocation destination, Location from, Location to) {
        final UserMasterRoute[] joined = new UserMasterRoute[1];
        JoinRouteUseCase.create("test").joinRouteWithExactLocations(BeepMeRetrofitClientBuilder.get().build(), origin, destination, from, to,
                new JoinRouteUseCase.Callback() {
                    @Override
                    public void onGetJoinRouteFailure() {
                        throw new AssertionError("join failed");
                    }

                    @Override
                    public void onJoinRouteSuccess(UserMasterRoute userMasterRoute) {
                        joined[0] = userMasterRoute;
                    }
                });
        await(() -> joined[0] != null);
        return joined[0];
    }

    public static UserMasterRoute join(Location from, Location to) {
        return join(exact(from.getAddress(), from.getLat(), from.getLng()), exact(to.getAddress(), to.getLat(), to.getLng()), from, to);
    }

    public static UserMasterRoute joinTelAvivHaifa() {
        return join(exact("Dizengoff 50, Tel Aviv", 32.0780, 34.7740), exact("Herzl 10, Haifa", 32.8150, 34.9960),
                new Location(32.0853, 34.7818, "Tel Aviv"), new Location(32.7940, 34.9896, "Haifa"));
    }

    /** Saves and publishes a ride as PostARideDialogFragment.saveAndContinue does when a listener waits for it. */
    public static Post publishRide(UserMasterRoute umr, boolean driving) {
        return publishRide(PostBuilder.newPostARideInstance(RuntimeEnvironment.getApplication(), "New ride", driving, umr));
    }

    /** Saves and publishes the ride the builder holds, as publishRide(umr, driving) does. */
    public static Post publishRide(PostBuilder builder) {
        final Post[] published = new Post[1];
        builder.saveLocally(RuntimeEnvironment.getApplication(), post -> NewPostUseCase.create(BeepMeRetrofitClientBuilder.get().build(), "test")
                        .publishPost(post, new NewPostUseCase.Callback() {
                            @Override
                            public void onSuccess(Post result) {
                                published[0] = result;
                            }

                            @Override
                            public void onFailure() {
                                throw new AssertionError("publish failed");
                            }
                        }));
        await(() -> published[0] != null);
        return published[0];
    }

    public static ExactLocation exact(String line, double lat, double lng) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, line);
        address.setLatitude(lat);
        address.setLongitude(lng);
        address.setCountryCode("IL");
        return new ExactLocation(address);
    }

    /**
     * Waits for the app to request the sync, then runs it for the authority with the requested extras, as the
     * system would through the service's sync adapter (Robolectric only records sync requests).
     */
    public static void runRequestedSync(String authority, Class<? extends Service> service) throws Exception {
        Account account = EvbeVia.appUser().getAccount();
        await(() -> ShadowContentResolver.getStatus(account, authority) != null
                && ShadowContentResolver.getStatus(account, authority).syncRequests > 0);
        for (Field field : service.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && AbstractThreadedSyncAdapter.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                field.set(null, null); // an adapter kept from an earlier test would hold that test's application
            }
        }
        Service running = Robolectric.buildService(service).create().get();
        for (Field field : service.getDeclaredFields()) {
            if (AbstractThreadedSyncAdapter.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                ((AbstractThreadedSyncAdapter) field.get(running)).onPerformSync(account,
                        ShadowContentResolver.getStatus(account, authority).syncExtras, authority, null, new SyncResult());
            }
        }
        // an adapter that enqueues its call returns before the answer, which comes on the main thread and is saved there
        Dispatcher calls = EvbeVia.RETROFIT_HTTP_CLIENT.getOkClient().dispatcher();
        await(() -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The logged-in user asks with the post `from` to join the post `to`, as the join-ride wizard sends it (JoinRideActivity's builder). */
    public static RideRequest sendRideRequest(Post from, Post to) {
        final Post[] answered = new Post[1];
        JoinRideBuilder.newInstance(to, from).joinRide("test", BeepMeRetrofitClientBuilder.get().build(), new RideRequestUseCase.Callback() {
            @Override
            public void onSuccess(Post post) {
                answered[0] = post;
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }
        });
        await(() -> answered[0] != null);
        return answered[0].getRideRequests().get(0);
    }

    /** Every row of the list as its adapter binds it. */
    public static List<View> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(holder.itemView);
        }
        return out;
    }

    /** The row (as the list's adapter binds it) showing the text, or null. */
    public static View rowWith(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (texts(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    /** The row (as the list's adapter makes it) showing the text, once the list has rows; fails without one. */
    public static View rowWith(ListView list, String text) {
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** Every text the view and its children show, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    /** Sends what another user's device would send to the server; returns the answer. */
    public static String post(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, c.getResponseCode());
            try (InputStream in = c.getInputStream(); Scanner sc = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return sc.hasNext() ? sc.next() : "";
            }
        } catch (Exception e) {
            throw new AssertionError(e);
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

    /** The app's log messages while it is open: once a screen is gone, only the log shows what it met. */
    public static final class AppLog extends Timber.Tree implements AutoCloseable {
        public final List<String> messages = new CopyOnWriteArrayList<>();

        public AppLog() {
            Timber.plant(this);
        }

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            messages.add(message);
        }

        @Override
        public void close() {
            Timber.uproot(this);
        }
    }
}
