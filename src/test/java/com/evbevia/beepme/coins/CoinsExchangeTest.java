/*
 * Tests the coin flows that reach outside the app: store prices, cashing coins out through PayPal,
 * paid Facebook shares of boosted rides, and angel tasks tied to Facebook groups. Each test
 * prepares members and rides on the test server, drives real dialogs and activities under
 * Robolectric, and checks the server's stored JSON records. The dialog tests chain fragments
 * through shown, which waits for a tagged DialogFragment to have a dialog. Rows are found by their
 * text through rowWith and find. The angel tests share memberOf, becomeAngel and showPage, which
 * stand in for the Facebook page the WebView cannot run, and they call them in that order.
 */
package com.evbevia.beepme.coins;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.AppTest;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.BeepMeRetrofitClientBuilder;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.model.services.AppDataSyncService;
import com.evbevia.beepme.model.useCases.UpdateUserFacebookGroupsUseCase;
import com.evbevia.beepme.ui.activities.angel.AngelActivity;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.boostRequestCarousel.BoostRequestCarouselActivity;
import com.evbevia.beepme.ui.activities.popover.PopOverActivity;
import com.evbevia.beepme.ui.dialogs.BuyBeepCoinsDialogFragment;
import com.evbevia.beepme.ui.dialogs.ExchangeCoinsForMoneyDialogFragment;
import com.evbevia.beepme.ui.dialogs.FacebookShareUrlDialogFragment;
import com.evbevia.beepme.ui.dialogs.GenericYesNoDialogFragment;
import com.evbevia.beepme.ui.dialogs.GetBonusCoinsDialogFragment;
import com.evbevia.beepme.ui.dialogs.PaymentMethodDialogFragment;
import com.evbevia.beepme.ui.dialogs.SubmitPayPalAccountDialogFragment;
import com.evbevia.beepme.util.SharedPrefUtil;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.internal.NativeProtocol;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h1200dp")
public class CoinsExchangeTest extends AppTest {

    private static long serverCoins(User user) {
        return server.store().get("users", user.getId()).getAsJsonObject("info").get("beepcoin").getAsLong();
    }

    /**
     * Builds a new, fully set-up tab activity on each call; tests that need a second look at the
     * same instance must keep the returned one.
     */
    private static BeepMeTabActivity home() {
        return Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
    }

    @Test
    public void buyCoinsDialogShowsTheStorePrices() {
        Member.logIn(server, "Pnina");
        PlayStore.bind();
        BeepMeTabActivity activity = home();
        // Waits until a store price has been cached in shared preferences, so the dialog below
        // reads loaded prices rather than empty ones.
        await(() -> SharedPrefUtil.getString(activity, "EvbeVia.SharedPref", "pro_12_months_sub", null) != null);
        BuyBeepCoinsDialogFragment dialog = BuyBeepCoinsDialogFragment.newInstance("test", null);
        dialog.showDialog(activity.getSupportFragmentManager());
        activity.getSupportFragmentManager().executePendingTransactions();
        ListView rows = (ListView) dialog.getDialog().findViewById(R.id.buy_coins_listView);
        assertTrue(texts(rowWith(rows, "+10")).contains("$1.99"));
        assertTrue(texts(rowWith(rows, "+250")).contains("$25.99"));
    }

    @Test
    public void coinsAreExchangedForMoneyThroughPayPal() throws Exception {
        // With 1200 coins to start, the 2500 offer is refused with a toast, while the 1000 offer
        // goes through and leaves 1200 - 1000 = 200 on the server.
        server.setStartingBalance(1200, 5);
        User me = Member.logIn(server, "Ezra");
        BeepMeTabActivity activity = home();
        // Runs the sync the app asked for on its content provider, so the app's data is synced
        // before the exchange dialog opens.
        runRequestedSync("com.evbevia.beepme.model.contentProviders.AppDataContentProvider", AppDataSyncService.class);
        ExchangeCoinsForMoneyDialogFragment.newInstance("feed", true).show(activity.getSupportFragmentManager(), ExchangeCoinsForMoneyDialogFragment.TAG);
        activity.getSupportFragmentManager().executePendingTransactions();
        ListView offers = (ListView) shown(activity, ExchangeCoinsForMoneyDialogFragment.TAG).getDialog().findViewById(R.id.dialog_listView);

        rowWith(offers, "2500").performClick();
        // The toast string is chosen by the app user's gender, so the expected text must make the
        // same choice.
        assertEquals(activity.getString(EvbeVia.appUser().isMale() ? R.string.exchange_coins_for_money_dialog_error_message_male
                : R.string.exchange_coins_for_money_dialog_error_message_female), ShadowToast.getTextOfLatestToast());
        // A refused offer must not open the payment-method step.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(PaymentMethodDialogFragment.fragmentTag));

        rowWith(offers, "1000").performClick();
        ListView methods = (ListView) shown(activity, PaymentMethodDialogFragment.fragmentTag).getDialog().findViewById(R.id.dialog_listView);
        rowWith(methods, activity.getString(R.string.payment_method_dialog_paypal_title)).performClick();
        DialogFragment payPal = shown(activity, SubmitPayPalAccountDialogFragment.TAG);
        EditText email = payPal.getDialog().findViewById(R.id.submit_paypal_editText);
        email.setText("ezra@pay.example");
        payPal.getDialog().findViewById(R.id.submit_paypal_submit_button).performClick();
        ((MaterialDialog) shown(activity, GenericYesNoDialogFragment.TAG).getDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        await(() -> serverCoins(me) == 200);
        // The stored exchange must carry the typed PayPal address and the 1000 coins of the chosen
        // offer.
        JsonObject exchange = server.store().first("coin_exchanges", x -> me.getId().equals(x.getAsJsonObject("user").get("id").getAsString()));
        assertEquals("ezra@pay.example", exchange.get("paypal_email").getAsString());
        assertEquals(1000, exchange.getAsJsonObject("coin_conversion").get("coins").getAsInt());
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(PaymentMethodDialogFragment.fragmentTag) == null);
    }

