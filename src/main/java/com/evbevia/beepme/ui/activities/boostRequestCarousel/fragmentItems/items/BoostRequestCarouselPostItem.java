/*
 * A carousel row that shows the post's author picture, a driver or rider badge, the author's name,
 * a relative post time and the notes. Everything is read from the Post given at construction. Each
 * bind rewrites the badge, time, name and notes, using empty text where the post has none, so a
 * reused row keeps no text from an earlier post.
 */
package com.evbevia.beepme.ui.activities.boostRequestCarousel.fragmentItems.items;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.ui.activities.boostRequestCarousel.fragmentItems.BoostRequestCarouselItemsList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.util.MyDateUtils;
import com.bumptech.glide.Glide;

public class BoostRequestCarouselPostItem implements IMultipleAdapterItem {

    private static final String TAG = BoostRequestCarouselPostItem.class.getSimpleName();

    private Post post;

    public BoostRequestCarouselPostItem(Post post) {
        this.post = post;
    }

    @Override
    public int getItemViewType() {
        return BoostRequestCarouselItemsList.ItemType.POST.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.list_row_boost_request_carousel_post, parent, false);
        }
        ViewHolder holder = new ViewHolder(view);
        bindViewHolder(holder);
        return view;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(ViewHolder holder) {
        // Glide can reject a load with these two exceptions; they are swallowed so that the badge,
        // time, name and notes still get bound.
        try {
            Glide.with(holder.itemView.getContext())
                    .load(post.getUser().getProfileImageUrl())
                    .placeholder(post.getUser().getProfileImagePlaceholder())
                    .error(post.getUser().getProfileImagePlaceholder())
                    .dontAnimate()
                    .into(holder.postProfilePic);
        } catch (IllegalArgumentException | IllegalStateException e) {
            /* Image loading failures are ignored */
        }
        // Any post for which isDriver is false gets the rider badge.
        holder.postBadge.setImageResource(post.isDriver() ? R.drawable.ic_driver_badge_small : R.drawable.ic_rider_badge_small);
        // With a Facebook posted time, the text is a middle-dot string, a space, then the relative
        // time MyDateUtils builds from the posted millis with minute and week bounds. Without one,
        // the text is emptied.
        holder.postTime.setText(post.hasFacebookPostedTime() ?
                (holder.itemView.getContext().getString(R.string.address_and_date_middle_dot) + " " + MyDateUtils.formatRelativeTime(post.getFacebookPostedTime().getMillis(), DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, holder.itemView.getContext().getResources()))
                : "");
        holder.postUserName.setText(post.getUser().getViewName());
        // HTML notes win over plain notes; on API 24 and up the mode-taking fromHtml is called
        // with legacy mode, matching the older one-argument form used below.
        if (post.hasNotesHtml()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.postNotes.setText(Html.fromHtml(post.getNotesHtml(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                //noinspection deprecation
                holder.postNotes.setText(Html.fromHtml(post.getNotesHtml()));
            }
        } else {
            // Falls back to the plain notes, or to empty text when there are none.
            holder.postNotes.setText(post.hasNotes() ? post.getNotes() : "");
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.post_profile_pic)
        CircularImageView postProfilePic;
        @BindView(R.id.post_role_badge)
        ImageView postBadge;
        @BindView(R.id.post_user_name)
        TextView postUserName;
        @BindView(R.id.post_time)
        TextView postTime;
        @BindView(R.id.post_notes)
        TextView postNotes;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
