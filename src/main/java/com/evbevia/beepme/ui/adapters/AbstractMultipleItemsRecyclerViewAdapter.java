/*
 * Adapts a list of IMultipleAdapterItem objects to a RecyclerView, handing count, view type and
 * binding to the item at each position so one adapter can mix row kinds. The list is kept by
 * reference. Every mutator changes the list first and then sends the RecyclerView notification for
 * the same position, so the view stays in step. Subclasses still have to supply
 * onCreateViewHolder, which must build a holder that fits the view type each item reports.
 */
package com.evbevia.beepme.ui.adapters;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import timber.log.Timber;

public abstract class AbstractMultipleItemsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = AbstractMultipleItemsRecyclerViewAdapter.class.getSimpleName();

    /* Fields */

    protected List<IMultipleAdapterItem> items;

    /* Class lifecycle */

    public AbstractMultipleItemsRecyclerViewAdapter(List<IMultipleAdapterItem> items) {
        super();
        // Stored without copying, so changes made to this list from outside must be followed by
        // one of the notify methods below.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemViewType();
    }

    /* Public methods */

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        items.get(position).bindViewHolder(holder);
    }

    public void removeAt(int position) {
        // An out-of-range position, such as 3 in a three-item list, is ignored and nothing is
        // notified.
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public int removeItem(IMultipleAdapterItem item) {
        // indexOf matches by equals and returns the first match, so with duplicates only the
        // earliest copy is removed; -1 is returned to the caller when nothing matches.
        int position = items.indexOf(item);
        if (position == -1) Timber.e("AbstractMultipleItemsRecyclerViewAdapter: Can't find item in list");
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
        }
        return position;
    }

    public void insertItem(IMultipleAdapterItem item, int position) {
        // Position must lie between 0 and size inclusive, or ArrayList.add throws
        // IndexOutOfBoundsException before any notification.
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void notifyInserted(IMultipleAdapterItem item) {
        int position = items.indexOf(item);
        notifyItemInserted(position);
    }

    public int indexOfItem(IMultipleAdapterItem item) {
        return items.indexOf(item);
    }

    public void reloadItem(IMultipleAdapterItem item) {
        int position = items.indexOf(item);
        notifyItemChanged(position);
    }

}
