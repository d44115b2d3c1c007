/*
 * Checks, with a user already logged in by the base class, that the app's database entities
 * round-trip. A stored user is read back, updated and deleted, and the logged-in state follows it.
 * A post parsed from server-shaped JSON is saved, found by the app's queries, given a new status
 * and removed. One screen's saved state must stop it from starting phone verification a second
 * time after it is recreated.
 */
package com.evbevia.beepme.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.digits.sdk.android.PhoneNumberActivity;
import com.evbevia.beepme.data.entities.BMPost;
import com.evbevia.beepme.data.network.BeepMeRetrofitClientBuilder;
import com.evbevia.beepme.model.entities.AppUser;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.activities.missingPhone.MissingPhoneActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class DbAndStateTest extends LoggedInTest {

    @Test
    public void loggedInUserIsReadBackUpdatedAndDeleted() {
        // me is the user LoggedInTest set on the app before each test; its first name comes from
        // serverUser.
        User stored = User.getByUserId(me.getId());
        assertEquals("Dana", stored.getFirstName());
        assertTrue(AppUser.newInstance(RuntimeEnvironment.getApplication()).loggedIn());
        // The read-back below expects FEMALE, so User maps setGender(false) to female.
        stored.setGender(false);
        stored.save();
        assertEquals(User.Gender.FEMALE, User.getByUserId(me.getId()).getGender());
        stored.deleteUser();
        // Deletion is checked with await rather than at once, so the row may go only after
        // deleteUser returns; loggedIn must then turn false, which ties it to the stored user.
        await(() -> User.getByUserId(me.getId()) == null);
        assertFalse(AppUser.newInstance(RuntimeEnvironment.getApplication()).loggedIn());
    }

    @Test
    public void postIsReadBackByTheAppsQueriesUpdatedAndDeleted() {
        // The post is built as server JSON and parsed with the app's own Gson, so field names
        // follow the network mapping; its user is the logged-in user.
        JsonObject json = new JsonObject();
        json.addProperty("id", "9001");
        json.add("user", BeepMeRetrofitClientBuilder.gson.toJsonTree(me.toBMUser()));
        json.addProperty("is_driving", true);
        json.addProperty("seats", 3);
        json.addProperty("notes", "Leaving at eight");
        Post.save(BeepMeRetrofitClientBuilder.gson.fromJson(json, BMPost.class));
        assertEquals("Leaving at eight", Post.selectById("9001").getNotes());
        // With one stored post, the true and false calls must split it: one query returns it and
        // the other returns nothing.
        assertEquals(1, Post.getActivePosts(true).size());
        assertTrue(Post.getActivePosts(false).isEmpty());
        Post.updateAllPostsStatus(InternalStatusModel.Status.UPDATE);
        assertEquals("9001", Post.getByStatusFromDB(InternalStatusModel.Status.UPDATE).get(0).getId());
        Post.deleteByPostId("9001");
        assertNull(Post.selectById("9001"));
    }

    @Test
    public void stateFieldSurvivesRecreationSoVerificationIsNotStartedTwice() {
        ActivityController<MissingPhoneActivity> c = Robolectric.buildActivity(MissingPhoneActivity.class).setup();
        c.recreate();
        // Drains every start recorded on the application, so starts from both the first and the
        // recreated instance are counted; exactly one PhoneNumberActivity start means recreation
        // did not begin verification again.
        int started = 0;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (PhoneNumberActivity.class.getName().equals(i.getComponent().getClassName())) {
                started++;
            }
        }
        // Torn down before the assertion, so a wrong count still leaves no running activity.
        c.pause().stop().destroy();
        assertEquals(1, started);
    }
}
