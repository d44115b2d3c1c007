/*
 * Price stepper starting at 20. Zero shows the localized "free" string, and any other value shows
 * AppLocale's currency string. Held-minus steps never go below 0.
 */
package com.evbevia.beepme.ui.views.pickers;

import android.content.Context;
import android.util.AttributeSet;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;

public class PricePicker extends BMPicker {
    private static final String TAG = PricePicker.class.getSimpleName();

    public PricePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()){
            setValue(20);
        }
    }

    @Override
    protected void updateText() {
        // For example, stepping down from 1 gives 0, and the text switches to the free string.
        String text  = value == 0 ? getContext().getString(R.string.general_free) : AppLocale.getCurrencyString(value);
        mText.setText(text);
    }

    @Override
    protected void increment() {
        // No upper bound is applied on held-plus steps.
        value ++;
        updateText();
    }

    @Override
    protected void decrement() {
        value --;
        if (value < 0)
            value = 0;
        updateText();
    }
}
