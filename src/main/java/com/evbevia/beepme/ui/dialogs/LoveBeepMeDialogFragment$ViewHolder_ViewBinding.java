/*
 * Binds the five views of the love dialog layout into a LoveBeepMeDialogFragment.ViewHolder with
 * Butter Knife, and clears them again on unbind. The constructor looks up each id under the source
 * view and casts it to the field's type. unbind nulls every field and then the target, so it can
 * run only once.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class LoveBeepMeDialogFragment$ViewHolder_ViewBinding<T extends LoveBeepMeDialogFragment.ViewHolder> implements Unbinder {
  protected T target;

  public LoveBeepMeDialogFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type throws here rather than
    // leaving a null field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.love_beepme_dialog_title, "field 'mTitle'", TextView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.love_beepme_dialog_subtitle, "field 'mSubtitle'", SpannableTextView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.love_beep_me_dialog_button, "field 'mButton'", TextView.class);
    target.mCloseButton = Utils.findRequiredViewAsType(source, R.id.love_beepme_dialog_close_button, "field 'mCloseButton'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.love_beepme_dialog_progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mSubtitle = null;
    target.mButton = null;
    target.mCloseButton = null;
    target.mProgressBar = null;

    // Dropping the target is what marks the bindings as cleared for the check above.
    this.target = null;
  }
}
