/*
 * Shows a card inviting the user to rate friends, with a gendered title, a subtitle that includes
 * the friend count, and a row of up to four circular friend photos. Both entry points, getView and
 * the RecyclerView bindViewHolder, lead into the private bindViewHolder. That method sets the
 * click handlers and the texts, then calls bindFriendImages. Tapping the card logs a Mixpanel
 * clicked event and calls onItemSelectedAt, while the close icon logs a dismissed event and calls
 * onItemSelected. The friends shown are picked once per item and reused on later binds.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.RateFriendsPopupEvent;
import com.evbevia.beepme.model.entities.database.FacebookFriend;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.GroupsItemList;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.GroupsTabFragmentPresenter;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.imageTransformation.CircleTransformation;
import com.bumptech.glide.Glide;

public class RateFriendsItem implements IMultipleAdapterItem {
    private static final String logTag = RateFriendsItem.class.getSimpleName();

    /**
     * Filled lazily on the first bind and then kept, so the same faces reappear on rebinds. If the
     * lookup returns null the field stays null, and the lookup is tried again on the next bind.
     */
    private FacebookFriend.List friends;

    private GroupsTabFragmentPresenter.OnNavigationClickListeners navigationListener;

    public RateFriendsItem(GroupsTabFragmentPresenter.OnNavigationClickListeners
                                   navigationListener) {
        this.navigationListener = navigationListener;
    }

    @Override
    public int getItemViewType() {
        return GroupsItemList.ItemType.RATE_FRIENDS.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // No inflation happens here: the convertView passed in must already hold the rate-friends
        // layout, and it is bound and returned as is.
        bindViewHolder(new ViewHolder(convertView));

        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        bindViewHolder((ViewHolder) holder);
    }

    private void bindViewHolder(ViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new RateFriendsPopupEvent("Rate friends popup - Clicked").source("popup").clicked());
                // Needs a non-null navigationListener, since neither handler checks it. A fixed 0
                // is passed as the second argument.
                navigationListener.onItemSelectedAt(GroupsItemList.ItemType.RATE_FRIENDS, 0);
            }
        });
        holder.mCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new RateFriendsPopupEvent("Rate friends popup - Clicked").source("popup").dismissed());
                navigationListener.onItemSelected(GroupsItemList.ItemType.RATE_FRIENDS);
            }
        });
        // Title and subtitle pick the male or female string from EvbeVia.appUser().isMale(). The
        // subtitle string also receives FacebookFriend.countFriends() as its format argument.
        holder.mRateFriendsTitle.setText(holder.itemView.getContext().getString(EvbeVia.appUser().isMale() ?
                R.string.rate_friend_banner_title_male
                : R.string.rate_friend_banner_title_female));
        holder.mRateFriendsSubtitle.setText(holder.itemView.getContext().getString(EvbeVia.appUser().isMale() ?
                        R.string.rate_friend_banner_subtitle_male
                        : R.string.rate_friend_banner_subtitle_female,
                FacebookFriend.countFriends()));

        bindFriendImages(holder);
    }

    private void bindFriendImages(ViewHolder holder) {
        Context context = holder.itemView.getContext();

        LinearLayout mImagesContainer = holder.mImagesContainer;
        // Clearing first stops a rebind from adding a second set of photos beside the old ones.
        // The padding is also reset to 0 on every bind.
        mImagesContainer.removeAllViewsInLayout();
        mImagesContainer.setPadding(0,0,0,0);

        if (this.friends == null) {
            this.friends = FacebookFriend.getRandomFriends(4);
        }

        // A null or empty list leaves the container empty, so the card shows no photos.
        if (this.friends != null && !this.friends.isEmpty()) {
            CircularImageView profileImageView;
            int marginSides = context.getResources()
                    .getDimensionPixelSize(R.dimen.rate_friend_images_margin_sides);

            // Caps the row at four photos even if more friends are returned. With two friends, for
            // example, two views are added.
            for (int i = 0; (i < 4) && (i < friends.size()); i++) {
                profileImageView = new CircularImageView(context);

                // The square side comes from a dimension resource, and the int cast truncates its
                // float pixel value.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        (int) context.getResources().getDimension(R.dimen.rate_friend_user_profile_side),
                        (int) context.getResources().getDimension(R.dimen.rate_friend_user_profile_side));
                // Only the first photo has no left margin, so marginSides sits between photos
                // rather than before the row. With three photos the left margins are 0,
                // marginSides, marginSides.
                layoutParams.setMargins(i == 0 ? 0 : marginSides, 0, 0, 0);
                profileImageView.setLayoutParams(layoutParams);

                // The placeholder is set directly, so the view shows an image even if the Glide
                // call below throws.
                profileImageView.setImageResource(R.drawable.ic_profile_male_placeholder);
                profileImageView.setBorderWidth(8);
                profileImageView.setBorderColor(ContextCompat.getColor(context, R.color.white));

                // Glide draws the friend's photo, requested with size 60, into the view, fading it
                // in and cropping it to a circle, and shows the placeholder while loading or on
                // error. If Glide.with or the request throws one of the two caught exceptions, the
                // exception is ignored and the view is still added with its placeholder.
                try {
                    Glide.with(context)
                            .load(friends.get(i).getOriginalProfileImageUrlWithSize(60))
                            .placeholder(ContextCompat.getDrawable(context, R.drawable.ic_profile_male_placeholder))
                            .error(ContextCompat.getDrawable(context, R.drawable.ic_profile_male_placeholder))
                            .animate(R.anim.abc_fade_in)
                            .transform(new CircleTransformation(context))
                            .into(profileImageView);
                } catch (IllegalArgumentException | IllegalStateException ignore) {
                }

                mImagesContainer.addView(profileImageView);
            }
        }
    }

    /**
     * Holder for the card's close icon, two texts and image row, filled by ButterKnife.bind in the
     * constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.closeImage) ImageView mCloseImage;
        @BindView(R.id.rate_friends_title) TextView mRateFriendsTitle;
        @BindView(R.id.rate_friends_subtitle) TextView mRateFriendsSubtitle;
        @BindView(R.id.rate_friends_images_container) LinearLayout mImagesContainer;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
