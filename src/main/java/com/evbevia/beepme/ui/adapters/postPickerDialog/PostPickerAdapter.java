/*
 * Adapter for the post-picker list: create wraps a Post.List in a PostPickerItemList, which holds
 * one row per post followed by a closing footer, and hands that list to the shared multi-layout
 * base class.
 */
package com.evbevia.beepme.ui.adapters.postPickerDialog;

import android.content.Context;
import android.view.LayoutInflater;

import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.ui.adapters.AbstractMultipleLayoutAdapter;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class PostPickerAdapter extends AbstractMultipleLayoutAdapter {

    public static PostPickerAdapter create(Context context, LayoutInflater layoutInflater, Post.List items) {
        return new PostPickerAdapter(context, layoutInflater, new PostPickerItemList(items));
    }

    private PostPickerAdapter(Context context, LayoutInflater layoutInflater, IMultipleAdapterItem.List items) {
        super(context, layoutInflater, items);
    }

    @Override
    public int getViewTypeCount() {
        // Two, one per ItemType constant, since each item reports its constant's ordinal as its
        // view type.
        return PostPickerItemList.ItemType.values().length;
    }
}
