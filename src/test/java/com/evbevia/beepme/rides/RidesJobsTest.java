/*
 * Walks the main ride jobs against the test server. These are offering a ride from a group,
 * deleting one's own ride, matching two users' rides on one route, and checking feed rows after
 * suggestions arrive again. They also cover viewing, liking and commenting on another user's ride,
 * sending and declining a join request, and sharing a post by short link. Tests switch users with
 * logIn and publish rides directly where the flow under test starts later. Each started activity
 * is built from its recorded intent, and the test checks both the screen and the records and
 * notifications in the server store. Several tests use towns of their own so their rides stay
 * apart from other tests' rides.
 */
package com.evbevia.beepme.rides;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.Match;
import com.evbevia.beepme.model.entities.database.RideRequest;
import com.evbevia.beepme.ui.activities.beepme.fragments.DeletedPostFragment;
import com.evbevia.beepme.ui.activities.declineRideRequest.DeclineRideRequestActivity;
import com.evbevia.beepme.ui.activities.deepLinks.DeepLinksActivity;
import com.evbevia.beepme.ui.activities.joinRide.JoinRideActivity;
import com.evbevia.beepme.ui.activities.post.PostActivity;
import com.evbevia.beepme.ui.dialogs.GenericYesNoDialogFragment;
import com.evbevia.beepme.ui.dialogs.PostPickerDialogFragment;
import com.evbevia.beepme.ui.dialogs.RideOptionsDialogFragment;
import com.evbevia.beepme.ui.dialogs.share.ShareDialogFragment;
import com.evbevia.beepme.ui.views.ChatSendMessageLayout;
import com.evbevia.beepme.model.entities.database.Location;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.model.services.UserPostsSyncService;
import com.evbevia.beepme.ui.activities.route.RouteActivity;
import com.evbevia.beepme.ui.activities.route.RouteFragment;
import com.evbevia.beepme.ui.adapters.route.RouteItemList;
import com.evbevia.beepme.ui.activities.postARide.fragments.PostARideDialogFragment;
import com.evbevia.beepme.ui.dialogs.NewDateTimePickerDialogFragment;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RidesJobsTest extends RidesTest {

    @Test
    public void offerRideFromGroupIsSavedOnServer() throws Exception {
        String aviFb = newFacebookId();
        String avi = logIn(aviFb, "Avi").getId();
        UserMasterRoute umr = joinTelAvivHaifa();
        RouteActivity group = Robolectric.buildActivity(RouteActivity.class, RouteActivity.createRouteIntent(
                RuntimeEnvironment.application, umr.getId(), RouteActivity.RideType.MASTER_ROUTE, null,
                umr.getMasterRoute().getId(), 0)).setup().get();
        // The loader must be hidden before the offer button is tapped.
        assertFalse(group.findViewById(R.id.activity_main_loader).isShown());
        group.findViewById(R.id.offer_ride_fab_button).performClick();
        PostARideDialogFragment dialog = (PostARideDialogFragment) shown(group, PostARideDialogFragment.LOG_TAG);
        View leaving = dialog.getDialog().findViewById(R.id.dialog_post_a_ride_time_and_date_layout).findViewById(R.id.leaving_time_picker);
        assertEquals("Leaving", ((TextView) leaving.findViewById(R.id.textView_picker_header)).getText().toString());
        // A new ride starts with no leaving time; trim drops padding around the placeholder text.
        assertEquals("Choose a time", ((TextView) leaving.findViewById(R.id.textView_value)).getText().toString().trim());
        leaving.performClick();
        // Submitting the picker unchanged must still set a time, so the placeholder is replaced.
        shown(group, NewDateTimePickerDialogFragment.TAG).getDialog().findViewById(R.id.submit_button).performClick();
        assertFalse(((TextView) leaving.findViewById(R.id.textView_value)).getText().toString().contains("Choose a time"));
        dialog.getDialog().findViewById(R.id.dialog_post_a_ride_continue_button).performClick();

        await(() -> shadowOf(group).peekNextStartedActivity() != null);
        Intent newPost = shadowOf(group).getNextStartedActivity();
        ActivityController<RouteActivity> route = Robolectric.buildActivity(RouteActivity.class, newPost).setup();
        route.pause().stop();
        runRequestedSync(POSTS, UserPostsSyncService.class);

        // Posts without a user object are skipped by the has check before their user id is read.
        JsonObject saved = server.store().first("posts", p -> p.has("user") && avi.equals(p.getAsJsonObject("user").get("id").getAsString()));
        assertTrue(saved.get("is_driving").getAsBoolean());
        // After the sync the post must also be readable locally by its server id; both null and
        // Post.NULL count as not yet there.
        await(() -> Post.getById(saved.get("id").getAsString()) != null && !Post.getById(saved.get("id").getAsString()).equals(Post.NULL));
    }

    @Test
    public void deleteMyRideFromPostScreen() {
        String aviFb = newFacebookId();
        logIn(aviFb, "Avi");
        Post ride = publishRide(joinTelAvivHaifa(), true);
        PostActivity screen = Robolectric.buildActivity(PostActivity.class, postScreen(ride.getId())).setup().get();
        // The settings button gets its listener only once the post has loaded, so the tap waits
        // for it.
        await(() -> screen.findViewById(R.id.action_settings).hasOnClickListeners());
        screen.findViewById(R.id.action_settings).performClick();
        shown(screen, RideOptionsDialogFragment.TAG).getDialog().findViewById(R.id.textView_delete).performClick();
        // The yes/no dialog is untagged, so yesNo finds it by class, and its dialog must exist
        // before its positive button is pressed.
        await(() -> yesNo(screen) != null && yesNo(screen).getDialog() != null);
        ((MaterialDialog) yesNo(screen).getDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // Deleting finishes the screen with a result whose POST_DELETED_KEY extra is true.
        await(screen::isFinishing);
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra(PostActivity.POST_DELETED_KEY, false));
        // The server keeps the post record after deletion, with privacy_policy set to 9.
        assertEquals(9, server.store().get("posts", ride.getId()).get("privacy_policy").getAsInt());
        // A fresh post screen for the same id must show the deleted-post fragment.
        PostActivity again = Robolectric.buildActivity(PostActivity.class, postScreen(ride.getId())).setup().get();
        await(() -> again.getSupportFragmentManager().findFragmentByTag(DeletedPostFragment.TAG) != null);
        View gone = again.getSupportFragmentManager().findFragmentByTag(DeletedPostFragment.TAG).getView();
        // The fragment's root view is a ViewGroup whose first child holds the removal message.
        assertEquals("This ride was removed", ((TextView) ((ViewGroup) gone).getChildAt(0)).getText().toString());
    }

    @Test
    public void ridePostedByOneUserIsMatchedForAnotherOnSameRoute() {
        String aviFb = newFacebookId(), danaFb = newFacebookId();
        Location dimona = new Location(31.0694, 35.0330, "Dimona"), karmiel = new Location(32.9190, 35.2950, "Karmiel"); // a route of its own
        logIn(aviFb, "Avi");
        Post offer = publishRide(join(dimona, karmiel), true);
        logIn(danaFb, "Dana");
        UserMasterRoute umr = join(dimona, karmiel);
        // The boolean picks an offer (true) or a search (false), as the driver check on the match
        // bears out; the second user's search is what gets matched.
        Post search = publishRide(umr, false);
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class, RouteActivity.createRouteIntent(RuntimeEnvironment.application,
                umr.getId(), RouteActivity.RideType.POST, search.getId(), umr.getMasterRoute().getId(), 0)).setup().get();

        // The match is looked up by the offer's post id and marks its poster as the driver.
        await(() -> Match.getMatchById(offer.getId()) != null);
        assertTrue(Match.getMatchById(offer.getId()).isDriver());
        RecyclerView feed = (RecyclerView) route.findViewById(R.id.route_recyclerView);
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            // Only ROUTE_HEADER rows are bound, each into a new holder, so every header is read
            // whether it is on screen or not.
            if (feed.getAdapter().getItemViewType(i) == RouteItemList.ItemType.ROUTE_HEADER.ordinal()) {
                RecyclerView.ViewHolder row = feed.getAdapter().createViewHolder(feed, RouteItemList.ItemType.ROUTE_HEADER.ordinal());
                feed.getAdapter().bindViewHolder(row, i);
                headers.add(((TextView) row.itemView.findViewById(R.id.textView)).getText().toString());
            }
        }
        assertTrue(headers.contains("Matching rides"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void groupFeedShowsItsOwnRowsWhenSuggestionsArriveAgainAfterTheyAreShown() {
        Location yeruham = new Location(30.9880, 34.9310, "Yeruham"), ofakim = new Location(31.3140, 34.6200, "Ofakim"); // a route of its own
        String aviFb = newFacebookId(), danaFb = newFacebookId();
        logIn(aviFb, "Avi");
        join(yeruham, ofakim);
        logIn(danaFb, "Dana");
        UserMasterRoute umr = join(yeruham, ofakim);
        RouteActivity group = Robolectric.buildActivity(RouteActivity.class, RouteActivity.createRouteIntent(RuntimeEnvironment.application,
                umr.getId(), RouteActivity.RideType.MASTER_ROUTE, null, umr.getMasterRoute().getId(), 0)).setup().get();
        RecyclerView feed = (RecyclerView) group.findViewById(R.id.route_recyclerView);
        await(() -> rowWith(feed, "Avi T.") != null);
        // a second answer to the suggestions request (one sent again by a retry) reaches the screen as the presenter hands it over
        ((RouteFragment) group.getSupportFragmentManager().findFragmentByTag(RouteFragment.TAG)).showSuggestedPartners();
        // Idling the main looper runs the posted list updates before the rows are compared.
        shadowOf(Looper.getMainLooper()).idle();

        // The first text of each row from rows(feed) must equal, in the same order, the first text
        // of each child the list has laid out.
        List<String> bound = new ArrayList<>(), onScreen = new ArrayList<>();
        for (View row : rows(feed)) {
            bound.add(texts(row).get(0));
        }
        for (int i = 0; i < feed.getChildCount(); i++) {
            onScreen.add(texts(feed.getChildAt(i)).get(0));
        }
        assertEquals(bound, onScreen);
    }

    @Test
    public void postScreenShowsTheRideOfAnotherUser() {
        String aviFb = newFacebookId(), danaFb = newFacebookId();
        logIn(aviFb, "Avi");
        Post offer = publishRide(joinTelAvivHaifa(), true);
        logIn(danaFb, "Dana");
        PostActivity screen = Robolectric.buildActivity(PostActivity.class, postScreen(offer.getId())).setup().get();

        // The name view fills in after the post loads, so the test only waits on its text.
        await(() -> ((TextView) screen.findViewById(R.id.textView_name)).getText().toString().contains("Avi"));
    }

    @Test
    public void likeAndCommentReachTheServer() {
        String aviFb = newFacebookId(), danaFb = newFacebookId();
        String avi = logIn(aviFb, "Avi").getId();
        Post offer = publishRide(joinTelAvivHaifa(), true);
        logIn(danaFb, "Dana");
        PostActivity screen = Robolectric.buildActivity(PostActivity.class, postScreen(offer.getId())).setup().get();
        // Both the like listener and the empty-comments title must be ready before the taps.
        await(() -> screen.findViewById(R.id.action_like).hasOnClickListeners() && screen.findViewById(R.id.no_comment_title) != null);
        assertEquals("No comments yet", ((TextView) screen.findViewById(R.id.no_comment_title)).getText().toString());
        screen.findViewById(R.id.action_like).performClick();
        ChatSendMessageLayout input = (ChatSendMessageLayout) screen.findViewById(R.id.send_message_layout);
        ((EditText) input.findViewById(R.id.editText_input)).setText("Room for a bike?");
        input.findViewById(R.id.imageView_send).performClick();

        // The like and the comment are sent independently, so both records are awaited together.
        await(() -> comments(offer).size() == 1 && likes(offer).size() == 1);
        assertEquals("Room for a bike?", comments(offer).get(0).get("text").getAsString());
        assertTrue(likes(offer).get(0).get("is_liked").getAsBoolean());
        // The owner has two notifications, matching the like and the comment, once those whose
        // params mention any-match are left out.
        assertEquals(2, server.store().find("notifications", n -> avi.equals(n.get("user_id").getAsString())
                && !n.get("params").getAsString().contains("any-match")).size());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void joinRideRequestReachesThePostOwner() {
        String aviFb = newFacebookId(), danaFb = newFacebookId();
        String avi = logIn(aviFb, "Avi").getId();
        Post offer = publishRide(joinTelAvivHaifa(), true);
        logIn(danaFb, "Dana");
        UserMasterRoute umr = joinTelAvivHaifa();
        // The second user needs a search of their own to choose in the request picker.
        publishRide(umr, false);
        // The user's route is passed under in-post-my-user-master-route-key along with the post
        // id.
        PostActivity screen = Robolectric.buildActivity(PostActivity.class, postScreen(offer.getId())
                .putExtra("in-post-my-user-master-route-key", umr)).setup().get();
        await(() -> screen.findViewById(R.id.action_ride_request).hasOnClickListeners());
        screen.findViewById(R.id.action_ride_request).performClick();
        Dialog picker = shown(screen, PostPickerDialogFragment.fragmentTag).getDialog();
        assertEquals("Which of your ride requests do you send Avi?", ((TextView) picker.findViewById(R.id.dialog_title_textView)).getText().toString());
        ListView mine = (ListView) picker.findViewById(R.id.listView);
        // populateItems makes the shadow list create its rows so performItemClick(0) can pick the
        // first search.
        shadowOf(mine).populateItems();
        shadowOf(mine).performItemClick(0);
        Intent join = shadowOf(screen).getNextStartedActivity();
        JoinRideActivity wizard = Robolectric.buildActivity(JoinRideActivity.class, join).setup().get();
        // The join wizard takes three steps, each advanced by its footer button; idling the looper
        // lets the next fragment replace the current one.
        for (int step = 0; step < 3; step++) {
            await(() -> wizard.getSupportFragmentManager().findFragmentById(R.id.content_fragment) != null);
            wizard.getSupportFragmentManager().findFragmentById(R.id.content_fragment).getView().findViewById(R.id.footer_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        await(wizard::isFinishing);
        // Robolectric does not pass results between built activities, so the wizard's result
        // intent is handed back to the post screen by hand.
        shadowOf(screen).receiveResult(join, Activity.RESULT_OK, shadowOf(wizard).getResultIntent());
        await(() -> screen.findViewById(R.id.rider_respond_textView) != null);
        JsonObject request = requests(offer).get(0);
        // The screen shows the pickup time as the five characters from index 11 of the stored
        // time, the hours and minutes.
        assertEquals("Pickup at " + request.getAsJsonObject("pickup").get("time").getAsString().substring(11, 16),
                ((TextView) screen.findViewById(R.id.pickup_time_textView)).getText().toString());
        assertEquals(offer.getId(), request.getAsJsonObject("driver_post").get("id").getAsString());
        // The owner gets one ride-request notification.
        assertEquals(1, server.store().find("notifications", n -> avi.equals(n.get("user_id").getAsString())
                && n.get("params").getAsString().contains("ride-request")).size());
    }

    @Test
    public void driverDeclinesRideRequest() {
        String aviFb = newFacebookId(), danaFb = newFacebookId();
        logIn(aviFb, "Avi");
        Post offer = publishRide(joinTelAvivHaifa(), true);
        String dana = logIn(danaFb, "Dana").getId();
        Post search = publishRide(joinTelAvivHaifa(), false);
        // sendRideRequest returns the request object that the decline screen takes as an extra.
        RideRequest sent = sendRideRequest(search, offer);
        logIn(aviFb, "Avi");
        Intent decline = new Intent(RuntimeEnvironment.application, DeclineRideRequestActivity.class)
                .putExtra(DeclineRideRequestActivity.DECLINE_RIDE_REQUEST_KEY, sent);
        DeclineRideRequestActivity screen = Robolectric.buildActivity(DeclineRideRequestActivity.class, decline).setup().get();
        ListView reasons = (ListView) screen.findViewById(R.id.decline_ride_listView);
        shadowOf(reasons).populateItems();
        // Picks row 1 of the reasons; this must not start the progress bar, and the button must
        // still read Send.
        shadowOf(reasons).performItemClick(1);
        assertFalse(screen.findViewById(R.id.dialog_progress_bar).isShown());
        assertEquals("Send", ((TextView) screen.findViewById(R.id.send_button)).getText().toString());
        screen.findViewById(R.id.send_button).performClick();

        await(screen::isFinishing);
        // Declining sets the stored request's status, and the requester gets one ride-request
        // notification.
        assertEquals("REJECTED_BY_DRIVER", requests(offer).get(0).get("status").getAsString());
        assertEquals(1, server.store().find("notifications", n -> dana.equals(n.get("user_id").getAsString())
                && n.get("params").getAsString().contains("ride-request")).size());
    }

    @Test
    public void declineScreenStillShowsTheRequestAfterItIsRecreated() {
        Location keremShalom = new Location(31.2280, 34.2840, "Kerem Shalom"), nitzana = new Location(30.8770, 34.4260, "Nitzana"); // a route of its own
        String aviFb = newFacebookId(), danaFb = newFacebookId();
        logIn(aviFb, "Avi");
        Post offer = publishRide(join(keremShalom, nitzana), true);
        logIn(danaFb, "Dana");
        Post search = publishRide(join(keremShalom, nitzana), false);
        RideRequest sent = sendRideRequest(search, offer);
        logIn(aviFb, "Avi");
        Intent decline = new Intent(RuntimeEnvironment.application, DeclineRideRequestActivity.class)
                .putExtra(DeclineRideRequestActivity.DECLINE_RIDE_REQUEST_KEY, sent);
        ActivityController<DeclineRideRequestActivity> controller = Robolectric.buildActivity(DeclineRideRequestActivity.class, decline).setup();
        // The header is read before recreation and must name the requester; afterwards it must be
        // identical.
        String header = ((TextView) controller.get().findViewById(R.id.decline_ride_header)).getText().toString();
        assertTrue(header.contains("Dana"));
        // recreate destroys the activity and rebuilds it with its saved state.
        controller.recreate();

        assertEquals(header, ((TextView) controller.get().findViewById(R.id.decline_ride_header)).getText().toString());
    }

    @Test
    public void sharePostSendsItsShortLinkToChosenApp() {
        String aviFb = newFacebookId(), danaFb = newFacebookId();
        logIn(aviFb, "Avi");
        Post offer = publishRide(joinTelAvivHaifa(), true);
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Registers a package named com.whatsapp in the shadow package manager so the share list
        // can offer it.
        shadowOf(RuntimeEnvironment.application.getPackageManager()).installPackage(whatsApp);
        PostActivity screen = openShareDialog(offer);
        ListView apps = (ListView) shown(screen, ShareDialogFragment.TAG).getDialog().findViewById(R.id.share_list);
        shadowOf(apps).populateItems();
        // Position 2 of the share list is clicked; the package check on the started intent
        // confirms which app it was.
        shadowOf(apps).performItemClick(2);

        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent shared = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.whatsapp", shared.getPackage());
        // The shared text must carry the short URL the server made for the post's share_url.
        String postUrl = server.store().get("posts", offer.getId()).get("share_url").getAsString();
        JsonObject shortUrl = server.store().first("short_urls", u -> postUrl.equals(u.get("url").getAsString()));
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains(shortUrl.get("shorted_url").getAsString()));
        // The link is cut from the shared text by dropping everything up to its last newline ((?s)
        // lets . cross lines), and opening it must lead to the same post.
        DeepLinksActivity link = Robolectric.buildActivity(DeepLinksActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse(shared.getStringExtra(Intent.EXTRA_TEXT).replaceFirst("(?s).*\n", "")))).setup().get();
        assertEquals(offer.getId(), shadowOf(link).getNextStartedActivity().getStringExtra("in-post-id-to-show"));
    }

    @Test
    public void shareDialogOfMyOwnPostAsksToShareItToFindPeopleFaster() {
        logIn(newFacebookId(), "Avi");
        PostActivity screen = openShareDialog(publishRide(joinTelAvivHaifa(), true));
        // When the poster shares their own ride, the dialog's subtitle asks them to share it.
        assertEquals("Share it to find people faster", ((TextView) shown(screen, ShareDialogFragment.TAG).getDialog()
                .findViewById(R.id.share_subtitle)).getText().toString());
    }

    /** The post's screen with its share dialog opened from the share button. */
    private static PostActivity openShareDialog(Post post) {
        PostActivity screen = Robolectric.buildActivity(PostActivity.class, postScreen(post.getId())).setup().get();
        // The share button's listener is set only after the post loads.
        await(() -> screen.findViewById(R.id.action_share).hasOnClickListeners());
        screen.findViewById(R.id.action_share).performClick();
        return screen;
    }

    private static GenericYesNoDialogFragment yesNo(PostActivity screen) {
        // Returns the first GenericYesNoDialogFragment in the screen's fragment manager, or null
        // when none is there yet, which the caller's await loops on.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GenericYesNoDialogFragment) {
                return (GenericYesNoDialogFragment) fragment;
            }
        }
        return null;
    }

    private static List<JsonObject> comments(Post post) {
        // Comments nest the post as an object, so the id is read from post.id, unlike likes' flat
        // post_id.
        return server.store().find("comments", c -> post.getId().equals(c.getAsJsonObject("post").get("id").getAsString()));
    }

    private static List<JsonObject> likes(Post post) {
        return server.store().find("likes", l -> post.getId().equals(l.get("post_id").getAsString()));
    }
}
