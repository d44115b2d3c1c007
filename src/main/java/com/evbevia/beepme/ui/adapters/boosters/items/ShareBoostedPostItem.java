/*
 * Abstract base for share-boosted-post list items; it holds only the view holder, whose image,
 * title, description and divider fields ButterKnife fills from the item's layout.
 */
package com.evbevia.beepme.ui.adapters.boosters.items;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public abstract class ShareBoostedPostItem implements IMultipleAdapterItem {
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.share_boosted_post_image)
        ImageView mShareBoostedPostImage;

        @BindView(R.id.share_boosted_post_method_title)
        TextView mShareBoostedPostTitle;

        @BindView(R.id.share_boosted_post_method_description)
        SpannableTextView mShareBoostedPostDescription;

        @BindView(R.id.share_boosted_post_item_divider)
        View mShareBoostedPostDivider;

        /**
         * Binding runs in the constructor, so the fields are set as soon as the holder exists, and
         * the passed view must contain all four ids.
         */
        protected ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
