/*
 * Fixed list of three payment method items in the order PayPal, bank transfer, Payoneer. Every
 * item uses the single METHOD view type.
 */
package com.evbevia.beepme.ui.adapters.paymentMethodDialog;

import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.paymentMethodDialog.items.PaymentMethodItem;
import com.evbevia.beepme.ui.dialogs.PaymentMethodDialogFragment;

public class PaymentMethodList extends IMultipleAdapterItem.List {
    /**
     * The constructor is package-private, so only classes in this package, such as
     * PaymentMethodAdapter, can build the list.
     */
    PaymentMethodList() {
        add(new PaymentMethodItem(PaymentMethodDialogFragment.PaymentMethodType.PAYPAL));
        add(new PaymentMethodItem(PaymentMethodDialogFragment.PaymentMethodType.BANK_TRANSFER));
        add(new PaymentMethodItem(PaymentMethodDialogFragment.PaymentMethodType.PAYONEER));
    }

    public enum ItemType {
        METHOD
    }

    @Override
    public int getItemTypeCount() {
        // ItemType has one constant, so this returns 1.
        return ItemType.values().length;
    }
}
