/*
 * Connects the fragment's five view fields to views found by id in an inflated layout, and clears
 * them again on unbind. unbind nulls every field and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

/**
 * A binder for {@link BuyBeepCoinsDialogFragment BuyBeepCoinsDialogFragment}.
 */
@SuppressWarnings("unused")
public class BuyBeepCoinsDialogFragment_ViewBinding<T extends BuyBeepCoinsDialogFragment> implements Unbinder {
  /** The target fragment. */
  protected T target;

  /**
   * Binds the views of the target fragment.
   */
  public BuyBeepCoinsDialogFragment_ViewBinding(T target, View finder) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, and the quoted field
    // name appears in the error message.
    target.dealButton = Utils.findRequiredViewAsType(finder, R.id.deal_button, "field 'dealButton'", RelativeLayout.class);
    target.closeButton = Utils.findRequiredViewAsType(finder, R.id.buy_coins_close_button, "field 'closeButton'", ImageView.class);
    target.buyCoinsListView = Utils.findRequiredViewAsType(finder, R.id.buy_coins_listView, "field 'buyCoinsListView'", ListView.class);
    target.buyCoinsSubtitle = Utils.findRequiredViewAsType(finder, R.id.buy_beep_coins_subtitle, "field 'buyCoinsSubtitle'", SpannableTextView.class);
    target.buyCoinsProgressBar = Utils.findRequiredViewAsType(finder, R.id.buy_coins_progressBar, "field 'buyCoinsProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dealButton = null;
    target.closeButton = null;
    target.buyCoinsListView = null;
    target.buyCoinsSubtitle = null;
    target.buyCoinsProgressBar = null;

    // Clearing the target makes a repeated unbind fail at the check above instead of running
    // again.
    this.target = null;
  }
}
