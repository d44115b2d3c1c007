/*
 * Binds the user id EditText of the login-as layout into LoginAsDialogFragment.ViewHolder,
 * throwing if that id is missing or is not an EditText. unbind clears the field, and a second
 * unbind throws IllegalStateException.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class LoginAsDialogFragment$ViewHolder_ViewBinding<T extends LoginAsDialogFragment.ViewHolder> implements Unbinder {
  protected T target;

  public LoginAsDialogFragment$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    target.mUserIdEditText = Utils.findRequiredViewAsType(view, R.id.user_id, "field 'mUserIdEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserIdEditText = null;

    this.target = null;
  }
}
