/*
 * Contract for one row that can draw itself in a ListView through getView or in a RecyclerView
 * through bindViewHolder, and that names its view type.
 */
package com.evbevia.beepme.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.ArrayList;

public interface IMultipleAdapterItem extends Serializable {

    /**
     * Concrete lists report how many distinct view types their items can return, and adapters use
     * that count.
     */
    abstract class List extends ArrayList<IMultipleAdapterItem> {
        public abstract int getItemTypeCount();
    }

    int getItemViewType();
    View getView(LayoutInflater inflater, View convertView, ViewGroup parent);
    void bindViewHolder(RecyclerView.ViewHolder holder);

}
