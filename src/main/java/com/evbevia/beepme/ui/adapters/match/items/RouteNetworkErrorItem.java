/*
 * Provides a list row whose only behaviour is a retry button that posts a NoNetworkRetryEvent on
 * EvbeVia.BUS. RecyclerView reaches bind through createViewHolder and bindViewHolder, and
 * adapter-view lists reach it through getView. The item has no fields. getItemViewType reports the
 * NETWORK_ERROR ordinal, so the mixed adapter picks this layout and holder.
 */
package com.evbevia.beepme.ui.adapters.match.items;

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
import com.evbevia.beepme.ui.adapters.route.RouteItemList;
import com.evbevia.beepme.ui.busEvents.NoNetworkRetryEvent;

import java.io.Serializable;

public class RouteNetworkErrorItem implements IMultipleAdapterItem, Serializable
{
    /**
     * This method is static so the adapter can build a holder from the view type alone. The row is
     * inflated unattached because RecyclerView adds it to the parent itself.
     */
    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.list_row_route_network_error, parent, false);
        RecyclerView.ViewHolder viewHolder =  new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public int getItemViewType()
    {
        // Reordering RouteItemList.ItemType changes this number, so creation and binding must read
        // the same enum.
        return RouteItemList.ItemType.NETWORK_ERROR.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent)
    {
        // Inflates a new network-error row when convertView is missing or is not one, and keeps
        // the holder in the row's tag for reuse.
        ViewHolder holder;
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder))
        {
            convertView = inflater.inflate(R.layout.list_row_route_network_error, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        bind(holder);
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder)
    {
        // The cast holds when the adapter created this holder through createViewHolder for the
        // NETWORK_ERROR type.
        bind((ViewHolder)viewHolder);
    }

    private void bind(final ViewHolder holder)
    {
        // Tapping retry only passes a NoNetworkRetryEvent built with 11 to EvbeVia.BUS.post. The
        // listener is replaced on each bind.
        holder.retryButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                EvbeVia.BUS.post(new NoNetworkRetryEvent(11));
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * This field is filled by ButterKnife.bind in the constructor below, before bind sets its
         * listener.
         */
        @BindView(R.id.retry_button)
        Button retryButton;

        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
