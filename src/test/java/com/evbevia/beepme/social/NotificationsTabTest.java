package com.evbevia.beepme.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.services.UserNotificationsSyncService;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NotificationsTabTest extends SocialTest {

    @Test
    public void notificationsTabListsMarksSeenAndOpensLikeThePush() throws Exception {
        User other = login("Dana");
        final User me = loginAsMe("Avi");
        post("api/v4/user/" + other.getId() + "/partners/requests", "[{\"friend\":{\"id\":" + me.getId() + "},\"status\":\"Requested\"}]");
        BeepMeTabActivity tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(BeepMeTabActivity.NOTIFICATIONS_TAB);
        final View list = tabs.findViewById(R.id.notificationsRecyclerView);
        final String text = "Dana wants to be your partner";
        await(() -> findText(list, text) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> mine(me).get("seen").getAsBoolean());

        clickRow((ViewGroup) list, text);
        Intent opened = shadowOf(tabs).getNextStartedActivity();
        assertEquals(BeepMeTabActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("open-partners-request", false));
        runRequestedSync("com.evbevia.beepme.model.contentProviders.UserNotificationsContentProvider", UserNotificationsSyncService.class);
        assertTrue(mine(me).has("open_date"));
    }

    private static JsonObject mine(User me) {
        return server.store().first("notifications", n -> me.getId().equals(n.get("user_id").getAsString()));
    }
}
