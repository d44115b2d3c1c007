/*
 * A list row for a network error whose only action is a retry button; a tap posts a
 * NoNetworkRetryEvent on the app's shared event bus, so listeners there decide how to retry.
 * getView and bindViewHolder both route to bindRetryButton. getView expects an already inflated
 * convertView that holds retry_button.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.GroupsItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.NoNetworkRetryEvent;

public class GroupsNetworkErrorItem implements IMultipleAdapterItem {

    private static final String TAG = GroupsNetworkErrorItem.class.getSimpleName();

    @Override
    public int getItemViewType() {
        // Returns the NETWORK_ERROR ordinal; reordering ItemType changes this number, so any
        // adapter keyed on it must use the same enum.
        return GroupsItemList.ItemType.NETWORK_ERROR.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // A fresh holder is built on each call, so the click listener is attached to the passed
        // view every time.
        ViewHolder holder = new ViewHolder(convertView);
        bindRetryButton(holder);
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindRetryButton((ViewHolder)viewHolder);
    }

    private void bindRetryButton(ViewHolder holder) {
        // The listener is replaced on each bind, so a recycled holder never carries more than one.
        // Each tap sends a new NoNetworkRetryEvent built with 0 to EvbeVia.BUS.post.
        holder.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.BUS.post(new NoNetworkRetryEvent(0));
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.retry_button)
        Button retryButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
