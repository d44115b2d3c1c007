/*
 * Builds one list row for a pending ride request, showing the counterpart's photo, name and pickup
 * time, a respond button and an options popup. getView inflates or reuses a row and keeps the
 * ViewHolder in the view's tag, and both it and the RecyclerView path end in the private
 * bindViewHolder. Binding recomputes canRespond and otherUser each time, and the click handlers
 * and showOptionsMenu read those fields, so binding has to come first. All actions leave the row
 * as analytics tracking plus events on EvbeVia.BUS.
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
import com.evbevia.beepme.ui.busEvents.OnClickRespondPendingRideRequestEvent;
import com.evbevia.beepme.ui.busEvents.OpenChatWithUserEvent;
import com.evbevia.beepme.ui.busEvents.OpenPostEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.popup.BeepMePopupMenu;
import com.evbevia.beepme.ui.views.popup.MenuAdapter;
import com.evbevia.beepme.ui.views.popup.items.MenuItem;
import com.bumptech.glide.Glide;

public class RiderPendingItem implements IMultipleAdapterItem {

    /**
     * Held so each menu item can dismiss its own popup; it is overwritten whenever the menu is
     * shown again.
     */
    private BeepMePopupMenu popupMenu;
    /**
     * Values 1 to 4 choose the top, middle, bottom or single background, and 1 and 2 also show the
     * divider.
     */
    private int position;
    private final RideRequest rideRequest;
    private final Post post;
    private final boolean riderSection;
    private User otherUser;
    /**
     * Set during binding; it decides both the respond button's label and whether the button is
     * enabled.
     */
    private boolean canRespond;

    public RiderPendingItem(Post post, RideRequest rideRequest, boolean riderSection, int position) {
        this.rideRequest = rideRequest;
        this.position = position;
        this.post = post;
        this.riderSection = riderSection;
    }

    @Override
    public int getItemViewType() {
        return PostRideRequestTabItemList.ItemType.PENDING_RIDER.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A reused view's tag is cast to this ViewHolder, so only rows built here may be passed
        // back as convertView.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_post_rider_pending, parent, false);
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


        // True when the post is a driver's and the request isPendingRider, or when the post is a
        // rider's and the request isPendingDriver. For example, a driver post with isPendingRider
        // true gives true, and the same post with only isPendingDriver true gives false.
        canRespond = (post.isDriver() && rideRequest.isPendingRider()) || (!post.isDriver() && rideRequest.isPendingDriver());
        // Shows the driver when the post's owner is the request's rider, otherwise the rider.
        otherUser = rideRequest.isRider(post.getUserId()) ? rideRequest.getDriver() : rideRequest.getRider();

        // Any other position leaves the reused view's background and divider as they were.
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

        // Image-load exceptions of these two types are dropped so the name, time and listeners
        // still get bound.
        try {
            Glide.with(context).load(otherUser.getProfileImageUrl())
                    .placeholder(R.drawable.ic_profile_male_placeholder)
                    .error(R.drawable.ic_profile_male_placeholder).dontAnimate().into(holder.riderImageView);
        } catch (IllegalArgumentException | IllegalStateException e) {
            // Do nothing
        }

        holder.riderNameTextView.setText(otherUser.getViewName());
        // getPickupTime must be non-null. It is printed as 24-hour hours and minutes, so a quarter
        // past seven in the evening reads 19:15.
        holder.pickupTimeTextView
                .setText(holder.itemView.getContext().getString(R.string.post_fragment_rider_pickup_at, rideRequest.getPickupTime().toString("HH:mm")));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("post requests - action", "open other post", null)
                        .addKeyValue("role", post.isDriver() ? "driver" : "rider"));
                // Tracks the tap, then opens the counterpart's post: the rider's post from a
                // driver's post, and the driver's post from a rider's.
                EvbeVia.BUS.post(new OpenPostEvent(post.isDriver() ? rideRequest.getRiderPostId() : rideRequest.getDriverPostId(), "pending user"));
            }
        });


        holder.respondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("post requests - action", "respond", null)
                        .addKeyValue("role", post.isDriver() ? "driver" : "rider"));
                // The whole request goes on the bus, and the row changes no state of its own here.
                EvbeVia.BUS.post(new OnClickRespondPendingRideRequestEvent(rideRequest, "pending user"));
            }
        });

        holder.moreOptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionsMenu(holder, v);
            }
        });


        // There are three audiences: the post owner sees respond and options, the counterpart sees
        // options only, and anyone else sees neither. respondButton visibility is set in every
        // branch because the view may be reused.
        if (post.isMine()) {
            // For post owner
            holder.respondButton.setVisibility(View.VISIBLE);
            // When canRespond is true, the label is post_fragment_pending_btn and the button is
            // disabled. When it is false, the gendered respond label shows and the button is
            // enabled.
            holder.respondButton.setText(canRespond ? R.string.post_fragment_pending_btn : (EvbeVia.appUser().isMale() ? R.string.post_fragment_respond_btn_male : R.string.post_fragment_respond_btn_female));
            holder.respondButton.setEnabled(canRespond ? false : true);
            holder.moreOptionButton.setVisibility(View.VISIBLE);
        } else if (otherUser.isMe()) {
            // For the other side
            holder.respondButton.setVisibility(View.GONE);
            holder.moreOptionButton.setVisibility(View.VISIBLE);
        } else {
            // Not for this user
            holder.respondButton.setVisibility(View.GONE);
            holder.moreOptionButton.setVisibility(View.GONE);
        }

    }


    private void showOptionsMenu(final ViewHolder holder, View view) {

        final MenuAdapter.MenuItemList list = new MenuAdapter.MenuItemList();

        // The counterpart gets a link to their own post, and anyone else gets a message item that
        // opens a chat with otherUser.
        if (otherUser.isMe()) {
            list.add(new MenuItem(EvbeVia.appUser().isMale() ? R.string.post_fragment_see_my_post_male : R.string.post_fragment_see_my_post_female,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("post requests - action", "open other post", null)
                                    .addKeyValue("role", post.isDriver() ? "driver" : "rider"));
                            EvbeVia.BUS.post(new OpenPostEvent(post.isDriver() ? rideRequest.getRiderPostId() : rideRequest.getDriverPostId(),
                                    "pending user"));
                            popupMenu.dismiss();
                        }
                    }));
        } else {
            list.add(new MenuItem(R.string.post_fragment_message_button, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EvbeVia.BUS.post(new OpenChatWithUserEvent(otherUser, "confirmed rider"));

                            EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("post requests - action", "message", null)
                                    .addKeyValue("role", post.isDriver() ? "driver" : "rider"));

                            popupMenu.dismiss();
                        }
                    }));
        }
        // A fresh popup is created on every tap and anchored to the tapped button inside the row.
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

        @BindView(R.id.rider_respond_textView)
        TextView respondButton;

        @BindView(R.id.rider_name_textView)
        TextView riderNameTextView;

        @BindView(R.id.pickup_time_textView)
        TextView pickupTimeTextView;

        @BindView(R.id.rider_bottom_divider)
        View divider;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