    @Test
    public void sharingAnotherMembersPostToFacebookPaysCoinsOnlyOnSuccess() {
        Member.logIn(server, "Avner");
        UserMasterRoute route = joinTelAvivHaifa();
        // The shared post is the boosted one; a second, unboosted ride on the route is published
        // as well.
        Post boosted = publishRide(route, true);
        publishRide(route, false);
        User me = Member.logIn(server, "Shira");
        long before = serverCoins(me);
        BeepMeTabActivity home = home();
        BoostRequestCarouselActivity.startForBoostedPost(home, boosted.getId(), "feed");
        Intent start = shadowOf(home).getNextStartedActivityForResult().intent;
        BoostRequestCarouselActivity carousel = Robolectric.buildActivity(BoostRequestCarouselActivity.class, start).setup().get();
        await(() -> texts(carousel.getWindow().getDecorView()).contains("Avner T."));

        // The internet permission is granted before sharing, so the share is not stopped by a
        // missing permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // A cancelled share, given as a null post id, must leave the balance unchanged; only the
        // successful share adds 3.
        shareToFacebook(carousel, null);
        assertEquals(before, serverCoins(me));
        shareToFacebook(carousel, "fb-post-1");
        await(() -> serverCoins(me) == before + 3);
        carousel.finish();
        // Finishing the carousel must return 1 under "post-got-boosted-key"; the -1 default would
        // show the extra is missing.
        assertEquals(1, shadowOf(carousel).getResultIntent().getIntExtra("post-got-boosted-key", -1));
    }

