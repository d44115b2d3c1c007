/*
 * Drives the angel screens end to end against the test server kept by the base class. Each test
 * logs members in, builds activities with Robolectric, taps their views, then checks both the
 * screen and the JSON records the server stores. Every path starts from the bonus-coins dialog:
 * tapBonus opens it and hands back a bound row. taskScreen builds a whole angel task by publishing
 * two rides on one route, logging the angel in and feeding the served group page to the screen's
 * JavaScript interface. The fields me and rider are set only inside taskScreen, so a test that
 * reads them must call it first.
 */
package com.evbevia.beepme.coins;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.evbevia.beepme.AppTest;
import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.activities.angel.AngelActivity;
import com.evbevia.beepme.ui.activities.angel.AngelFeedbackFragment;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.popover.PopOverActivity;
import com.evbevia.beepme.ui.dialogs.GetBonusCoinsDialogFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A hitch angel at work: becoming one from the bonus list, copying a match of the task, leaving with feedback. */
@Config(qualifiers = "w360dp-h1200dp")
public class AngelTaskTest extends AppTest {

    /**
     * The pop-over is built from the intent the bonus row really starts, not from a hand-made one,
     * so the tap path itself is covered. The balance is read from the server before and after; if
     * it starts at 50, it must read 60 once the angel is accepted.
     */
    @Test
    public void becomingAnAngelFromTheBonusListPaysItsBonusAndShowsItDone() {
        User me = Member.logIn(server, "Gila");
        long before = coins(me);
        // One home activity serves both bonus taps, and each tapBonus call shows a fresh dialog,
        // so the second lookup reads rows bound from the current data.
        BeepMeTabActivity home = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        tapBonus(home, "Be a hitch angel").performClick();
        Intent popOver = shadowOf(home).getNextStartedActivityForResult().intent;
        PopOverActivity pop = Robolectric.buildActivity(PopOverActivity.class, popOver).setup().get();
        pop.findViewById(R.id.become_an_angel_become_button).performClick();
        // The accept click reaches the server asynchronously; peek waits for the next started
        // activity without consuming it, so the loop below still sees it.
        await(() -> shadowOf(pop).peekNextStartedActivityForResult() != null);
        List<String> started = new ArrayList<>(); // the angel screen, and the landing page when Robolectric takes the pop-over for the task root
        // Drains every started intent, because one or two may be queued; only membership is
        // checked, so their order does not matter.
        for (Intent next = shadowOf(pop).getNextStartedActivity(); next != null; next = shadowOf(pop).getNextStartedActivity()) {
            started.add(next.getComponent().getClassName());
        }
        assertTrue(started.contains(AngelActivity.class.getName()));
        assertEquals(before + 10, coins(me));
        // The checkmark on the same bonus row must now be visible, which shows the dialog rebuilt
        // its rows from the updated state.
        assertEquals(View.VISIBLE, tapBonus(home, "Be a hitch angel").findViewById(R.id.bonus_v_imageView).getVisibility());
    }

