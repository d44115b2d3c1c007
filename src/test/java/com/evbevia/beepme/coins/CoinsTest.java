/*
 * Tests how coins and Pro status are earned, bought and spent, and that late server answers do not
 * crash closed screens. Each test logs a member in on the test server, drives a dialog or route
 * screen under Robolectric, and checks both the server's stored user info and the app's own user.
 * Store and Google answers are given by hand through receiveResult, using the intents the activity
 * started for a result. closeWhileTheServerWaits holds the server's lock, so a dialog can be
 * closed before its request is answered. The rowOf overloads find rows by binding adapters
 * directly, for RecyclerView feeds and for the bonus ListView.
 */
package com.evbevia.beepme.coins;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evbevia.beepme.AppTest;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.SocialNetwork;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.route.RouteActivity;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.useCases.UserProAccountUseCase;
import com.evbevia.beepme.ui.dialogs.BecomeAProDialogFragment;
import com.evbevia.beepme.ui.dialogs.BuyBeepCoinsDialogFragment;
import com.evbevia.beepme.ui.dialogs.BuyKarmaDialogFragment;
import com.evbevia.beepme.ui.dialogs.LockedPostDialogFragment;
import com.evbevia.beepme.ui.dialogs.communityLeaders.CommunityLeadersDialogFragment;
import com.evbevia.beepme.util.SharedPrefUtil;
import com.evbevia.beepme.ui.dialogs.GetBonusCoinsDialogFragment;
import com.evbevia.beepme.ui.dialogs.GetFreeKarmaDialogFragment;
import com.evbevia.beepme.ui.dialogs.GoogleSignInDialogFragment;
import com.google.android.gms.common.StandInResultActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CoinsTest extends AppTest {

    /**
     * Package-visible, so other tests in this package can wait on a condition through the base
     * class's await.
     */
    static void waitFor(Callable<Boolean> condition) {
        await(condition);
    }

    private static JsonObject serverInfo(User user) {
        return server.store().get("users", user.getId()).getAsJsonObject("info");
    }

    /**
     * Reads info.beepcoin from the server's user record; it fails if the user or field is missing.
     */
    private static long serverCoins(User user) {
        return serverInfo(user).get("beepcoin").getAsLong();
    }

    private static BeepMeTabActivity home() {
        return Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
    }

    /**
     * Tapping the rate row starts an activity for a result; answering it with RESULT_OK must add 5
     * coins on the server, in the app user and in the dialog's counter. From 30 coins, the counter
     * must read "35".
     */
    @Test
    public void rateAppBonusPaysCoins() {
        User me = Member.logIn(server, "Rita");
        long before = serverCoins(me);
        BeepMeTabActivity activity = home();
        GetBonusCoinsDialogFragment dialog = GetBonusCoinsDialogFragment.newInstance("settings", null);
        dialog.show(activity.getSupportFragmentManager(), GetBonusCoinsDialogFragment.TAG);
        activity.getSupportFragmentManager().executePendingTransactions();
        ListView list = (ListView) dialog.getDialog().findViewById(R.id.dialog_listView);
        await(() -> rowOf(list, "Rate the app 5 stars") != null);
        rowOf(list, "Rate the app 5 stars").performClick();
        ShadowActivity.IntentForResult rate = shadowOf(activity).getNextStartedActivityForResult();
        // The answer carries an empty intent; only the result code matters to this bonus.
        shadowOf(activity).receiveResult(rate.intent, Activity.RESULT_OK, new Intent());
        await(() -> serverCoins(me) == before + 5);
        await(() -> EvbeVia.appUser().getUser().getBeepCoins() == before + 5);
        assertEquals(String.valueOf(before + 5), ((TextView) dialog.getDialog().findViewById(R.id.dialog_top_coins)).getText().toString());
    }

    @Test
    public void connectingGoogleForTheBonusPaysItOnTheServer() {
        // The member is created through a Facebook login and then set as the app user, so the
        // Google connection is added to that account.
        User me = facebookLogin("invalid-guest-id", SocialNetwork.newInstance(User.newInstance("Gil", "Tester", "male", 2, null),
                "FACEBOOK", "5550077", "fb-token-77", null, "gil@mail.example"));
        EvbeVia.appUser().setUser(me);
        long before = serverCoins(me);
        server.addGoogleAccount("gil-token", "g-gil", "gil.g@mail.example", "Gil Tester", null);
        // These properties name the Google account and token the answering activity reports;
        // connectGoogleForTheBonus builds that activity and then clears them.
        System.setProperty("gms.account", "gil.g@mail.example");
        System.setProperty("gms.token", "gil-token");
        BeepMeTabActivity activity = home();
        // The answer is handed straight back to the same activity that started the sign-in.
        connectGoogleForTheBonus(activity).accept(activity);
        await(() -> EvbeVia.appUser().getUser().getBeepCoins() == before + 5);
        assertEquals(before + 5, serverCoins(me));
    }

    @Test
    public void googleLoginRefusedWhileTheAppIsInTheBackgroundClosesItsLoaderWithoutACrash() {
        EvbeVia.appUser().setUser(facebookLogin("invalid-guest-id", SocialNetwork.newInstance(User.newInstance("Hila", "Tester", "female", 2, null),
                "FACEBOOK", "5550078", "fb-token-78", null, "hila@mail.example")));
        System.setProperty("gms.account", "hila.g@mail.example");
        System.setProperty("gms.token", "hila-token"); // a Google account the server does not know: it refuses the login
        ActivityController<BeepMeTabActivity> home = Robolectric.buildActivity(BeepMeTabActivity.class).setup();
        Consumer<Activity> handBackSignIn = connectGoogleForTheBonus(home.get());
        // Holding the server's lock keeps the login request unanswered while the activity is
        // paused, saves its state and stops.
        synchronized (server) { // the server answers nothing yet: the user leaves the app while the login is checked
            handBackSignIn.accept(home.get());
            home.pause().saveInstanceState(new Bundle()).stop();
        }
        // The loader dialog must be gone once the refusal arrives, even though the activity is
        // stopped.
        await(() -> home.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof GoogleSignInDialogFragment));
    }

    @Test
    public void turningThePhoneDuringGoogleSignInClosesItsLoaderWithoutASecondSignInOrACrash() {
        EvbeVia.appUser().setUser(facebookLogin("invalid-guest-id", SocialNetwork.newInstance(User.newInstance("Noa", "Tester", "female", 2, null),
                "FACEBOOK", "5550079", "fb-token-79", null, "noa@mail.example")));
        System.setProperty("gms.account", "noa.g@mail.example");
        System.setProperty("gms.token", "noa-token");
        ActivityController<BeepMeTabActivity> home = Robolectric.buildActivity(BeepMeTabActivity.class).setup();
        Consumer<Activity> handBackSignIn = connectGoogleForTheBonus(home.get());
        home.recreate(); // the phone turns while Google's account picker is up
        // The recreated activity must not start a second sign-in.
        assertNull(shadowOf(home.get()).peekNextStartedActivityForResult());
        // The Google answer is delivered to the new instance, since the one that asked no longer
        // exists.
        handBackSignIn.accept(home.get());
        await(() -> home.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof GoogleSignInDialogFragment));
    }

    /**
     * Opens the bonus coins dialog and taps "Connect with Google"; the Google stand-in answers for the account of the
     * gms.* settings, which are then cleared. Returns the handing of that answer back to the app's activity then shown.
     */
    private static Consumer<Activity> connectGoogleForTheBonus(BeepMeTabActivity activity) {
        GetBonusCoinsDialogFragment dialog = GetBonusCoinsDialogFragment.newInstance("settings", null);
        dialog.show(activity.getSupportFragmentManager(), GetBonusCoinsDialogFragment.TAG);
        activity.getSupportFragmentManager().executePendingTransactions();
        ListView list = (ListView) dialog.getDialog().findViewById(R.id.dialog_listView);
        await(() -> rowOf(list, "Connect with Google") != null);
        rowOf(list, "Connect with Google").performClick();
        // The click starts the sign-in asynchronously, so the started intent is awaited before it
        // is taken.
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // The answering activity is built from a copy of the intent, and its result is read while
        // the gms.* properties are still set.
        Activity answer = Robolectric.buildActivity(StandInResultActivity.class, new Intent(signIn.intent)).create().get();
        System.clearProperty("gms.account");
        System.clearProperty("gms.token");
        // The result code and intent are captured now, and delivery waits for the caller. This
        // lets tests hand the answer back after the activity has been stopped or recreated.
        return shown -> shadowOf(shown).receiveResult(signIn.intent, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
    }

    @Test
    public void boughtCoinsAreCreditedOnlyWhenPaid() {
        User me = Member.logIn(server, "Paula");
        PlayStore store = PlayStore.bind();
        long before = serverCoins(me);
        BeepMeTabActivity activity = home();
        // Waits until the store's SKU details have been cached in shared preferences, so the
        // dialog's buttons can start purchases.
        await(() -> SharedPrefUtil.getString(activity, "EvbeVia.SharedPref", "buy_beep_coins_250", null) != null);
        BuyBeepCoinsDialogFragment dialog = BuyBeepCoinsDialogFragment.newInstance("test", null);
        dialog.showDialog(activity.getSupportFragmentManager());
        activity.getSupportFragmentManager().executePendingTransactions();
        View progress = dialog.getDialog().findViewById(R.id.buy_coins_progressBar);

        // With binding to the store made to throw, the tap must only hide the progress bar and
        // start no purchase screen.
        shadowOf(RuntimeEnvironment.getApplication()).setThrowInBindService(new SecurityException("no store"));
        dialog.getDialog().findViewById(R.id.deal_button).performClick();
        await(() -> progress.getVisibility() == View.GONE);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        shadowOf(RuntimeEnvironment.getApplication()).setThrowInBindService(null);
        // A purchase whose token the server has not been told is paid must credit nothing, and
        // nothing may be consumed at the store.
        buyDeal(activity, dialog, "unpaid-token");
        await(() -> progress.getVisibility() == View.GONE);
        assertTrue(store.consumed.isEmpty());
        assertEquals(before, serverCoins(me));
        assertEquals(before, EvbeVia.appUser().getUser().getBeepCoins());

        // Once the token is marked paid, the same deal adds 20 coins and only that token is
        // consumed.
        server.markPaid("paid-token");
        buyDeal(activity, dialog, "paid-token");
        await(() -> progress.getVisibility() == View.GONE);
        assertEquals(before + 20, serverCoins(me));
        assertEquals(before + 20, EvbeVia.appUser().getUser().getBeepCoins());
        assertEquals(Collections.singletonList("paid-token"), store.consumed);
    }

    private static void buyDeal(BeepMeTabActivity activity, BuyBeepCoinsDialogFragment dialog, String token) {
        // The deal button buys the SKU named here, and the test expects 20 coins from it.
        buy(activity, dialog.getDialog().findViewById(R.id.deal_button), "beepme_deal_20coins_4boosters_2hrskarma", token);
    }

    /** Taps the button that buys the SKU and answers the store's purchase screen with a purchase of that token. */
    private static void buy(BeepMeTabActivity activity, View button, String sku, String token) {
        button.performClick();
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult buy = shadowOf(activity).getNextStartedActivityForResult();
        // The purchase screen must be asked for exactly this SKU; the answer is a store purchase
        // of that SKU with the given token.
        assertEquals(sku, buy.intent.getStringExtra("sku"));
        shadowOf(activity).receiveResult(buy.intent, Activity.RESULT_OK, PlayStore.bought(sku, token));
    }

    @Test
    public void proNeedsAPaidSubscription() {
        User me = Member.logIn(server, "Pia");
        PlayStore.bind();
        BeepMeTabActivity activity = home();
        await(() -> SharedPrefUtil.getString(activity, "EvbeVia.SharedPref", "pro_12_months_sub", null) != null);
        BecomeAProDialogFragment dialog = BecomeAProDialogFragment.newInstance("test");
        dialog.showDialog(activity.getSupportFragmentManager());
        activity.getSupportFragmentManager().executePendingTransactions();
        View purchase = dialog.getDialog().findViewById(R.id.become_a_pro_purchase_button);

        // The unpaid subscription goes through the dialog's own purchase flow first.
        buy(activity, purchase, "pro_6_months_sub", "unpaid-sub");
        boolean[] refused = {false};
        // asked outright, past the app's own purchase check, the server still refuses Pro to an unpaid user
        UserProAccountUseCase.newInstance("test").updateProAccount(activity.createRetrofit(), true, "pro_6_months_sub",
                new UserProAccountUseCase.Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        refused[0] = true;
                    }
                });
        // Waits until the server has refused the direct Pro request; a success would leave the
        // flag false.
        await(() -> refused[0]);
        assertFalse(serverInfo(me).get("is_pro_account").getAsBoolean());
        assertFalse(EvbeVia.appUser().getUser().isPro());

        // After the token is marked paid, the same purchase makes the member Pro on both the
        // server and in the app.
        server.markPaid("paid-sub");
        buy(activity, purchase, "pro_6_months_sub", "paid-sub");
        await(() -> EvbeVia.appUser().getUser().isPro());
        assertTrue(serverInfo(me).get("is_pro_account").getAsBoolean());
    }

    @Test
    public void coinsBuyKarma() {
        // Starts the member with 20 coins; after buying, the test expects credit 3 and a balance
        // of 20 minus the shown price. For a price of 5, that is 15.
        server.setStartingBalance(20, 2);
        User me = Member.logIn(server, "Karen");
        BeepMeTabActivity activity = home();
        boolean[] confirmed = {false};
        BuyKarmaDialogFragment dialog = BuyKarmaDialogFragment.newInstance(true, "Settings", new BuyKarmaDialogFragment.Callbacks() {
            @Override
            public void onConfirmed() {
                confirmed[0] = true;
            }

            @Override
            public void onDismissed() {
            }
        });
        dialog.show(activity.getSupportFragmentManager(), BuyKarmaDialogFragment.TAG);
        activity.getSupportFragmentManager().executePendingTransactions();
        View shownPrice = dialog.getDialog().findViewById(R.id.buy_karma_for_coins_price_first_button);
        // The price is read from the dialog rather than fixed, so the balance check follows
        // whatever the server set.
        long price = Long.parseLong(text(shownPrice));
        assertFalse(dialog.getDialog().findViewById(R.id.buy_karma_progressBar).isShown());
        ((View) shownPrice.getParent()).performClick(); // the price is shown on the button it buys
        // onConfirmed marks the purchase done; the balances are checked only after it.
        await(() -> confirmed[0]);
        assertEquals(20 - price, serverCoins(me));
        assertEquals(3, serverInfo(me).get("credit").getAsLong());
        assertEquals(20 - price, EvbeVia.appUser().getUser().getBeepCoins());
        assertEquals(3, EvbeVia.appUser().getUser().getKarma());
    }

    @Test
    public void coinsUnlockALockedPost() {
        Member.logIn(server, "Oren");
        Post ride = publishRide(joinTelAvivHaifa(), true);
        User me = Member.logIn(server, "Lily");
        UserMasterRoute umr = joinTelAvivHaifa();
        long before = serverCoins(me);
        RouteActivity group = Robolectric.buildActivity(RouteActivity.class, RouteActivity.createRouteIntent(RuntimeEnvironment.getApplication(),
                umr.getId(), RouteActivity.RideType.MASTER_ROUTE, null, umr.getMasterRoute().getId(), 0)).setup().get();
        // Waits for both the list view and a bound row from the post's author, since the feed
        // loads asynchronously.
        await(() -> group.findViewById(R.id.route_recyclerView) != null && rowOf((RecyclerView) group.findViewById(R.id.route_recyclerView), "Oren T.") != null);
        RecyclerView feed = (RecyclerView) group.findViewById(R.id.route_recyclerView);
        View locked = rowOf(feed, "Oren T.");
        // The author's post must first show as locked to the other member.
        assertEquals(View.VISIBLE, locked.findViewById(R.id.locked_post_imageView).getVisibility());
        locked.performClick();
        await(() -> group.getSupportFragmentManager().findFragmentByTag(LockedPostDialogFragment.TAG) != null);
        Dialog dialog = ((LockedPostDialogFragment) group.getSupportFragmentManager().findFragmentByTag(LockedPostDialogFragment.TAG)).getDialog();
        // The unlock price is read from the dialog, so the balance check follows the server's
        // price.
        long price = Long.parseLong(text(dialog.findViewById(R.id.unlock_post_for_coins_first_button_num_coins)));
        ((View) dialog.findViewById(R.id.unlock_post_for_coins_first_button_num_coins).getParent()).performClick(); // the price is shown on the button it pays
        // The lock icon disappears once the unlock succeeds; the server must then list the post id
        // under _unlocked.
        await(() -> rowOf(feed, "Oren T.").findViewById(R.id.locked_post_imageView).getVisibility() == View.GONE);
        assertEquals(before - price, serverCoins(me));
        assertEquals(before - price, EvbeVia.appUser().getUser().getBeepCoins());
        assertTrue(server.store().get("users", me.getId()).getAsJsonObject("_unlocked").has(ride.getId()));
    }

    @Test
    public void unlockFailingAfterTheLockedPostDialogWasClosedDoesNotCrash() {
        Member.logIn(server, "Omer");
        Post ride = publishRide(joinTelAvivHaifa(), true);
        Member.logIn(server, "Lea");
        UserMasterRoute umr = joinTelAvivHaifa();
        RouteActivity group = Robolectric.buildActivity(RouteActivity.class, RouteActivity.createRouteIntent(RuntimeEnvironment.getApplication(),
                umr.getId(), RouteActivity.RideType.MASTER_ROUTE, null, umr.getMasterRoute().getId(), 0)).setup().get();
        // Waits for the feed row from the post's author before tapping it to open the lock dialog.
        await(() -> group.findViewById(R.id.route_recyclerView) != null && rowOf((RecyclerView) group.findViewById(R.id.route_recyclerView), "Omer T.") != null);
        rowOf((RecyclerView) group.findViewById(R.id.route_recyclerView), "Omer T.").performClick();
        await(() -> group.getSupportFragmentManager().findFragmentByTag(LockedPostDialogFragment.TAG) != null);
        LockedPostDialogFragment locked = (LockedPostDialogFragment) group.getSupportFragmentManager().findFragmentByTag(LockedPostDialogFragment.TAG);
        server.store().remove("posts", ride.getId()); // Omer deletes the ride meanwhile, so the unlock fails
        closeWhileTheServerWaits(locked, () -> // the user closes the dialog while the unlock is sent
                ((View) locked.getDialog().findViewById(R.id.unlock_post_for_coins_first_button_num_coins).getParent()).performClick(),
                "Error: couldn't unlock post");
    }

    @Test
    public void bonusesFailingAfterTheFreeKarmaDialogWasClosedDoNotCrash() {
        User me = Member.logIn(server, "Karin");
        BeepMeTabActivity activity = home();
        GetFreeKarmaDialogFragment dialog = GetFreeKarmaDialogFragment.newInstance(null);
        closeWhileTheServerWaits(dialog, () -> { // the user closes the dialog while the bonuses load
            dialog.show(activity.getSupportFragmentManager(), GetFreeKarmaDialogFragment.TAG);
            activity.getSupportFragmentManager().executePendingTransactions();
            server.store().remove("users", me.getId()); // the account is gone meanwhile, so every try of the fetch fails
        }, "Error: could not user bonus");
    }

    /**
     * Takes the user's steps and closes the dialog while the server answers nothing yet; once the dialog is closed
     * nothing shows the failure but the app's log, which must show it without a crash.
     */
    private static void closeWhileTheServerWaits(DialogFragment dialog, Runnable steps, String failure) {
        // The log capture is closed when the block ends, whether or not the checks pass.
        try (AppLog log = new AppLog()) {
            // The server answers nothing while its lock is held, so the dialog is closed before
            // any reply arrives.
            synchronized (server) {
                steps.run();
                dialog.getDialog().cancel();
                // Idling the main looper processes the cancel, so the fragment is removed before
                // the lock is released.
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(dialog.isAdded());
            // With no dialog left, the failure can only appear in the log, as a message starting
            // with the given text.
            await(() -> log.messages.stream().anyMatch(m -> m.startsWith(failure)));
        }
    }

    @Test
    public void communityLeadersListsTheTopMembers() {
        // Each starting balance applies to the next login: the first member starts with 900 coins
        // and the second with 20. Both must appear among the leaders.
        server.setStartingBalance(900, 5);
        Member.logIn(server, "Leah");
        server.setStartingBalance(20, 5);
        Member.logIn(server, "Moshe");
        BeepMeTabActivity activity = home();
        CommunityLeadersDialogFragment dialog = CommunityLeadersDialogFragment.newInstance("settings");
        dialog.showDialog(activity.getSupportFragmentManager());
        activity.getSupportFragmentManager().executePendingTransactions();
        await(() -> texts(dialog.getDialog().getWindow().getDecorView()).contains("Leah T."));
        assertTrue(texts(dialog.getDialog().getWindow().getDecorView()).contains("Moshe T."));
    }

    @Test
    public void communityLeadersThatArriveWhileTheScreenIsCoveredShowOnReturn() {
        Member.logIn(server, "Dalia");
        ActivityController<BeepMeTabActivity> home = Robolectric.buildActivity(BeepMeTabActivity.class).setup();
        CommunityLeadersDialogFragment dialog = CommunityLeadersDialogFragment.newInstance("settings");
        dialog.showDialog(home.get().getSupportFragmentManager());
        home.get().getSupportFragmentManager().executePendingTransactions();
        // The activity is paused before the leaders load, so the data arrives while the screen is
        // covered.
        home.pause();
        ViewPager pages = (ViewPager) dialog.getDialog().findViewById(R.id.community_leaders_viewpager);
        // Waits until the pager has its adapter, a sign the leaders arrived during the pause.
        await(() -> pages.getAdapter() != null);
        home.resume();
        // After resuming, the member's name must be shown without a further load.
        assertTrue(texts(dialog.getDialog().getWindow().getDecorView()).contains("Dalia T."));
    }

    private static String text(View view) {
        // Throws ClassCastException when the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    /** The feed row (as the feed's adapter binds it) showing the text. */
    private static View rowOf(RecyclerView list, String text) {
        // A missing adapter ends the search with null. Each position gets a newly created and
        // bound holder, and the first row whose text contains the text is returned.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            if (texts(row.itemView).contains(text)) {
                return row.itemView;
            }
        }
        return null;
    }

    private static View rowOf(ListView list, String description) {
        // Each row is built fresh with a null convertView. Rows without a bonus_description view
        // are skipped, and the description must match exactly.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView text = row.findViewById(R.id.bonus_description);
            if (text != null && description.contentEquals(text.getText())) {
                return row;
            }
        }
        return null;
    }
}
