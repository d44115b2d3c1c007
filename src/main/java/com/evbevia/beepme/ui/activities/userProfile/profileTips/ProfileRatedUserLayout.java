/*
 * A profile row shown once the app user has rated another user, inflated into itself when
 * constructed. bindUser writes the stored star value both as text and on the star bar. It also
 * wires an edit link that logs an analytics event and posts an OnClickEditRatingEvent on the app
 * bus.
 */
package com.evbevia.beepme.ui.activities.userProfile.profileTips;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.UserProfileEditGeneralRatingEvent;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.busEvents.OnClickEditRatingEvent;

public class ProfileRatedUserLayout extends RelativeLayout {

    @BindView(R.id.action_text_view) TextView actionTextView;
    @BindView(R.id.rated_user_stars_number) TextView ratedUserStarsNumber;
    @BindView(R.id.rating_bar) RatingBar mRatingBar;
    @BindView(R.id.edit_rating) TextView editRating;

    public ProfileRatedUserLayout(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflated into this RelativeLayout before binding, so the @BindView fields can be found
        // among its children.
        inflate(getContext(), R.layout.list_row_profile_ratings_rated_user, this);
        ButterKnife.bind(this, this);
    }

    public void bindUser(User user, double stars, Context context) {

        // Uses the rated user's view name, whereas the edit label below is picked by the app
        // user's gender.
        actionTextView.setText(context.getString(R.string.profile_activities_tab_rated_partner_title, user.getViewName()));
        // The text shows the full double while the bar gets it truncated: for stars 4.5 the text
        // reads "4.5" and the bar shows 4, and for 4.0 the text reads "4.0".
        ratedUserStarsNumber.setText(stars + "");
        mRatingBar.setRating((int)stars);

        editRating.setText(context.getString(EvbeVia.appUser().isMale() ? R.string.profile_activities_tab_rated_partner_edit_male : R.string.profile_activities_tab_rated_partner_edit_female));
        // Each bindUser call replaces the click listener; the posted event carries no user or star
        // value, only the fact of the click.
        editRating.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new UserProfileEditGeneralRatingEvent());
                EvbeVia.BUS.post(new OnClickEditRatingEvent());
            }
        });

    }
}
