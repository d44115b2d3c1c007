/*
 * Renders one friend in the community leaders list as a row with profile picture, name, a
 * relationship subtitle and a beep coin total. getView inflates a row and caches its ViewHolder in
 * the view tag, or reuses a recycled row's tag, while the public bindViewHolder takes a holder
 * from a RecyclerView. Both paths end in the private bindViewHolder, which fills the row from the
 * one UserCommunityLeader held since construction. Tapping the picture posts an event carrying the
 * user id on the app bus.
 */
package com.evbevia.beepme.ui.dialogs.communityLeaders.adapter.items;

import android.content.Context;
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

public class FriendsLeadersTabUserItem implements IMultipleAdapterItem {

	private UserCommunityLeader leader;

	public FriendsLeadersTabUserItem(UserCommunityLeader leader) {
		this.leader = leader;
	}

	@Override
	public int getItemViewType() {
		return CommunityLeadersItemList.ItemType.FRIENDS.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		// With nothing to recycle, inflate without attaching to parent and cache the holder in the
		// tag so later reuse skips the view lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_row_community_leaders_friends, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		this.bindViewHolder(viewHolder);

		return convertView;
	}

	/**
	 * Rewrites the text, subtitle, coins and icon on each call, so no value from a recycled row's
	 * previous item remains.
	 */
	private void bindViewHolder(ViewHolder viewHolder) {
		bindProfilePic(viewHolder);
		viewHolder.coinsText.setText(String.valueOf(leader.getBeepCoins()));
		viewHolder.title.setText(leader.getUser().getViewName());
		viewHolder.subtitle.setText(getSubtitle(leader.getUserType(), viewHolder.itemView.getContext()));
		viewHolder.coinsIcon.setImageResource(R.drawable.ic_coin_top_22x22dp);
	}

	/**
	 * Picks a gendered relationship string: a male user with userType "FB_FRIEND" gets
	 * community_leaders_dialog_fb_friend_text_male, any other type yields an empty subtitle, and a
	 * null userType throws NullPointerException from the switch.
	 */
	private String getSubtitle(String userType, Context context) {
		String subtitle = "";
		switch (userType) {
			case "PARTNER":
				subtitle = context.getString(leader.getUser().isMale() ? R.string.community_leaders_dialog_partner_text_male : R.string.community_leaders_dialog_partner_text_female);
				break;
			case "FB_FRIEND":
				subtitle = context.getString(leader.getUser().isMale() ? R.string.community_leaders_dialog_fb_friend_text_male : R.string.community_leaders_dialog_fb_friend_text_female);
				break;
			case "CONTACT":
				subtitle = context.getString(leader.getUser().isMale() ? R.string.community_leaders_dialog_contact_text_male : R.string.community_leaders_dialog_contact_text_female);
				break;
		}

		return subtitle;
	}

	/**
	 * If Glide throws IllegalArgumentException or IllegalStateException, only the image load is
	 * skipped; the click listener below is still attached.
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
				// Each bind replaces the listener, so a recycled row posts the id of the leader it
				// now shows, together with this class's name as a string.
				EvbeVia.BUS.post(new CommunityLeadersOpenUserProfileEvent(leader.getUser().getId(), "FriendsLeadersTabUserItem"));
			}
		});
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
		// Casts without checking, so the holder must be one created for this item's view type.
		this.bindViewHolder((ViewHolder) viewHolder);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.community_leaders_friends_profile_pic) CircularImageView profilePic;
		@BindView(R.id.community_leaders_friends_title) TextView title;
		@BindView(R.id.community_leaders_friends_subtitle) TextView subtitle;
		@BindView(R.id.community_leaders_friends_coins_icon) ImageView coinsIcon;
		@BindView(R.id.community_leaders_friends_coins_text) TextViewOutline coinsText;

		public ViewHolder(View convertView) {
			super(convertView);
			ButterKnife.bind(this, convertView);
		}
	}
}
