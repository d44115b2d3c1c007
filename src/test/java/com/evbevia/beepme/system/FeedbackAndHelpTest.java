/*
 * Exercises the settings tab's help and feedback rows from a logged-in session. Each test opens
 * the tab with openSettingsTab, clicks a row by its label and follows what that row starts, using
 * openStarted for the app's screens and lastViewIntent for browser or store views. The rate row
 * opens the store listing in one test and, after an app-data sync, shows a rating dialog in
 * another; the server must record that dialog's answers as feedback. Contact support, the
 * learn-more page, terms of use and the beta group are followed in the same way.
 */
package com.evbevia.beepme.system;

import static com.evbevia.beepme.system.Screens.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.services.AppDataSyncService;
import com.evbevia.beepme.ui.activities.WebViewActivity;
import com.evbevia.beepme.ui.activities.becomeATester.BecomeATesterActivity;
import com.evbevia.beepme.ui.activities.customTabs.CustomChromeTabActivity;
import com.evbevia.beepme.ui.activities.learnMore.LearnMoreActivity;
import com.evbevia.beepme.ui.activities.messenger.MessengerActivity;
import com.evbevia.beepme.ui.dialogs.RateUsDialogFragment;
import com.google.gson.JsonObject;

import org.junit.Test;

public class FeedbackAndHelpTest extends LoggedInTest {

    /**
     * The male form of the label is used because serverUser creates every logged-in user as male.
     */
    private String rateLabel() {
        return s(R.string.beepme_settings_fragment_key_rate_beepme_male);
    }

    @Test
    public void rateUsWithoutTheFeedbackSettingOpensThePlayStore() {
        clickRow(openSettingsTab(), rateLabel());
        // Idles the main looper so work posted by the click runs before the started intents are
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent store = lastViewIntent(tabs);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().endsWith("details?id=com.evbevia.beepme"));
    }

    @Test
    public void ratingIsSentToTheServerAsFeedback() throws Exception {
        RecyclerView settings = openSettingsTab();
        // The sync runs before the click, and after it the rate row shows the rating dialog
        // instead of opening the store.
        runRequestedSync("com.evbevia.beepme.model.contentProviders.AppDataContentProvider", AppDataSyncService.class);
        clickRow(settings, rateLabel());
        await(() -> tabs.getSupportFragmentManager().findFragmentByTag(RateUsDialogFragment.TAG) != null);
        // The root view of the rating bar stands for the whole dialog, so every field below is
        // found from it.
        View dialog = ((DialogFragment) tabs.getSupportFragmentManager().findFragmentByTag(RateUsDialogFragment.TAG))
                .getDialog().findViewById(R.id.rating_bar).getRootView();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(4);
        ((EditText) dialog.findViewById(R.id.title_editText)).setText("Nice");
        ((EditText) dialog.findViewById(R.id.improve_editText)).setText("More rides");
        dialog.findViewById(R.id.submit_button).performClick();
        // Feedback is picked by the user id inside each record, because feedback from other tests
        // can be in the same store.
        await(() -> server.store().first("feedback", f -> me.getId().equals(f.getAsJsonObject("user").get("id").getAsString())) != null);
        JsonObject sent = server.store().first("feedback", f -> me.getId().equals(f.getAsJsonObject("user").get("id").getAsString()));
        assertEquals("rating", sent.get("type").getAsString());
        // The rating set as 4 must come back as the string 4, so it is sent without a fractional
        // part.
        assertEquals("4", sent.get("stars").getAsString());
        assertEquals("More rides", sent.get("description").getAsString());
    }

    @Test
    public void contactSupportOpensAChatWithTheSupportUser() {
        clickRow(openSettingsTab(), s(R.string.beepme_settings_fragment_key_contact_support));
        // A one-element array lets the await lambda keep the intent it found, since a lambda
        // cannot assign a local variable.
        Intent[] chat = new Intent[1];
        await(() -> (chat[0] = shadowOf(tabs).getNextStartedActivity()) != null);
        assertEquals(MessengerActivity.class.getName(), chat[0].getComponent().getClassName());
        // The chat partner travels as a serialized User in the con-with-user extra, and the
        // support user must have id 1.
        assertEquals("1", ((User) chat[0].getSerializableExtra("con-with-user")).getId());
    }

    @Test
    public void learnMoreButtonsSayWhatTheyOpen() {
        openSettingsTab();
        // Started with 1, the page must offer a rate button and a contact-support button labelled
        // like the settings rows.
        LearnMoreActivity.start(tabs, 1);
        LearnMoreActivity page = openStarted(tabs, LearnMoreActivity.class);
        assertEquals(rateLabel(), ((TextView) page.findViewById(R.id.first_button)).getText().toString());
        TextView contact = (TextView) page.findViewById(R.id.second_button);
        assertEquals(s(R.string.beepme_settings_fragment_key_contact_support), contact.getText().toString());
        contact.performClick();
        Intent[] chat = new Intent[1];
        await(() -> (chat[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(MessengerActivity.class.getName(), chat[0].getComponent().getClassName());
    }

    @Test
    public void termsOfUseOpenInTheWebViewWhenNoCustomTabBrowserExists() {
        clickRow(openSettingsTab(), s(R.string.beepme_settings_fragment_key_terms_of_use));
        // The terms row first starts CustomChromeTabActivity, which then starts WebViewActivity,
        // so two hops are followed.
        CustomChromeTabActivity tab = openStarted(tabs, CustomChromeTabActivity.class);
        WebViewActivity page = openStarted(tab, WebViewActivity.class);
        WebView web = findWebView(page.getWindow().getDecorView());
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("Terms_of_Use.pdf"));
    }

    @Test
    public void joinBetaGroupOpensTheFacebookGroupAndCloses() {
        clickRow(openSettingsTab(), s(R.string.beepme_settings_fragment_key_become_a_tester));
        BecomeATesterActivity beta = openStarted(tabs, BecomeATesterActivity.class);
        beta.findViewById(R.id.join_beta_group_button).performClick();
        Intent browser = lastViewIntent(beta);
        assertEquals(s(R.string.beepme_facebook_beta_group), browser.getDataString());
        // The beta screen must finish itself after handing the group link on.
        assertTrue(beta.isFinishing());
    }

    /**
     * Depth-first search of the view tree; it returns the first WebView found, or null when there
     * is none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
