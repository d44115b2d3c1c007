/*
 * Connects a JoinRideToolbar's five view fields to the views with matching ids under a source
 * view, and clears them again on unbind. The constructor fills the fields, and unbind can succeed
 * only once.
 */
package com.evbevia.beepme.ui.toolbars;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class JoinRideToolbar_ViewBinding<T extends JoinRideToolbar> implements Unbinder {
  protected T target;

  public JoinRideToolbar_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view is not
    // of the expected type.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'mBackButton'", ImageView.class);
    target.mMoreOptionsButton = Utils.findRequiredViewAsType(source, R.id.moreOptionsButton, "field 'mMoreOptionsButton'", ImageView.class);
    target.mButtonPartnerUp = Utils.findRequiredViewAsType(source, R.id.add_partner, "field 'mButtonPartnerUp'", ImageView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", ImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textView, "field 'mToolbarTitle'", TextView.class);
  }

  

  @Override
  public void unbind() {
    T target = this.target;
    // After a first unbind, target is null, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackButton = null;
    target.mMoreOptionsButton = null;
    target.mButtonPartnerUp = null;
    target.mMessage = null;
    target.mToolbarTitle = null;

    // Nulling target is what marks the binding as cleared for the check above.
    this.target = null;
  }
}
