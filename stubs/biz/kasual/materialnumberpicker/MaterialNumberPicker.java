// Stand-in for MaterialNumberPicker (biz.kasual.materialnumberpicker, not served here): the platform
// NumberPicker, inflated from XML. A value set before the range is kept and applied (clamped to the
// range) when the minimum or maximum is set afterwards, so setValue, setMaxValue, setMinValue in
// that order starts on the value asked for.
package biz.kasual.materialnumberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class MaterialNumberPicker extends NumberPicker {
    private Integer requestedValue;

    public MaterialNumberPicker(Context context) {
        super(context);
    }

    public MaterialNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setValue(int value) {
        requestedValue = value;
        super.setValue(value);
    }

    @Override
    public void setMinValue(int minValue) {
        super.setMinValue(minValue);
        applyRequestedValue();
    }

    @Override
    public void setMaxValue(int maxValue) {
        super.setMaxValue(maxValue);
        applyRequestedValue();
    }

    private void applyRequestedValue() {
        if (requestedValue != null) {
            super.setValue(Math.max(getMinValue(), Math.min(getMaxValue(), requestedValue)));
        }
    }
}
