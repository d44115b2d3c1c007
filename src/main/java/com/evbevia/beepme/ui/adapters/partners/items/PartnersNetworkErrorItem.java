/*
 * Shows a network error row in the partners list with a retry button. getView does not inflate
 * anything; it binds whatever convertView it is handed. Binding only installs the retry listener,
 * which posts a NoNetworkRetryEvent on the app bus with the argument 3.
 */
package com.evbevia.beepme.ui.adapters.partners.items;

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
import com.evbevia.beepme.ui.adapters.partners.PartnersItemList;
import com.evbevia.beepme.ui.busEvents.NoNetworkRetryEvent;

public class PartnersNetworkErrorItem implements IMultipleAdapterItem {

    private static final String logTag = PartnersNetworkErrorItem.class.getSimpleName();

    public PartnersNetworkErrorItem() {}

    @Override
    public int getItemViewType() {
        // Every instance shares the NETWORK_ERROR view type.
        return PartnersItemList.ItemType.NETWORK_ERROR.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // No layout is inflated here, so the caller must pass a view that already contains
        // retry_button.
        View view = convertView;

        bindViewHolder(new ViewHolder(view));

        return view;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(ViewHolder viewHolder) {
        // Setup listeners
        viewHolder.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.BUS.post(new NoNetworkRetryEvent(3));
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
