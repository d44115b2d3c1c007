/*
 * A profile row that invites the app user to rate another user, by inflating its own layout into
 * itself in the constructor. bindUser fills the title and subtitle with that user's first name. It
 * also turns any change of the star bar into an analytics event and a bus post that carry the star
 * count.
 */
package com.evbevia.beepme.ui.activities.userProfile.profileTips;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.UserProfileGeneralRatingEvent;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.busEvents.OnClickRatePartnerEvent;

public class ProfileRateUserLayout extends LinearLayout {

    @BindView(R.id.rate_title) TextView rateTitle;
    @BindView(R.id.rate_subtitle) TextView rateSubtitle;
    @BindView(R.id.friend_rating_bar) RatingBar ratingBar;

    public ProfileRateUserLayout(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // The layout is inflated with this as parent, so its views become children of this
        // LinearLayout; ButterKnife.bind must come after, or the lookups find nothing.
        inflate(getContext(), R.layout.list_row_profile_ratings_rate_user, this);
        ButterKnife.bind(this, this);
    }

    /**
     * Fills the row for one user; calling it again replaces the rating listener rather than adding
     * a second one, since a RatingBar holds only one.
     */
    public void bindUser(User user, Context context) {

        rateTitle.setTypeface(EvbeVia.assets().getLightTypeface());
        rateTitle.setText(context.getString(R.string.profile_activities_tab_rate_partner_title, user.getFirstName()));
        // The male or female form is picked by the signed-in app user's gender
        // (EvbeVia.appUser()), while the first name inserted is the rated user's.
        rateSubtitle.setText(context.getString(EvbeVia.appUser().isMale() ? R.string.profile_activities_tab_rate_partner_subtitle_male : R.string.profile_activities_tab_rate_partner_subtitle_female, user.getFirstName()));

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The float rating is truncated, so 3.5 stars is sent as 3; both calls run
                // whatever fromUser says, so a change made from code is tracked and posted too.
                EvbeVia.mixPanel.track(new UserProfileGeneralRatingEvent().stars((int) rating));
                EvbeVia.BUS.post(new OnClickRatePartnerEvent((int) rating));
            }
        });
    }
}
