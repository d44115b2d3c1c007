package com.evbevia.beepme.ui.activities.rideRequestPreview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.database.PartnerRequest;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.RideRequest;
import com.evbevia.beepme.model.useCases.RideRequestUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.declineRideRequest.DeclineRideRequestActivity;
import com.evbevia.beepme.ui.activities.joinRide.JoinRideActivity;
import com.evbevia.beepme.ui.activities.map.MapActivity;
import com.evbevia.beepme.ui.activities.messenger.MessengerActivity;
import com.evbevia.beepme.ui.activities.rideRequestPreview.adapter.RideRequestPreviewItemAdapter;
import com.evbevia.beepme.ui.activities.rideRequestPreview.adapter.RideRequestPreviewItemList;
import com.evbevia.beepme.ui.activities.userProfile.ProfileActivity;
import com.evbevia.beepme.ui.busEvents.OnMasterRouteItemMapClickEvent;
import com.evbevia.beepme.ui.busEvents.OnSuggestAChangeClickEvent;
import com.evbevia.beepme.ui.busEvents.OpenUserProfileEvent;
import com.evbevia.beepme.ui.dialogs.RateUsDialogFragment;
import com.evbevia.beepme.ui.fragments.BaseFragment;
import com.evbevia.beepme.ui.toolbars.RideRequestPreviewToolbar;
import com.evbevia.beepme.util.SupportUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * The ride request preview itself. Answering: approve sends the request approved, decline opens
 * DeclineRideRequestActivity, and "suggest a change" opens the join-ride step for the pickup (1),
 * drop-off (2) or payment (3). Renewing: the request, changed or not, is sent again as pending.
 */
public class RideRequestPreviewFragment extends BaseFragment {

    public static final String logTag = RideRequestPreviewFragment.class.getSimpleName();

    @BindView(R.id.ride_request_preview_toolbar) RideRequestPreviewToolbar mToolbar;
    @BindView(R.id.ride_request_preview_recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.ride_request_preview_progressBar) ProgressBar mProgressBar;
    @BindView(R.id.ride_request_preview_positive_button) TextView mPositiveButton;
    @BindView(R.id.ride_request_preview_negative_button) TextView mNegativeButton;

    private RideRequest rideRequest;
    private int mode;
    private String source;
    private RideRequestPreviewItemList itemList;
    private RideRequestPreviewItemAdapter adapter;
    private boolean sendInProgress = false;

    public RideRequestPreviewFragment() {}

    public static RideRequestPreviewFragment newInstance(RideRequest rideRequest, int mode, String source) {
        RideRequestPreviewFragment fragment = new RideRequestPreviewFragment();
        fragment.rideRequest = rideRequest;
        fragment.mode = mode;
        fragment.source = source;
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        EvbeVia.BUS.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EvbeVia.BUS.unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ride_request_preview, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mToolbar.setToolbarTitle(rideRequest.getOtherUser().getFullName());
        mToolbar.setOnToolbarButtonsClickListener(new RideRequestPreviewToolbar.OnToolbarButtonsClickListener() {
            @Override
            public void onMessageClicked() {
                MessengerActivity.openFromUser((BaseActivity) getActivity(), rideRequest.getOtherUser(), logTag);
            }

            @Override
            public void onBackClicked() {
                getActivity().onBackPressed();
            }

            @Override
            public void onPartnerUpClicked() {
                PartnerRequest.newRequest(rideRequest.getOtherUser().getId()).save();
                PartnerRequest.syncRequestsNow();
            }

            @Override
            public void onRateUsClicked() {
                RateUsDialogFragment.newInstance(logTag).show(getActivity().getSupportFragmentManager(), RateUsDialogFragment.TAG);
            }

            @Override
            public void onContactUsClicked() {
                SupportUtil.contactSupport((BaseActivity) getActivity(), ((BaseActivity) getActivity()).createRetrofit(), "RideRequestPreviewActivity-contact us");
            }
        });

        // Details are shown compact: no dividers and no "suggest a change".
        itemList = new RideRequestPreviewItemList(rideRequest, mode == RideRequestPreviewActivity.MODE_DETAILS);
        adapter = new RideRequestPreviewItemAdapter(itemList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);

        setupButtons();
    }

    private void setupButtons() {
        boolean isMale = EvbeVia.appUser().isMale();
        switch (mode) {
            case RideRequestPreviewActivity.MODE_RESPOND:
                mPositiveButton.setVisibility(View.VISIBLE);
                mNegativeButton.setVisibility(View.VISIBLE);
                mPositiveButton.setText(R.string.ride_request_preview_approve_button);
                mNegativeButton.setText(R.string.ride_request_preview_decline_button);
                break;
            case RideRequestPreviewActivity.MODE_RENEW:
                mPositiveButton.setVisibility(View.VISIBLE);
                mNegativeButton.setVisibility(View.GONE);
                mPositiveButton.setText(isMale ? R.string.general_send_male : R.string.general_send_female);
                break;
            default:
                mPositiveButton.setVisibility(View.GONE);
                mNegativeButton.setVisibility(View.GONE);
                break;
        }

        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendInProgress) {
                    return;
                }
                if (mode == RideRequestPreviewActivity.MODE_RESPOND) {
                    EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("ride request preview - approve", null, source));
                    rideRequest.setApprovedStatus();
                } else {
                    EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("ride request preview - send again", null, source));
                    rideRequest.setPendingStatus();
                }
                sendRideRequest();
            }
        });

        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!sendInProgress) {
                    DeclineRideRequestActivity.launch(RideRequestPreviewFragment.this, rideRequest);
                }
            }
        });
    }

    private void sendRideRequest() {
        sendInProgress = true;
        mProgressBar.setVisibility(View.VISIBLE);
        RideRequestUseCase.create(logTag).requestRide(((BaseActivity) getActivity()).createRetrofit(), rideRequest, new RideRequestUseCase.Callback() {
            @Override
            public void onSuccess(Post post) {
                post.savePost();
                finishWithResult(true);
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "could not send the ride request");
                sendInProgress = false;
                if (isAdded()) {
                    mProgressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), R.string.network_error_message, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void finishWithResult(boolean changed) {
        if (getActivity() != null) {
            ((RideRequestPreviewActivity) getActivity()).finishWithResult(changed);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2882:
                // declined
                if (data != null && data.getBooleanExtra(DeclineRideRequestActivity.DECLINE_RIDE_REQUEST_KEY, false)) {
                    finishWithResult(true);
                }
                break;
            case 7533:
                // a suggested change was sent; the list shows the request as saved
                if (resultCode == Activity.RESULT_OK && data != null) {
                    RideRequest saved = (RideRequest) data.getSerializableExtra("saved-ride-request-key");
                    if (saved != null) {
                        rideRequest = saved;
                        itemList.setRequest(saved);
                        adapter.notifyDataSetChanged();
                    }
                    getActivity().setResult(Activity.RESULT_OK);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuggestAChangeClickEvent(OnSuggestAChangeClickEvent event) {
        // 1 pickup, 2 drop-off, 3 payment: the join-ride step that edits it.
        int step = event.isPickup() ? 1 : event.isDropOff() ? 2 : 3;
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("ride request preview - suggest a change", String.valueOf(step), source));
        JoinRideActivity.startEditRideRequest(this, rideRequest, step);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenUserProfileEvent(OpenUserProfileEvent event) {
        ProfileActivity.startFromFragment(this, event.getUserId(), event.getSource());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMasterRouteItemMapClick(OnMasterRouteItemMapClickEvent event) {
        startActivity(MapActivity.createIntent(getContext(), event.getFirstLocation(), event.getSecondLocation()));
    }
}
