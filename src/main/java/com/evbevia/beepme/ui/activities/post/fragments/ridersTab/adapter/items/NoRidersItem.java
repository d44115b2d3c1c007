/*
 * Provides the placeholder row shown on a post's riders tab when it has no ride partners. Whether
 * the post is a driver's picks the image, the title and the subtitle family. The app user's gender
 * picks the subtitle wording, which is then filled with the post owner's first name. The same
 * binding runs from both the list-style getView path and the RecyclerView bindViewHolder path.
 */
package com.evbevia.beepme.ui.activities.post.fragments.ridersTab.adapter.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.ui.activities.post.fragments.ridersTab.adapter.PostRideRequestTabItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

import java.io.Serializable;

public class NoRidersItem implements IMultipleAdapterItem, Serializable {
    /**
     * The post decides every text and image choice. It is read on each bind, so the row shows the
     * post's driver flag as it is at bind time.
     */
    private final Post post;

    public NoRidersItem(final Post post) {
        this.post = post;
    }

    @Override
    public int getItemViewType() {
        // The enum ordinal lets the adapter tell this row type apart from the others in the same
        // list.
        return PostRideRequestTabItemList.ItemType.NO_RIDERS.ordinal();
    }

    @Override
    public View getView(final LayoutInflater mInflater, final View convertView, final ViewGroup container) {
        View view = convertView;
        if (view == null) {
            view = mInflater.inflate(R.layout.list_row_post_no_rides, container, false);
        }
        // No holder is kept in the view's tag, so each call runs the view lookups again, even on a
        // recycled view, before binding.
        ViewHolder viewHolder = new ViewHolder(view);
        bindViewHolder(viewHolder);
        return view;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // The adapter must pass a holder built from this item's layout. Any other holder class
        // fails the cast with a ClassCastException.
        bindViewHolder((ViewHolder) holder);
    }

    private void bindViewHolder(final ViewHolder holder) {
        // The typeface is set on every bind, so a recycled title view always ends up with the
        // medium font.
        holder.mNoRidesTitle.setTypeface(EvbeVia.assets().getMediumTypeface());
        // A driver post gets the no-riders image and title. The subtitle's first-name argument
        // comes from the post's user, not from the app user whose gender picks the string.
        if (post.isDriver()) {
            holder.mNoRidesImageView.setImageResource(R.drawable.ic_no_riders);
            holder.mNoRidesTitle.setText(R.string.post_fragment_no_riders_title);

            //noinspection ConstantConditions
            holder.mNoRidersSubtitle.setText(holder.itemView.getContext().getString(EvbeVia.appUser().isMale() ? R.string.post_fragment_no_riders_subtitle_male : R.string.post_fragment_no_riders_subtitle_female, post.getUser().getFirstName()));
        } else {
            // A rider post mirrors the driver case with the no-drivers resources.
            holder.mNoRidesImageView.setImageResource(R.drawable.ic_no_drivers);
            holder.mNoRidesTitle.setText(R.string.post_fragment_no_drivers_title);

            //noinspection ConstantConditions
            holder.mNoRidersSubtitle.setText(holder.itemView.getContext().getString(EvbeVia.appUser().isMale() ? R.string.post_fragment_no_drivers_subtitle_male : R.string.post_fragment_no_drivers_subtitle_female, post.getUser().getFirstName()));
        }
    }


    /**
     * Holds the image, title and subtitle views. The fields stay package-visible so the binding
     * class can assign and clear them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.no_rides_image)
        ImageView mNoRidesImageView;

        @BindView(R.id.no_rides_title)
        TextView mNoRidesTitle;

        @BindView(R.id.no_rides_subtitle)
        TextView mNoRidersSubtitle;

        public ViewHolder(View v) {
            super(v);
            // Binding here fills the three fields before any bind call reads them.
            ButterKnife.bind(this, v);
        }
    }
}
