/*
 * Builds the RecyclerView row holders for a post's comment list, whose rows come from a
 * PostCommentsTabItemList. The incoming viewType is read as an ordinal of
 * PostCommentsTabItemList.ItemType, the same number each item's getItemViewType returns. That
 * shared enum order is what ties each item to the layout inflated here. Each item class later
 * casts the holder created here to its own ViewHolder type in its bindViewHolder.
 */
package com.evbevia.beepme.ui.activities.post.fragments.commentsTab.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.post.fragments.commentsTab.adapter.items.CommentItem;
import com.evbevia.beepme.ui.activities.post.fragments.commentsTab.adapter.items.HeaderItem;
import com.evbevia.beepme.ui.activities.post.fragments.commentsTab.adapter.items.NoCommentsItem;
import com.evbevia.beepme.ui.adapters.AbstractMultipleItemsRecyclerViewAdapter;

public class PostCommentsTabItemAdapter extends AbstractMultipleItemsRecyclerViewAdapter {


    //================================================================================
    // INIT
    //================================================================================

	public PostCommentsTabItemAdapter(PostCommentsTabItemList itemList) {
		// The item list is passed to the shared multi-item adapter base unchanged.
		super(itemList);
	}


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The view type is turned back into the enum by ordinal, so 0 is COMMENT, 1 is HEADER and
        // 2 is NO_COMMENTS; a number outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        PostCommentsTabItemList.ItemType itemType = PostCommentsTabItemList.ItemType.values()[viewType];
        switch (itemType) {
            case COMMENT:
                // Rows are inflated with attachToRoot false because RecyclerView attaches the
                // returned holder's view to the parent itself.
                CommentItem.ViewHolder commentHolder = new CommentItem.ViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.list_row_comment,
                                parent,
                                false
                        )
                );

                holder = commentHolder;
                break;
            case HEADER:
                HeaderItem.ViewHolder headerHolder = new HeaderItem.ViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.list_row_post_fr_header,
                                parent,
                                false
                        )
                );
                holder = headerHolder;
                break;
            case NO_COMMENTS:
                NoCommentsItem.ViewHolder noCommentsHolder = new NoCommentsItem.ViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.list_row_post_fr_no_comments,
                                parent,
                                false
                        )
                );
                holder = noCommentsHolder;
                break;
        }
        // Every ItemType constant has a case, so each valid view type returns a non-null holder.
        return holder;
    }

}
