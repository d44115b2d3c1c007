package com.evbevia.beepme.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.joinGroupWizard.JoinGroupWizardActivity;
import com.evbevia.beepme.ui.activities.userProfile.ProfileActivity;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ProfileTest extends SocialTest {

    @Test
    public void profileOfAnotherUserShowsThem() {
        User other = login("Dana");
        loginAsMe("Avi");
        final View screen = openProfile(other).getWindow().getDecorView();
        await(() -> findText(screen, "Dana T.") != null);
        await(() -> findText(screen, "Dana is a beginner") != null);
        assertTrue(findText(screen, "Leader") != null && !screen.findViewById(R.id.level_5_image).isShown());
    }

    @Test
    public void newPhotoIsCroppedUploadedAndStoredOnTheProfile() throws Exception {
        File uploads = Files.createTempDirectory("uploads").toFile();
        System.setProperty("cloudinary.upload", uploads.getPath());
        System.setProperty("cloudinary.url", "cloudinary://key:secret@beepme");
        final User me = loginAsMe("Avi");
        ProfileActivity profile = openProfile(me);
        await(() -> findText(profile.getWindow().getDecorView(), "Avi T.") != null);

        profile.findViewById(R.id.float_header_view).findViewById(R.id.camera_button).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.getAdapter().getView(1, null, menu).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo(600, 400)));
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).create().get();
        shadowOf(profile).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        final File kept = new File(uploads, "users/" + me.getId() + "/profile/img.jpg");
        await(() -> kept.toURI().toString().equals(stringOrNull(server.store().get("users", me.getId()).get("image_url"))));
        assertTrue(kept.length() > 0);
    }

    @Test
    public void joiningAGroupFromAProfilesActivityOpensTheWizardWhichAloneOpensTheNewRide() {
        User other = login("Dana");
        EvbeVia.appUser().setUser(other);
        joinTelAvivHaifa();
        User me = loginAsMe("Avi");
        ProfileActivity profile = openProfile(other);
        await(() -> findText(profile.getWindow().getDecorView(), "Activity") != null);
        ((View) findText(profile.getWindow().getDecorView(), "Activity").getParent()).performClick();
        await(() -> findText(profile.getWindow().getDecorView(), "Join") != null);
        findText(profile.getWindow().getDecorView(), "Join").performClick();
        await(() -> shadowOf(profile).peekNextStartedActivity() != null);
        Intent wizard = shadowOf(profile).getNextStartedActivity();
        assertEquals(JoinGroupWizardActivity.class.getName(), wizard.getComponent().getClassName());
        assertEquals(1, server.store().find("user_master_routes", u -> me.getId().equals(u.getAsJsonObject("user").get("id").getAsString())).size());
        shadowOf(profile).receiveResult(wizard, Activity.RESULT_OK, new Intent().putExtra("post-id-to-open", "new-post"));
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void aJoinedGroupEntryThatCameWithoutItsGroupStillShows() {
        User other = login("Dana");
        EvbeVia.appUser().setUser(other);
        joinTelAvivHaifa();
        for (JsonObject entry : server.store().find("activities", a -> other.getId().equals(a.get("user_id").getAsString()))) {
            entry.getAsJsonObject("data").remove("master_route");
        }
        loginAsMe("Avi");
        ProfileActivity profile = openProfile(other);
        await(() -> findText(profile.getWindow().getDecorView(), "Activity") != null);
        ((View) findText(profile.getWindow().getDecorView(), "Activity").getParent()).performClick();
        await(() -> findText(profile.getWindow().getDecorView(), "Join") != null);
    }

    private static ProfileActivity openProfile(User user) {
        BeepMeTabActivity tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        ProfileActivity.startWithIdentifier(tabs, user.getId(), "test");
        return Robolectric.buildActivity(ProfileActivity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
    }

    private static Uri photo(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static String stringOrNull(com.google.gson.JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