    /**
     * Needs taskScreen first, since rider is set there; the expected clipboard text is built from
     * the rider's stored departure time and share URL.
     */
    @Test
    public void angelCopiesAMatchOfTheTaskWithItsLink() throws Exception {
        AngelActivity screen = taskScreen();
        // the task's ride is Noa's, a driver's: its matches are riders, "No more riders" closes them
        assertEquals("Riders who need this ride", texts(screen.findViewById(R.id.angel_view_container)).get(0));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.angel_matches_recyclerView);
        // The adapter is driven directly: each position gets a new holder bound by hand, so every
        // row is checked whatever the RecyclerView laid out.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            // Every row showing the name has its copy button clicked; with more than one such row
            // the clipboard would hold the last one copied.
            if (texts(row.itemView).toString().contains("Lior T.")) {
                row.itemView.findViewById(R.id.angel_match_copy_button).performClick();
            }
        }
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is split into lines: the first is the ride sentence and the second the
        // short link.
        String[] copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString().split("\n");
        assertEquals("Lior T. looks for a ride from Dizengoff 50, Tel Aviv to Herzl 10, Haifa at "
                + server.store().get("posts", rider.getId()).get("departure_time").getAsString(), copied[0]);
        // Only what follows the last slash of the link is kept; the test uses that as the key of
        // the stored short URL, whose target must equal the ride's share URL.
        JsonObject link = server.store().get("short_urls", copied[1].replaceFirst("^.*/", ""));
        assertEquals(server.store().get("posts", rider.getId()).get("share_url").getAsString(), link.get("url").getAsString());
    }

    /**
     * The back button must not close the screen straight away. It first swaps the toolbar titles
     * to show the feedback list, and only after an answer is sent does the activity finish with
     * RESULT_OK.
     */
    @Test
    public void leavingTheTaskAsksHowItWentAndSendsTheAnswer() throws Exception {
        AngelActivity screen = taskScreen();
        assertTrue(screen.findViewById(R.id.base_toolbar_title).isShown());
        assertFalse(screen.findViewById(R.id.base_toolbar_feedback_title).isShown());
        screen.findViewById(R.id.base_toolbar_back_button).performClick();
        // Both the fragment and its list view must exist before the toolbar state is checked,
        // because the fragment is added before its view is created.
        await(() -> screen.getSupportFragmentManager().findFragmentByTag(AngelFeedbackFragment.TAG) != null
                && screen.findViewById(R.id.angel_feedback_listView) != null);
        assertTrue(screen.findViewById(R.id.base_toolbar_feedback_title).isShown());
        assertFalse(screen.findViewById(R.id.base_toolbar_title).isShown());
        assertFalse(screen.findViewById(R.id.angel_feedback_progress_bar).isShown());
        ListView answers = (ListView) screen.findViewById(R.id.angel_feedback_listView);
        // The click uses the view the adapter builds for position 1; the test expects that answer
        // to be stored as "They did not answer".
        answers.performItemClick(answers.getAdapter().getView(1, null, answers), 1, 1);
        screen.findViewById(R.id.angel_feedback_send_button).performClick();
        // Waits for the feedback record to reach the server, because sending is asynchronous;
        // feedbackOf returns null until then.
        await(() -> feedbackOf(me) != null);
        assertEquals("They did not answer", feedbackOf(me).get("description").getAsString());
        assertTrue(screen.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /**
     * The angel's user, set by taskScreen; feedbackOf reads it to find the sent answer.
     */
    private User me;
    /**
     * The rider's post, set by taskScreen; the copy test reads its departure time and share URL
     * from the server.
     */
    private Post rider;

    /**
     * Lior looks for a ride Tel Aviv - Haifa, then Noa drives there (the newest ride, the task's); the angel, in the
     * group and in a Facebook group, opens the angel task from the bonus list and the screen gets the group page the
     * server serves.
     */
    private AngelActivity taskScreen() throws Exception {
        // Order matters: the rider posts first and the driver second, so the driver's ride is the
        // newest and becomes the ride of the task.
        Member.logIn(server, "Lior");
        rider = publishRide(joinTelAvivHaifa(), false);
        Member.logIn(server, "Noa");
        publishRide(joinTelAvivHaifa(), true);
        me = Member.logIn(server, "Uri");
        joinTelAvivHaifa();
        // Reports the angel's membership in group "561" so the server has a group to build the
        // task for.
        CoinsExchangeTest.memberOf("561");
        BeepMeTabActivity home = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        tapBonus(home, "Do an angel task").performClick();
        AngelActivity screen = Robolectric.buildActivity(AngelActivity.class, shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        WebView web = (WebView) screen.findViewById(R.id.layout_main);
        ShadowWebView page = shadowOf(web);
        // The screen loads the task page asynchronously; the address is read only once the WebView
        // has been given one.
        await(() -> page.getLastLoadedUrl() != null);
        String url = page.getLastLoadedUrl();
        // Calling onPageFinished by hand makes the screen's client inject its script, which is how
        // the interface below gets wired up.
        page.getWebViewClient().onPageFinished(web, url);
        // Robolectric's WebView runs no page or script: the served page goes to the interface the injected script calls
        Object viewer = page.getJavascriptInterface("HtmlViewer");
        Method showHtml = viewer.getClass().getMethod("showHTML", String.class);
        // The interface object's class may not be public, so the method is made accessible before
        // it is invoked by reflection.
        showHtml.setAccessible(true);
        try (Scanner served = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // The "\A" delimiter makes next() return the whole stream as one string; an empty
            // response would throw NoSuchElementException.
            showHtml.invoke(viewer, served.useDelimiter("\\A").next());
        }
        // The matches list exists only once the screen has parsed the handed page.
        await(() -> screen.findViewById(R.id.angel_matches_recyclerView) != null);
        return screen;
    }

    /** Opens "Get bonus coins" on the screen and gives the row of the bonus, as the dialog binds it. */
    private static View tapBonus(BeepMeTabActivity home, String bonusText) {
        GetBonusCoinsDialogFragment dialog = GetBonusCoinsDialogFragment.newInstance("settings", null);
        dialog.show(home.getSupportFragmentManager(), GetBonusCoinsDialogFragment.TAG);
        // The dialog is created asynchronously after show, so its list is looked up only once
        // getDialog is non-null.
        await(() -> dialog.getDialog() != null);
        ListView bonuses = (ListView) dialog.getDialog().findViewById(R.id.dialog_listView);
        // More than two rows means the bonuses have loaded beside the dialog's fixed rows.
        await(() -> bonuses.getAdapter() != null && bonuses.getAdapter().getCount() > 2);
        return rowWith(bonuses, bonusText);
    }

    private static long coins(User user) {
        // Reads info.beepcoin from the stored user record, so it fails if the server has no such
        // user or field.
        return server.store().get("users", user.getId()).getAsJsonObject("info").get("beepcoin").getAsLong();
    }

    private static JsonObject feedbackOf(User user) {
        // Picks the latest feedback record whose user id matches, or null if there is none yet,
        // which lets await poll for it.
        List<JsonObject> sent = server.store().find("feedback", f -> user.getId().equals(f.getAsJsonObject("user").get("id").getAsString()));
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }
}
