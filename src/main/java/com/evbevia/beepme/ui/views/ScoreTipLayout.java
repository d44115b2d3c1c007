/*
 * Shows a score tip whose title states the base ride points, worded by the app user's gender, and
 * whose subtitle is a fixed offer-ride string. The constructor keeps the context for string
 * formatting, inflates the layout and binds the three text views before showScoreTip is used.
 */
package com.evbevia.beepme.ui.views;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;

public class ScoreTipLayout extends RelativeLayout {

    @BindView(R.id.score_tip_title)
    TextView mScoreTipTitle;

    @BindView(R.id.score_tip_subtitle)
    TextView mScoreTipSubTitle;

    @BindView(R.id.thanks_button)
    TextView mThanksButton;

    private Context context;

    public ScoreTipLayout(Context context) {
        super(context);
        this.context = context;

        initLayout();
    }

    private void initLayout() {
        inflate(getContext(), R.layout.layout_score_tip, this);
        ButterKnife.bind(this, this);
    }

    public void showScoreTip(boolean isOfferingRide, int baseRidePoints) {

        // getString(id, baseRidePoints) substitutes the number into the format argument of
        // whichever gendered string is chosen.
        mScoreTipTitle.setText(context.getString(EvbeVia.appUser().isMale() ? R.string.score_tip_new_post_points_male : R.string.score_tip_new_post_points_female,
                baseRidePoints));

        mScoreTipSubTitle.setText(R.string.score_tip_offer_ride);

    }

}
