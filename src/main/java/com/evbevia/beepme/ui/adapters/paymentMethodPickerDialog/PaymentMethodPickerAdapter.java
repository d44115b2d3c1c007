/*
 * Adapter for the payment method picker dialog. create gives the shared multi-layout base class a
 * new PaymentMethodPickerItemList, which holds the fixed picker entries.
 */
package com.evbevia.beepme.ui.adapters.paymentMethodPickerDialog;

import android.content.Context;
import android.view.LayoutInflater;

import com.evbevia.beepme.ui.adapters.AbstractMultipleLayoutAdapter;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.postPickerDialog.PostPickerItemList;

public class PaymentMethodPickerAdapter extends AbstractMultipleLayoutAdapter {

    public static PaymentMethodPickerAdapter create(Context context, LayoutInflater inflater) {
        return new PaymentMethodPickerAdapter(context, inflater, new PaymentMethodPickerItemList());
    }

    /**
     * The constructor accepts any IMultipleAdapterItem.List, but it is private, and create always
     * passes a PaymentMethodPickerItemList.
     */
    private PaymentMethodPickerAdapter(Context context, LayoutInflater inflater, IMultipleAdapterItem.List list) {
        super(context, inflater, list);
    }

    @Override
    public int getViewTypeCount() {
        return PostPickerItemList.ItemType.values().length;
    }
}
