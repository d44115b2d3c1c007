/*
 * Supplies the header row of the recent activities list. getView inflates the header layout and
 * stores a ViewHolder in the view's tag, or reuses the tag of a recycled row. Both getView and the
 * RecyclerView bindViewHolder route to the private bindViewHolder, which leaves the header text
 * untouched.
 */
package com.evbevia.beepme.ui.dialogs.communityLeaders.adapter.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.dialogs.communityLeaders.adapter.CommunityLeadersItemList;

public class RecentActivitiesTabHeaderItem implements IMultipleAdapterItem {
	@Override
	public int getItemViewType() {
		return CommunityLeadersItemList.ItemType.RECENT_ACTIVITIES_HEADER.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		// Inflated without attaching to parent; caching the holder in the tag lets reused rows
		// skip the view lookup.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_row_community_leaders_recent_header, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		this.bindViewHolder(viewHolder);

		return convertView;
	}

	private void bindViewHolder(ViewHolder viewHolder) {

	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
		this.bindViewHolder((ViewHolder) viewHolder);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.community_leaders_recent_header_text) TextView text;

		public ViewHolder(View convertView) {
			super(convertView);
			ButterKnife.bind(this, convertView);
		}
	}
}
