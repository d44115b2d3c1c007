package com.evbevia.beepme.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * ListView adapter where each item inflates or recycles its own row. Every item's view type must
 * lie between 0 and getViewTypeCount() - 1, or the list rejects it.
 */
public abstract class AbstractMultipleLayoutAdapter extends ArrayAdapter<IMultipleAdapterItem> {

    private final LayoutInflater inflater;

    /* Class lifecycle */

    /**
     * @param inflater              layout inflater for the single adapter view are inflated with.
     * @param multipleAdapterItems  list of @IMultipleAdapterItem instances with the actual data and the view to show (via the getView method).
     */
    protected AbstractMultipleLayoutAdapter(
            Context context,
            LayoutInflater inflater,
            IMultipleAdapterItem.List multipleAdapterItems
    ) {
        // Resource id 0 is passed because getView is overridden and the items inflate their own
        // layouts.
        super(context, 0, multipleAdapterItems);
        this.inflater = inflater;
    }

    /* Public methods */

    @Override
    public int getItemViewType(int position) {
        IMultipleAdapterItem item = getItem(position);
        return item.getItemViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IMultipleAdapterItem item = getItem(position);
        // A non-null convertView is a recycled row of the same view type, so the item may reuse
        // it.
        return item.getView(inflater, convertView, parent);
    }

}
