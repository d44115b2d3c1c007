/*
 * Renders one confirmed ride request on a post's riders tab. Binding sets the background shape by
 * list position and works out the partner shown. It then loads the partner's avatar, name and
 * pickup time and wires each button to an analytics track call plus a bus event. It ends by
 * choosing which controls are visible. Bind stores the partner and two action flags in fields, and
 * the options menu reads them later on click. A shared popupMenu field lets each menu entry
 * dismiss the popup it sits in.
 */
package com.evbevia.beepme.ui.activities.post.fragments.ridersTab.adapter.items;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.evbevia.beepme.ui.busEvents.LeaveRideEvent;
import com.evbevia.beepme.ui.busEvents.OpenChatWithUserEvent;
import com.evbevia.beepme.ui.busEvents.OpenPostEvent;
import com.evbevia.beepme.ui.busEvents.SeeRideDetailsEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.popup.BeepMePopupMenu;
import com.evbevia.beepme.ui.views.popup.MenuAdapter;
import com.evbevia.beepme.ui.views.popup.items.MenuItem;
import com.bumptech.glide.Glide;

public class RiderConfirmedItem implements IMultipleAdapterItem {
    /**
     * The confirmed request whose two parties, pickup point and linked post ids this row shows.
     */
    private final RideRequest rideRequest;
    /**
     * The post whose tab holds this row. Its owner id and role flags decide the partner and the
     * controls shown.
     */
    private final Post post;
    private final boolean highlighted;
    /**
     * The row's place in its group: 1 top, 2 middle, 3 bottom, 4 single. Any other value leaves
     * the background and divider unchanged.
     */
    private int position;
    /**
     * Holds the popup most recently shown, so its entries can dismiss it. It is replaced each time
     * a menu opens.
     */
    private BeepMePopupMenu popupMenu;
    /**
     * The other party relative to the post owner. It is set on every bind and read by click
     * listeners when a click happens.
     */
    private User partner;
    /**
     * Set during bind and read by showOtherMenu. They decide whether the ride-details and message
     * entries appear.
     */
    private boolean showDriverActions;
    private boolean showRiderActions;

    public RiderConfirmedItem(Post post, final RideRequest rideRequest, final boolean highlighted, final int position) {
        this.rideRequest = rideRequest;
        this.position = position;
        this.post = post;
        this.highlighted = highlighted;
    }

    @Override
    public int getItemViewType() {
        return PostRideRequestTabItemList.ItemType.CONFIRMED_RIDER.ordinal();
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // The holder must come from this item's layout. Any other holder class throws
        // ClassCastException here.
        bindViewHolder((ViewHolder) holder);
    }

    @Override
    public View getView(final LayoutInflater inflater, final View convertView, final ViewGroup parent) {
        View view;
        ViewHolder vh;
        // On first use the holder is created and stored in the view's tag. Recycled views reuse
        // it, so the view lookups run only once per view.
        if (convertView == null) {
            view = inflater.inflate(R.layout.list_row_post_rider_confirmed, parent, false);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            view = convertView;
            vh = (ViewHolder) convertView.getTag();
        }

        bindViewHolder(vh);

        return view;
    }

