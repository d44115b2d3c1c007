/*
 * Renders one ride request under a posted ride: the photo and name of the other party, the pickup
 * time, and a badge for the request's state. The constructor stores the post and the request, then
 * inflates the layout, binds the views and fills them, in that order. A tap on the row posts an
 * event on the app bus that opens the post.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.RideRequest;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.busEvents.OpenPostEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.bumptech.glide.Glide;

import timber.log.Timber;

public class GroupsActiveRideRiderView extends RelativeLayout {
    private static final String TAG = GroupsActiveRideRiderView.class.getSimpleName();

    @BindView(R.id.active_ride_rider_profile_pic_imageView) CircularImageView riderImage;
    @BindView(R.id.active_ride_rider_status_badge) ImageView rideStatusBadge;
    @BindView(R.id.active_ride_rider_date_textView) TextView dateTextView;
    @BindView(R.id.active_ride_rider_name_textView) TextView nameTextView;
    @BindView(R.id.active_ride_rider_container) RelativeLayout riderContainer;

    private Post post;
    private final RideRequest rideRequest;

    public GroupsActiveRideRiderView(Context context, Post post, RideRequest rideRequest) {
        super(context);
        this.post = post;
        this.rideRequest = rideRequest;
        setupView();
    }

    private void setupView() {
        // Inflating into this view must come before binding, and binding must come before
        // bindData, because the annotated fields stay null until ButterKnife.bind assigns them.
        inflate(getContext(), R.layout.view_group_active_ride_rider, this);
        ButterKnife.bind(this, this);
        bindData();
        // The listener sits on the inner container, so taps that land on it are handled here and
        // not by a listener a parent sets on the whole row.
        riderContainer.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                EvbeVia.BUS.post(new OpenPostEvent(post.getId(), "groups tab"));
            }
        });
    }

    private void bindData() {
        User rideRequestUser;
        // Shows whoever is on the other side of the request from the post's owner: when the owner
        // is the rider, the driver is shown, otherwise the rider.
        if (rideRequest.isRider(post.getUserId())) {
            rideRequestUser = rideRequest.getDriver();
        } else {
            rideRequestUser = rideRequest.getRider();
        }

        // The user's placeholder image covers both the loading time and a failed load.
        Glide.with(getContext())
                .load(rideRequestUser.getProfileImageUrl())
                .placeholder(rideRequestUser.getProfileImagePlaceholder())
                .error(rideRequestUser.getProfileImagePlaceholder())
                .dontAnimate()
                .into(riderImage);

        nameTextView.setText(rideRequestUser.getViewName());
        // The pickup time is formatted as 24-hour hours and minutes, e.g. 14:30, and placed into
        // the string resource's argument.
        dateTextView.setText(getContext().getString(R.string.post_fragment_rider_pickup_at, rideRequest.getPickupTime().toString("HH:mm")));

        // Set ride status badge according to ride request state
        int drawable = 0;
        switch (rideRequest.getStatus()) {
            case PENDING_DRIVER:
            case PENDING_RIDER:
                drawable = R.drawable.ic_pending_rider_badge_small;
                break;
            case APPROVED_BY_DRIVER:
            case APPROVED_BY_RIDER:
                drawable = R.drawable.ic_confirmed_rider_badge_small;
                break;
            case CANCEL_BY_DRIVER:
            case CANCEL_BY_RIDER:
            case REJECTED_BY_DRIVER:
            case REJECTED_BY_RIDER:
                drawable = R.drawable.ic_declined_rider_badge_small;
                break;
            // An INVALID status is logged as an error with the request id and still gets the
            // declined badge.
            case INVALID:
                Timber.e(new Exception("Error: wrong ride request status " + rideRequest.getId()),
                        "Error: wrong ride request status %s, %d", rideRequest.getStatus(), rideRequest.getId());
                drawable = R.drawable.ic_declined_rider_badge_small;
                break;
        }
        rideStatusBadge.setImageResource(drawable);
    }

}
