/*
 * Binds the nine views of the bonus-coins dialog layout to the fragment's fields and clears them
 * again. The constructor stores the fragment and resolves each id, requiring the view to exist and
 * be of the declared type: ListView, ImageView, TextView, ProgressBar or RelativeLayout. unbind
 * sets all nine fields and the stored target to null, and calling it again throws.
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

public class GetBonusCoinsDialogFragment_ViewBinding<T extends GetBonusCoinsDialogFragment> implements Unbinder {
    /**
     * The fragment whose fields are bound; null once unbind has run.
     */
    protected T target;

    public GetBonusCoinsDialogFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.dialog_listView, "field 'listView'", ListView.class);
        target.xButton = Utils.findRequiredViewAsType(source, R.id.dialog_x_button, "field 'xButton'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.dialog_title_textView, "field 'title'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.dialog_progressBar, "field 'progressBar'", ProgressBar.class);
        target.topCoins = Utils.findRequiredViewAsType(source, R.id.dialog_top_coins, "field 'topCoins'", TextView.class);
        // The buy button container must be a RelativeLayout in the layout; changing its type there
        // has to be matched here and in the fragment's field.
        target.buyCoinsButton = Utils.findRequiredViewAsType(source, R.id.buy_coins_button, "field 'buyCoinsButton'", RelativeLayout.class);
        target.buyCoinsButtonTitle = Utils.findRequiredViewAsType(source, R.id.buy_coins_button_title, "field 'buyCoinsButtonTitle'", TextView.class);
        target.buyCoinsButtonSubtitle = Utils.findRequiredViewAsType(source, R.id.buy_coins_button_subtitle, "field 'buyCoinsButtonSubtitle'", TextView.class);
        // The view is looked up by the id exchage_textView exactly as spelled, which differs from
        // the field name exchangeTextView.
        target.exchangeTextView = Utils.findRequiredViewAsType(source, R.id.exchage_textView, "field 'exchangeTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;
        target.xButton = null;
        target.title = null;
        target.progressBar = null;
        target.topCoins = null;
        target.buyCoinsButton = null;
        target.buyCoinsButtonTitle = null;
        target.buyCoinsButtonSubtitle = null;
        target.exchangeTextView = null;

        this.target = null;
    }
}
