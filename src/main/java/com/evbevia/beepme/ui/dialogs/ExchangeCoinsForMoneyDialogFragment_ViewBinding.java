/*
 * Wires the twelve view fields of ExchangeCoinsForMoneyDialogFragment to views under the layout
 * root and clears them on unbind. Each lookup checks that the id exists and has the expected
 * class, failing with the quoted field name. unbind nulls every field and then drops the target,
 * so calling it twice throws IllegalStateException.
 */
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

public class ExchangeCoinsForMoneyDialogFragment_ViewBinding<T extends ExchangeCoinsForMoneyDialogFragment> implements Unbinder {
  protected T target;

  public ExchangeCoinsForMoneyDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Once all these lookups succeed, every field that populateViews touches is non-null, so it
    // can use them without checks.
    target.listView = Utils.findRequiredViewAsType(source, R.id.dialog_listView, "field 'listView'", ListView.class);
    target.xButton = Utils.findRequiredViewAsType(source, R.id.dialog_x_button, "field 'xButton'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.dialog_title_textView, "field 'title'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.dialog_progressBar, "field 'progressBar'", ProgressBar.class);
    target.buyCoinsButton = Utils.findRequiredViewAsType(source, R.id.buy_coins_button, "field 'buyCoinsButton'", RelativeLayout.class);
    target.buyCoinsButtonTitle = Utils.findRequiredViewAsType(source, R.id.buy_coins_button_title, "field 'buyCoinsButtonTitle'", TextView.class);
    target.buyCoinsButtonSubtitle = Utils.findRequiredViewAsType(source, R.id.buy_coins_button_subtitle, "field 'buyCoinsButtonSubtitle'", TextView.class);
    target.topCoins = Utils.findRequiredViewAsType(source, R.id.dialog_top_coins, "field 'topCoins'", TextView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.dialog_footer, "field 'footer'", RelativeLayout.class);
    target.helpTheCommunityFooter = Utils.findRequiredViewAsType(source, R.id.help_the_community_footer, "field 'helpTheCommunityFooter'", RelativeLayout.class);
    target.helpTheCommunityFooterText = Utils.findRequiredViewAsType(source, R.id.help_the_community_text, "field 'helpTheCommunityFooterText'", TextView.class);
    target.helpTheCommunityFooterTitle = Utils.findRequiredViewAsType(source, R.id.help_the_community_title, "field 'helpTheCommunityFooterTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbind, topCoins is null, which onResume and updateTopCoins test for before writing
    // the balance.
    target.listView = null;
    target.xButton = null;
    target.title = null;
    target.progressBar = null;
    target.buyCoinsButton = null;
    target.buyCoinsButtonTitle = null;
    target.buyCoinsButtonSubtitle = null;
    target.topCoins = null;
    target.footer = null;
    target.helpTheCommunityFooter = null;
    target.helpTheCommunityFooterText = null;
    target.helpTheCommunityFooterTitle = null;

    // Dropping the target also means this binding no longer holds a reference to the fragment.
    this.target = null;
  }
}
