/*
 * Lets the user set the price, payment method and payment notes in the JoinRideBuilder owned by
 * the hosting JoinRideActivity, then hands control back to that activity. onViewCreated gets the
 * builder from the activity and binds the views, then setupViews fills each view from the builder
 * and attaches listeners that write each change straight back into it. The plus and minus buttons
 * change the builder's price and redraw it through updatePriceText. The footer button runs
 * validateNotes first, and only when that passes does it log a Mixpanel event and call
 * onPaymentStepDone.
 */
package com.evbevia.beepme.ui.activities.joinRide;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.JoinRideBuilder;
import com.evbevia.beepme.model.entities.database.RidePayment;
import com.evbevia.beepme.ui.activities.joinRide.views.JoinRideFooterView;
import com.evbevia.beepme.ui.activities.joinRide.views.JoinRideNotesView;
import com.evbevia.beepme.ui.dialogs.PaymentMethodPickerDialogFragment;
import com.evbevia.beepme.ui.fragments.BaseFragment;
import com.evbevia.beepme.ui.views.CurvedAndTiled;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class JoinRidePaymentStepFragment extends BaseFragment {
    public static final String TAG = JoinRidePaymentStepFragment.class.getSimpleName();

    /**
     * Shared with the hosting activity rather than created here, so every setter below changes the
     * state that later join-ride steps read; it stays null until onViewCreated runs.
     */
    private JoinRideBuilder rideBuilder;

    @BindView(R.id.payment_avg_price)
    SpannableTextView mAvgPriceTextView;

    @BindView(R.id.payment_price)
    TextView mPriceTextView;

    @BindView(R.id.plus_sign_imageView)
    ImageView mPlusButtonImageView;

    @BindView(R.id.minus_sign_imageView)
    ImageView mMinusButtonImageView;

    @BindView(R.id.payment_footer)
    JoinRideFooterView mFooter;

    @BindView(R.id.payment_notes_view)
    JoinRideNotesView mNotesView;

    @BindView(R.id.price_container)
    RelativeLayout mPriceContainer;

    @BindView(R.id.payment_method_button)
    TextView mPaymentMethodButton;

    public static Fragment newInstance() {
        return new JoinRidePaymentStepFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_join_ride_payment_step, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast throws ClassCastException under any activity other than JoinRideActivity. The
        // builder must be fetched before setupViews, which dereferences it throughout.
        rideBuilder = JoinRideActivity.class.cast(getActivity()).getJoinRideBuilder();

        // Must run before setupViews, because every @BindView field is null until binding.
        ButterKnife.bind(this, view);

        setupViews();
    }

    private void setupViews() {

        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_payment_bg);
        // Resets the method to cash each time the view is set up, so the button label read from
        // the builder further down starts as cash.
        rideBuilder.setPaymentMethod(RidePayment.PaymentMethod.CASH);

        // setBackground exists only from API 16, so older devices fall back to
        // setBackgroundDrawable. Both branches cast the resource to BitmapDrawable, which throws
        // if it does not load as a bitmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            mPriceContainer.setBackground(new CurvedAndTiled(((BitmapDrawable) drawable).getBitmap(), 0));
        else
            mPriceContainer.setBackgroundDrawable(new CurvedAndTiled(((BitmapDrawable) drawable).getBitmap(), 0));

        JoinRideActivity.class.cast(getActivity()).setTitleRes(R.string.join_ride_toolbar_payment);

        // Edit mode is checked before the driver/rider split, so a driver editing a ride gets the
        // edit hint. The user's gender then picks between the two wordings.
        int hintResId;
        if (rideBuilder.isEditMode())
            hintResId = EvbeVia.appUser().isMale() ? R.string.join_ride_notes_hint_edit_payment_male : R.string.join_ride_notes_hint_edit_payment_female;
        else
            if (rideBuilder.isDriverAskingRider())
                hintResId = EvbeVia.appUser().isMale() ? R.string.join_ride_notes_hint_payment_driver_male : R.string.join_ride_notes_hint_payment_driver_female;
            else
                hintResId = EvbeVia.appUser().isMale() ? R.string.join_ride_notes_hint_payment_rider_male : R.string.join_ride_notes_hint_payment_rider_female;

        mNotesView.setHint(hintResId);
        // Restores notes already held by the builder, so returning to this step or editing keeps
        // the earlier text.
        if (rideBuilder.hasPaymentNotes()) mNotesView.setText(rideBuilder.getPaymentNotes());
        // Each change is copied into the builder at once, so validateNotes and the analytics event
        // below read the latest text.
        mNotesView.setCallbacks(new JoinRideNotesView.Callback() {
            @Override
            public void onNotesChanged(String notes) {
                rideBuilder.setPaymentNotes(notes);
            }
        });

        int res;
        if (rideBuilder.isEditMode())
            res = EvbeVia.appUser().isMale() ? R.string.join_ride_button_edit_mode_male : R.string.join_ride_button_edit_mode_female;
        else
            res = EvbeVia.appUser().isMale() ? R.string.join_ride_button_payment_male : R.string.join_ride_button_payment_female;
        mFooter.setButtonsText(res);

        mFooter.setOnButtonsClickListener(new JoinRideFooterView.OnButtonsClickListener() {
            @Override
            public void onButtonClick() {
                // On failure the notes view shakes and nothing else happens: no loading state, no
                // event, no step change.
                if (validateNotes()) {
                    // The loading state is shown before control passes to the activity, and
                    // nothing in this fragment hides it again.
                    mFooter.showLoading();
                    // The event records notes as "true" or "false", the role as driver when the
                    // ride request's driver is the current user, and the builder's price as text.
                    EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("set payment", null, null)
                            .addKeyValue("notes", String.valueOf(rideBuilder.hasPaymentNotes()))
                            .addKeyValue("role", rideBuilder.getRideRequest().getDriver().isMe()? "driver" : "rider")
                            .addKeyValue("price", String.valueOf(rideBuilder.getPrice())));
                    JoinRideActivity.class.cast(getActivity()).onPaymentStepDone();
                }
            }
        });

        // INVISIBLE keeps the view's layout space, unlike GONE; an average of 0 or less hides the
        // label.
        mAvgPriceTextView.setVisibility((rideBuilder.getAveragePrice() > 0) ? View.VISIBLE : View.INVISIBLE);

        // Two sections are built in order, the label and then the value, and refreshText draws
        // them together.
        mAvgPriceTextView.getSection()
                .setTextRes(R.string.join_ride_payment_avg_price).setBackgroundColorRes(R.color.beepme_primary_header_text_color).setTextSizeRes(R.dimen.beepme_small_font_size).build();
        // The empty-string concatenation turns the number into text, so an average of 25 shows as
        // "25".
        mAvgPriceTextView.getSection()
                .setText("" + rideBuilder.getAveragePrice()).setBackgroundColorRes(R.color.beepme_primary_text_color_dark).setTextSizeRes(R.dimen.beepme_medium_font_size).build();
        mAvgPriceTextView.refreshText();

        mPriceTextView.setTypeface(EvbeVia.assets().getLightTypeface());

        // Draws the starting price before either button can change it.
        updatePriceText();


        mPlusButtonImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The builder owns any bounds on the price; each click only redraws whatever value
                // it now holds.
                rideBuilder.increasePrice();
                updatePriceText();
            }
        });

        mMinusButtonImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rideBuilder.decreasePrice();
                updatePriceText();
            }
        });

        mPaymentMethodButton.setText(rideBuilder.getPaymentMethodTextResId());

        mPaymentMethodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PaymentMethodPickerDialogFragment dialog = PaymentMethodPickerDialogFragment.newInstance()
                .setOnCardSelectedListener(new PaymentMethodPickerDialogFragment.OnCardSelectedListener() {
                    @Override
                    public void onPaymentMethodSelected(RidePayment.PaymentMethod paymentMethod) {

                    }

                    @Override
                    public void onNewCardSelected() {

                    }
                });

                // Shown through the activity's fragment manager under the dialog's own tag.
                dialog.show(getActivity().getSupportFragmentManager(), PaymentMethodPickerDialogFragment.fragmentTag);

            }
        });

    }

    /**
     * A price of 0 or less shows the localized "free" string; a positive price such as 30 is
     * formatted by AppLocale.getCurrencyString.
     */
    private void updatePriceText() {
        mPriceTextView.setText((rideBuilder.getPrice() > 0) ? AppLocale.getCurrencyString(rideBuilder.getPrice()) : getString(R.string.general_free));
    }

    /**
     * Notes are required only in edit mode. Outside it, any notes pass, including none.
     */
    private boolean validateNotes() {
        if (rideBuilder.isEditMode() && !rideBuilder.hasPaymentNotes()) {
            shake(mNotesView);
            return false;
        }

        return true;
    }

    /**
     * Plays a 700 ms shake animation on the given view to flag it.
     */
    public void shake(View view) {
        YoYo.with(Techniques.Shake)
                .duration(700L)
                .playOn(view);
    }

}
