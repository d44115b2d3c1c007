/*
 * Shows a dialog where the user picks how to pay for a ride, either from a list or through a "new
 * card" row. Clicks on payment-method rows and on the new-card row both pass through
 * isCashPayment. Only CASH reaches the optional OnCardSelectedListener and closes the dialog. Any
 * other choice shows an "unsupported feature" notice and leaves the picker open. Each selection is
 * tracked in analytics by method name.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.database.RidePayment;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.paymentMethodPickerDialog.PaymentMethodPickerAdapter;
import com.evbevia.beepme.ui.adapters.paymentMethodPickerDialog.PaymentMethodPickerItemList;
import com.evbevia.beepme.ui.adapters.paymentMethodPickerDialog.items.PaymentMethodPickerMethodItem;

import java.io.Serializable;

public class PaymentMethodPickerDialogFragment extends AbstractGenericDialogFragment {
    public final static String fragmentTag = PaymentMethodPickerDialogFragment.class.getSimpleName();
    /**
     * Held only in a plain field and not written to arguments or saved state, so it is set through
     * setOnCardSelectedListener after construction.
     */
    private OnCardSelectedListener cardSelectedListener;

    public static PaymentMethodPickerDialogFragment newInstance() {
        // The "opened" event is tracked when the fragment is created, even if it is never shown.
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("payment method dialog - opened", null, null));

        return new PaymentMethodPickerDialogFragment();
    }

    /**
     * Returns this so the call can be chained onto newInstance before show.
     */
    public PaymentMethodPickerDialogFragment setOnCardSelectedListener(OnCardSelectedListener cardSelectedListener) {
        this.cardSelectedListener = cardSelectedListener;

        return this;
    }

    @Override
    protected View getCustomView() {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.dialog_payment_method_picker, null);

        // The ViewHolder constructor binds the views, so its fields are ready on the next line.
        final ViewHolder holder = new ViewHolder(view);
        holder.titleTextView.setText(EvbeVia.appUser().isMale()
                ? R.string.payment_method_picker_title_male
                : R.string.payment_method_picker_title_female);

        holder.listHeaderTextView.setText(EvbeVia.appUser().isMale()
                ? R.string.payment_method_picker_pay_with_male
                : R.string.payment_method_picker_pay_with_female);

        holder.listView.setAdapter(PaymentMethodPickerAdapter.create(layoutInflater.getContext(), layoutInflater));
        holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The list mixes item types, so only rows whose view type matches PAYMENT_METHOD
                // are handled. Other rows are ignored.
                IMultipleAdapterItem item = (IMultipleAdapterItem) holder.listView.getItemAtPosition(position);
                if (item.getItemViewType() == PaymentMethodPickerItemList.ItemType.PAYMENT_METHOD.ordinal()) {
                    RidePayment.PaymentMethod paymentMethod = PaymentMethodPickerMethodItem.class.cast(item).getPaymentMethod();

                    EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("payment method - select", paymentMethod.name(), null));

                    // A non-cash method shows the notice, and the picker stays open for another
                    // choice.
                    if (!isCashPayment(paymentMethod)) {
                        showUnsupportedFeatureDialog();
                    } else {
                        // The listener is optional. The dialog is dismissed whether or not one is
                        // set.
                        if (cardSelectedListener != null) {
                            cardSelectedListener.onPaymentMethodSelected(paymentMethod);
                        }

                        dismiss();
                    }
                }
            }
        });

        holder.newCardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("payment method - select", "new card", null));

                // With CREDIT_CARD, isCashPayment returns false, so this tap shows the unsupported
                // notice.
                if (!isCashPayment(RidePayment.PaymentMethod.CREDIT_CARD)) {
                    showUnsupportedFeatureDialog();
                } else {
                    if (cardSelectedListener != null) {
                        cardSelectedListener.onNewCardSelected();
                    }

                    dismiss();
                }
            }
        });

        return view;
    }

    /**
     * Returns false for the base class's showButtons hook.
     */
    @Override
    protected boolean showButtons() {
        return false;
    }

    /**
     * Returns true only for CASH. Every other constant falls through the switch and yields false;
     * for example, CREDIT_CARD gives false. A null argument throws NullPointerException at the
     * switch.
     */
    private boolean isCashPayment(RidePayment.PaymentMethod paymentMethod) {
        boolean isCashPayment = false;
        switch (paymentMethod) {
            case CASH:
                isCashPayment = true;
                break;
        }
        return isCashPayment;
    }

    private void showUnsupportedFeatureDialog() {
        GenericYesNoDialogFragment.newInstance(
                R.string.unsupported_feature_dialog_title,
                R.string.unsupported_feature_dialog_body,
                R.string.general_ok,
                null,
                new GenericYesNoDialogFragment.OnButtonClicked() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                }).show(getActivity().getSupportFragmentManager(), GenericYesNoDialogFragment.TAG);
    }

    /**
     * Holds the picker's views, which are filled in by ButterKnife through the generated
     * ViewHolder binding.
     */
    static class ViewHolder {
        @BindView(R.id.dialog_title_textView)
        TextView titleTextView;
        @BindView(R.id.list_header_textView)
        TextView listHeaderTextView;
        @BindView(R.id.listView)
        ListView listView;
        @BindView(R.id.new_card)
        RelativeLayout newCardContainer;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Extends Serializable, so implementations must be serializable.
     */
    public interface OnCardSelectedListener extends Serializable {
        void onPaymentMethodSelected(RidePayment.PaymentMethod paymentMethod);

        void onNewCardSelected();
    }
}
