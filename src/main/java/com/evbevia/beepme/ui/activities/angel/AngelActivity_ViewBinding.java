/*
 * Wires an AngelActivity's toolbar, web view, overlay and container fields to views found by id
 * under a given root view, and clears them again on unbind. The constructor fills all four fields;
 * unbind nulls them and drops the target.
 */
package com.evbevia.beepme.ui.activities.angel;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.angel.views.AngelWebView;
import com.evbevia.beepme.ui.toolbars.AngelToolbar;

public class AngelActivity_ViewBinding<T extends AngelActivity> implements Unbinder {
    protected T target;

    public AngelActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view is not of the given class,
        // naming the quoted field in its error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.angel_toolBar, "field 'mToolbar'", AngelToolbar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'mWebView'", AngelWebView.class);
        target.mWebViewOverlay = Utils.findRequiredView(source, R.id.layout_main_overlay, "field 'mWebViewOverlay'");
        target.mAngelViewsContainer = Utils.findRequiredViewAsType(source, R.id.angel_view_container, "field 'mAngelViewsContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mWebView = null;
        target.mWebViewOverlay = null;
        target.mAngelViewsContainer = null;

        this.target = null;
    }
}
