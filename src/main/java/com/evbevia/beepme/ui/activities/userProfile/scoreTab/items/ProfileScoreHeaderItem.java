/*
 * A fixed header row that setScore places just before the score action rows. Both view paths
 * inflate the list_row_profile_score_header_item layout, and binding does nothing because the row
 * carries no data.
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

import java.io.Serializable;

public class ProfileScoreHeaderItem implements IMultipleAdapterItem, Serializable
{

	/**
	 * The adapter calls this for the ACTIONS_HEADER view type.
	 */
	public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
		return new ProfileScoreHeaderItem.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_profile_score_header_item, parent, false));

	}

	@Override
	public int getItemViewType()
	{
		return ProfileScoreTabItemList.ItemType.ACTIONS_HEADER.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View cv, ViewGroup parent)
	{
		// Reuses cv when one is given and otherwise inflates the header layout.
		if (cv == null) {
			cv = inflater.inflate(R.layout.list_row_profile_score_header_item, parent, false);
		}
		bindHeader(new ViewHolder(cv));
		return cv;
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder vh) {
		bindHeader((ViewHolder) vh);
	}

	/**
	 * Left empty because the header text comes from the layout.
	 */
	private void bindHeader(ViewHolder holder) {

	}

	public static class ViewHolder extends RecyclerView.ViewHolder {


		/**
		 * ButterKnife.bind has no fields to fill here, since the holder declares none.
		 */
		public ViewHolder(View v) {
			super(v);
			ButterKnife.bind(this, v);
		}
	}
}
