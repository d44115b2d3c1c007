/*
 * Looks up the one annotated text field of an AngelLoginView by id when constructed, throwing if
 * the layout lacks it. Unbind sets that field back to null and can run only once per binding
 * instance.
 */
package com.evbevia.beepme.ui.activities.angel.views.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class AngelLoginView_ViewBinding<T extends AngelLoginView> implements Unbinder {
    protected T target;

    public AngelLoginView_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTextTextView = Utils.findRequiredViewAsType(source, R.id.angel_login_textView, "field 'mTextTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTextTextView = null;

        this.target = null;
    }
}
