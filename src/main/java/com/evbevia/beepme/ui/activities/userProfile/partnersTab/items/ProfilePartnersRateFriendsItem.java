/*
 * Builds a full-width banner in the partners list that invites the user to rate friends. Binding
 * sets a title and subtitle chosen by the app user's gender, fills the subtitle with the friend
 * count, and adds up to four circular friend photos in a row. Both the banner and its close icon
 * log a Mixpanel event and record the current time in shared preferences. Only the banner tap also
 * posts OnClickProfileRateFriendsItemEvent. The friends shown are picked once per item and reused
 * on later binds.
 */
package com.evbevia.beepme.ui.activities.userProfile.partnersTab.items;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.RateFriendsPopupEvent;
import com.evbevia.beepme.model.entities.database.FacebookFriend;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.RateFriendsItem;
import com.evbevia.beepme.ui.activities.userProfile.partnersTab.ProfilePartnersTabItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.OnClickProfileRateFriendsItemEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.imageTransformation.CircleTransformation;
import com.evbevia.beepme.util.SharedPrefUtil;
import com.bumptech.glide.Glide;

import org.joda.time.DateTime;

public class ProfilePartnersRateFriendsItem implements IMultipleAdapterItem {
    private static final String logTag = RateFriendsItem.class.getSimpleName();
    /**
     * Null until the first bind, then kept, so rebinding the same item shows the same faces.
     */
    private FacebookFriend.List friends;

    public ProfilePartnersRateFriendsItem() {
    }

    @Override
    public int getItemViewType() {
        return ProfilePartnersTabItemList.ItemType.RATE_FRIENDS.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // Unlike the other partner items, no inflation happens here: convertView must already be
        // the banner layout, since the ViewHolder binds its views directly.
        final ViewHolder holder = new ViewHolder(convertView);
        bindViewHolder(holder);
        return convertView;
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(final ViewHolder holder) {
        StaggeredGridLayoutManager.LayoutParams layoutParams =
                (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.setFullSpan(true);
        holder.itemView.setLayoutParams(layoutParams);

        // A tap on the banner logs "clicked" and stores the time under
        // "rate-friends-popup-last-seen". Only this path also passes
        // OnClickProfileRateFriendsItemEvent to EvbeVia.BUS.post.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new RateFriendsPopupEvent("Rate friends popup - Clicked")
                        .source("profile - partners tab")
                        .clicked());

                SharedPrefUtil.putDate(holder.itemView.getContext(), "EvbeVia.SharedPref", "rate-friends-popup-last-seen", DateTime.now().toDate());
                EvbeVia.BUS.post(new OnClickProfileRateFriendsItemEvent(true));
            }
        });

        holder.mCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new RateFriendsPopupEvent("Rate friends popup - Clicked")
                        .source("profile - partners tab")
                        .dismissed());

                // Records a dismissal with the same last-seen time as a banner tap, but posts no
                // bus event and changes nothing in this view.
                SharedPrefUtil.putDate(holder.itemView.getContext(), "EvbeVia.SharedPref", "rate-friends-popup-last-seen", DateTime.now().toDate());
            }
        });

        /**
         * Set title
         */
        holder.mRateFriendsTitle.setText(holder.itemView.getContext().getString(
                EvbeVia.appUser().isMale() ?
                        R.string.rate_friend_banner_title_male : R.string.rate_friend_banner_title_female));
        // FacebookFriend.countFriends() is passed as the format argument of the chosen subtitle
        // string.
        holder.mRateFriendsSubtitle.setText(holder.itemView.getContext().getString(
                EvbeVia.appUser().isMale() ?
                        R.string.rate_friend_banner_subtitle_male : R.string.rate_friend_banner_subtitle_female,
                FacebookFriend.countFriends()));

        loadFriendImages(holder);
    }

    private void loadFriendImages(final ViewHolder holder) {
        Context context = holder.itemView.getContext();

        LinearLayout mImagesContainer = holder.mImagesContainer;
        // Removes the images added by an earlier bind so a rebound banner does not pile up extra
        // photos. Any addView call below triggers the layout pass that this removal itself skips.
        mImagesContainer.removeAllViewsInLayout();

        mImagesContainer.setPadding(0, 0, 0, 0);

        if (null == friends) {
            // Fetched only on the first bind and kept afterwards; the loop below shows no more
            // than four entries whatever the list's size.
            friends = FacebookFriend.getRandomFriends(4);
        }

        int imagesMargin = context.getResources().getDimensionPixelSize(R.dimen.rate_friend_images_margin);
        int imagesMarginRight = context.getResources().getDimensionPixelSize(R.dimen.rate_friend_images_margin_right);
        // Stops at four or at the list size, whichever is smaller: with two friends, only two
        // images are added.
        for (int i = 0; i < 4 && i < friends.size(); i++) {
            // Create an ImageView programmatically for each friend
            CircularImageView mFriendProfilePic = new CircularImageView(context);

            // Size and Margin
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    (int) context.getResources().getDimension(R.dimen.rate_friend_user_profile_side),
                    (int) context.getResources().getDimension(R.dimen.rate_friend_user_profile_side)
            );
            // Every image gets imagesMargin on its left edge when it is first and
            // imagesMarginRight otherwise. In RTL the last image (index 3, or the last index for a
            // shorter list) also gets imagesMargin on its right; with three friends, index 2 ends
            // with imagesMargin there. In LTR every right margin is imagesMarginRight.
            if (AppLocale.isRTL()) {
                layoutParams.setMargins(
                        i == 0 ? imagesMargin : imagesMarginRight,
                        imagesMargin,
                        i == 3 || i == friends.size() - 1 ? imagesMargin : imagesMarginRight,
                        imagesMargin);
            } else {
                layoutParams.setMargins(
                        i == 0 ? imagesMargin : imagesMarginRight,
                        imagesMargin, imagesMarginRight,
                        imagesMargin);
            }
            mFriendProfilePic.setLayoutParams(layoutParams);

            // Set the placeholder image to the male placeholder
            mFriendProfilePic.setImageResource(R.drawable.ic_profile_male_placeholder);

            // Border
            mFriendProfilePic.setBorderWidth(8);
            mFriendProfilePic.setBorderColor(ContextCompat.getColor(context, R.color.white));

            // Load the friend's profile pic
            try {
                // Requests the URL built for size 60, shows the male placeholder while loading and
                // on error, and applies CircleTransformation. If starting the load throws, the
                // placeholder set above stays.
                Glide.with(context)
                        .load(friends.get(i).getOriginalProfileImageUrlWithSize(60))
                        .placeholder(ContextCompat.getDrawable(context, R.drawable.ic_profile_male_placeholder))
                        .error(ContextCompat.getDrawable(context, R.drawable.ic_profile_male_placeholder))
                        .animate(R.anim.abc_fade_in)
                        .transform(new CircleTransformation(context))
                        .into(mFriendProfilePic);
            } catch (IllegalArgumentException | IllegalStateException ignored) {
            }

            // Add the image to the container
            mImagesContainer.addView(mFriendProfilePic);
        }
    }

    /**
     * Its four fields are filled by the generated binding class when ButterKnife.bind runs in the
     * constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.closeImage)
        ImageView mCloseImage;

        @BindView(R.id.rate_friends_title)
        TextView mRateFriendsTitle;

        @BindView(R.id.rate_friends_subtitle)
        TextView mRateFriendsSubtitle;

        @BindView(R.id.rate_friends_images_container)
        LinearLayout mImagesContainer;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
