/*
 * Shows a full-width dialog that lists six coin packs plus one bundled deal, and starts an in-app
 * purchase when one is picked. newInstance stores the calling context and callbacks and logs an
 * opening event. getCustomView inflates and binds the layout, fills the list adapter with SKU
 * details read from shared preferences, and wires the close and deal buttons. Pack clicks arrive
 * as bus events, which the fragment receives only while it is registered between onStart and
 * onStop. Both purchase paths go through startPurchase, which shows the progress bar, opens a
 * purchase dialog and, on success, refreshes the coin-count subtitle and notifies the callbacks.
 */
package com.evbevia.beepme.ui.dialogs;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.BuyCoinsDialogOpenedEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.BuyCoinsEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.GetBonusEventEvent;
import com.evbevia.beepme.ui.adapters.BuyBeepCoinsDialog.BuyBeepCoinsAdapter;
import com.evbevia.beepme.ui.busEvents.OnBuyBeepCoinsButtonClickedEvent;
import com.evbevia.beepme.ui.views.CurvedAndTiled;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.evbevia.beepme.ui.views.views.SpannableTextViewLogic;
import com.evbevia.beepme.util.InAppBilling.SkuDetails;
import com.evbevia.beepme.util.SharedPrefUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class BuyBeepCoinsDialogFragment extends AbstractGenericDialogFragment
{
    public static final String TAG = BuyBeepCoinsDialogFragment.class.getSimpleName();

    @BindView(R.id.deal_button) RelativeLayout dealButton;
    @BindView(R.id.buy_coins_close_button) ImageView closeButton;
    @BindView(R.id.buy_coins_listView) ListView buyCoinsListView;
    @BindView(R.id.buy_beep_coins_subtitle) SpannableTextView buyCoinsSubtitle;
    @BindView(R.id.buy_coins_progressBar) ProgressBar buyCoinsProgressBar;

    /**
     * Set only by newInstance and not written to the saved Bundle, so it is null after the
     * fragment is recreated or when null was passed in; the success handler checks for that.
     */
    private Callbacks callbacks;
    private BuyBeepCoinsAdapter adapter2;

    /**
     * Package-private so the state saver in this package can read and write it; it is sent as the
     * source in analytics events.
     */
    String callingContext;

    /**
     * The dialog-opened event is tracked here, at creation time, so every call logs one event even
     * if the returned fragment is never shown.
     */
    public static BuyBeepCoinsDialogFragment newInstance(String callingContext, Callbacks callbacks)
    {
        BuyBeepCoinsDialogFragment f = new BuyBeepCoinsDialogFragment();
        f.callingContext = callingContext;
        f.callbacks = callbacks;

        EvbeVia.mixPanel.track(new BuyCoinsDialogOpenedEvent(callingContext));

        return f;
    }

    @Override
    public void onStart(){
        super.onStart();
        // Paired with unregister in onStop, so pack clicks posted to the bus reach this dialog
        // only while it is started.
        EvbeVia.BUS.register(this);
    }

    @Override
    public void onStop(){
        super.onStop();
        EvbeVia.BUS.unregister(this);
    }

    @Override
    protected boolean isFullWidth(){
        return true;
    }

    @Override
    protected View getCustomView()
    {
        // The layout is inflated with no parent and the annotated fields are bound to it, so every
        // view field below is usable only after this point.
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.dialog_buy_beep_coins, null);

        ButterKnife.bind(this, v);

        // The drawable must be a BitmapDrawable, because its bitmap is cast out and wrapped in
        // CurvedAndTiled; any other drawable type throws ClassCastException.
        Drawable backgroundDrawable = ContextCompat
                .getDrawable(getContext(), R.drawable.bg_buy_coins_dialog);

        // setBackground exists only from API 16, so older versions get the same drawable through
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            buyCoinsListView.setBackground(
                    new CurvedAndTiled(
                            ((BitmapDrawable)
                                    backgroundDrawable)
                                    .getBitmap(), 15f));
        } else {
            buyCoinsListView.setBackgroundDrawable(
                    new CurvedAndTiled(
                            ((BitmapDrawable)
                                    backgroundDrawable)
                                    .getBitmap(), 15f));
        }


        adapter2 = BuyBeepCoinsAdapter.create(inflater.getContext(), inflater);

        // Each pack reads its SkuDetails from shared preferences under buy_beep_coins_N,
        // defaulting to null when nothing is stored; packs are added in order 10 to 250 coins with
        // matching icon sizes.
        adapter2.addBuyCoinsButton(
                SharedPrefUtil.getObject(getContext(), "EvbeVia.SharedPref", "buy_beep_coins_10", null, SkuDetails.class), 10, R.drawable.ic_beep_coins_sm);

        adapter2.addBuyCoinsButton(
                SharedPrefUtil.getObject(getContext(), "EvbeVia.SharedPref", "buy_beep_coins_50", null, SkuDetails.class), 50, R.drawable.ic_beep_coins_med);

        adapter2.addBuyCoinsButton(
                SharedPrefUtil.getObject(getContext(), "EvbeVia.SharedPref", "buy_beep_coins_100", null, SkuDetails.class), 100, R.drawable.ic_beep_coins_large);

        adapter2.addBuyCoinsButton(
                SharedPrefUtil.getObject(getContext(), "EvbeVia.SharedPref", "buy_beep_coins_150", null, SkuDetails.class), 150, R.drawable.ic_beep_coins_xl);

        adapter2.addBuyCoinsButton(
                SharedPrefUtil.getObject(getContext(), "EvbeVia.SharedPref", "buy_beep_coins_200", null, SkuDetails.class), 200, R.drawable.ic_beep_coins_xxl);

        adapter2.addBuyCoinsButton(
                SharedPrefUtil.getObject(getContext(), "EvbeVia.SharedPref", "buy_beep_coins_250", null, SkuDetails.class), 250, R.drawable.ic_beep_coins_xxxl);




        buyCoinsListView.setAdapter(adapter2);

        buyCoinsListView.setItemsCanFocus(false);

        closeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismissDialog();
            }
        });

        // Two sections are built, the text with the user's current coin count formatted in and
        // then a coin image, and refreshText is called last so the view shows them.
        SpannableTextViewLogic.Section subtitle = buyCoinsSubtitle.getSection();

        if (EvbeVia.appUser().getUser().isMale()) {}

        subtitle
                .setText(getString(R.string.get_more_coins_dialog_subtitle, EvbeVia.appUser().getUser().getBeepCoins()))
                .setBackgroundColorRes(R.color.get_more_coins_dialog_subtitle_text)
                .setTextSizeRes(R.dimen.beepme_medium_font_size)
                .build();
        buyCoinsSubtitle.getSection()
                .setImageResId(R.drawable.ic_coin_top_18x18dp)
                .setImageAlignment(0)
                .build();
        buyCoinsSubtitle.refreshText();

        dealButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The deal uses a fixed SKU and passes 20 as the amount; its analytics event
                // records this dialog's calling context as the source.
                EvbeVia.mixPanel.track(new GetBonusEventEvent().source(callingContext).type("deal: 20 coins, 4 boost, 2hr karma"));
                startPurchase("beepme_deal_20coins_4boosters_2hrskarma", 20);
            }
        });

        return v;
    }

    /**
     * MAIN thread mode delivers on the UI thread, which startPurchase needs because it changes
     * views; the event carries the SKU, amount and price of the clicked row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyBeepCoinsButtonClickedEvent(OnBuyBeepCoinsButtonClickedEvent event)
    {
        EvbeVia.mixPanel.track(new BuyCoinsEvent().amount(event.getAmount()).price(event.getPrice()).sku(event.getSku()));


        startPurchase(event.getSku(), event.getAmount());
    }

    @Override
    protected boolean showButtons()
    {
        return false;
    }

    @Override
    protected boolean isCanceledOnTouchOutside()
    {
        // Outside touches leave the dialog open; the close button dismisses it.
        return false;
    }

    /**
     * Shows the progress bar and opens a purchase dialog for the SKU with "buy coins dialog" as
     * its source; each of the three outcomes hides the progress bar again.
     */
    private void startPurchase(String sku, final int btnClicked)
    {
        buyCoinsProgressBar.setVisibility(View.VISIBLE);

        InAppPurchaseDialogFragment.newInstance(sku, "buy coins dialog", new InAppPurchaseDialogFragment.Callback()
        {
            @Override
            public void onComplete()
            {
                Timber.d("onPurchaseSuccess");

                buyCoinsProgressBar.setVisibility(View.GONE);

                // buyCoinsSubtitle is null once bindings are cleared, so the result may arrive
                // after the views are released; the coin count is read again so the subtitle shows
                // the new balance.
                if (buyCoinsSubtitle != null)
                {
                    SpannableTextViewLogic.Section subtitle = buyCoinsSubtitle.getSection();
                    if (EvbeVia.appUser().getUser().isMale()) {}
                    subtitle
                            .setText(getString(R.string.get_more_coins_dialog_subtitle, EvbeVia.appUser().getUser().getBeepCoins()))
                            .setBackgroundColorRes(R.color.get_more_coins_dialog_subtitle_text)
                            .setTextSizeRes(R.dimen.beepme_medium_font_size)
                            .build();

                    buyCoinsSubtitle.getSection()
                            .setImageResId(R.drawable.ic_coin_top_18x18dp)
                            .setImageAlignment(0)
                            .build();

                    buyCoinsSubtitle.refreshText();
                }

                if (callbacks != null)
                {
                    // Runs after the subtitle refresh, so the receiver sees the dialog already
                    // showing the updated balance.
                    callbacks.onPurchaseSucceeded(BuyBeepCoinsDialogFragment.this);
                }
            }

            @Override
            public void onError()
            {
                Timber.d("onPurchaseFailure");

                buyCoinsProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onCancel()
            {
                Timber.d("onPurchaseCanceled");

                buyCoinsProgressBar.setVisibility(View.GONE);
            }
        }).showDialog(getActivity().getSupportFragmentManager());
    }

    private void dismissDialog()
    {
        dismiss();
    }

    public interface Callbacks
    {
        void onPurchaseSucceeded(BuyBeepCoinsDialogFragment dialogFragment);
    }
}
