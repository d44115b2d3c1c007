/*
 * Shows the add-friends pop-over, choosing its title, subtitle and both button labels by the
 * current user's gender. A show event is logged when the view is inflated, and a click event
 * tagged with the action is logged for each of its three buttons. The close button hands off to
 * the host activity's back handling. The other two buttons open dialogs on the activity's fragment
 * manager: an app-invite dialog labelled with the source given to newInstance, and a
 * spread-the-word dialog.
 */
package com.evbevia.beepme.ui.activities.popover.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.AddFriendsClickedEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.AddFriendsShowEvent;
import com.evbevia.beepme.ui.dialogs.InviteFriendsDialogFragment;
import com.evbevia.beepme.ui.dialogs.SpreadTheWordDialogFragment;
import com.evbevia.beepme.ui.dialogs.share.ShareDialogFragment;
import com.evbevia.beepme.ui.fragments.BaseFragment;

public class AddFriendsPopOverFragment extends BaseFragment {

    public static final String TAG = AddFriendsPopOverFragment.class.getSimpleName();

    @BindView(R.id.add_friends_close_button) ImageView mCloseButton;
    @BindView(R.id.add_friends_title) TextView mAddFriendsTitle;
    @BindView(R.id.add_friends_body_subtitle) TextView mAddFriendsSubtitle;
    @BindView(R.id.add_friends_button_text) TextView mAddFriendsButtonText;
    @BindView(R.id.spread_the_word_button_text) TextView mSpreadTheWordButtonText;
    @BindView(R.id.add_friends_button) RelativeLayout mAddFriendsButton;
    @BindView(R.id.spread_the_word_button) RelativeLayout mSpreadTheWordButton;

    /**
     * Set only through newInstance, where PopOverActivity passes its class name; used as the
     * prefix of the invite dialog's source label.
     */
    private String source;

    public static AddFriendsPopOverFragment newInstance(String source) {
        AddFriendsPopOverFragment fragment = new AddFriendsPopOverFragment();
        fragment.source = source;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_friends, container, false);
        // Fills the @BindView fields from the inflated view through the matching _ViewBinding
        // class, so they are usable from onViewCreated onward.
        ButterKnife.bind(this, view);

        // The show event always reports the source "app_open", whatever the source field holds.
        EvbeVia.mixPanel.track(new AddFriendsShowEvent().source("app_open"));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new AddFriendsClickedEvent("add friends clicked").type("dismiss"));
                // Routes through PopOverActivity.onBackPressed, which sets RESULT_OK and finishes
                // the activity instead of popping this fragment.
                getActivity().onBackPressed();
            }
        });

        mAddFriendsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new AddFriendsClickedEvent("add friends clicked").type("add friends"));
                // Example: with source "PopOverActivity" the dialog gets
                // "PopOverActivity.AddFriendsPopOverFragment". The callback ignores both
                // confirmation and dismissal, so this pop-over stays open beneath the dialog.
                InviteFriendsDialogFragment.newInstance(InviteFriendsDialogFragment.Type.APP_INVITE, source + "." + AddFriendsPopOverFragment.TAG, new InviteFriendsDialogFragment.Callback() {
                    @Override
                    public void onSelectionConfirmed(boolean isAppInvite, int messageId) {
                    }

                    @Override
                    public void onDismissed() {

                    }
                })
                        .show(getActivity().getSupportFragmentManager(), ShareDialogFragment.TAG);
            }
        });

        mSpreadTheWordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new AddFriendsClickedEvent("add friends clicked").type("get credit"));
                // Shown on the activity's fragment manager rather than this fragment's child
                // manager, like the invite dialog above.
                SpreadTheWordDialogFragment
                        .newInstance()
                        .show(getActivity().getSupportFragmentManager(), SpreadTheWordDialogFragment.TAG);
            }
        });

        // Each of the four texts below uses the male string when isMale() is true and the female
        // string otherwise.
        mAddFriendsTitle.setText(EvbeVia.appUser().isMale()
                ? R.string.add_friends_fragment_title_male
                : R.string.add_friends_fragment_title_female);
        mAddFriendsSubtitle.setText(EvbeVia.appUser().isMale()
                ? R.string.add_friends_fragment_subtitle_male
                : R.string.add_friends_fragment_subtitle_female);
        mAddFriendsButtonText.setText(EvbeVia.appUser().isMale()
                ? R.string.add_friends_fragment_add_friends_button_male
                : R.string.add_friends_fragment_add_friends_button_female);
        mSpreadTheWordButtonText.setText(EvbeVia.appUser().isMale()
                ? R.string.add_friends_fragment_spread_the_word_button_male
                : R.string.add_friends_fragment_spread_the_word_button_female);
    }
}
