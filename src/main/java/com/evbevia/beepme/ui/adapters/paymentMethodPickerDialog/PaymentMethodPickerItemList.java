/*
 * Fixed picker list of three payment methods in the order beep coins, PayPal, cash. Each item uses
 * the single PAYMENT_METHOD view type.
 */
package com.evbevia.beepme.ui.adapters.paymentMethodPickerDialog;

import com.evbevia.beepme.model.entities.database.RidePayment;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.paymentMethodPickerDialog.items.PaymentMethodPickerMethodItem;

public class PaymentMethodPickerItemList extends IMultipleAdapterItem.List {
    /**
     * CREDIT_CARD has a branch in PaymentMethodPickerMethodItem but is not added to this list.
     */
    public PaymentMethodPickerItemList() {
        add(new PaymentMethodPickerMethodItem(RidePayment.PaymentMethod.BEEP_COINS));
        add(new PaymentMethodPickerMethodItem(RidePayment.PaymentMethod.PAY_PAL));
        add(new PaymentMethodPickerMethodItem(RidePayment.PaymentMethod.CASH));
    }

    public enum ItemType {
        PAYMENT_METHOD
    }

    @Override
    public int getItemTypeCount() {
        // ItemType has one constant, so this returns 1.
        return ItemType.values().length;
    }
}
