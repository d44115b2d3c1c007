/*
 * Binds InviteToPostLayout's progress bar and partners text. The constructor finds both required
 * views in source by id and type and stores them in the target. unbind clears both fields and the
 * target, and throws if the bindings were already cleared.
 */
package com.evbevia.beepme.ui.views;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class InviteToPostLayout_ViewBinding<T extends InviteToPostLayout> implements Unbinder {
  protected T target;

  public InviteToPostLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.partnersTextView = Utils.findRequiredViewAsType(source, R.id.textView_partners, "field 'partnersTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;
    target.partnersTextView = null;

    this.target = null;
  }
}
