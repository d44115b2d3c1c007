/*
 * Fills a date picker holder's picker and two buttons from a root view, and nulls them on unbind,
 * which works only once.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class GoogleDatePickerDialogFragment$ViewHolder_ViewBinding<T extends GoogleDatePickerDialogFragment.ViewHolder>
        implements Unbinder {
    protected T target;

    public GoogleDatePickerDialogFragment$ViewHolder_ViewBinding(T target, View view) {
        this.target = target;
        // Throws at bind time if an id is missing or the view is not of the given class.
        target.datePicker = Utils.findRequiredViewAsType(view, R.id.dialog_datePicker, "field 'datePicker'", DatePicker.class);
        target.cancelButton = Utils.findRequiredViewAsType(view, R.id.cancel_button, "field 'cancelButton'", TextView.class);
        target.submitButton = Utils.findRequiredViewAsType(view, R.id.submit_button, "field 'submitButton'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.datePicker = null;
        target.cancelButton = null;
        target.submitButton = null;

        this.target = null;
    }
}
