/*
 * Attaches the copy button and template text fields of an AngelTaskTemplateItem row holder to
 * views found by id, and both must be TextViews. Unbind sets the fields to null and can run only
 * once per instance, after which target is null.
 */
package com.evbevia.beepme.ui.activities.angel.views.matches.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class AngelTaskTemplateItem$ViewHolder_ViewBinding<T extends AngelTaskTemplateItem.ViewHolder> implements Unbinder {
    protected T target;

    public AngelTaskTemplateItem$ViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.copyButton = Utils.findRequiredViewAsType(source, R.id.angel_template_copy_button, "field 'copyButton'", TextView.class);
        target.templateText = Utils.findRequiredViewAsType(source, R.id.angel_template_text, "field 'templateText'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.copyButton = null;
        target.templateText = null;

        this.target = null;
    }
}
