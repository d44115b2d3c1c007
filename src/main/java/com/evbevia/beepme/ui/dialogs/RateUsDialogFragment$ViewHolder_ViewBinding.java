package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

/**
 * Fills every ViewHolder field from the view with the matching id under source. The quoted names
 * label each lookup and match the ViewHolder fields.
 */
public class RateUsDialogFragment$ViewHolder_ViewBinding<T extends RateUsDialogFragment.ViewHolder> implements Unbinder {
  protected T target;

  public RateUsDialogFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.userImageView = Utils.b(source, R.id.user_imageView, "field 'userImageView'", CircularImageView.class);
    target.reviewByTextView = Utils.b(source, R.id.rate_us_user_review, "field 'reviewByTextView'", TextView.class);
    target.ratingBar = Utils.b(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.titleEditText = Utils.b(source, R.id.title_editText, "field 'titleEditText'", EditText.class);
    target.improveEditText = Utils.b(source, R.id.improve_editText, "field 'improveEditText'", EditText.class);
    target.submitButton = Utils.b(source, R.id.submit_button, "field 'submitButton'", TextView.class);
    target.ratingTextView = Utils.b(source, R.id.rating_textView, "field 'ratingTextView'", TextView.class);
  }
}
