/*
 * Binding object for TextWithButtonTooltip that assigns its container, text view and button from
 * the source view by id. unbind clears all three fields plus the target and works only once: a
 * second call sees a null target and throws before touching any field.
 */
package com.evbevia.beepme.ui.views.tooltip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class TextWithButtonTooltip_ViewBinding<T extends TextWithButtonTooltip> implements Unbinder {
    protected T target;

    @UiThread
    public TextWithButtonTooltip_ViewBinding(T target, View source) {
        this.target = target;

        target.mTooltip = Utils.findRequiredViewAsType(source, R.id.estimated_reach_tooltip, "field 'mTooltip'", RelativeLayout.class);
        target.mTooltipTextView = Utils.findRequiredViewAsType(source, R.id.tooltip_textView, "field 'mTooltipTextView'", TextView.class);
        // The button is looked up as a TextView, matching the field's declared type; a missing id
        // makes the lookup throw.
        target.mTooltipButton = Utils.findRequiredViewAsType(source, R.id.tooltip_button, "field 'mTooltipButton'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTooltip = null;
        target.mTooltipTextView = null;
        target.mTooltipButton = null;

        this.target = null;
    }
}
