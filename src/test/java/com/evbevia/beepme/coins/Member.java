/*
 * Logs a fresh member in through the app's Google flow against the test server and returns the
 * resulting app user. A Google account is registered on the server under a new token. The app's
 * user-info use case then runs, and from its success callback the login use case runs. The first
 * outcome of either step lands in one shared reference. The calling thread waits until an outcome
 * appears and turns anything but a User into an AssertionError.
 */
package com.evbevia.beepme.coins;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.BeepMeRetrofitClientBuilder;
import com.evbevia.beepme.data.network.GoogleOAuth2RetrofitClientBuilder;
import com.evbevia.beepme.model.entities.database.SocialNetwork;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.useCases.GoogleGetUserInfoUseCase;
import com.evbevia.beepme.model.useCases.LoginUseCase;
import com.evbevia.beepme.util.SharedPrefUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import server.BeepMeServer;

/** Logs a member in through the app's own Google login, as the landing page does after a sign-in. */
final class Member {
    /**
     * Shared by every call so each login gets its own token and email; it is static and not
     * synchronized.
     */
    private static int count;

    static User logIn(BeepMeServer server, String name) {
        // Combines the counter with nanoTime; the third call in a run gives
        // "coins-token-3-<nanos>", so tokens also differ between runs against the same server.
        String token = "coins-token-" + (++count) + "-" + System.nanoTime();
        server.addGoogleAccount(token, "g-" + token, name.toLowerCase() + count + "@mail.example", name + " Tester", null);
        // Holds a User on success, the Throwable on login failure, or a String for either
        // user-info failure; null means no outcome yet, which the wait below relies on.
        AtomicReference<Object> outcome = new AtomicReference<>();
        GoogleGetUserInfoUseCase.create().fetchUserInfo(GoogleOAuth2RetrofitClientBuilder.get().build(), token, new GoogleGetUserInfoUseCase.Callback() {
            @Override
            public void onUserInfoReceived(SocialNetwork network) {
                LoginUseCase.create("invalid-guest-id").login(BeepMeRetrofitClientBuilder.get().build(), network, SocialNetwork.SocialNetworkType.GOOGLE, new LoginUseCase.Callback() {
                    @Override
                    public void onLoginSucceeded(User user, SocialNetwork.SocialNetworkType type) {
                        // Follows the landing page's success path: mark the Google login, set the
                        // app user, clear the reset flag, and only then set the outcome, so the
                        // waiting caller sees all three.
                        SharedPrefUtil.putBoolean(RuntimeEnvironment.getApplication(), "EvbeVia.SharedPref", "google-login", true);
                        EvbeVia.appUser().setUser(user);
                        EvbeVia.saveResetSharePref(false);
                        outcome.set(user);
                    }

                    @Override
                    public void onLoginFailed(Throwable e) {
                        // The Throwable is kept so the AssertionError message below shows why
                        // login failed.
                        outcome.set(e);
                    }
                });
            }

            @Override
            public void onNetworkFailure() {
                outcome.set("network failure");
            }

            @Override
            public void onUserInfoFailure() {
                outcome.set("user info failure");
            }
        });
        CoinsTest.waitFor(() -> outcome.get() != null);
        if (!(outcome.get() instanceof User)) {
            throw new AssertionError("login failed: " + outcome.get());
        }
        // Returns the user as the app now holds it, not the object the callback received.
        return EvbeVia.appUser().getUser();
    }
}
