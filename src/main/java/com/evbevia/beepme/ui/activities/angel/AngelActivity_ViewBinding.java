package com.evbevia.beepme.ui.activities.angel;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.angel.views.AngelWebView;
import com.evbevia.beepme.ui.toolbars.AngelToolbar;

/**
 * Each field of the activity is paired with a view id, so the activity layout has to keep these
 * ids; layout_main must stay an AngelWebView.
 */
public class AngelActivity_ViewBinding<T extends AngelActivity> implements Unbinder {
    protected T target;

    public AngelActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mToolbar = Utils.b(source, R.id.angel_toolBar, "field 'mToolbar'", AngelToolbar.class);
        target.mWebView = Utils.b(source, R.id.layout_main, "field 'mWebView'", AngelWebView.class);
        target.mWebViewOverlay = Utils.a(source, R.id.layout_main_overlay, "field 'mWebViewOverlay'");
        target.mAngelViewsContainer = Utils.b(source, R.id.angel_view_container, "field 'mAngelViewsContainer'", RelativeLayout.class);
    }
}
