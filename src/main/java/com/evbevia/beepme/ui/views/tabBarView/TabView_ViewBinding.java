/*
 * Binding object for TabView that fills its two view fields from a source view and clears them
 * again. The constructor looks up each id in the source and casts the view to the field's type.
 * unbind nulls both fields and drops the target, so it can run only once.
 */
package com.evbevia.beepme.ui.views.tabBarView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class TabView_ViewBinding<T extends TabView> implements Unbinder {
  protected T target;

  @UiThread
  public TabView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source or holds a view of another
    // type, so the inflated layout must contain both ids.
    target.mTabImage = Utils.findRequiredViewAsType(source, R.id.tab_image_view, "field 'mTabImage'", ImageButton.class);
    target.mTabText = Utils.findRequiredViewAsType(source, R.id.tab_image_view_badge, "field 'mTabText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabImage = null;
    target.mTabText = null;

    this.target = null;
  }
}
