/*
 * A tappable tip that asks the app user to verify their profile. Its constructor inflates the tip
 * layout and sets the title, subtitle and link texts in the male or female form, chosen by the app
 * user's gender. A click logs an analytics event with source "user profile" and posts an
 * OnClickUnverifiedEvent on the bus.
 */
package com.evbevia.beepme.ui.activities.userProfile.profileTips;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.VerifyMyProfilePopupEvent;
import com.evbevia.beepme.ui.busEvents.OnClickUnverifiedEvent;

public class ProfileUnverifiedLayout extends RelativeLayout {

    @BindView(R.id.unverified_title) TextView unverifiedTitle;
    @BindView(R.id.unverified_subtitle) TextView unverifiedSubtitle;
    @BindView(R.id.unverified_link) TextView unverifiedLink;

    public ProfileUnverifiedLayout(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.profile_unverified_tip, this);
        ButterKnife.bind(this, this);

        // The texts are set once in the constructor, so a later change to the app user's gender
        // shows only in a new instance.
        unverifiedTitle.setText(getContext().getString(EvbeVia.appUser().isMale() ? R.string.verify_my_profile_item_title_male : R.string.verify_my_profile_item_title_female));
        unverifiedSubtitle.setText(getContext().getString(EvbeVia.appUser().isMale() ? R.string.verify_my_profile_item_subtitle_male : R.string.verify_my_profile_item_subtitle_female));
        unverifiedLink.setText(getContext().getString(EvbeVia.appUser().isMale() ? R.string.verify_my_profile_item_link_male : R.string.verify_my_profile_item_link_female));

        // The listener is set on the layout itself rather than on unverifiedLink alone.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new VerifyMyProfilePopupEvent("Verify my profile - Clicked").source("user profile").clicked());
                EvbeVia.BUS.post(new OnClickUnverifiedEvent());
            }
        });
    }
}
