/*
 * Binding object for TextTooltip. The constructor finds the tooltip container and its text view in
 * the source view by id and assigns them to the target's fields. unbind nulls both fields and the
 * target, so a second call throws because the target is already cleared.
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

public class TextTooltip_ViewBinding<T extends TextTooltip> implements Unbinder {
    protected T target;

    @UiThread
    public TextTooltip_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source or holds a view of another type.
        target.mTooltip = Utils.findRequiredViewAsType(source, R.id.estimated_reach_tooltip, "field 'mTooltip'", RelativeLayout.class);
        target.mTooltipTextView = Utils.findRequiredViewAsType(source, R.id.tooltip_textView, "field 'mTooltipTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTooltip = null;
        target.mTooltipTextView = null;

        this.target = null;
    }
}
