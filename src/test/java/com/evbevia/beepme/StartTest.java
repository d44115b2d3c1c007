package com.evbevia.beepme;

import static org.junit.Assert.assertNotNull;

import com.evbevia.beepme.ui.activities.landingPage.LandingPageBActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void launcherShowsLandingPage() {
        LandingPageBActivity activity = Robolectric.buildActivity(LandingPageBActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.facebook_login_button));
    }
}
