/*
 * A row with no data that setScore places before and after the score block as a spacer. Its look
 * comes entirely from the list_row_profile_score_empty layout, so binding has nothing to do.
 */
package com.evbevia.beepme.ui.activities.userProfile.scoreTab.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.userProfile.scoreTab.ProfileScoreTabItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class ProfileScoreEmptyItem implements IMultipleAdapterItem
{

	private static final String TAG = ProfileScoreEmptyItem.class.getSimpleName();

	/**
	 * The adapter calls this for the EMPTY view type and gets back a holder with no fields.
	 */
	public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
		return new ProfileScoreEmptyItem.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_profile_score_empty, parent, false));

	}

	@Override
	public int getItemViewType()
	{
		return ProfileScoreTabItemList.ItemType.EMPTY.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View cv, ViewGroup parent)
	{
		// Reuses cv when one is given and otherwise inflates the same layout.
		if (cv == null)
		{
			cv = inflater.inflate(R.layout.list_row_profile_score_empty, parent, false);
		}
		bindEmpty(new ViewHolder(cv));
		return cv;
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder vh) {
		bindEmpty((ViewHolder) vh);
	}

	/**
	 * Left empty because the row has no data to show.
	 */
	private void bindEmpty(ViewHolder holder) {

	}

	public static class ViewHolder extends RecyclerView.ViewHolder {


		/**
		 * ButterKnife.bind finds no views to bind here, since the holder declares no fields.
		 */
		public ViewHolder(View v) {
			super(v);
			ButterKnife.bind(this, v);
		}
	}
}
