/*
 * One picker row for a RidePayment.PaymentMethod, showing an icon and label chosen in
 * bindPaymentMethodViews. getView inflates a row only when no convertView is given, and it stores
 * the new holder as the view tag so that recycled rows reuse it. bindViewHolder binds a holder
 * that the RecyclerView already holds. getPaymentMethod returns the stored method.
 */
package com.evbevia.beepme.ui.adapters.paymentMethodPickerDialog.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.RidePayment;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.paymentMethodPickerDialog.PaymentMethodPickerItemList;

public class PaymentMethodPickerMethodItem implements IMultipleAdapterItem {

    /**
     * Set once in the constructor and read at every bind.
     */
    private RidePayment.PaymentMethod paymentMethod;

    public PaymentMethodPickerMethodItem(RidePayment.PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    @Override
    public int getItemViewType() {
        return PaymentMethodPickerItemList.ItemType.PAYMENT_METHOD.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup viewGroup) {
        View v = convertView;
        ViewHolder holder;

        if(v == null) {
            v = inflater.inflate(R.layout.list_row_payment_method_picker_method, viewGroup, false);
            // The holder is saved as the tag so that a recycled convertView skips the ButterKnife
            // lookups on later calls.
            holder = new ViewHolder(v);
            v.setTag(holder);
        }
        else {
            // This assumes any convertView passed in was inflated here with a holder tag; a view
            // without one gives null and fails in the bind.
            holder = (ViewHolder) v.getTag();
        }

        bindPaymentMethodViews(holder);

        return v;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        bindPaymentMethodViews((ViewHolder) holder);
    }

    private void bindPaymentMethodViews(ViewHolder holder) {
        int image;
        int text;

        // A null paymentMethod throws NullPointerException at this switch.
        switch (paymentMethod) {
            case CASH:
                image = R.drawable.ic_payment_method_cash;
                text = R.string.payment_method_picker_cash;
                break;

            case PAY_PAL:
                image = R.drawable.ic_payment_method_paypal;
                text = R.string.payment_method_picker_paypal;
                break;

            case CREDIT_CARD:
                image = R.drawable.ic_payment_method_credit_card;
                text = R.string.payment_method_picker_credit_card;
                break;

            // BEEP_COINS shares the default branch, so any enum value without its own case shows
            // the beep coins icon and label.
            case BEEP_COINS:
            default:
                image = R.drawable.ic_payment_method_beep_coins;
                text = R.string.payment_method_picker_beep_coins;
                break;
        }

        holder.paymentMethodImageView.setImageResource(image);
        holder.paymentMethodTextView.setText(text);
    }

    public RidePayment.PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    /**
     * The holder is a non-static inner class, so each holder needs an enclosing
     * PaymentMethodPickerMethodItem instance to be created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.method_imageView)
        ImageView paymentMethodImageView;

        @BindView(R.id.method_textView)
        TextView paymentMethodTextView;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
