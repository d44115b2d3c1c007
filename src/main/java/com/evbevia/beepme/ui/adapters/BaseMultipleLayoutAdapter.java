/*
 * Concrete ListView adapter for any IMultipleAdapterItem.List, created only through create, which
 * reads the list's type count.
 */
package com.evbevia.beepme.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;

public class BaseMultipleLayoutAdapter extends AbstractMultipleLayoutAdapter {

    private int viewTypeCount;

    /* Class lifecycle */

    public static BaseMultipleLayoutAdapter create(Context context, IMultipleAdapterItem.List list) {
        BaseMultipleLayoutAdapter adapter = new BaseMultipleLayoutAdapter(context, LayoutInflater.from(context), list);
        // Read once and never updated, so this count must already cover every type that later
        // items will report.
        adapter.viewTypeCount = list.getItemTypeCount();
        return adapter;
    }

    private BaseMultipleLayoutAdapter(
            Context context,
            LayoutInflater inflater,
            IMultipleAdapterItem.List list
    ) {
        super(context, inflater, list);
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

}
