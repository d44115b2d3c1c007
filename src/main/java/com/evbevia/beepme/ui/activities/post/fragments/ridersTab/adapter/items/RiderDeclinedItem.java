/*
 * Builds one list row for a declined ride request on a post, showing the counterpart's photo, name
 * and a decline line, plus a popup with one action. getView inflates or reuses the row and caches
 * the ViewHolder in the view's tag. Both getView and the RecyclerView path end in the private
 * bindViewHolder. Binding sets the otherUser field, which the click handlers and showOptionsMenu
 * read later, so a row must be bound before its menu can open. Actions leave the row only as
 * events posted on EvbeVia.BUS.
 */
package com.evbevia.beepme.ui.activities.post.fragments.ridersTab.adapter.items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.RideRequest;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.activities.post.fragments.ridersTab.adapter.PostRideRequestTabItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.OpenPostEvent;
import com.evbevia.beepme.ui.busEvents.SeeRideDetailsEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.popup.BeepMePopupMenu;
import com.evbevia.beepme.ui.views.popup.MenuAdapter;
import com.evbevia.beepme.ui.views.popup.items.MenuItem;
import com.bumptech.glide.Glide;

public class RiderDeclinedItem implements IMultipleAdapterItem {

    /**
     * Kept as a field so the menu item listeners can dismiss the popup they belong to; it is
     * replaced each time the menu opens.
     */
    private BeepMePopupMenu popupMenu;
    /**
     * Selects the background drawable and divider state: 1 top, 2 middle, 3 bottom, 4 single.
     */
    private int position;
    private final RideRequest rideRequest;
    private final boolean riderSection;
    private Post post;
    /**
     * The person shown in the row, set on every bind and null until the first bind.
     */
    private User otherUser;

    public RiderDeclinedItem(Post post, RideRequest rideRequest, boolean riderSection, int position) {
        this.rideRequest = rideRequest;
        this.position = position;
        this.post = post;
        this.riderSection = riderSection;
    }

    @Override
    public int getItemViewType() {
        return PostRideRequestTabItemList.ItemType.DECLINED_RIDER.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh view gets a new holder stored in its tag, while a reused view's tag is cast back
        // to ViewHolder, so only rows built here may come back as convertView.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_post_rider_declined, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindViewHolder(holder);
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(final ViewHolder holder) {
        Context context = holder.itemView.getContext();

        // A position other than 1 to 4 changes neither the background nor the divider, so a reused
        // view keeps whatever the previous row set.
        switch (position) {
            case 1:
                holder.riderContainer.setBackgroundResource(R.drawable.comment_top_bg);
                holder.divider.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.riderContainer.setBackgroundResource(R.drawable.comment_middle_bg);
                holder.divider.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.riderContainer.setBackgroundResource(R.drawable.comment_bottom_bg);
                holder.divider.setVisibility(View.INVISIBLE);
                break;
            case 4:
                holder.riderContainer.setBackgroundResource(R.drawable.comment_single_bg);
                holder.divider.setVisibility(View.INVISIBLE);
                break;
        }

        // If the post's owner is the rider of the request, the driver is shown, otherwise the
        // rider; for example, a rider id equal to post.getUserId() gives otherUser = driver.
        otherUser = post.getUserId().equals(rideRequest.getRider().getId()) ? rideRequest.getDriver() : rideRequest.getRider();

        // Glide exceptions of these two types are swallowed so the name, listeners and decline
        // line still get bound.
        try {
            Glide.with(context).load(otherUser.getProfileImageUrl())
                    .placeholder(R.drawable.ic_profile_male_placeholder)
                    .error(R.drawable.ic_profile_male_placeholder).dontAnimate().into(holder.riderImageView);
        } catch (IllegalArgumentException | IllegalStateException e) {
            // Do nothing
        }

        holder.riderNameTextView.setText(otherUser.getViewName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the counterpart's post: a driver's post leads to the rider's post id, and
                // a rider's post leads to the driver's.
                EvbeVia.BUS.post(new OpenPostEvent(post.isDriver() ? rideRequest.getRiderPostId() : rideRequest.getDriverPostId(), "confirmed user"));
            }
        });

        holder.moreOptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionsMenu(holder, v);
            }
        });

        // getCanceledUser must not return null here, because isMe is called on it.
        User canceledUser = rideRequest.getCanceledUser();
        // The stored reject reason shows only when viewing my own post and the other side
        // declined. Otherwise a template chosen by the app user's gender names who canceled.
        if (post.isMine() && !canceledUser.isMe()) {
            holder.declineReasonTextView.setText(rideRequest.getRejectReason());
        } else {
            holder.declineReasonTextView.setText(context
                    .getString(EvbeVia.appUser().isMale() ? R.string.post_fragment_cancel_male : R.string.post_fragment_cancel_female,
                            rideRequest.getCanceledUser().getViewName()));
        }

        // Options are offered only to the post owner or to the counterpart; anyone else sees no
        // button.
        if (post.isMine() || otherUser.isMe()) {
            holder.moreOptionButton.setVisibility(View.VISIBLE);
        } else {
            holder.moreOptionButton.setVisibility(View.GONE);
        }
    }


    private void showOptionsMenu(final ViewHolder holder, View view) {

        final MenuAdapter.MenuItemList list = new MenuAdapter.MenuItemList();

        // The counterpart gets a tracked link back to their own post, and everyone else gets a
        // ride-details item.
        if (otherUser.isMe()) {
            list.add(new MenuItem(EvbeVia.appUser().isMale() ? R.string.post_fragment_see_my_post_male : R.string.post_fragment_see_my_post_female,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("post requests - action", "open other post", null)
                                    .addKeyValue("role", post.isDriver() ? "driver" : "rider"));
                            EvbeVia.BUS.post(new OpenPostEvent(post.isDriver() ? rideRequest.getRiderPostId() : rideRequest.getDriverPostId(), "declined user"));
                            popupMenu.dismiss();
                        }
                    }));
        } else {
            list.add(new MenuItem(EvbeVia.appUser().isMale() ? R.string.post_fragment_see_ride_details_male : R.string.post_fragment_see_ride_details_female
                    , new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EvbeVia.BUS.post(new SeeRideDetailsEvent(rideRequest, "declined ride request"));
                    popupMenu.dismiss();
                }
            }));
        }

        // Every tap builds a new popup from the list above and anchors it to the tapped button
        // within the row.
        popupMenu = new BeepMePopupMenu(holder.itemView.getContext(), list);
        popupMenu.setFocusable(true);
        popupMenu.showAtView(holder.itemView, view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rider_container)
        RelativeLayout riderContainer;

        @BindView(R.id.rider_imageView)
        CircularImageView riderImageView;

        @BindView(R.id.rider_option_imageView)
        ImageView moreOptionButton;

        @BindView(R.id.rider_name_textView)
        TextView riderNameTextView;

        @BindView(R.id.decline_reason_textView)
        TextView declineReasonTextView;

        @BindView(R.id.rider_bottom_divider)
        View divider;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
