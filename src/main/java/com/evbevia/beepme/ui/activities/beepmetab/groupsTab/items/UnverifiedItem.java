/*
 * Shows the verify-profile card with the current user's photo, a gendered title, subtitle and link
 * text, and a close icon. getView and the RecyclerView bindViewHolder both end in the private
 * bindViewHolder, which loads the photo, sets the texts and attaches two click handlers. Tapping
 * the card logs a Mixpanel clicked event and calls onItemSelectedAt. The close icon logs a
 * dismissed event and calls onItemSelected.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.VerifyMyProfilePopupEvent;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.GroupsItemList;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.GroupsTabFragmentPresenter;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.bumptech.glide.Glide;

public class UnverifiedItem implements IMultipleAdapterItem {
    private static final String logTag = UnverifiedItem.class.getSimpleName();

    /**
     * Most recently bound holder. It is set at the start of each bind and read only within that
     * bind.
     */
    private ViewHolder viewHolder;

    /**
     * Used without a null check in both handlers, so it must be non-null whenever the card or the
     * close icon is tapped.
     */
    private GroupsTabFragmentPresenter.OnNavigationClickListeners navigationListener;

    public UnverifiedItem(GroupsTabFragmentPresenter.OnNavigationClickListeners navigationListener) {
        this.navigationListener = navigationListener;
    }

    @Override
    public int getItemViewType() {
        return GroupsItemList.ItemType.UNVERIFIED.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // No inflation happens here: the given convertView must already hold the unverified-card
        // layout, and it is returned as is.
        bindViewHolder(new ViewHolder(convertView));

        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        bindViewHolder((ViewHolder) holder);
    }

    private void bindViewHolder(ViewHolder holder) {
        this.viewHolder = holder;

        try {
            // Loads the user's profile image URL with no animation and shows the placeholder while
            // loading and on error. If Glide rejects the load with either caught exception, the
            // load is skipped and the view is left as it was, but the texts and handlers below are
            // still set.
            Glide.with(this.viewHolder.itemView.getContext())
                    .load(EvbeVia.appUser().getUser().getProfileImageUrl())
                    .placeholder(R.drawable.ic_profile_male_placeholder)
                    .error(R.drawable.ic_profile_male_placeholder)
                    .dontAnimate()
                    .into(this.viewHolder.userImageView);
        } catch (IllegalArgumentException | IllegalStateException ignore) {
        }

        // Each text takes the male string when EvbeVia.appUser().isMale() is true and the female
        // one otherwise.
        this.viewHolder.unverifiedTitle.setText(this.viewHolder.itemView.getContext().getString(
                EvbeVia.appUser().isMale() ? R.string.verify_my_profile_item_title_male
                        : R.string.verify_my_profile_item_title_female));
        this.viewHolder.unverifiedSubtitle.setText(this.viewHolder.itemView.getContext().getString(
                EvbeVia.appUser().isMale() ? R.string.verify_my_profile_item_subtitle_male
                        : R.string.verify_my_profile_item_subtitle_female));
        this.viewHolder.unverifiedLink.setText(this.viewHolder.itemView.getContext().getString(
                EvbeVia.appUser().isMale() ? R.string.verify_my_profile_item_link_male
                        : R.string.verify_my_profile_item_link_female));

        this.viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new VerifyMyProfilePopupEvent("Verify my profile - Clicked").source("popup").clicked());
                // Both handlers log under the same event name, and clicked() or dismissed() tells
                // them apart. A fixed 0 is passed as the second argument.
                navigationListener.onItemSelectedAt(GroupsItemList.ItemType.UNVERIFIED, 0);
            }
        });
        this.viewHolder.mCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new VerifyMyProfilePopupEvent("Verify my profile - Clicked").source("popup").dismissed());
                navigationListener.onItemSelected(GroupsItemList.ItemType.UNVERIFIED);
            }
        });
    }

    /**
     * Holder for the card's five views, filled by ButterKnife.bind in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.closeImage) ImageView mCloseImage;
        @BindView(R.id.unverified_title) TextView unverifiedTitle;
        @BindView(R.id.unverified_subtitle) TextView unverifiedSubtitle;
        @BindView(R.id.unverified_link) TextView unverifiedLink;
        @BindView(R.id.userProfileImage) CircularImageView userImageView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
