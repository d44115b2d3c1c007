/*
 * Carries one PaymentMethodDialogFragment.PaymentMethodType value to bus listeners. The
 * constructor names the event with the simple class name and stores the value without checks, so a
 * null value reaches listeners as null.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.ui.dialogs.PaymentMethodDialogFragment;

public class OnPaymentMethodClickedEvent extends BaseEvent {

    private PaymentMethodDialogFragment.PaymentMethodType paymentMethod;

    public OnPaymentMethodClickedEvent(PaymentMethodDialogFragment.PaymentMethodType paymentMethod) {
        super(OnPaymentMethodClickedEvent.class.getSimpleName());
        this.paymentMethod = paymentMethod;
    }

    public PaymentMethodDialogFragment.PaymentMethodType getPaymentMethod() {
        return paymentMethod;
    }
}
