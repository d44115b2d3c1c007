/*
 * Footer row that closes the post picker with one of four no-more-rides strings, chosen by whether
 * the posts are a driver's and by the app user's gender. getView for list views and bindViewHolder
 * for recycler views both end in the same bind step, which reads the app user afresh each time.
 */
package com.evbevia.beepme.ui.adapters.postPickerDialog.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.postPickerDialog.PostPickerItemList;

public class PostPickerNoMorePostsItem implements IMultipleAdapterItem {
    /**
     * Copied from the first post of the list; picks the driver or the rider wording.
     */
    private final boolean driver;

    public PostPickerNoMorePostsItem(boolean driver) {
        this.driver = driver;
    }

    @Override
    public int getItemViewType() {
        return PostPickerItemList.ItemType.NO_MORE_POSTS.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;

        // A row is inflated only when no recycled view is given, and its holder is stored as the
        // tag so a reused row gets the same holder back without another view lookup.
        if (convertView == null) {
            view = inflater.inflate(R.layout.list_row_post_picker_no_more_posts, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            // Assumes a recycled view came from this item type, so its tag is this class's
            // ViewHolder; any other tag makes the cast fail.
            holder = (ViewHolder) view.getTag();
        }

        bind(holder);

        return view;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // The cast requires a holder created by this class.
        bind((ViewHolder) holder);
    }

    /**
     * Picks one of four strings: driver or rider first, then male or female from
     * EvbeVia.appUser().
     */
    private void bind(ViewHolder holder) {
        holder.noMoreRideTextView.setText(driver
                ? (EvbeVia.appUser().isMale() ? R.string.post_picker_dialog_no_more_rides_driver_male : R.string.post_picker_dialog_no_more_rides_driver_female)
                : (EvbeVia.appUser().isMale() ? R.string.post_picker_dialog_no_more_rides_rider_male : R.string.post_picker_dialog_no_more_rides_rider_female));
    }

    /**
     * An inner, non-static class, so each holder also keeps a reference to the item that created
     * it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.no_more_rides_textVIew)
        TextView noMoreRideTextView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
