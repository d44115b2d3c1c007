/*
 * Binds the seven views of the not-enough-members dialog layout to a
 * NotEnoughMembersDialogFragment.ViewHolder, and can clear them again. Each lookup requires its id
 * to exist under source and to match the declared widget class, or it throws. unbind nulls the
 * same fields, and the binding must be unbound at most once.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class NotEnoughMembersDialogFragment$ViewHolder_ViewBinding<T extends NotEnoughMembersDialogFragment.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are assigned. It is null after unbind, which marks the binding as spent.
   */
  protected T target;

  /**
   * progressBarTextView must be a SpannableTextView in the layout, not a plain TextView, or this
   * type check fails.
   */
  public NotEnoughMembersDialogFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.not_enough_members_title, "field 'titleTextView'", TextView.class);
    target.bodyTextView = Utils.findRequiredViewAsType(source, R.id.not_enough_members_body, "field 'bodyTextView'", TextView.class);
    target.addPeopleButton = Utils.findRequiredViewAsType(source, R.id.add_people_button, "field 'addPeopleButton'", LinearLayout.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'shareButton'", LinearLayout.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.not_enough_members_close_button, "field 'closeButton'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.not_enough_members_progressbar, "field 'progressBar'", ProgressBar.class);
    target.progressBarTextView = Utils.findRequiredViewAsType(source, R.id.not_enough_members_progressbar_text, "field 'progressBarTextView'", SpannableTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind ends here with IllegalStateException rather than nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.bodyTextView = null;
    target.addPeopleButton = null;
    target.shareButton = null;
    target.closeButton = null;
    target.progressBar = null;
    target.progressBarTextView = null;
  }
}
