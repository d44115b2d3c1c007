/*
 * A network-error row in the conversations list whose retry button posts a NoNetworkRetryEvent on
 * the app bus. It holds no per-item state, so binding only sets the button's click listener.
 */
package com.evbevia.beepme.ui.adapters.messenger.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.messenger.ChatConversationsItemsList;
import com.evbevia.beepme.ui.busEvents.NoNetworkRetryEvent;

public class ChatNetworkErrorItem implements IMultipleAdapterItem {

    private static final String logTag = ChatNetworkErrorItem.class.getSimpleName();

    @Override
    public int getItemViewType() {
        // The NETWORK_ERROR ordinal of the conversations list's item type picks this row's layout
        // in the adapter.
        return ChatConversationsItemsList.ItemType.NETWORK_ERROR.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // Nothing is inflated here. convertView must already be a row holding retry_button, and a
        // null one makes the holder constructor throw.
        ViewHolder holder = new ViewHolder(convertView);
        bindViewHolder(holder);
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(ViewHolder holder){
        // Rebinding replaces the listener, so each button keeps exactly one listener.
        holder.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click posts a new event, so repeated taps post repeated events.
                EvbeVia.BUS.post(new NoNetworkRetryEvent(2));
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
