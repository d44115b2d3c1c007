/*
 * Shows a dialog that lists payment methods along with the user's current coin balance. The dialog
 * listens on the app event bus for payment-method clicks. A PayPal click opens the PayPal account
 * dialog, and any other method shows an "unsupported feature" notice. The source label and the
 * CoinConversation are set by the factory method and kept across state saves by the Icepick class.
 * They are then passed on to analytics and to the PayPal dialog.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.database.CoinConversation;
import com.evbevia.beepme.ui.adapters.paymentMethodDialog.PaymentMethodAdapter;
import com.evbevia.beepme.ui.busEvents.OnPaymentMethodClickedEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class PaymentMethodDialogFragment extends AbstractGenericDialogFragment {
    /**
     * Also used as the suffix of the analytics source label sent on each click.
     */
    public final static String fragmentTag = PaymentMethodDialogFragment.class.getSimpleName();
    @BindView(R.id.dialog_listView)
    ListView listView;
    @BindView(R.id.dialog_x_button)
    ImageView xButton;
    @BindView(R.id.dialog_title_textView)
    TextView title;
    @BindView(R.id.dialog_progressBar)
    ProgressBar progressBar;
    @BindView(R.id.dialog_top_coins)
    TextView topCoins;

    /**
     * Package-private so the Icepick class can save and restore this field and the next one.
     */
    String source;
    CoinConversation coinConversation;

    private PaymentMethodAdapter adapter;

    /**
     * Tracks the "opened" analytics event as soon as the fragment is built, before it is shown.
     * Values are set on fields rather than in arguments, so they depend on the Icepick class to
     * survive recreation.
     */
    public static PaymentMethodDialogFragment newInstance(CoinConversation coinConversation, String source) {
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("How we pay you dialog opened", null, source));

        PaymentMethodDialogFragment fragment = new PaymentMethodDialogFragment();
        fragment.source = source;
        fragment.coinConversation = coinConversation;

        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means click events are only received while
        // the dialog is started.
        EvbeVia.BUS.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EvbeVia.BUS.unregister(this);
    }

    @Override
    protected View getCustomView() {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        final View view = layoutInflater.inflate(R.layout.dialog_payment_method, null);

        // Must run before the title, list and coin views below are touched, because those fields
        // are null until bound.
        ButterKnife.bind(this, view);


        title.setText(EvbeVia.appUser().isMale()
                ? R.string.payment_method_dialog_title_male
                : R.string.payment_method_dialog_title_female);

        // Item clicks reach this fragment through OnPaymentMethodClickedEvent on the bus, not
        // through a list listener.
        adapter = PaymentMethodAdapter.create(layoutInflater.getContext(), layoutInflater);
        listView.setAdapter(adapter);
        listView.setItemsCanFocus(false);
        topCoins.setText(String.valueOf(EvbeVia.appUser().getUser().getBeepCoins()));
        xButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        updateTopCoins();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The null check covers a resume that happens before getCustomView has bound the views.
        if (topCoins != null) {
            topCoins.setText(String.valueOf(EvbeVia.appUser().getUser().getBeepCoins()));
        }
    }

    /**
     * Delivered on the main thread, so showing a dialog here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentMethodClickedEvent(OnPaymentMethodClickedEvent event) {
        // The source label joins the caller's source and the tag, for example "chat" gives
        // "chat_PaymentMethodDialogFragment".
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("How we pay you dialog - button clicked", event.getPaymentMethod().name(), source + "_" + fragmentTag));

        // Only PAYPAL leads anywhere. BANK_TRANSFER and PAYONEER show the unsupported notice, and
        // this dialog stays open.
        if (event.getPaymentMethod() == PaymentMethodType.PAYPAL) {
            SubmitPayPalAccountDialogFragment.newInstance(coinConversation, "payment method dialog", new SubmitPayPalAccountDialogFragment.Callback() {
                @Override
                public void onSubmitted() {
                    // Closes this dialog only after the PayPal account has been submitted.
                    // Cancelling the PayPal dialog leaves this one open.
                    dismiss();
                }
            }).show(getActivity().getSupportFragmentManager(), SubmitPayPalAccountDialogFragment.TAG);
        } else {
            showUnsupportedFeatureDialog();
        }
    }

    private void updateTopCoins() {
        // When the fragment is detached, it logs instead of reading the user's coins.
        if (!isAdded()) {
            Timber.d("not attached to Activity");
        } else if (topCoins != null){
            topCoins.setText(String.valueOf(EvbeVia.appUser().getUser().getBeepCoins()));
        }
    }

    private void showUnsupportedFeatureDialog() {
        // Both buttons only close the notice. The negative label is null.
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

    public enum PaymentMethodType {
        PAYPAL,
        BANK_TRANSFER,
        PAYONEER
    }
}
