package com.evbevia.beepme.ui.views.checkBox;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/**
 * The app's checkbox. Rows read its state with isChecked in their click listeners, after the
 * click has toggled it.
 */
public class BeepMeCheckBox extends AppCompatCheckBox {

    public BeepMeCheckBox(Context context) {
        super(context);
    }

    public BeepMeCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BeepMeCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
