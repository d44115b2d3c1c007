/*
 * Fills and clears the text view field of an AngelSplashView. The constructor looks up
 * angel_splash_textView in the source view as a TextView and assigns it. unbind nulls that field
 * and then the target, so a second unbind throws IllegalStateException.
 */
package com.evbevia.beepme.ui.activities.angel.views.splash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class AngelSplashView_ViewBinding<T extends AngelSplashView> implements Unbinder {
    protected T target;

    public AngelSplashView_ViewBinding(T target, View source) {
        this.target = target;

        target.mTextView = Utils.findRequiredViewAsType(source, R.id.angel_splash_textView, "field 'mTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTextView = null;

        this.target = null;
    }
}
