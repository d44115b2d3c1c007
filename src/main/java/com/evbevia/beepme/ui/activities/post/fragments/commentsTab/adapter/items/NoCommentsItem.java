/*
 * Placeholder row for a post with no comments; it carries no data, and binding only sets the title
 * typeface. PostCommentsTabItemList adds it when the comment list is empty and removes it when the
 * first comment is added.
 */
package com.evbevia.beepme.ui.activities.post.fragments.commentsTab.adapter.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.activities.post.fragments.commentsTab.adapter.PostCommentsTabItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

import java.io.Serializable;

public class NoCommentsItem implements IMultipleAdapterItem, Serializable {

	//================================================================================
	// INIT
	//================================================================================

	public NoCommentsItem() {
	}



	//================================================================================
	// INTERFACE METHODS <IMultipleAdapterItem>
	//================================================================================


	@Override
	public int getItemViewType() {
		// Returns the NO_COMMENTS ordinal, which the adapter maps to list_row_post_fr_no_comments.
		return PostCommentsTabItemList.ItemType.NO_COMMENTS.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup container) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_row_post_fr_no_comments, container, false);
		}
		// No holder is kept in the tag, so each call builds a new holder and looks up the title
		// view again.
		ViewHolder holder = new ViewHolder(convertView);
		bindViewHolder(holder);
		return convertView;
	}


	@Override
	public void bindViewHolder(RecyclerView.ViewHolder holder) {
		bindViewHolder((ViewHolder) holder);
	}

	private void bindViewHolder(ViewHolder holder) {

		// The medium typeface comes from EvbeVia.assets() and is applied again on every bind.
		holder.mNoCommentTitle.setTypeface(EvbeVia.assets().getMediumTypeface());
	}



	//================================================================================
	// INNER CLASSES
	//================================================================================

	public static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.no_comment_title)
		TextView mNoCommentTitle;

		public ViewHolder(View containerView) {
			super(containerView);
            ButterKnife.bind(this, containerView);
		}
	}

}
