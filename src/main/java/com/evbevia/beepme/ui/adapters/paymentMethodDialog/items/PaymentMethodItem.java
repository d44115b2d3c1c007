/*
 * One selectable row of the payment method dialog, tied to a
 * PaymentMethodDialogFragment.PaymentMethodType. getView and bindViewHolder both call
 * bindPaymentMethod. That method maps the type to a title string plus a description string, picks
 * gender-specific description and button strings from the app user, and sets all three on the
 * holder. It also sets a click listener that posts an OnPaymentMethodClickedEvent carrying the
 * type on EvbeVia.BUS. Every item reports the METHOD view type.
 */
package com.evbevia.beepme.ui.adapters.paymentMethodDialog.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.paymentMethodDialog.PaymentMethodList;
import com.evbevia.beepme.ui.busEvents.OnPaymentMethodClickedEvent;
import com.evbevia.beepme.ui.dialogs.PaymentMethodDialogFragment;

import timber.log.Timber;

public class PaymentMethodItem implements IMultipleAdapterItem {

    /**
     * Set once by the constructor and read at every bind and every click.
     */
    PaymentMethodDialogFragment.PaymentMethodType paymentMethodType;

    public PaymentMethodItem(PaymentMethodDialogFragment.PaymentMethodType type) {
        paymentMethodType = type;
    }

    @Override
    public int getItemViewType() {
        return PaymentMethodList.ItemType.METHOD.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup viewGroup) {
        View v = convertView;
        if (v == null) {
            v = inflater.inflate(R.layout.list_row_payment_method, viewGroup, false);
        }

        // A new holder is built on each call because none is kept as the view tag, so ButterKnife
        // looks the views up again even for a recycled convertView.
        bindPaymentMethod(new ViewHolder(v));

        return v;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // The cast assumes the holder was created for this item's layout; another holder class
        // throws ClassCastException.
        bindPaymentMethod((ViewHolder) holder);
    }

    private void bindPaymentMethod(ViewHolder holder) {
        int titleText;
        int descriptionText;
        // The button text depends only on gender, not on the method, so it is chosen before the
        // switch.
        int buttonText = EvbeVia.appUser().isMale() ?
                R.string.payment_method_dialog_method_button_male : R.string.payment_method_dialog_method_button_female;

        // A null paymentMethodType throws NullPointerException here, because switching on an enum
        // reads its ordinal.
        switch (paymentMethodType) {
            case PAYPAL:
                titleText = R.string.payment_method_dialog_paypal_title;
                descriptionText = EvbeVia.appUser().isMale() ?
                        R.string.payment_method_dialog_paypal_description_male : R.string.payment_method_dialog_paypal_description_female;
                break;

            case BANK_TRANSFER:
                titleText = R.string.payment_method_dialog_bank_transfer_title;
                descriptionText = EvbeVia.appUser().isMale() ?
                        R.string.payment_method_dialog_bank_transfer_description_male : R.string.payment_method_dialog_bank_transfer_description_female;
                break;


            case PAYONEER:
                titleText = R.string.payment_method_dialog_payoneer_title;
                descriptionText = EvbeVia.appUser().isMale() ?
                        R.string.payment_method_dialog_payoneer_description_male : R.string.payment_method_dialog_payoneer_description_female;
                break;

            // A type without a case is logged with Timber, and the method returns before any
            // setText or listener call. A recycled row then keeps the texts and click listener
            // from its previous binding.
            default:
                Timber.e(new Exception("Unknown payment method type " + paymentMethodType.name()), "Unknown payment method type %s", paymentMethodType.name());
                return;
        }

        holder.title.setText(titleText);
        holder.description.setText(descriptionText);
        holder.button.setText(buttonText);

        // The listener is replaced at every bind, so a recycled row always posts the type of the
        // item bound to it last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.BUS.post(new OnPaymentMethodClickedEvent(paymentMethodType));
            }
        });
    }

    /**
     * The holder is a non-static inner class, so it can only be created through an enclosing
     * PaymentMethodItem, as getView does.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.method_title)
        TextView title;

        @BindView(R.id.method_description)
        TextView description;

        @BindView(R.id.method_select_button)
        TextView button;

        ViewHolder(View v) {
            super(v);

            ButterKnife.bind(this, v);
        }
    }
}
