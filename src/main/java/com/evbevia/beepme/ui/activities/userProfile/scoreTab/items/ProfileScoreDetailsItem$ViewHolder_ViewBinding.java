/*
 * Finds the views of one details row by id and assigns them to the ViewHolder's fields: the level
 * title, an image, a progress view and a text view for each of the five levels, the total points
 * and the rank. unbind sets every field back to null and then drops the target, so it can run only
 * once.
 */
package com.evbevia.beepme.ui.activities.userProfile.scoreTab.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class ProfileScoreDetailsItem$ViewHolder_ViewBinding<T extends ProfileScoreDetailsItem.ViewHolder> implements Unbinder
{
	protected T target;

	public ProfileScoreDetailsItem$ViewHolder_ViewBinding(T target, View source)
	{
		this.target = target;

		// findRequiredViewAsType throws if the id is absent from source or the view is not of the
		// given class; the quoted field name is used in that error message.
		target.mScoreLevelTitle = Utils.findRequiredViewAsType(source, R.id.score_level_title, "field 'mScoreLevelTitle'", TextView.class);
		target.level1CarImage = Utils.findRequiredViewAsType(source, R.id.level_1_image, "field 'level1CarImage'", ImageView.class);
		// The progress fields are plain View, so findRequiredView is used with no type check.
		target.level1Progress = Utils.findRequiredView(source, R.id.level_1_progress, "field 'level1Progress'");
		target.level1TextView = Utils.findRequiredViewAsType(source, R.id.level_1_text, "field 'level1TextView'", TextView.class);
		target.level2CarImage = Utils.findRequiredViewAsType(source, R.id.level_2_image, "field 'level2CarImage'", ImageView.class);
		target.level2Progress = Utils.findRequiredView(source, R.id.level_2_progress, "field 'level2Progress'");
		target.level2TextView = Utils.findRequiredViewAsType(source, R.id.level_2_text, "field 'level2TextView'", TextView.class);
		target.level3CarImage = Utils.findRequiredViewAsType(source, R.id.level_3_image, "field 'level3CarImage'", ImageView.class);
		target.level3Progress = Utils.findRequiredView(source, R.id.level_3_progress, "field 'level3Progress'");
		target.level3TextView = Utils.findRequiredViewAsType(source, R.id.level_3_text, "field 'level3TextView'", TextView.class);
		target.level4CarImage = Utils.findRequiredViewAsType(source, R.id.level_4_image, "field 'level4CarImage'", ImageView.class);
		target.level4Progress = Utils.findRequiredView(source, R.id.level_4_progress, "field 'level4Progress'");
		target.level4TextView = Utils.findRequiredViewAsType(source, R.id.level_4_text, "field 'level4TextView'", TextView.class);
		target.level5CarImage = Utils.findRequiredViewAsType(source, R.id.level_5_image, "field 'level5CarImage'", ImageView.class);
		target.level5Progress = Utils.findRequiredView(source, R.id.level_5_progress, "field 'level5Progress'");
		target.level5TextView = Utils.findRequiredViewAsType(source, R.id.level_5_text, "field 'level5TextView'", TextView.class);
		// The total points and rank views are filled by bindDetails with numbers formatted through
		// StringUtil.formatNumber.
		target.totalPointsTextView = Utils.findRequiredViewAsType(source, R.id.total_points_textView, "field 'totalPointsTextView'", TextView.class);
		target.rankTextView = Utils.findRequiredViewAsType(source, R.id.rank_textView, "field 'rankTextView'", TextView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// Throws on a second unbind because target was already set to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Every field that the constructor assigned is cleared here, in the same order.
		target.mScoreLevelTitle = null;
		target.level1CarImage = null;
		target.level1Progress = null;
		target.level1TextView = null;
		target.level2CarImage = null;
		target.level2Progress = null;
		target.level2TextView = null;
		target.level3CarImage = null;
		target.level3Progress = null;
		target.level3TextView = null;
		target.level4CarImage = null;
		target.level4Progress = null;
		target.level4TextView = null;
		target.level5CarImage = null;
		target.level5Progress = null;
		target.level5TextView = null;
		target.totalPointsTextView = null;
		target.rankTextView = null;

		// Dropping the target is what makes a later unbind fail the null check above.
		this.target = null;
	}
}
