/*
 * Adapter for the payment method dialog. It can only be built through create, which passes a fresh
 * PaymentMethodList with its fixed entries to the shared multi-layout base class.
 */
package com.evbevia.beepme.ui.adapters.paymentMethodDialog;

import android.content.Context;
import android.view.LayoutInflater;

import com.evbevia.beepme.ui.adapters.AbstractMultipleLayoutAdapter;
import com.evbevia.beepme.ui.adapters.getMoreCoinsDialog.GetMoreCoinsList;

public class PaymentMethodAdapter extends AbstractMultipleLayoutAdapter {

    private PaymentMethodList list;

    public static PaymentMethodAdapter create(Context context, LayoutInflater inflater) {
        return new PaymentMethodAdapter(context, inflater, new PaymentMethodList());
    }

    /**
     * The constructor is private, so callers must use create, which always supplies a new list.
     */
    private PaymentMethodAdapter(Context context, LayoutInflater inflater, PaymentMethodList list) {
        super(context, inflater, list);
        this.list = list;
    }

    @Override
    public int getViewTypeCount() {
        return GetMoreCoinsList.ItemType.values().length;
    }
}
