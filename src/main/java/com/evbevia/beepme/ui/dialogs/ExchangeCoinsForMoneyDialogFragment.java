/*
 * Shows a full-screen dialog listing the coin-for-money offers for the current locale's country,
 * together with the user's coin balance, a buy-coins button and one of two footers. newInstance
 * tracks an analytics event and stores source and showFooter. onCreateDialog builds the window,
 * binds the views with ButterKnife and calls populateViews, which dismisses at once with a
 * network-error toast when there are no offers. Offer clicks arrive as
 * OnCoinsConversationClickedEvent on the app bus, which this fragment subscribes to between
 * onStart and onStop. The balance label is refreshed on resume and after a purchase.
 */
package com.evbevia.beepme.ui.dialogs;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.database.CoinConversation;
import com.evbevia.beepme.ui.adapters.ExchangeCoinsForMoneyDialog.ExchangeCoinsForMoneyAdapter;
import com.evbevia.beepme.ui.busEvents.OnCoinsConversationClickedEvent;
import com.evbevia.beepme.ui.views.CurvedAndTiled;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class ExchangeCoinsForMoneyDialogFragment extends BaseDialogFragment {

  public static final String TAG = ExchangeCoinsForMoneyDialogFragment.class.getSimpleName();

  @BindView(R.id.dialog_listView)
  ListView listView;

  @BindView(R.id.dialog_x_button)
  ImageView xButton;

  @BindView(R.id.dialog_title_textView)
  TextView title;

  @BindView(R.id.dialog_progressBar)
  ProgressBar progressBar;

  @BindView(R.id.buy_coins_button)
  RelativeLayout buyCoinsButton;

  @BindView(R.id.buy_coins_button_title)
  TextView buyCoinsButtonTitle;

  @BindView(R.id.buy_coins_button_subtitle)
  TextView buyCoinsButtonSubtitle;

  @BindView(R.id.dialog_top_coins)
  TextView topCoins;

  @BindView(R.id.dialog_footer)
  RelativeLayout footer;

  @BindView(R.id.help_the_community_footer)
  RelativeLayout helpTheCommunityFooter;

  @BindView(R.id.help_the_community_text)
  TextView helpTheCommunityFooterText;

  @BindView(R.id.help_the_community_title)
  TextView helpTheCommunityFooterTitle;


  /**
   * Used as a prefix in analytics source strings, so a source of "X" is sent as
   * "X_ExchangeCoinsForMoneyDialogFragment". It is package-private so the Icepick injector can
   * save and restore it.
   */
  String source;

  /**
   * When true, dialog_footer is shown; when false, the help-the-community footer is shown in its
   * place.
   */
  boolean showFooter;

  public static ExchangeCoinsForMoneyDialogFragment newInstance(String source, boolean showFooter) {
    // The "opened" event is tracked when the instance is created, even if it is never shown.
    EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("Exchange coins dialog opened", null, source));
    ExchangeCoinsForMoneyDialogFragment fragment = new ExchangeCoinsForMoneyDialogFragment();
    fragment.source = source;
    fragment.showFooter = showFooter;
    return fragment;
  }

  @Override
  public void onStart() {
    super.onStart();
    // The fragment is registered in onStart and unregistered in onStop, so conversation clicks are
    // handled only while it is started.
    EvbeVia.BUS.register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EvbeVia.BUS.unregister(this);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    Dialog dialog = new Dialog(getActivity());
    // Outside touches and the back button are blocked on both the Dialog and the fragment.
    // populateViews later calls setCancelable(true) on the fragment only.
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);
    setCancelable(false);
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

    View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_exchange_coins_for_money, null);

    dialog.setContentView(view);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    int width = Math.round(getActivity().getResources().getDisplayMetrics().widthPixels);
    // The width is the screen width minus 10dp on each side. For example, a 1080-pixel screen at
    // density 3.0 gives 1080 - 20 * 3 = 1020 pixels, and the height wraps its content.
    dialog.getWindow().setLayout((int) (width - (10 * 2) * getResources().getDisplayMetrics().density),
        ViewGroup.LayoutParams.WRAP_CONTENT);
    // The dialog is shown inside onCreateDialog, before its views are bound and filled.
    dialog.show();
    // Binding must come before populateViews, which uses every bound field.
    ButterKnife.bind(ExchangeCoinsForMoneyDialogFragment.this, view);
    populateViews();

    return dialog;
  }

  @Override
  public void onResume() {
    super.onResume();

    // topCoins is null until onCreateDialog binds it and again after unbind, hence the guard.
    if(topCoins != null) {
      topCoins.setText(String.valueOf(EvbeVia.appUser().getUser().getBeepCoins()));
    }
  }

  protected void populateViews() {

    final LayoutInflater layoutInflater = getActivity().getLayoutInflater();

    // Re-enables cancelling at the fragment level after onCreateDialog disabled it.
    setCancelable(true);

    if(showFooter) {
      footer.setVisibility(View.VISIBLE);
      helpTheCommunityFooter.setVisibility(View.GONE);

    } else {
      footer.setVisibility(View.GONE);
      helpTheCommunityFooter.setVisibility(View.VISIBLE);
      helpTheCommunityFooter.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          // Both callbacks of the invite dialog are empty, and it is shown under
          // LockedPostDialogFragment.TAG.
          InviteFriendsDialogFragment.newInstance(InviteFriendsDialogFragment.Type.INVITE_5_FRIENDS,
              "Exchange coins dialog", new InviteFriendsDialogFragment.Callback() {
                @Override
                public void onSelectionConfirmed(boolean forAll, int categoryPostsCount) {

                }

                @Override
                public void onDismissed() {

                }
              }
          ).show(getActivity().getSupportFragmentManager(), LockedPostDialogFragment.TAG);
        }
      });

      helpTheCommunityFooterText.setText(EvbeVia.appUser().isMale() ?
        R.string.exchange_coins_for_money_dialog_help_the_community_tip_subtitle_male :
        R.string.exchange_coins_for_money_dialog_help_the_community_tip_subtitle_female);

      helpTheCommunityFooterTitle.setText(EvbeVia.appUser().isMale() ?
        R.string.exchange_coins_for_money_dialog_help_the_community_tip_title_male :
          R.string.exchange_coins_for_money_dialog_help_the_community_tip_title_female);
    }

    Drawable background = ContextCompat.getDrawable(getContext(), R.drawable.ic_free_rides_icons_bg);

    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      // The cast needs the drawable to be a BitmapDrawable, otherwise it throws. API 16 and above
      // use setBackground, and older versions use the deprecated setBackgroundDrawable.
      listView.setBackground(new CurvedAndTiled(((BitmapDrawable)background).getBitmap(), 0f));
    } else {
      //noinspection deprecation
      listView.setBackgroundDrawable(new CurvedAndTiled(((BitmapDrawable)background).getBitmap(), 0f));
    }

     // Offers are looked up by the current locale's country in string form, and both null and
     // empty results count as failure.
     final CoinConversation.List conversationList = CoinConversation.getAllByCountry(AppLocale.getBeepMeLocale().getCountry().toString());
    if(conversationList == null || conversationList.isEmpty()) {
      // Assume network error
      Toast.makeText(getContext(), R.string.network_error_message, Toast.LENGTH_LONG).show();
      // Returning here skips the adapter, balance and button setup for a dialog that is already
      // being dismissed.
      dismiss();
      return;
    }

    ExchangeCoinsForMoneyAdapter adapter = ExchangeCoinsForMoneyAdapter.create(layoutInflater.getContext(), layoutInflater, conversationList);
    listView.setAdapter(adapter);
    listView.setItemsCanFocus(false);

    topCoins.setText(String.valueOf(EvbeVia.appUser().getUser().getBeepCoins()));

    xButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });

    // Writes the same balance as the line above, but only if the fragment is added.
    updateTopCoins();

    if(EvbeVia.appUser().isMale()) {
      buyCoinsButtonTitle.setText(R.string.get_more_coins_dialog_buy_coins_title_male);
      buyCoinsButtonSubtitle.setText(R.string.get_more_coins_dialog_buy_coins_subtitle_male);

    } else {
      buyCoinsButtonTitle.setText(R.string.get_more_coins_dialog_buy_coins_title_female);
      buyCoinsButtonSubtitle.setText(R.string.get_more_coins_dialog_buy_coins_subtitle_female);
    }

    buyCoinsButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // A successful purchase refreshes the balance label through updateTopCoins.
        BuyBeepCoinsDialogFragment.newInstance("Get more coins dialog", new BuyBeepCoinsDialogFragment.Callbacks() {
          @Override
          public void onPurchaseSucceeded(BuyBeepCoinsDialogFragment fragment) {
            updateTopCoins();
          }
        }).show(getActivity().getSupportFragmentManager(), BuyBeepCoinsDialogFragment.TAG);

        // This is tracked when the buy dialog is opened, not when a purchase completes.
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("get bonus coins - buy coins", null, source + "_" + TAG));
      }
    });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCoinsConversationClickedEvent(OnCoinsConversationClickedEvent event) {

    // "enough coins" is true when cost <= balance; for example, a cost of 50 with a balance of 80
    // gives true.
    EvbeVia.mixPanel.track(
        TypeSourceEvent.newInstance("Exchange coins dialog - button clicked", event.getConversation().getCoins() + "",
            source + "_" + TAG)
            .addKeyValue("coins", event.getConversation().getCoins() + "")
            .addKeyValue("price", event.getConversation().getPriceDescription() + "")
            .addKeyValue("available beep coins", EvbeVia.appUser().getUser().getBeepCoins() + "")
            .addKeyValue("enough coins", (event.getConversation().getCoins() <= EvbeVia.appUser().getUser().getBeepCoins()) + ""));

    // A cost above the balance shows the error toast, while an equal or lower cost opens the
    // payment method dialog. For example, a cost of 100 with a balance of 80 gives the error.
    if(event.getConversation().getCoins() > EvbeVia.appUser().getUser().getBeepCoins()) {
      showExchangeError();
    } else {
      PaymentMethodDialogFragment.newInstance(event.getConversation(), "Exchange coins dialog").show(getActivity().getSupportFragmentManager(), PaymentMethodDialogFragment.fragmentTag);
    }

  }

  private void updateTopCoins() {

    // Skips the update when the fragment is not attached to an activity, a case the purchase
    // callback does not check before calling this.
    if(!isAdded()) {
      Timber.d("not attached to Activity");
      return;
    }

    if(topCoins != null) {
      topCoins.setText(String.valueOf(EvbeVia.appUser().getUser().getBeepCoins()));
    }
  }

  private void showExchangeError() {

    // The toast appears only while the fragment is resumed; otherwise the error is dropped without
    // notice.
    if(isResumed()) {
      Toast.makeText(getContext(), EvbeVia.appUser().isMale() ?
          R.string.exchange_coins_for_money_dialog_error_message_male :
          R.string.exchange_coins_for_money_dialog_error_message_female, Toast.LENGTH_LONG).show();
    }
  }

}
