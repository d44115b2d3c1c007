/*
 * Renders the header row of a ride request preview: the other user's photo and name, and a summary
 * of the app user's own post that the request refers to. The row is bound from the shared request
 * on each bind, through getView for list views or bindViewHolder for RecyclerView. It registers
 * itself for clicks on the name and the photo.
 */
package com.evbevia.beepme.ui.activities.rideRequestPreview.adapter.items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.RideRequest;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.activities.rideRequestPreview.adapter.RideRequestPreviewItemList;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.bumptech.glide.Glide;

public class RideRequestPreviewMessageItem extends AbstractRideRequestPreviewItem implements View.OnClickListener {

    public RideRequestPreviewMessageItem(RideRequest request) {
        super(request);
    }

    @Override
    public int getItemViewType() {
        return RideRequestPreviewItemList.ItemType.MESSAGE.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View result;
        ViewHolder holder;
        // A new row stores its holder as the view tag so that a reused convertView can give it
        // back.
        if (convertView == null) {
            result = inflater.inflate(R.layout.list_row_ride_request_preview_message, parent, false);
            holder = new ViewHolder(result);
            result.setTag(holder);
        } else {
            result = convertView;
            holder = (ViewHolder) result.getTag();
        }

        bindViewHolder(holder);
        return result;
    }

    private void bindViewHolder(ViewHolder holder) {
        final Context context = holder.itemView.getContext();

        final User user = getRequest().getOtherUser();
        // The request stores only the id of the post; the post itself is fetched below with
        // Post.getById.
        final String myChoiceId = getRequest().getMyPostId();

        //load profile image
        try {
            Glide.with(context)
                    .load(user.getProfileImageUrl())
                    .placeholder(R.drawable.ic_profile_male_placeholder)
                    .error(R.drawable.ic_profile_male_placeholder)
                    .dontAnimate()
                    .into(holder.profilePicImageView);
        }
        catch (IllegalArgumentException|IllegalStateException e) {
        }

        //show name
        holder.nameTextView.getSection().setText(user.getViewName())
                .setBackgroundColorRes(R.color.beepme_primary_text_color_dark)
                .setTextSizeRes(R.dimen.beepme_medium_font_size).build();
        // refreshText redraws the view after the name section has been configured and built.
        holder.nameTextView.refreshText();

        // The summary has three lines: a role message, origin and destination joined by a single
        // right angle quote, and the departure time. If the app user's post is a driver post, the
        // rider join message is used; otherwise the driver one is used.
        Post myPost = Post.getById(myChoiceId);

        //show ride info
        holder.rideInfoTextView.setText(
                new StringBuilder()
                    .append(context.getString(myPost.isDriver()
                            ? R.string.ride_request_preview_join_message_rider
                            : R.string.ride_request_preview_join_message_driver))
                    .append("\n")
                    .append(myPost.getOriginName())
                    .append(" \u203A ")
                    .append(myPost.getDestinationName())
                    .append("\n")
                    .append(myPost.getDepartureDateTime().toString(
                        context.getString(R.string.address_and_date_date_format) + " " +
                            context.getString(R.string.address_and_date_hour_format)))
                    .toString()
        );

        //set listeners
        holder.nameTextView.setOnClickListener(this);
        // Both views use this item as their listener, so a click reaches onClick with the view's
        // id.
        holder.profilePicImageView.setOnClickListener(this);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // The cast requires a holder created for the MESSAGE view type.
        bindViewHolder((ViewHolder) holder);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Holds the message row's views, bound by ButterKnife in the constructor from the message
     * layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.profile_pic_imageView)
        CircularImageView profilePicImageView;
        @BindView(R.id.name_textView)
        SpannableTextView nameTextView;
        @BindView(R.id.ride_info_textView)
        TextView rideInfoTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
