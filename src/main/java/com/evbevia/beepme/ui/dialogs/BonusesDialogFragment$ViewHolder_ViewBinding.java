/*
 * Looks up the seven views of the bonus dialog layout by id and stores them in the matching
 * ViewHolder fields, then clears those same fields on unbind. The binding keeps the target until
 * unbind, so a second unbind can be detected.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class BonusesDialogFragment$ViewHolder_ViewBinding<T extends BonusesDialogFragment.ViewHolder> implements Unbinder {
    protected T target;

    public BonusesDialogFragment$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if its id is missing from the layout or
        // the view is not of the stated type. Every one of these views must therefore exist in the
        // layout passed in.
        target.bonusTitle = Utils.findRequiredViewAsType(source, R.id.bonus_title, "field 'bonusTitle'", TextView.class);
        target.bonusCenterIcon = Utils.findRequiredViewAsType(source, R.id.bonus_center_icon, "field 'bonusCenterIcon'", ImageView.class);
        target.bonusButton = Utils.findRequiredViewAsType(source, R.id.bonus_button, "field 'bonusButton'", TextView.class);
        target.bonusCentralContainer = Utils.findRequiredViewAsType(source, R.id.bonus_central_container, "field 'bonusCentralContainer'", RelativeLayout.class);
        target.bonusDescription = Utils.findRequiredViewAsType(source, R.id.bonus_description, "field 'bonusDescription'", SpannableTextView.class);
        target.bonusCloseButton = Utils.findRequiredViewAsType(source, R.id.bonus_close_button, "field 'bonusCloseButton'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.bonus_progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbind works once; a second call finds the target already nulled and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bonusTitle = null;
        target.bonusCenterIcon = null;
        target.bonusButton = null;
        target.bonusCentralContainer = null;
        target.bonusDescription = null;
        target.bonusCloseButton = null;
        target.progressBar = null;

        this.target = null;
    }
}
