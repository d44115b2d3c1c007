package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

/**
 * Assigns all twelve view fields of the exchange dialog from its layout. populateViews uses most
 * of them without null checks, so each must end up non-null.
 */
public class ExchangeCoinsForMoneyDialogFragment_ViewBinding<T extends ExchangeCoinsForMoneyDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Runs when ButterKnife.bind is called in onCreateDialog, with source being the inflated dialog
   * view.
   */
  public ExchangeCoinsForMoneyDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.b(source, R.id.dialog_listView, "field 'listView'", ListView.class);
    target.xButton = Utils.b(source, R.id.dialog_x_button, "field 'xButton'", ImageView.class);
    target.title = Utils.b(source, R.id.dialog_title_textView, "field 'title'", TextView.class);
    target.progressBar = Utils.b(source, R.id.dialog_progressBar, "field 'progressBar'", ProgressBar.class);
    target.buyCoinsButton = Utils.b(source, R.id.buy_coins_button, "field 'buyCoinsButton'", RelativeLayout.class);
    target.buyCoinsButtonTitle = Utils.b(source, R.id.buy_coins_button_title, "field 'buyCoinsButtonTitle'", TextView.class);
    target.buyCoinsButtonSubtitle = Utils.b(source, R.id.buy_coins_button_subtitle, "field 'buyCoinsButtonSubtitle'", TextView.class);
    target.topCoins = Utils.b(source, R.id.dialog_top_coins, "field 'topCoins'", TextView.class);
    target.footer = Utils.b(source, R.id.dialog_footer, "field 'footer'", RelativeLayout.class);
    target.helpTheCommunityFooter = Utils.b(source, R.id.help_the_community_footer, "field 'helpTheCommunityFooter'", RelativeLayout.class);
    target.helpTheCommunityFooterText = Utils.b(source, R.id.help_the_community_text, "field 'helpTheCommunityFooterText'", TextView.class);
    target.helpTheCommunityFooterTitle = Utils.b(source, R.id.help_the_community_title, "field 'helpTheCommunityFooterTitle'", TextView.class);
  }
}
