// Stand-in for kyleduo's SwitchButton (com.kyleduo.switchbutton, not served here): an on/off switch
// that inflates from XML; it is the platform Switch, so setChecked, a tap and the
// CompoundButton.OnCheckedChangeListener behave as for any compound button.
package com.kyleduo.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchButton extends Switch {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
