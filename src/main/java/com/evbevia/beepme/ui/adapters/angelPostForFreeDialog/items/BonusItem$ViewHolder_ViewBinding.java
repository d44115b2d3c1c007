/*
 * Finds the five views of a bonus row by id and stores them in a BonusItem.ViewHolder's fields,
 * then nulls them again on unbind. Once unbind has run, the holder no longer references the row's
 * views.
 */
package com.evbevia.beepme.ui.adapters.angelPostForFreeDialog.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class BonusItem$ViewHolder_ViewBinding<T extends BonusItem.ViewHolder> implements Unbinder {
    protected T target;

    public BonusItem$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view has another type.
        // The lock image id fills the heartIcon field.
        target.heartIcon = Utils.findRequiredViewAsType(source, R.id.angel_post_for_free_row_lock, "field 'heartIcon'", ImageView.class);
        target.bonusArrow = Utils.findRequiredViewAsType(source, R.id.angel_post_for_free_row_arrow_image, "field 'bonusArrow'", ImageView.class);
        target.bonusDescription = Utils.findRequiredViewAsType(source, R.id.angel_post_for_free_row_bonus_description, "field 'bonusDescription'", TextView.class);
        target.bottomDivider = Utils.findRequiredView(source, R.id.angel_post_for_free_row_bottom_divider, "field 'bottomDivider'");
        target.debugTextView = Utils.findRequiredViewAsType(source, R.id.angel_post_for_free_row_debug_textView, "field 'debugTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding works once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.heartIcon = null;
        target.bonusArrow = null;
        target.bonusDescription = null;
        target.bottomDivider = null;
        target.debugTextView = null;
    }
}
