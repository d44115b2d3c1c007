/*
 * Shows the become-a-tester prompt: a light-typeface title, a subtitle chosen by the app user's
 * gender, and three buttons. Not Now and X both track a notNow event. Join tracks a join event and
 * opens the beta group URI, held in a string resource, with ACTION_VIEW. Each button then calls
 * the activity's onBackPressed, which in BecomeATesterActivity finishes with RESULT_OK.
 */
package com.evbevia.beepme.ui.activities.becomeATester;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.BecomeATestUserEvent;
import com.evbevia.beepme.ui.fragments.BaseFragment;

import timber.log.Timber;

public class BecomeATesterFragment extends BaseFragment {

    public static final String TAG = BecomeATesterFragment.class.getSimpleName();

    @BindView(R.id.not_now_button)
    TextView mNotNowButton;
    @BindView(R.id.join_beta_group_button)
    TextView mJoinGroupButton;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.sub_title)
    TextView mSubTitle;
    @BindView(R.id.become_a_test_user_x_button)
    ImageView mXButton;

    public static BecomeATesterFragment newInstance() {
        return new BecomeATesterFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_become_a_tester, container, false);
        // Views are bound here, so the fields can only be used from onViewCreated onward.
        ButterKnife.bind(this, v);

        Timber.i("start become a tester fragment");
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // set up title typeface
        mMainTitle.setTypeface(EvbeVia.assets().getLightTypeface());
        // EvbeVia.appUser() must already be set when the view is created, because the subtitle
        // depends on the user's gender.
        mSubTitle.setText(EvbeVia.appUser().isMale() ?
                R.string.become_a_test_user_fragment_subtitle_male :
                R.string.become_a_test_user_fragment_subtitle_female
        );

        // react to user's "Not Now" button press
        mNotNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvbeVia.mixPanel.track(new BecomeATestUserEvent().fromFragment().notNow());
                getActivity().onBackPressed();
            }
        });

        // react to user's "Join the Beta Group" button press
        mJoinGroupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvbeVia.mixPanel.track(new BecomeATestUserEvent().fromFragment().join());
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.beepme_facebook_beta_group)));
                // The browser is started first and the prompt then closes, so coming back from the
                // browser does not show the prompt again.
                startActivity(browserIntent);
                getActivity().onBackPressed();
            }
        });

        // react to user's X button press
        mXButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // X is tracked with the same notNow event as the Not Now button, so the two cannot
                // be told apart in the tracked data.
                EvbeVia.mixPanel.track(new BecomeATestUserEvent().fromFragment().notNow());
                getActivity().onBackPressed();
            }
        });
    }

}
