/*
 * Lets the user pick one predefined reason, or type their own message, for declining a ride
 * request or invitation, then sends the decline to the server. The title, header and reason list
 * depend on whether the current user is the request's driver, and the header also depends on the
 * genders of both users. Reason rows from DeclineRideAdapter act as single-choice toggles that
 * enable the send button, while a typed message bypasses the list. sendDeclineReason marks the
 * request declined, posts it through RideRequestUseCase and passes the outcome to
 * DeclineRideRequestActivity.finishWithResult, so that activity must host the fragment.
 */
package com.evbevia.beepme.ui.activities.declineRideRequest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.RideRequest;
import com.evbevia.beepme.model.useCases.RideRequestUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.declineRideRequest.adapter.DeclineRideAdapter;
import com.evbevia.beepme.ui.activities.declineRideRequest.adapter.items.DeclineRideReasonItem;
import com.evbevia.beepme.ui.busEvents.OnUserReasonSelectedEvent;
import com.evbevia.beepme.ui.dialogs.FeedbackDialogFragment;
import com.evbevia.beepme.ui.fragments.BaseFragment;
import com.evbevia.beepme.ui.toolbars.BaseToolbar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class DeclineRideRequestFragment extends BaseFragment {

    public static final String logTag = DeclineRideRequestFragment.class.getSimpleName();
    /**
     * Set in onViewCreated, which runs before onStart registers the bus handler that uses it.
     */
    private DeclineRideAdapter adapter;
    RideRequest rideRequest;
    /**
     * Set when a send begins and not reset in this class; only the own-message button checks it,
     * while the send button is hidden instead.
     */
    private boolean sendInProgress = false;

    public DeclineRideRequestFragment() {}

    @BindView(R.id.decline_ride_toolbar) BaseToolbar mToolbar;
    @BindView(R.id.decline_ride_header) TextView mHeader;
    @BindView(R.id.own_message_button) TextView mOwnMessageButton;
    @BindView(R.id.send_button) TextView mSendButton;
    @BindView(R.id.decline_ride_listView) ListView mListView;
    @BindView(R.id.dialog_progress_bar) ProgressBar mProgressBar;

    public static DeclineRideRequestFragment newInstance(RideRequest rideRequest) {
        DeclineRideRequestFragment fragment = new DeclineRideRequestFragment();
        // rideRequest is held in a field, not in arguments; after recreation it comes back from
        // saved state under "mRideRequest" through the Icepick companion. onViewCreated
        // dereferences it, so it must be non-null.
        fragment.rideRequest = rideRequest;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);}

    @Override
    public void onStart() {
        super.onStart();
        // Subscribed only while started, so an OnUserReasonSelectedEvent posted while stopped is
        // not delivered here.
        EvbeVia.BUS.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EvbeVia.BUS.unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_decline_ride_request, container, false);
        ButterKnife.bind(this, view);
        Timber.i("start become a tester fragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Being the driver selects the request wording; otherwise the invitation wording is used.
        mToolbar.setTitleString(getString(rideRequest.getDriver().isMe() ? R.string.decline_ride_request_title : R.string.decline_ride_invitation_title));
        mToolbar.setOnBackClickListener(new BaseToolbar.OnBackClickListener() {
            @Override
            public void onBackClick() {
                // Goes through the activity's onBackPressed, which finishes with a not-sent
                // result.
                getActivity().onBackPressed();
            }
        });

        mSendButton.setTypeface(EvbeVia.assets().getMediumTypeface());
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends the localized text of the first selected reason row; if no row is
                // selected, the click does nothing.
                for (int i=0; i < adapter.getCount(); i++) {
                    if (adapter.getItem(i) instanceof DeclineRideReasonItem) {
                        DeclineRideReasonItem item = ((DeclineRideReasonItem) adapter.getItem(i));
                        if (null != item && item.isSelected()) {
                            sendDeclineReason(getString(item.getReasonResId()));
                            break;
                        }
                    }
                }
            }
        });

        // One of eight strings, covering four gender pairs times driver or not. For example, a
        // male current user who is the driver, with a female other user, gets
        // decline_ride_request_subtitle_male_female. Each string takes the other user's first name
        // as its format argument.
        int headerResId;
        if (EvbeVia.appUser().isMale()) {
            if (rideRequest.getOtherUser().isMale()){
                headerResId = rideRequest.getDriver().isMe() ? R.string.decline_ride_request_subtitle_male_male : R.string.decline_ride_invitation_subtitle_male_male;
            }
            else {
                headerResId = rideRequest.getDriver().isMe() ? R.string.decline_ride_request_subtitle_male_female : R.string.decline_ride_invitation_subtitle_male_female;
            }
        } else {
            if (rideRequest.getOtherUser().isMale()) {
                headerResId = rideRequest.getDriver().isMe() ? R.string.decline_ride_request_subtitle_female_male : R.string.decline_ride_invitation_subtitle_female_male;
            }
            else {
                headerResId = rideRequest.getDriver().isMe() ? R.string.decline_ride_request_subtitle_female_female : R.string.decline_ride_invitation_subtitle_female_female;
            }
        }
        mHeader.setText(getString(headerResId, rideRequest.getOtherUser().getFirstName()));
        // The adapter's contents follow the same driver flag as the title.
        adapter = DeclineRideAdapter.create(getContext(), getActivity().getLayoutInflater(), rideRequest.getDriver().isMe());
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Walks every row: the tapped reason row toggles and all other reason rows are
                // deselected, so at most one reason stays selected. The send button takes the
                // value returned by toggleSelected, and a tap on a non-reason row changes nothing
                // on that row.
                for (int j = 0; j < adapterView.getCount(); j++) {
                    if (j == i) {
                        if (adapterView.getAdapter().getItem(i) instanceof DeclineRideReasonItem) {
                            mSendButton.setEnabled(DeclineRideReasonItem.class.cast(adapterView.getAdapter().getItem(i)).toggleSelected());
                        }
                    }
                    else {
                        if (adapterView.getAdapter().getItem(j) instanceof DeclineRideReasonItem) {
                            DeclineRideReasonItem.class.cast(adapterView.getAdapter().getItem(j)).setSelected(false);
                        }
                    }
                }
                // Redraws the rows so the cleared selections show.
                adapter.notifyDataSetChanged();
            }
        });

        mOwnMessageButton.setText(EvbeVia.appUser().isMale() ? R.string.decline_ride_request_user_reason_hint_male : R.string.decline_ride_request_user_reason_hint_female);
        mOwnMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once a send is in progress, this button no longer opens the dialog.
                if(!sendInProgress) {
                    // The drop-off address is passed to the dialog, and a sent message goes
                    // through the same sendDeclineReason path as a listed reason.
                    FeedbackDialogFragment.newInstance(rideRequest.getDropOffAddress(), new FeedbackDialogFragment.OnButtonClickListener() {
                        @Override
                        public void onSend(String message) {
                            DeclineRideRequestFragment.this.sendDeclineReason(message);
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).show(getActivity().getSupportFragmentManager(), FeedbackDialogFragment.TAG);
                }
            }
        });
    }

    private void sendDeclineReason(String reason) {
        // The UI switches to a progress state and sendInProgress is raised before the request goes
        // out.
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("decline request screen - send", null, null));
        mProgressBar.setVisibility(View.VISIBLE);
        mSendButton.setVisibility(View.INVISIBLE);
        sendInProgress = true;
        // The reason and the declined status are written onto the shared rideRequest before
        // sending, so they stay set on it even if the request fails.
        rideRequest.setRejectReason(reason);
        rideRequest.setDeclinedStatus();
        RideRequestUseCase.create(logTag)
                .requestRide(((BaseActivity) getActivity()).createRetrofit(), rideRequest, new RideRequestUseCase.Callback() {
                    @Override
                    public void onError(Throwable error) {
                        // The callback can arrive after the fragment is detached; with no
                        // activity, nothing is shown or finished.
                        if (getActivity() == null) {
                            return;
                        }
                        // On failure, a toast is shown and the screen finishes with a not-sent
                        // result, so no retry happens on this screen.
                        Toast.makeText(getContext(), R.string.network_error_message, Toast.LENGTH_LONG).show();
                        ((DeclineRideRequestActivity)getActivity()).finishWithResult(false);
                    }

                    @Override
                    public void onSuccess(Post post) {
                        // The returned post is saved before the activity check, so it is stored
                        // even when the fragment is detached.
                        post.savePost();
                        if (getActivity() != null) {
                            ((DeclineRideRequestActivity)getActivity()).finishWithResult(true);
                        }
                    }
                });
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onUserReasonSelectedEvent(OnUserReasonSelectedEvent event) {
        // A selection change posted on the bus sets whether send is enabled and refreshes the
        // rows.
        mSendButton.setEnabled(event.isSelected());
        adapter.notifyDataSetChanged();
    }
}