    private void bindViewHolder(final ViewHolder holder) {
        Context context = holder.itemView.getContext();
        // Example: position 3 gets the bottom background with the divider INVISIBLE. It keeps its
        // space but draws nothing, as on the single case 4. Cases 1 and 2 show it.
        switch (position) {
            case 1: {
                //top item
                holder.riderContainer.setBackgroundResource(R.drawable.comment_top_bg);
                holder.divider.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                //middle item
                holder.riderContainer.setBackgroundResource(R.drawable.comment_middle_bg);
                holder.divider.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                //bottom item
                holder.riderContainer.setBackgroundResource(R.drawable.comment_bottom_bg);
                holder.divider.setVisibility(View.INVISIBLE);
                break;
            }
            case 4: {
                //single item
                holder.riderContainer.setBackgroundResource(R.drawable.comment_single_bg);
                holder.divider.setVisibility(View.INVISIBLE);
                break;
            }


        }

        // If the post owner is the request's rider, the partner is the driver. Otherwise it is the
        // rider. For example, a rider viewing their own post sees the driver's name and photo.
        if (post.getUserId().equals(rideRequest.getRider().getId())) {
            //show driver
            partner = rideRequest.getDriver();
        } else {
            //show rider
            partner = rideRequest.getRider();
        }

        try {
            // Glide.with can throw for a context whose activity is already gone. Catching that
            // lets the row finish binding with no image instead of crashing.
            Glide.with(context).load(partner.getProfileImageUrl()).placeholder(R.drawable.ic_profile_male_placeholder).error(R.drawable.ic_profile_male_placeholder).dontAnimate().into(holder.riderImageView);
        } catch (IllegalArgumentException | IllegalStateException ignored) {
            //ignored
        }

        holder.riderNameTextView.setText(partner.getViewName());

        // Pickup time is shown as 24-hour hours and minutes, e.g. 14:05, inside the localized
        // pickup label.
        holder.pickupTimeTextView.setText(holder.itemView.getContext().getString(R.string.post_fragment_rider_pickup_at, rideRequest.getPickupTime().toString("HH:mm")));

        // A row tap opens the opposite side's post: the driver's post when this post is not a
        // driver's, otherwise the rider's post.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("post confirmed - action", "open other post", null).addKeyValue("role", post.isDriver() ? "driver" : "rider"));
                EvbeVia.BUS.post(new OpenPostEvent(!post.isDriver() ? rideRequest.getDriverPostId() : rideRequest.getRiderPostId(), "confirmed user"));
            }
        });

        holder.messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("post confirmed - action", "message", null).addKeyValue("role", post.isDriver() ? "driver" : "rider"));
                EvbeVia.BUS.post(new OpenChatWithUserEvent(partner, "confirmed user"));
            }
        });

        holder.moreOptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The partner is checked at click time, so the menu follows the last bind of this
                // item.
                if (partner.isMe()) {
                    //customize menu for myself
                    showSelfMenu(holder, v);
                } else {
                    //customize menu for others
                    showOtherMenu(holder, v);
                }
            }
        });

        holder.navigateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Builds a geo URI such as geo:1.5,2.5?q=<encoded address>. Encoding the address
                // keeps spaces and symbols from breaking the query part.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("geo:" + rideRequest.getPickup().getLat() + "," + rideRequest.getPickup().getLng() + "?q=" + Uri.encode(rideRequest.getPickup().getAddress())));
                holder.itemView.getContext().startActivity(intent);
            }
        });

        holder.seeRideTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("post confirmed - action", "open other post", null).addKeyValue("role", post.isDriver() ? "driver" : "rider"));
                // Unlike the row tap, this opens the request's other post id directly, not one
                // chosen by the post's role.
                EvbeVia.BUS.post(new OpenPostEvent(rideRequest.getOtherPostId(), "confirmed user"));
            }
        });

        //noinspection ConstantConditions
        holder.seeRideTextView.setText(EvbeVia.appUser().isMale() ? R.string.post_fragment_see_ride_male : R.string.post_fragment_see_ride_female);

        // The flags are reset on every bind so a value from an earlier binding cannot add menu
        // entries.
        showDriverActions = false;
        showRiderActions = false;

        // These three start hidden and are shown per case. A driver viewing their own post gets
        // navigate and message. A rider viewing their own post gets the see-ride link. Someone
        // viewing another's post where they are the partner gets only the options button, and
        // everyone else gets no controls.
        holder.navigateButton.setVisibility(View.GONE);
        holder.messageButton.setVisibility(View.GONE);
        holder.seeRideTextView.setVisibility(View.GONE);

        //determine which buttons to show
        if (post.isMine()) {
            //my own post
            holder.moreOptionButton.setVisibility(View.VISIBLE);
            // Only the driver branch enables the ride-details menu entry, through
            // showDriverActions.
            if (post.isDriver()) {
                //I am the driver
                //Action menu: see ride details, remove rider
                showDriverActions = true;
                holder.navigateButton.setVisibility(View.VISIBLE);
                holder.messageButton.setVisibility(View.VISIBLE);
            } else {
                //I am the rider
                //Action menu: message, leave ride
                showRiderActions = true;
                // This also enables the message entry in the options menu, even though the inline
                // message button stays hidden.
                holder.seeRideTextView.setVisibility(View.VISIBLE);
            }
        } else if (partner.isMe()) {
            //partner is me
            //customize menu for myself
            holder.moreOptionButton.setVisibility(View.VISIBLE);
        } else {
            //no options for other users
            holder.moreOptionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Reached when the current user is the partner. It offers one entry that opens the request's
     * other post.
     */
    private void showSelfMenu(final ViewHolder holder, View anchor) {
        //customize menu for myself
        MenuAdapter.MenuItemList menuItems = new MenuAdapter.MenuItemList();
        //show see post menu
        menuItems.add(new MenuItem(EvbeVia.appUser().isMale() ? R.string.post_fragment_see_my_post_male : R.string.post_fragment_see_my_post_female, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("post confirmed - action", "open other post", null).addKeyValue("role", post.isDriver() ? "driver" : "rider"));
                EvbeVia.BUS.post(new OpenPostEvent(rideRequest.getOtherPostId(), "confirmed user"));
                // Dismisses through the field, which at this point holds the popup built just
                // below.
                popupMenu.dismiss();
            }
        }));

        // The field is assigned before the popup is shown, so an entry's dismiss call reaches this
        // popup.
        popupMenu = new BeepMePopupMenu(holder.itemView.getContext(), menuItems);
        popupMenu.setFocusable(true);
        popupMenu.showAtView(holder.itemView, anchor);
    }

    /**
     * Entries depend on flags from the latest bind. A driver on their own post gets ride details
     * then remove. A rider on their own post gets message then leave. The remove or leave entry is
     * always added last.
     */
    private void showOtherMenu(final ViewHolder holder, View anchor) {
        //customize menu for others
        MenuAdapter.MenuItemList menuItems = new MenuAdapter.MenuItemList();
        //show ride details
        if (showDriverActions) {
            menuItems.add(new MenuItem(EvbeVia.appUser().isMale() ? R.string.post_fragment_see_ride_details_male : R.string.post_fragment_see_ride_details_female, new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("post confirmed - action", "ride details", null).addKeyValue("role", post.isDriver() ? "driver" : "rider"));
                    // Ride details are opened for the whole request, not just the partner.
                    EvbeVia.BUS.post(new SeeRideDetailsEvent(rideRequest, "confirmed ride request"));
                    popupMenu.dismiss();
                }
            }));
        }
        //message rider
        if (showRiderActions) {
            menuItems.add(new MenuItem(R.string.post_fragment_message_button, new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("post confirmed - action", "message", null).addKeyValue("role", post.isDriver() ? "driver" : "rider"));
                    EvbeVia.BUS.post(new OpenChatWithUserEvent(partner, "confirmed rider"));
                    popupMenu.dismiss();
                }
            }));
        }

        //remove rider or cancel ride
        menuItems.add(new MenuItem(post.isDriver() ? EvbeVia.appUser().isMale() ? rideRequest.getRider().isMale() ? R.string.post_fragment_remove_rider_male_male : R.string.post_fragment_remove_rider_male_female : rideRequest.getRider().isMale() ? R.string.post_fragment_remove_rider_female_male : R.string.post_fragment_remove_rider_female_female : EvbeVia.appUser().isMale() ? R.string.post_fragment_leave_ride_male : R.string.post_fragment_leave_ride_female, new View.OnClickListener() {
            // On a driver post the text is remove-rider, chosen by both the app user's and the
            // rider's gender. Otherwise it is leave-ride by the app user's gender. Both post
            // the same leave event.
            @Override
            public void onClick(final View v) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("post confirmed - action", "remove", null).addKeyValue("role", post.isDriver() ? "driver" : "rider"));
                EvbeVia.BUS.post(new LeaveRideEvent(rideRequest, "confirmed ride request"));
                popupMenu.dismiss();
            }
        }));

        popupMenu = new BeepMePopupMenu(holder.itemView.getContext(), menuItems);
        popupMenu.setFocusable(true);
        popupMenu.showAtView(holder.itemView, anchor);
    }


    /**
     * The holder for a confirmed-rider row. Its fields stay package-visible so the binding class
     * can fill and clear them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rider_option_imageView)
        ImageView moreOptionButton;

        @BindView(R.id.rider_message_imageView)
        ImageView messageButton;

        @BindView(R.id.rider_navigate_imageView)
        ImageView navigateButton;

        @BindView(R.id.rider_container)
        RelativeLayout riderContainer;

        @BindView(R.id.rider_imageView)
        CircularImageView riderImageView;

        @BindView(R.id.rider_name_textView)
        TextView riderNameTextView;

        @BindView(R.id.pickup_time_textView)
        TextView pickupTimeTextView;

        @BindView(R.id.rider_bottom_divider)
        View divider;

        @BindView(R.id.rider_see_ride_textView)
        TextView seeRideTextView;

        public ViewHolder(View v) {
            super(v);
            // Binding must happen here, because bindViewHolder reads every field without null
            // checks.
            ButterKnife.bind(this, v);
        }
    }
}
