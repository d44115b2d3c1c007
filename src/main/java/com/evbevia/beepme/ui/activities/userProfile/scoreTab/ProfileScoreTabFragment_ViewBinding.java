/*
 * Assigns the fragment's recycler view and progress bar from the inflated layout by their ids, and
 * clears both again on unbind. findRequiredViewAsType throws if a view is missing or of another
 * type.
 */
package com.evbevia.beepme.ui.activities.userProfile.scoreTab;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class ProfileScoreTabFragment_ViewBinding<T extends ProfileScoreTabFragment> implements Unbinder
{
	protected T target;

	public ProfileScoreTabFragment_ViewBinding(T target, View source)
	{
		this.target = target;

		target.mScoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.score_recycler_view, "field 'mScoreRecyclerView'", RecyclerView.class);
		target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.score_progress_bar, "field 'mProgressBar'", ProgressBar.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// unbind works once; a second call throws because target was set to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mScoreRecyclerView = null;
		target.mProgressBar = null;

		this.target = null;
	}
}
