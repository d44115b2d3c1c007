/*
 * Renders a section title row in the riders tab, picking its text and background from a
 * HeaderSection and from whether the list shows riders or drivers. getView inflates a view when
 * needed and always builds a new ViewHolder, then shares the private bindViewHolder with the
 * RecyclerView path.
 */
package com.evbevia.beepme.ui.activities.post.fragments.ridersTab.adapter.items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.post.fragments.ridersTab.adapter.PostRideRequestTabItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

import java.io.Serializable;

public class RiderHeaderItem implements IMultipleAdapterItem, Serializable {

    /**
     * True picks the riders wording of each title, false the drivers wording.
     */
    private boolean ridersSection;

    private HeaderSection section;

    public RiderHeaderItem(boolean ridersSection, HeaderSection section) {
        this.section = section;
        this.ridersSection = ridersSection;
    }

    @Override
    public int getItemViewType() {
        return PostRideRequestTabItemList.ItemType.HEADER.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {

        // Unlike the other row items here, no holder is cached in the tag, so each call runs the
        // view lookup again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_post_rider_header, parent, false);
        }
        ViewHolder holder = new ViewHolder(convertView);
        bindViewHolder(holder);
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(ViewHolder holder) {
        Context context = holder.itemView.getContext();

        // -1 marks no title. Android resource ids are positive, so the check below skips only this
        // marker, which EMPTY leaves in place.
        int strResId = -1;

        // section must be non-null, because a switch on a null enum throws NullPointerException.
        switch (section) {
            case CONFIRMED:
                holder.itemView.setBackgroundResource(R.drawable.comment_top_bg);
                // For example, CONFIRMED with ridersSection true shows the confirmed-riders title.
                strResId = ridersSection ? R.string.post_fragment_confirmed_riders_header : R.string.post_fragment_confirmed_drivers_header;
                break;
            case PENDING:
                holder.itemView.setBackgroundResource(R.drawable.comment_top_bg);
                strResId = ridersSection ? R.string.post_fragment_rider_requests_header : R.string.post_fragment_driver_inavitaions_header;
                break;
            case REJECTED:
                holder.itemView.setBackgroundResource(R.drawable.comment_top_bg);
                strResId = ridersSection ? R.string.post_fragment_declined_riders_header : R.string.post_fragment_declined_drivers_header;
                break;
            case EMPTY:
                // EMPTY clears the background and any title left by a previous section.
                holder.itemView.setBackgroundResource(R.color.transparent);
                holder.text.setText("");
                break;
        }

        if (strResId > 0)
            holder.text.setText(context.getString(strResId));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rider_header_textView)
        TextView text;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Which group of requests a header introduces; EMPTY yields a blank, transparent row.
     */
    public enum HeaderSection {
        CONFIRMED, PENDING, REJECTED, EMPTY
    }
}
