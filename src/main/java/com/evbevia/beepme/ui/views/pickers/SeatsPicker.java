/*
 * Seat-count stepper starting at 3. updateText fills value into the bm_seats_count pattern with
 * MessageFormat, and held-minus steps stop at 1.
 */
package com.evbevia.beepme.ui.views.pickers;

import android.content.Context;
import android.util.AttributeSet;

import com.evbevia.beepme.R;

import java.text.MessageFormat;

public class SeatsPicker extends BMPicker {
    private static final String TAG = SeatsPicker.class.getSimpleName();

    public SeatsPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()){
            setValue(3);
        }
    }

    @Override
    protected void updateText() {
        // value is the only format argument, so it fills the pattern's first placeholder.
        String txt = MessageFormat.format((String) getContext().getText(R.string.bm_seats_count), value);

        mText.setText(txt);
    }

    @Override
    protected void increment() {
        value ++;
        updateText();
    }

    @Override
    protected void decrement() {
        value --;
        // For example, stepping down from 1 gives 0, which is reset to 1.
        if (value < 1)
            value = 1;
        updateText();
    }
}
