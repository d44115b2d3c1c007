/*
 * Builds the row for one of the user's own posted rides in the groups tab: the user's photo, a
 * driver or rider badge, the departure time, the origin-to-destination route, up to two request
 * rows and a popup menu. Construction inflates and binds the layout and fills it once. The divider
 * flag can be changed afterwards through the chained setter. Taps are not handled locally; they
 * become events on the app bus or go to the OnPostOptionSelectedListener passed in, which may be
 * null.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab.views;

import android.content.Context;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.ui.activities.route.RouteActivity;
import com.evbevia.beepme.ui.busEvents.OnRideClickedEvent;
import com.evbevia.beepme.ui.busEvents.OpenPostEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.popup.BeepMePopupMenu;
import com.evbevia.beepme.ui.views.popup.MenuAdapter;
import com.evbevia.beepme.ui.views.popup.items.MenuItem;
import com.evbevia.beepme.util.MyDateUtils;
import com.bumptech.glide.Glide;

public class GroupsActiveRideView extends RelativeLayout {
    private static final String TAG = GroupsActiveRideView.class.getSimpleName();

    @BindView(R.id.active_ride_menu_button) ImageView menuButton;
    @BindView(R.id.active_ride_imageView_profile_pic) CircularImageView rideImage;
    @BindView(R.id.active_ride_imageView_role_badge) ImageView rideBadge;
    @BindView(R.id.active_ride_date_textView) TextView titleTextView;
    @BindView(R.id.active_ride_route_textView) TextView subtitleTextView;
    @BindView(R.id.active_ride_container) LinearLayout rideContainer;
    @BindView(R.id.active_ride_riders_container) LinearLayout ridersContainer;
    @BindView(R.id.active_ride_see_more_button) TextView seeMoreButton;
    @BindView(R.id.active_ride_divider) View bottomDivider;
    @BindView(R.id.active_ride_spacer) Space bottomSpacer;

    private Post post;
    /**
     * May be null; the menu items then only dismiss the popup.
     */
    private OnPostOptionSelectedListener listener;
    /**
     * Holds the popup shown last, so each item's listener can dismiss it.
     */
    private BeepMePopupMenu popupMenu;
    private boolean dividerHidden = false;

    public GroupsActiveRideView(Context context, Post post, OnPostOptionSelectedListener listener) {
        super(context);
        this.post = post;
        this.listener = listener;
        setupView();
    }

    /**
     * Called after construction, so it re-applies the divider visibility itself, because the bind
     * during construction only saw the default of false. Returns this so it can be chained onto
     * the constructor.
     */
    public GroupsActiveRideView setDividerHidden(boolean hidden) {
        this.dividerHidden = hidden;
        bottomDivider.setVisibility(dividerHidden ? GONE : VISIBLE);
        return this;
    }

    private void setupView() {
        inflate(getContext(), R.layout.view_group_active_ride, this);
        ButterKnife.bind(this, this);
        bindData();
    }

    private void bindData() {
        bottomDivider.setVisibility(dividerHidden ? GONE : VISIBLE);
        rideContainer.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Opens the post's route as a POST ride. The last argument is 0 here, whereas the
                // filtered rows pass the value returned by resetting their unseen-rides counter.
                EvbeVia.BUS.post(new OnRideClickedEvent(
                        post.getUserMasterRouteId(),
                        RouteActivity.RideType.POST,
                        post.getId(),
                        post.getMasterRouteId(),
                        0
                ));
            }
        });

        menuButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showMenu(v);
            }
        });

        // Shared by the see-more button and every request row; it opens the post with position 1
        // set on the event.
        final OnClickListener seeMoreListener = new OnClickListener() {
            public void onClick(View v) {
                EvbeVia.BUS.post(new OpenPostEvent(post.getId(), "groups tab").setPosition(1));
            }
        };

        seeMoreButton.setOnClickListener(seeMoreListener);

        Glide.with(getContext())
                .load(EvbeVia.appUser().getUser().getProfileImageUrl())
                .placeholder(EvbeVia.appUser().getUser().getProfileImagePlaceholder())
                .error(EvbeVia.appUser().getUser().getProfileImagePlaceholder())
                .dontAnimate()
                .into(rideImage);

        // Recurring posts use only the time format resource, while one-off posts also pass the
        // date format. Both pass the departure time and the general time type and hours.
        if (post.isRecurring()) {
            titleTextView.setText(MyDateUtils.formatRecurringDayAndTime(getContext(),
                    R.string.group_item_ride_time_format,
                    post.getDepartureDateTime(),
                    post.getGeneralTimeTypeEnum(),
                    post.getGeneralTimeH1(),
                    post.getGeneralTimeH2()
            ));
        } else {
            titleTextView.setText(MyDateUtils.formatDayAndTime(getContext(),
                    R.string.group_item_ride_date_format,
                    R.string.group_item_ride_time_format,
                    post.getDepartureDateTime(),
                    post.getGeneralTimeTypeEnum(),
                    post.getGeneralTimeH1(),
                    post.getGeneralTimeH2()
            ));
        }

        subtitleTextView.setText(post.getOriginName() + " › " + post.getDestinationName());
        rideBadge.setVisibility(VISIBLE);
        // The badge shows whether the user drives or rides on this post.
        rideBadge.setImageResource(post.isDriver() ? R.drawable.ic_group_driver_badge : R.drawable.ic_group_rider_badge);

        // Allow up to 2 ride requests to be displayed
        ridersContainer.removeAllViews();
        // These are the defaults for two or fewer requests: no see-more button and the spacer
        // shown. More than two requests flips both below.
        seeMoreButton.setVisibility(GONE);
        bottomSpacer.setVisibility(VISIBLE);
        final int rideRequestsCount = post.getRideRequests().size();
        if (rideRequestsCount != 0) {
            // Adds one row per request, up to two; each row gets this view's post so it can tell
            // which side of the request to show.
            for (int i = 0; i < rideRequestsCount && i < 2; i++) {
                final GroupsActiveRideRiderView groupRiderView = new GroupsActiveRideRiderView(getContext(), post, post.getRideRequests().get(i));
                groupRiderView.setOnClickListener(seeMoreListener);
                ridersContainer.addView(groupRiderView);
            }

            if (rideRequestsCount > 2) {
                // The label counts only the requests left out, e.g. 5 requests give two rows and
                // the see-more text followed by (3). The button then replaces the spacer at the
                // bottom.
                seeMoreButton.setText(getContext().getString(R.string.see_more) + " (" + (rideRequestsCount - 2) + ")");
                seeMoreButton.setVisibility(VISIBLE);
                bottomSpacer.setVisibility(GONE);
            }
        }
    }

    /**
     * A new popup and item list are built each time the menu button is tapped. The field is
     * reassigned before the popup is shown, so the item listeners dismiss the popup they belong
     * to.
     */
    private void showMenu(final View anchorView) {
        final MenuAdapter.MenuItemList menuItemList = new MenuAdapter.MenuItemList();
        // Each label comes in a male and a female form, picked from the app user's gender.
        menuItemList.add(new MenuItem(EvbeVia.appUser().isMale() ? R.string.ride_actions_dialog_share_male : R.string.ride_actions_dialog_share_female,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupMenu.dismiss();
                        if (listener != null) {
                            listener.onShare(post);
                        }
                    }
                }));

        menuItemList.add(new MenuItem(EvbeVia.appUser().isMale() ? R.string.ride_actions_dialog_edit_male : R.string.ride_actions_dialog_edit_female,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupMenu.dismiss();
                        if (listener != null) {
                            listener.onEdit(post);
                        }
                    }
                }));

        menuItemList.add(new MenuItem(EvbeVia.appUser().isMale() ? R.string.ride_actions_dialog_delete_male : R.string.ride_actions_dialog_delete_female,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupMenu.dismiss();
                        if (listener != null) {
                            listener.onDelete(post);
                        }
                    }
                }));

        popupMenu = new BeepMePopupMenu(getContext(), menuItemList);
        // The popup is positioned using the ride container together with the tapped menu button.
        popupMenu.showAtView(rideContainer, anchorView);
    }

    /**
     * Receives the share, edit and delete choices from the popup, each with the post this row
     * shows.
     */
    public interface OnPostOptionSelectedListener {
        void onShare(Post post);
        void onEdit(Post post);
        void onDelete(Post post);
    }

}
