/*
 * Feeds the share dialog's list through the multiple-layout adapter, with newInstance taking the
 * inflater from the given context.
 */
package com.evbevia.beepme.ui.dialogs.share;

import android.content.Context;
import android.view.LayoutInflater;

import com.evbevia.beepme.ui.adapters.AbstractMultipleLayoutAdapter;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class ShareAdapter extends AbstractMultipleLayoutAdapter {

	private static final String TAG = ShareAdapter.class.getSimpleName();


	private ShareAdapter(Context context, LayoutInflater layoutInflater, IMultipleAdapterItem.List items) {
		super(context, layoutInflater, items);
	}

	public static ShareAdapter newInstance(Context context, IMultipleAdapterItem.List items) {
		return new ShareAdapter(context, LayoutInflater.from(context), items);
	}

	@Override
	public int getViewTypeCount() {
		// One view type per ShareItemList.ItemType constant, five in all, since each row's view
		// type is its constant's ordinal.
		return ShareItemList.ItemType.values().length;
	}
}
