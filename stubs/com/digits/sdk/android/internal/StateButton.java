// Stand-in for the Digits SDK's StateButton (com.digits.sdk.android.internal, not served here): a
// button inflated from XML that shows the text of its start or finish state.
package com.digits.sdk.android.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class StateButton extends Button {
    private CharSequence startText;
    private CharSequence progressText;
    private CharSequence finishText;

    public StateButton(Context context) {
        super(context);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStatesText(CharSequence startText, CharSequence progressText, CharSequence finishText) {
        this.startText = startText;
        this.progressText = progressText;
        this.finishText = finishText;
    }

    public void showStart() {
        setText(startText);
    }

    public void showFinish() {
        setText(finishText);
    }
}
