/*
 * Binds the layout_main view of a CustomChromeTabActivity into its mMainLayout field and clears
 * the field on unbind; ButterKnife.bind in the activity's onCreate uses this class.
 */
package com.evbevia.beepme.ui.activities.customTabs;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class CustomChromeTabActivity_ViewBinding<T extends CustomChromeTabActivity> implements Unbinder {
  protected T target;

  public CustomChromeTabActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view is absent or of another type, naming the field in the message.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'mMainLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMainLayout = null;

    this.target = null;
  }
}
