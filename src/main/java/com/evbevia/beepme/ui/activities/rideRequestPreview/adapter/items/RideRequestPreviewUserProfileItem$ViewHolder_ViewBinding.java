/*
 * Connects the user profile row's view holder to its layout. The constructor finds each of the ten
 * required views in source by id, casting the title to SpannableTextView, the container to
 * RelativeLayout, the image to CircularImageView and the two labels to TextView. The five level
 * bars stay plain View. unbind sets the same ten fields to null.
 */
package com.evbevia.beepme.ui.activities.rideRequestPreview.adapter.items;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class RideRequestPreviewUserProfileItem$ViewHolder_ViewBinding<T extends RideRequestPreviewUserProfileItem.ViewHolder> implements Unbinder {
	protected T target;

	public RideRequestPreviewUserProfileItem$ViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// Lookups throw when an id is absent from source, so the profile layout must contain every
		// view listed here.
		target.mScoreLevelTitle = Utils.findRequiredViewAsType(source, R.id.Score_level_textView, "field 'mScoreLevelTitle'", SpannableTextView.class);
		// The five bars are separate views so that each one can be coloured by score level.
		target.level1Progress = Utils.findRequiredView(source, R.id.level_1_progress, "field 'level1Progress'");
		target.level2Progress = Utils.findRequiredView(source, R.id.level_2_progress, "field 'level2Progress'");
		target.level3Progress = Utils.findRequiredView(source, R.id.level_3_progress, "field 'level3Progress'");
		target.level4Progress = Utils.findRequiredView(source, R.id.level_4_progress, "field 'level4Progress'");
		target.level5Progress = Utils.findRequiredView(source, R.id.level_5_progress, "field 'level5Progress'");
		target.openProfileButtonContainer = Utils.findRequiredViewAsType(source, R.id.profile_button_container, "field 'openProfileButtonContainer'", RelativeLayout.class);
		target.userProfileImageView = Utils.findRequiredViewAsType(source, R.id.user_profile_imageView, "field 'userProfileImageView'", CircularImageView.class);
		target.userProfileButtonText = Utils.findRequiredViewAsType(source, R.id.user_profile_button_text, "field 'userProfileButtonText'", TextView.class);
		target.userProfileName = Utils.findRequiredViewAsType(source, R.id.user_profile_name_textView, "field 'userProfileName'", TextView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// Refuses to run when no target is held.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mScoreLevelTitle = null;
		target.level1Progress = null;
		target.level2Progress = null;
		target.level3Progress = null;
		target.level4Progress = null;
		target.level5Progress = null;
		target.openProfileButtonContainer = null;
		target.userProfileImageView = null;
		target.userProfileButtonText = null;
		target.userProfileName = null;
	}
}