    @Test
    public void angelSharesARideInItsFacebookGroupAndTheServerLearnsItsGroups() throws Exception {
        Member.logIn(server, "Dana");
        publishRide(joinTelAvivHaifa(), true);
        User angel = Member.logIn(server, "Gabi");
        publishRide(joinTelAvivHaifa(), false);
        AngelActivity screen = becomeAngel(angel, "555");
        // The page holds a link into group 777 and a comment form, so the screen reads it as a
        // post inside that group; the server is then told the angel is a member of 777.
        showPage(screen, "<html><body><div id=\"m_story_permalink_view\"><a href=\"/groups/777/\">Haifa rides</a>"
                + "<form method=\"post\" action=\"/a/comment.php\" id=\"comment_form\"></form></div></body></html>");
        JsonObject task = lastTask(angel);
        await(() -> texts(screen.findViewById(R.id.angel_view_container)).contains(task.get("task_template").getAsString()));
        assertTrue(((RecyclerView) screen.findViewById(R.id.angel_matches_recyclerView)).getAdapter().getItemCount() > 2);
        screen.findViewById(R.id.angel_template_copy_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The template copy puts the task's template and its default URL on the clipboard, one per
        // line.
        assertEquals(task.get("task_template").getAsString() + "\n" + task.get("default_url").getAsString(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        await(() -> group(angel, "777") != null);
        assertEquals("MEMBER", group(angel, "777").get("membership_status").getAsString());
    }

    @Test
    public void angelOutsideTheTasksGroupIsAskedToJoinIt() throws Exception {
        User angel = Member.logIn(server, "Hila");
        AngelActivity screen = becomeAngel(angel, "556");
        // A page whose only form joins group 556 shows the angel outside that group, so the server
        // first records NOT_MEMBER.
        showPage(screen, "<html><body><form method=\"post\" action=\"/a/group/join/?group_id=556\"></form></body></html>");
        await(() -> group(angel, "556") != null && "NOT_MEMBER".equals(group(angel, "556").get("membership_status").getAsString()));
        // The tasks are counted only after NOT_MEMBER is stored, so the wait below expects exactly
        // one more task after the done button.
        int tasks = server.store().all("angel_tasks").size();
        screen.findViewById(R.id.angel_join_group_done_button).performClick();
        await(() -> "PENDING".equals(group(angel, "556").get("membership_status").getAsString()));
        await(() -> server.store().all("angel_tasks").size() == tasks + 1);
    }

    @Test
    public void getBonusCoinsOpensTheBoostCarouselWithTheGroupsRides() {
        Member.logIn(server, "Tamar");
        publishRide(joinTelAvivHaifa(), true);
        Member.logIn(server, "Yael");
        joinTelAvivHaifa();
        Intent start = bonusScreen(home(), "Share a boosted ride, paid when someone joins");
        BoostRequestCarouselActivity carousel = Robolectric.buildActivity(BoostRequestCarouselActivity.class, start).setup().get();
        await(() -> texts(carousel.getWindow().getDecorView()).contains("Tamar T."));
        // A hidden retry button shows the rides loaded without a network error.
        assertFalse(carousel.findViewById(R.id.network_error_retry_button).isShown());
    }

    @Test
    public void getBonusCoinsOpensTheAngelTaskOnTheServedGroupPageWithItsMatches() throws Exception {
        Member.logIn(server, "Noa");
        publishRide(joinTelAvivHaifa(), true);
        User angel = Member.logIn(server, "Uri");
        publishRide(joinTelAvivHaifa(), false);
        // Reports membership in the task's group before the screen opens, as the angel tests do.
        memberOf("557");
        AngelActivity screen = Robolectric.buildActivity(AngelActivity.class, bonusScreen(home(), "Do an angel task")).setup().get();
        WebView web = (WebView) screen.findViewById(R.id.layout_main);
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        // Robolectric's WebView fetches nothing: the screen gets the page the server serves at the address it loads
        try (Scanner served = new Scanner(new URL(shadowOf(web).getLastLoadedUrl()).openStream(), "UTF-8")) {
            showPage(screen, served.useDelimiter("\\A").next());
        }
        await(() -> texts(screen.findViewById(R.id.angel_view_container)).contains(lastTask(angel).get("task_template").getAsString()));
        assertTrue(((RecyclerView) screen.findViewById(R.id.angel_matches_recyclerView)).getAdapter().getItemCount() > 2);
    }

    /** Opens "Get bonus coins", taps the bonus and answers the screen it starts. */
    private static Intent bonusScreen(BeepMeTabActivity home, String bonusText) {
        GetBonusCoinsDialogFragment.newInstance("settings", null).show(home.getSupportFragmentManager(), GetBonusCoinsDialogFragment.TAG);
        ListView bonuses = (ListView) shown(home, GetBonusCoinsDialogFragment.TAG).getDialog().findViewById(R.id.dialog_listView);
        await(() -> bonuses.getAdapter().getCount() > 2); // the bonuses beside the buy-coins row and the header
        rowWith(bonuses, bonusText).performClick();
        // Returns the intent the tapped bonus started for a result, so the caller builds that
        // activity from it.
        return shadowOf(home).getNextStartedActivityForResult().intent;
    }

    /** The member is in the Facebook group, as the angel screen reported before. */
    static void memberOf(String facebookGroupId) {
        // A one-element array lets the anonymous callback set the flag. onFailure leaves it false,
        // so a failed update shows up only as the await below never being met.
        boolean[] grouped = {false};
        // The given id is passed in the first set and the other two sets are empty.
        UpdateUserFacebookGroupsUseCase.create("test").updateUserFacebookGroups(BeepMeRetrofitClientBuilder.get().build(),
                Collections.singleton(facebookGroupId), new HashSet<>(), new HashSet<>(), new UpdateUserFacebookGroupsUseCase.Callback() {
                    @Override
                    public void onSuccess() {
                        grouped[0] = true;
                    }

                    @Override
                    public void onFailure() {
                    }
                });
        await(() -> grouped[0]);
    }

    /** The member is in the Facebook group, says yes on the angel pop-over and opens the angel screen. */
    private static AngelActivity becomeAngel(User angel, String facebookGroupId) {
        memberOf(facebookGroupId);
        Intent popOver = new Intent(RuntimeEnvironment.getApplication(), PopOverActivity.class).putExtra(PopOverActivity.PREF_FRAGMENT_TYPE_TO_OPEN, PopOverActivity.BECOME_AN_ANGEL_FRAGMENT);
        PopOverActivity pop = Robolectric.buildActivity(PopOverActivity.class, popOver).setup().get();
        pop.findViewById(R.id.become_an_angel_become_button).performClick();
        await(() -> shadowOf(pop).peekNextStartedActivityForResult() != null);
        // The server's user record must carry _angel set to true before the angel screen opens.
        assertTrue(server.store().get("users", angel.getId()).get("_angel").getAsBoolean());
        return Robolectric.buildActivity(AngelActivity.class, shadowOf(pop).getNextStartedActivityForResult().intent).setup().get();
    }

    /**
     * The WebView loads the task's group page; Robolectric's WebView runs no page or script, so the
     * page's HTML is handed to the screen's own JavaScript interface as the script it injects would.
     */
    private static void showPage(AngelActivity screen, String html) throws Exception {
        WebView web = (WebView) screen.findViewById(R.id.layout_main);
        ShadowWebView page = shadowOf(web);
        await(() -> page.getLastLoadedUrl() != null);
        // The task is the latest one stored for the app's current user, so becomeAngel or memberOf
        // must already have caused it to be created.
        JsonObject task = lastTask(EvbeVia.appUser().getUser());
        // The WebView must have loaded the task's post_mobile_url before the page is handed over.
        assertEquals(task.get("post_mobile_url").getAsString(), page.getLastLoadedUrl());
        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
        // After onPageFinished the client loads a javascript: URL calling HtmlViewer.showHTML, the
        // script this method replays by reflection.
        assertTrue(page.getLastLoadedUrl().startsWith("javascript:window.HtmlViewer.showHTML("));
        Object viewer = page.getJavascriptInterface("HtmlViewer");
        Method showHtml = viewer.getClass().getMethod("showHTML", String.class);
        // The interface object's class may not be public, so the method is made accessible before
        // invoking it.
        showHtml.setAccessible(true);
        showHtml.invoke(viewer, html);
    }

    private static JsonObject lastTask(User user) {
        // Picks the latest task of the user, throwing IndexOutOfBoundsException when the user has
        // none.
        List<JsonObject> tasks = server.store().find("angel_tasks", t -> user.getId().equals(t.getAsJsonObject("user").get("id").getAsString()));
        return tasks.get(tasks.size() - 1);
    }

    /** Taps the Facebook row; Facebook's share screen answers with the given outcome (a post id, or a cancel). */
    private static void shareToFacebook(BoostRequestCarouselActivity carousel, String facebookPostId) {
        ViewGroup list = (ViewGroup) carousel.findViewById(R.id.boost_request_carousel_recyclerView);
        // The row title is chosen by the app user's gender, so the lookup must make the same
        // choice.
        rowWith(list, carousel.getString(EvbeVia.appUser().isMale() ? R.string.boost_request_carousel_facebook_share_title_male
                : R.string.boost_request_carousel_facebook_share_title_female)).performClick();
        shown(carousel, FacebookShareUrlDialogFragment.TAG);
        Intent facebook = shadowOf(carousel).getNextStartedActivityForResult().intent;
        Bundle posted = new Bundle();
        posted.putString("post_id", facebookPostId);
        // A null post id is answered as RESULT_CANCELED carrying a cancel exception. Any other id
        // is answered as RESULT_OK with a bundle holding post_id.
        shadowOf(carousel).receiveResult(facebook, facebookPostId == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                NativeProtocol.createProtocolResultIntent(facebook, facebookPostId == null ? null : posted,
                        facebookPostId == null ? new FacebookOperationCanceledException() : null));
        // Waits for the share dialog to close, which shows the result was handled before the
        // caller checks coins.
        await(() -> carousel.getSupportFragmentManager().findFragmentByTag(FacebookShareUrlDialogFragment.TAG) == null);
    }

    private static JsonObject group(User user, String facebookGroupId) {
        // Finds the first group record matching both the user and the group id; the tests compare
        // it with null while the record has not arrived.
        return server.store().first("fb_groups", g -> user.getId().equals(g.getAsJsonObject("user").get("id").getAsString())
                && facebookGroupId.equals(g.get("fb_group_id").getAsString()));
    }

    private static DialogFragment shown(FragmentActivity activity, String tag) {
        // Both conditions are needed: a fragment can be found by its tag before its dialog has
        // been created.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View rowWith(ViewGroup list, String text) {
        // Waits until a direct child shows the text, then looks it up again, because the wait
        // keeps no result.
        await(() -> find(list, text) != null);
        return find(list, text);
    }

    private static View find(ViewGroup parent, String text) {
        // Checks only direct children and returns the first whose text contains the given text; it
        // returns null when none does.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (texts(child).contains(text)) {
                return child;
            }
        }
        return null;
    }

}
