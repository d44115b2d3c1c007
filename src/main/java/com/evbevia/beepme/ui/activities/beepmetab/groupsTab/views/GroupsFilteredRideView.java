/*
 * Renders a summary row for one of the user's routes in the groups tab: either the partners' rides
 * or one of the route's two parent routes, chosen by the rideType number given at construction.
 * Construction inflates and binds the layout, fills it through refresh, and then attaches the
 * click handler. refresh is public and re-reads the route, so it can be called again later. A tap
 * resets the matching unseen counter on the UserMasterRoute and posts an event on the app bus that
 * opens that ride list.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab.views;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.ParentRoute;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.ui.activities.route.RouteActivity;
import com.evbevia.beepme.ui.busEvents.OnRideClickedEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.bumptech.glide.Glide;

import java.text.MessageFormat;

public class GroupsFilteredRideView extends RelativeLayout {
    private static final String TAG = GroupsFilteredRideView.class.getSimpleName();

    @BindView(R.id.filtered_ride_imageView_profile_pic) CircularImageView rideImage;
    @BindView(R.id.filtered_ride_date_textView) TextView titleTextView;
    @BindView(R.id.filtered_ride_route_textView) TextView subtitleTextView;
    @BindView(R.id.filtered_ride_unseen_counter) TextView unseenCounterTextView;
    @BindView(R.id.filtered_ride_container) RelativeLayout rideContainer;
    @BindView(R.id.filtered_ride_divider) View bottomDivider;

    /**
     * Only 1, 2 and 3 are handled; any other value leaves the inflated texts in place and makes
     * taps do nothing.
     */
    private int rideType;
    private boolean dividerHidden = false;
    private UserMasterRoute userMasterRoute;

    public GroupsFilteredRideView(Context context, UserMasterRoute userMasterRoute, int rideType) {
        super(context);
        this.rideType = rideType;
        this.userMasterRoute = userMasterRoute;
        setupView();
    }

    /**
     * Needed after construction because refresh has already applied the default of false; returns
     * this for chaining.
     */
    public GroupsFilteredRideView setDividerHidden(boolean hidden) {
        this.dividerHidden = hidden;
        bottomDivider.setVisibility(dividerHidden ? GONE : VISIBLE);
        return this;
    }

    private void setupView() {
        inflate(getContext(), R.layout.view_group_filtered_ride, this);
        ButterKnife.bind(this, this);
        refresh();
        rideContainer.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // 1 = partners rides, 2 = parent route 1, 3 = parent route 2
                switch (rideType) {
                    // The counter reset runs while the event is built, and its return value
                    // travels in the event. The ids sent are the first parent route's, with the
                    // master route id alongside.
                    case 2:
                        EvbeVia.BUS.post(new OnRideClickedEvent(
                                userMasterRoute.getId(),
                                RouteActivity.RideType.PARENT_ROUTE,
                                userMasterRoute.getMasterRoute().getParentRoute1().getId(),
                                userMasterRoute.getMasterRoute().getId(),
                                userMasterRoute.resetParentRoute1UnseenRidesCounter()
                        ));
                        break;
                    case 3:
                        EvbeVia.BUS.post(new OnRideClickedEvent(
                                userMasterRoute.getId(),
                                RouteActivity.RideType.PARENT_ROUTE,
                                userMasterRoute.getMasterRoute().getParentRoute2().getId(),
                                userMasterRoute.getMasterRoute().getId(),
                                userMasterRoute.resetParentRoute2UnseenRidesCounter()
                        ));
                        break;
                    // For partners' rides, the master route id is passed both as the ride id and
                    // as the master route id.
                    case 1:
                        EvbeVia.BUS.post(new OnRideClickedEvent(
                                userMasterRoute.getId(),
                                RouteActivity.RideType.PARTNER_RIDES,
                                userMasterRoute.getMasterRoute().getId(),
                                userMasterRoute.getMasterRoute().getId(),
                                userMasterRoute.resetPartnersUnseenRidesCounter()
                        ));
                        break;
                }

            }
        });
    }

    /**
     * Sets the divider first, then rebinds the texts, counter and image for the current rideType.
     * It reads the counters without resetting them.
     */
    public void refresh() {
        bottomDivider.setVisibility(dividerHidden ? GONE : VISIBLE);
        switch (rideType) {
            case 2:
                bindParentRoute(userMasterRoute.getMasterRoute().getParentRoute1(), userMasterRoute.getParentRoute1UnseenCounter());
                break;
            case 3:
                bindParentRoute(userMasterRoute.getMasterRoute().getParentRoute2(), userMasterRoute.getParentRoute2UnseenCounter());
                break;
            case 1:
                bindPartnersRide();
                break;
        }
    }

    private void bindPartnersRide() {
        int unseenRidesCounter = userMasterRoute.getPartnersUnseenCounter();
        // Counts above 99 are shown as 99, e.g. 150 unread gives 99. Zero or less hides the badge
        // with INVISIBLE, which keeps its space in the layout.
        if (unseenRidesCounter > 99)
            unseenRidesCounter = 99;
        unseenCounterTextView.setVisibility(unseenRidesCounter > 0 ? VISIBLE : INVISIBLE);
        unseenCounterTextView.setText(String.valueOf(unseenRidesCounter));

        int membersCount = userMasterRoute.getPartnersCount();
        // The raw text is used as a MessageFormat pattern with the member count, and the result
        // goes into the group_item_in_group string.
        String partnersCountString = (String) getContext().getText(R.string.bm_partners_count);
        subtitleTextView.setText(
                getContext().getString(
                        R.string.group_item_in_group,
                        MessageFormat.format(partnersCountString, membersCount)
                )
        );
        titleTextView.setText(getContext().getString(R.string.group_item_partners_rides_title));

        // Uses the partners' image URL when the route has one, otherwise the bundled partners
        // icon, which also serves as the placeholder and error image.
        Glide.with(getContext())
                .load(userMasterRoute.hasPartnersImage() ? userMasterRoute.getPartnersImageURL() : R.drawable.ic_group_partners_rides)
                .placeholder(R.drawable.ic_group_partners_rides)
                .error(R.drawable.ic_group_partners_rides)
                .dontAnimate()
                .into(rideImage);
    }

    private void bindParentRoute(ParentRoute parentRoute, int unseenRidesCounter) {
        // Same 99 cap and hiding rule as the partners row.
        if (unseenRidesCounter > 99)
            unseenRidesCounter = 99;
        unseenCounterTextView.setVisibility(unseenRidesCounter > 0 ? VISIBLE : INVISIBLE);
        unseenCounterTextView.setText(String.valueOf(unseenRidesCounter));

        titleTextView.setText(getContext().getText(R.string.group_item_parent_route_title));
        subtitleTextView.setText(parentRoute.getOriginAddress() + " › " + parentRoute.getDestinationAddress());

        // Parent route 1 gets the front-of-car icon and parent route 2 the rear one, since
        // rideType 3 is the only other value that reaches this method.
        Glide.with(getContext())
                .load(Integer.valueOf(rideType == 2 ? R.drawable.ic_car_front : R.drawable.ic_car_rear))
                .placeholder(rideType == 2 ? R.drawable.ic_car_front : R.drawable.ic_car_rear)
                .error(rideType == 2 ? R.drawable.ic_car_front : R.drawable.ic_car_rear)
                .dontAnimate()
                .into(rideImage);
    }

}
