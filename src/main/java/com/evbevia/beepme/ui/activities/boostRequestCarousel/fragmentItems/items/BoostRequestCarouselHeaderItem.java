/*
 * A carousel header row that names the post's author. The string resource is chosen by the current
 * app user's gender, and the author's first name is filled into it. It binds through getView or
 * bindViewHolder in the same way as the other carousel items.
 */
package com.evbevia.beepme.ui.activities.boostRequestCarousel.fragmentItems.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.ui.activities.boostRequestCarousel.fragmentItems.BoostRequestCarouselItemsList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class BoostRequestCarouselHeaderItem implements IMultipleAdapterItem {

    private static final String TAG = BoostRequestCarouselHeaderItem.class.getSimpleName();

    /**
     * Binding reads this post's user and first name, so a post with no user cannot be bound.
     */
    private Post post;

    public BoostRequestCarouselHeaderItem(Post post) {
        this.post = post;
    }

    @Override
    public int getItemViewType() {
        return BoostRequestCarouselItemsList.ItemType.HEADER.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.list_row_boost_request_carousel_header, parent, false);
        }
        ViewHolder holder = new ViewHolder(view);
        bindViewHolder(holder);
        return view;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(ViewHolder holder) {
        // The male string is used only when isMale returns true, and every other app user gets the
        // female one. The author's first name is passed as the format argument of the chosen
        // string.
        holder.headerTextView.setText(holder.itemView.getContext().getString(EvbeVia.appUser().isMale() ? R.string.boost_request_carousel_actions_header_male : R.string.boost_request_carousel_actions_header_female, post.getUser().getFirstName()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.header_textView)
        TextView headerTextView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
