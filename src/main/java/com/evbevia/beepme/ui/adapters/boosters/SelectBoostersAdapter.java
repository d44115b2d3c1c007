/*
 * Wraps a list of booster rows in the shared multi-layout adapter through create, which takes its
 * inflater from the context. getViewTypeCount reports one type per ItemType constant. Every row's
 * view type is an ordinal from 0 to 7, so it stays below that count, as list adapters require.
 */
package com.evbevia.beepme.ui.adapters.boosters;

import android.content.Context;
import android.view.LayoutInflater;

import com.evbevia.beepme.ui.adapters.AbstractMultipleLayoutAdapter;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class SelectBoostersAdapter extends AbstractMultipleLayoutAdapter {
    private static final String TAG = SelectBoostersAdapter.class.getSimpleName();

    private SelectBoostersAdapter(Context context, LayoutInflater inflater, IMultipleAdapterItem.List items) {
        super(context, inflater, items);
    }

    public static SelectBoostersAdapter create(Context context, IMultipleAdapterItem.List boosters) {
        return new SelectBoostersAdapter(context, LayoutInflater.from(context), boosters);
    }

    @Override
    public int getViewTypeCount() {
        return BoosterItemList.ItemType.values().length;
    }
}
