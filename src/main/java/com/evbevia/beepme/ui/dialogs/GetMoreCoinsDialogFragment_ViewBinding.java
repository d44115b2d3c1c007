/*
 * Holds the get-more-coins dialog's nine view fields on a target fragment: the constructor looks
 * each id up under the given root view and stores it in the target's matching field, and unbind
 * sets them all back to null. The fields are usable only after the constructor runs, and unbind
 * works once per binding.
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

public class GetMoreCoinsDialogFragment_ViewBinding<T extends GetMoreCoinsDialogFragment> implements Unbinder {
    /**
     * The fragment whose fields are filled; it is nulled by unbind, and that null marks this
     * binding as spent.
     */
    protected T target;

    public GetMoreCoinsDialogFragment_ViewBinding(T target, View view) {
        this.target = target;
        // Each lookup throws if the id is missing under the root view or the view found is not of
        // the given class, so a layout change fails here rather than later as a null field.
        target.listView = Utils.findRequiredViewAsType(view, R.id.dialog_listView, "field 'listView'", ListView.class);
        target.xButton = Utils.findRequiredViewAsType(view, R.id.dialog_x_button, "field 'xButton'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(view, R.id.dialog_title_textView, "field 'title'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(view, R.id.dialog_progressBar, "field 'progressBar'", ProgressBar.class);
        target.buyCoinsButton = Utils.findRequiredViewAsType(view, R.id.buy_coins_button, "field 'buyCoinsButton'", RelativeLayout.class);
        target.buyCoinsButtonTitle = Utils.findRequiredViewAsType(view, R.id.buy_coins_button_title, "field 'buyCoinsButtonTitle'", TextView.class);
        target.buyCoinsButtonSubtitle = Utils.findRequiredViewAsType(view, R.id.buy_coins_button_subtitle, "field 'buyCoinsButtonSubtitle'", TextView.class);
        target.topCoins = Utils.findRequiredViewAsType(view, R.id.dialog_top_coins, "field 'topCoins'", TextView.class);
        target.footer = Utils.findRequiredViewAsType(view, R.id.dialog_footer, "field 'footer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;
        target.xButton = null;
        target.title = null;
        target.progressBar = null;
        target.buyCoinsButton = null;
        target.buyCoinsButtonTitle = null;
        target.buyCoinsButtonSubtitle = null;
        target.topCoins = null;
        target.footer = null;

        // Dropping the reference lets the fragment be collected and arms the guard above.
        this.target = null;
    }
}
