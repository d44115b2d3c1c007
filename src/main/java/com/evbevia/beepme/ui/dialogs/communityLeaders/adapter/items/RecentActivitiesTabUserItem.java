/*
 * Renders one leader in the recent activities list: profile picture, name, the last coin activity
 * text and the coins earned in it. getView inflates or reuses a row and RecyclerView hands over a
 * holder, and both then fill it from the leader held since construction. A tap on the picture
 * posts a profile event on the app bus.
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

public class RecentActivitiesTabUserItem implements IMultipleAdapterItem {

	private UserCommunityLeader leader;

	public RecentActivitiesTabUserItem(UserCommunityLeader leader) {
		this.leader = leader;
	}

	@Override
	public int getItemViewType() {
		return CommunityLeadersItemList.ItemType.RECENT_ACTIVITIES.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		// Inflate and cache the holder only when nothing is recycled; a reused view must carry
		// this class's ViewHolder tag or the cast throws ClassCastException.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_row_community_leaders_recent, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		this.bindViewHolder(viewHolder);

		return convertView;
	}

	private void bindViewHolder(ViewHolder viewHolder) {
		bindProfilePic(viewHolder);
		// Shows coins earned in the last activity, not the total; converting to text avoids
		// setText(int), which would treat the number as a resource id.
		viewHolder.coinsText.setText(String.valueOf(leader.getCoinsEarnedLastActivity()));
		viewHolder.title.setText(leader.getUser().getViewName());
		viewHolder.subtitle.setText(leader.getLastCoinsActivity());
		viewHolder.coinsIcon.setImageResource(R.drawable.ic_coin_top_22x22dp);
	}

	/**
	 * Glide errors of the two caught types skip only the image load; the click listener is
	 * attached either way.
	 */
	private void bindProfilePic(ViewHolder viewHolder) {
		// Loads the profile picture, falling back to the user's placeholder image
		try {
			Glide.with(viewHolder.itemView.getContext())
				.load(leader.getUser().getProfileImageUrl())
				.error(leader.getUser().getProfileImagePlaceholder())
				.placeholder(leader.getUser().getProfileImagePlaceholder())
				.dontAnimate()
				.into(viewHolder.profilePic);
		} catch (IllegalArgumentException | IllegalStateException ignored) {
		}

		viewHolder.profilePic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each rebind replaces this listener, so a recycled row reports the id of the user
				// it currently shows.
				EvbeVia.BUS.post(new CommunityLeadersOpenUserProfileEvent(leader.getUser().getId(), "RecentActivitiesTabUserItem"));
			}
		});
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
		// Unchecked cast: the holder must be one built for this item's view type.
		this.bindViewHolder((ViewHolder) viewHolder);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.community_leaders_recent_profile_pic) CircularImageView profilePic;
		@BindView(R.id.community_leaders_recent_title) TextView title;
		@BindView(R.id.community_leaders_recent_subtitle) TextView subtitle;
		@BindView(R.id.community_leaders_recent_coins_icon) ImageView coinsIcon;
		@BindView(R.id.community_leaders_recent_coins_text) TextViewOutline coinsText;

		public ViewHolder(View convertView) {
			super(convertView);
			ButterKnife.bind(this, convertView);
		}
	}
}
