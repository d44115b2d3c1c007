/*
 * Copies four views from the fragment's inflated layout into the fragment's fields, looking each
 * up by id and checking it against the expected class, and nulls them again on unbind. The
 * constructor fills the fields and unbind empties them, so the fields hold views only between
 * those two calls.
 */
package com.evbevia.beepme.ui.activities.beepme.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.PhoneNumberLayout;

public class MissingPhoneNumberFragment_ViewBinding<T extends MissingPhoneNumberFragment> implements Unbinder {
  protected T target;

  public MissingPhoneNumberFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mCloseButton = Utils.findRequiredViewAsType(source, R.id.closeButton, "field 'mCloseButton'", ImageView.class);
    target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.savePhoneNumberButton, "field 'mSaveButton'", TextView.class);
    target.mDeleteButton = Utils.findRequiredViewAsType(source, R.id.deletePhoneNumberButton, "field 'mDeleteButton'", TextView.class);
    target.mPhoneNumberLayout = Utils.findRequiredViewAsType(source, R.id.phoneNumberLayout, "field 'mPhoneNumberLayout'", PhoneNumberLayout.class);
  }

  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseButton = null;
    target.mSaveButton = null;
    target.mDeleteButton = null;
    target.mPhoneNumberLayout = null;

    this.target = null;
  }
}
