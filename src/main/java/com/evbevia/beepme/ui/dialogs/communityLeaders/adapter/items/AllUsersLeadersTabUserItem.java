/*
 * One leader row in the all-users tab, holding a single UserCommunityLeader. Binding fills the
 * holder with the user's profile picture, display name and coin count. Tapping the picture posts a
 * CommunityLeadersOpenUserProfileEvent on the app bus with that user's id. It reports ALL_USERS as
 * its view type.
 */
package com.evbevia.beepme.ui.dialogs.communityLeaders.adapter.items;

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
import com.evbevia.beepme.model.entities.UserCommunityLeader;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.CommunityLeadersOpenUserProfileEvent;
import com.evbevia.beepme.ui.dialogs.communityLeaders.adapter.CommunityLeadersItemList;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.TextViewOutline;
import com.bumptech.glide.Glide;

public class AllUsersLeadersTabUserItem implements IMultipleAdapterItem {
    /**
     * Read again on every bind and every click, so both always reflect the leader this item was
     * built with.
     */
    private UserCommunityLeader user;

    public AllUsersLeadersTabUserItem(UserCommunityLeader user) {
        this.user = user;
    }

    @Override
    public int getItemViewType() {
        return CommunityLeadersItemList.ItemType.ALL_USERS.ordinal();
    }

    @Override
    public View getView(LayoutInflater layoutInflater, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Inflates and tags a holder only on first use; a recycled convertView brings its holder
        // back from its tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_row_community_leaders_all_users, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        this.bindViewHolder(viewHolder);

        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Casting assumes the holder was created for ALL_USERS, which the adapter does for this
        // view type.
        this.bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(ViewHolder viewHolder) {
        this.bindProfilePic(viewHolder);

        // The coin count is shown as a plain decimal string, so 1500 becomes "1500" with no
        // grouping.
        viewHolder.coinsText.setText(String.valueOf(this.user.getBeepCoins()));
        viewHolder.title.setText(this.user.getUser().getViewName());
        // The icon is set on every bind, so a recycled row never keeps a different drawable here.
        viewHolder.coinsIcon.setImageResource(R.drawable.ic_coin_top_22x22dp);
    }

    private void bindProfilePic(ViewHolder viewHolder) {
        try {
            // Shows the placeholder while loading and the same placeholder if the load fails.
            // dontAnimate skips the crossfade.
            Glide
                    .with(viewHolder.itemView.getContext())
                    .load(this.user.getUser().getProfileImageUrl())
                    .error(this.user.getUser().getProfileImagePlaceholder())
                    .placeholder(this.user.getUser().getProfileImagePlaceholder())
                    .dontAnimate()
                    .into(viewHolder.profilePic);
        } catch (IllegalArgumentException | IllegalStateException ignored) {
        }

        // A new listener replaces the old one on each bind. The listener reads the user from the
        // item that bound this holder last, so a recycled row opens the profile it currently
        // shows.
        viewHolder.profilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.BUS.post(new CommunityLeadersOpenUserProfileEvent(
                        AllUsersLeadersTabUserItem.this.user.getUser().getId(),
                        "AllUsersLeadersTabUserItem"));
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.community_leaders_all_users_profile_pic) CircularImageView profilePic;
        @BindView(R.id.community_leaders_all_users_title) TextView title;
        @BindView(R.id.community_leaders_all_users_coins_icon) ImageView coinsIcon;
        @BindView(R.id.community_leaders_all_users_coins_text) TextViewOutline coinsText;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
