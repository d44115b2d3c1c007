/*
 * A header row in the comment list, used either as a titled header or as an empty spacer. The
 * section chosen at construction decides the row's minimum height and whether the title text is
 * shown. PostCommentsTabItemList puts a short empty header above the comments and a tall one below
 * them.
 */
package com.evbevia.beepme.ui.activities.post.fragments.commentsTab.adapter.items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.post.fragments.commentsTab.adapter.PostCommentsTabItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

import java.io.Serializable;

public class HeaderItem implements IMultipleAdapterItem, Serializable {

	//================================================================================
	// MEMBERS
	//================================================================================

	private HeaderSection section;

	//================================================================================
	// INIT
	//================================================================================

	public HeaderItem(HeaderSection section) {
		this.section = section;
	}



	//================================================================================
	// INTERFACE METHODS <IMultipleAdapterItem>
	//================================================================================


	@Override
	public int getItemViewType() {
		// Returns the HEADER ordinal, which the adapter maps to list_row_post_fr_header.
		return PostCommentsTabItemList.ItemType.HEADER.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup container) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_row_post_fr_header, container, false);
		}
		// Unlike CommentItem, no holder is kept in the view's tag; a new holder looks up the views
		// again on each call.
		ViewHolder holder = new ViewHolder(convertView);
		bindViewHolder(holder);
		return convertView;
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder holder) {
		bindViewHolder((ViewHolder) holder);
	}

	private void bindViewHolder(ViewHolder holder) {

	    Context c = holder.itemView.getContext();

	    // The empty sections keep this blank, so setting it below also wipes any title left over
	    // on a reused view.
	    String text ="";

	    switch (this.section) {
            case COMMENTS:
                text = c.getString(R.string.post_fragment_comments_header);
                // Each section takes its minimum height from its own dimension resource, so only
                // the resources set the row heights.
                holder.itemView.setMinimumHeight(c.getResources().getDimensionPixelSize(R.dimen.comment_item_header_min_height));
                break;
            case EMPTY_TALL:
                holder.itemView.setMinimumHeight(c.getResources().getDimensionPixelSize(R.dimen.comment_item_empty_tall_header_min_height));
                break;
            case EMPTY_SHORT:
                holder.itemView.setMinimumHeight(c.getResources().getDimensionPixelSize(R.dimen.comment_item_empty_short_header_min_height));
                break;
        }

        holder.text.setText(text);

	}



	//================================================================================
	// INNER CLASSES
	//================================================================================

	public static class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.textView)
		TextView text;

		public ViewHolder(View containerView) {
			super(containerView);
            ButterKnife.bind(this, containerView);
		}
	}

	public enum HeaderSection {
        /**
         * COMMENTS shows the title text; EMPTY_TALL and EMPTY_SHORT differ only in minimum height.
         */
        COMMENTS, EMPTY_TALL, EMPTY_SHORT
    }
}
