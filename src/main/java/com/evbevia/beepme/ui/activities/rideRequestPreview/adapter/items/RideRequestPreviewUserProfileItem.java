/*
 * Fills the profile row for the other user of a ride request with a photo, full name, a gendered
 * open-profile label, five score bars and a two-part level title. getView and the RecyclerView
 * bindViewHolder both lead to the private bindViewHolder, which reads the user from
 * getRequest().getOtherUser(). Tapping the profile button tracks an analytics event and posts an
 * OpenUserProfileEvent with that user's id on the app bus.
 */
package com.evbevia.beepme.ui.activities.rideRequestPreview.adapter.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.ViewOwnProfileClicked;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.activities.rideRequestPreview.adapter.RideRequestPreviewItemList;
import com.evbevia.beepme.ui.busEvents.OpenUserProfileEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.bumptech.glide.Glide;

import java.io.Serializable;

public class RideRequestPreviewUserProfileItem extends AbstractRideRequestPreviewItem implements Serializable {

	@Override
	public int getItemViewType() {
		return RideRequestPreviewItemList.ItemType.PROFILE.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
		// No holder is kept in the tag. Each call creates a new ViewHolder, which binds the views
		// again before the row is filled.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_row_ride_request_preview_profile, parent, false);
		}
		bindViewHolder(new ViewHolder(convertView));
		return convertView;
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
		bindViewHolder((ViewHolder)viewHolder);
	}

	private void bindViewHolder(ViewHolder holder) {
		final User otherUser = getRequest().getOtherUser();
		// Glide errors are ignored, so the row is still filled without the photo. The placeholder
		// image depends on the user.
		try {
			Glide.with(holder.itemView.getContext())
					.load(otherUser.getProfileImageUrl())
					.placeholder(otherUser.getProfileImagePlaceholder())
					.error(otherUser.getProfileImagePlaceholder())
					.dontAnimate()
					.into(holder.userProfileImageView);
		} catch (IllegalArgumentException | IllegalStateException ignored) {}

		holder.openProfileButtonContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The analytics event and the profile event carry the same source label.
				EvbeVia.mixPanel.track(new ViewOwnProfileClicked("Ride request preview"));
				EvbeVia.BUS.post(new OpenUserProfileEvent(otherUser.getId(), "Ride request preview"));
			}
		});
		holder.userProfileName.setText(otherUser.getFullName());
		holder.userProfileButtonText.setText(otherUser.isMale() ? R.string.settings_tab_profile_item_text_male : R.string.settings_tab_profile_item_text_female);

		int activeColor = R.color.settings_profile_score_bar_full;
		int inactiveColor = R.color.settings_profile_score_bar_empty;

		// Every bar is first reset to the empty colour because a reused row may still show an
		// earlier user's level. The switch below then fills bars from the user's level downward,
		// so level 3 colours bars 3, 2 and 1, while 0 or anything above 5 leaves all bars empty.
		holder.level5Progress.setBackgroundResource(inactiveColor);
		holder.level4Progress.setBackgroundResource(inactiveColor);
		holder.level3Progress.setBackgroundResource(inactiveColor);
		holder.level2Progress.setBackgroundResource(inactiveColor);
		holder.level1Progress.setBackgroundResource(inactiveColor);
		// Levels fall through so that every bar up to the user's level is filled
		switch ((int) otherUser.getScoreLevelId()) {
			case 5:
				holder.level5Progress.setBackgroundResource(activeColor);
			case 4:
				holder.level4Progress.setBackgroundResource(activeColor);
			case 3:
				holder.level3Progress.setBackgroundResource(activeColor);
			case 2:
				holder.level2Progress.setBackgroundResource(activeColor);
			case 1:
				holder.level1Progress.setBackgroundResource(activeColor);
			default:
		}


		// The caption section is built before the level-name section below.
		holder.mScoreLevelTitle.getSection().setTextRes(R.string.settings_tab_profile_item_level_text)
				.setTextSizeRes(R.dimen.beepme_small_font_size)
				.setBackgroundColorRes(R.color.settings_profile_score_level_header)
				.build();

		int levelTextStringRes;

		switch ((int) otherUser.getScoreLevelId()) {
			case 2:
				levelTextStringRes = otherUser.isMale() ? R.string.profile_score_level_promising : R.string.profile_score_level_promising;
				break;
			case 3:
				levelTextStringRes = otherUser.isMale() ? R.string.profile_score_level_ambitious : R.string.profile_score_level_ambitious;
				break;
			case 4:
				levelTextStringRes = otherUser.isMale() ? R.string.profile_score_level_master : R.string.profile_score_level_master;
				break;
			case 5:
				levelTextStringRes = otherUser.isMale() ? R.string.profile_score_level_leader : R.string.profile_score_level_leader;
				break;
			default:
				// Level 1, and any id outside 2 to 5, shows the beginner label.
				levelTextStringRes = otherUser.isMale() ? R.string.profile_score_level_beginner : R.string.profile_score_level_beginner;
				break;
		}
		holder.mScoreLevelTitle.getSection().setTextRes(levelTextStringRes)
				.setTextSizeRes(R.dimen.beepme_small_font_size)
				.setBackgroundColorRes(R.color.settings_profile_score_level)
				.makeBold()
				.build();

		// Redraws the text after both sections have been built.
		holder.mScoreLevelTitle.refreshText();
	}

	/**
	 * Protected no-argument constructor that passes a null request to the superclass.
	 */
	protected RideRequestPreviewUserProfileItem() {
		super(null);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.Score_level_textView)
		SpannableTextView mScoreLevelTitle;
		@BindView(R.id.level_1_progress)
		View level1Progress;
		@BindView(R.id.level_2_progress)
		View level2Progress;
		@BindView(R.id.level_3_progress)
		View level3Progress;
		@BindView(R.id.level_4_progress)
		View level4Progress;
		@BindView(R.id.level_5_progress)
		View level5Progress;

		@BindView(R.id.profile_button_container)
		RelativeLayout openProfileButtonContainer;
		@BindView(R.id.user_profile_button_text)
		TextView userProfileButtonText;
		@BindView(R.id.user_profile_imageView)
		CircularImageView userProfileImageView;

		@BindView(R.id.user_profile_name_textView)
		TextView userProfileName;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
