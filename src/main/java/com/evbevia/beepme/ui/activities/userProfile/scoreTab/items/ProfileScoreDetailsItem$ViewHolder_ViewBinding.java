package com.evbevia.beepme.ui.activities.userProfile.scoreTab.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

/**
 * Assigns each holder field from the row view by id. For N from 1 to 5, the ids level_N_image,
 * level_N_progress and level_N_text map to levelNCarImage, levelNProgress and levelNTextView. The
 * layout needs all fifteen ids so bindDetails can reach every level.
 */
public class ProfileScoreDetailsItem$ViewHolder_ViewBinding<T extends ProfileScoreDetailsItem.ViewHolder> implements Unbinder
{
	protected T target;

	public ProfileScoreDetailsItem$ViewHolder_ViewBinding(T target, View source)
	{
		this.target = target;

		target.mScoreLevelTitle = Utils.b(source, R.id.score_level_title, "field 'mScoreLevelTitle'", TextView.class);
		target.level1CarImage = Utils.b(source, R.id.level_1_image, "field 'level1CarImage'", ImageView.class);
		// The progress views are typed as plain View because only their background is changed.
		target.level1Progress = Utils.findRequiredView(source, R.id.level_1_progress, "field 'level1Progress'");
		target.level1TextView = Utils.b(source, R.id.level_1_text, "field 'level1TextView'", TextView.class);
		target.level2CarImage = Utils.b(source, R.id.level_2_image, "field 'level2CarImage'", ImageView.class);
		target.level2Progress = Utils.findRequiredView(source, R.id.level_2_progress, "field 'level2Progress'");
		target.level2TextView = Utils.b(source, R.id.level_2_text, "field 'level2TextView'", TextView.class);
		target.level3CarImage = Utils.b(source, R.id.level_3_image, "field 'level3CarImage'", ImageView.class);
		target.level3Progress = Utils.findRequiredView(source, R.id.level_3_progress, "field 'level3Progress'");
		target.level3TextView = Utils.b(source, R.id.level_3_text, "field 'level3TextView'", TextView.class);
		target.level4CarImage = Utils.b(source, R.id.level_4_image, "field 'level4CarImage'", ImageView.class);
		target.level4Progress = Utils.findRequiredView(source, R.id.level_4_progress, "field 'level4Progress'");
		target.level4TextView = Utils.b(source, R.id.level_4_text, "field 'level4TextView'", TextView.class);
		target.level5CarImage = Utils.b(source, R.id.level_5_image, "field 'level5CarImage'", ImageView.class);
		target.level5Progress = Utils.findRequiredView(source, R.id.level_5_progress, "field 'level5Progress'");
		target.level5TextView = Utils.b(source, R.id.level_5_text, "field 'level5TextView'", TextView.class);
		target.totalPointsTextView = Utils.b(source, R.id.total_points_textView, "field 'totalPointsTextView'", TextView.class);
		target.rankTextView = Utils.b(source, R.id.rank_textView, "field 'rankTextView'", TextView.class);
	}
}
