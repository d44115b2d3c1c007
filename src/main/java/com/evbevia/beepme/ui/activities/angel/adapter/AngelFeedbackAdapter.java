/*
 * List adapter for the feedback answers, built on AbstractMultipleLayoutAdapter with a fresh
 * AngelFeedbackItemList each time create is called.
 */
package com.evbevia.beepme.ui.activities.angel.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.evbevia.beepme.ui.adapters.AbstractMultipleLayoutAdapter;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class AngelFeedbackAdapter extends AbstractMultipleLayoutAdapter {
    public static AngelFeedbackAdapter create(Context context, LayoutInflater inflater) {
        return new AngelFeedbackAdapter(context, inflater, new AngelFeedbackItemList());
    }

    /**
     * Private, so create is the only way to build one and every adapter gets its own answer list.
     */
    private AngelFeedbackAdapter(Context context, LayoutInflater inflater, IMultipleAdapterItem.List itemList) {
        super(context, inflater, itemList);
    }

    @Override
    public int getViewTypeCount() {
        // One view type per ItemType constant, matching getItemTypeCount in the list.
        return AngelFeedbackItemList.ItemType.values().length;
    }
}
