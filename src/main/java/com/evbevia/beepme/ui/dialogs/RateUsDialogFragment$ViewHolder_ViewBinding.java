/*
 * Fills the view fields of a RateUsDialogFragment.ViewHolder from an inflated rate-us layout and
 * clears them again. The constructor looks up each of the seven views by id under source and
 * stores it on target. unbind nulls those same fields and drops target, and it may be called only
 * once.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

public class RateUsDialogFragment$ViewHolder_ViewBinding<T extends RateUsDialogFragment.ViewHolder> implements Unbinder {
  protected T target;

  public RateUsDialogFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent from
    // source or the view is not of the given class. A layout that lacks any of these views
    // therefore fails here, while the holder is being built, rather than later.
    target.userImageView = Utils.findRequiredViewAsType(source, R.id.user_imageView, "field 'userImageView'", CircularImageView.class);
    target.reviewByTextView = Utils.findRequiredViewAsType(source, R.id.rate_us_user_review, "field 'reviewByTextView'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.titleEditText = Utils.findRequiredViewAsType(source, R.id.title_editText, "field 'titleEditText'", EditText.class);
    target.improveEditText = Utils.findRequiredViewAsType(source, R.id.improve_editText, "field 'improveEditText'", EditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'submitButton'", TextView.class);
    target.ratingTextView = Utils.findRequiredViewAsType(source, R.id.rating_textView, "field 'ratingTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userImageView = null;
    target.reviewByTextView = null;
    target.ratingBar = null;
    target.titleEditText = null;
    target.improveEditText = null;
    target.submitButton = null;
    target.ratingTextView = null;

    this.target = null;
  }
}
