/*
 * Represents the network-error row of the profile score list, whose only behavior is a retry
 * button. Binding attaches a click listener that posts a NoNetworkRetryEvent on the app-wide
 * EvbeVia.BUS. The retry itself is handled by whatever subscribes to that event, not by this row.
 */
package com.evbevia.beepme.ui.activities.userProfile.scoreTab.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.activities.userProfile.scoreTab.ProfileScoreTabItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.NoNetworkRetryEvent;

public class ProfileScoreNetworkErrorItem implements IMultipleAdapterItem {
    private static final String TAG = ProfileScoreNetworkErrorItem.class.getSimpleName();

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_profile_score_network_error_item, parent, false));
    }

    @Override
    public int getItemViewType() {
        // The view type is the NETWORK_ERROR ordinal, which matches the layout that
        // createViewHolder inflates.
        return ProfileScoreTabItemList.ItemType.NETWORK_ERROR.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // convertView must be non-null: nothing is inflated here, and RecyclerView.ViewHolder
        // throws IllegalArgumentException for a null itemView.
        bindViewHolder(new ViewHolder(convertView));
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(ViewHolder holder) {
        // Each bind replaces any earlier listener on the button, so a recycled button never fires
        // twice.
        holder.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click creates a new NoNetworkRetryEvent with 13 and passes it to BUS.post.
                EvbeVia.BUS.post(new NoNetworkRetryEvent(13));
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.retry_button)
        Button retryButton;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
