/*
 * Binds the title, body, button and background layout of a ScoreWelcomeDialogFragment.ViewHolder
 * by id, and unbind nulls them again. unbind throws IllegalStateException if it is called after
 * the bindings were already cleared.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class ScoreWelcomeDialogFragment$ViewHolder_ViewBinding<T extends ScoreWelcomeDialogFragment.ViewHolder> implements Unbinder {
  protected T target;

  public ScoreWelcomeDialogFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.welcomeTitle = Utils.findRequiredViewAsType(source, R.id.score_welcome_title, "field 'welcomeTitle'", TextView.class);
    target.welcomeBody = Utils.findRequiredViewAsType(source, R.id.score_welcome_body, "field 'welcomeBody'", TextView.class);
    target.welcomeButton = Utils.findRequiredViewAsType(source, R.id.score_welcome_button, "field 'welcomeButton'", TextView.class);
    // The view at this id must be a RelativeLayout, because the dialog sets its background; a view
    // of any other type makes this lookup throw.
    target.welcomeLayout = Utils.findRequiredViewAsType(source, R.id.score_welcome_dialog_layout, "field 'welcomeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.welcomeTitle = null;
    target.welcomeBody = null;
    target.welcomeButton = null;
    target.welcomeLayout = null;

    // Clearing target is what lets a later unbind call detect that the bindings are already
    // cleared.
    this.target = null;
  }
}
