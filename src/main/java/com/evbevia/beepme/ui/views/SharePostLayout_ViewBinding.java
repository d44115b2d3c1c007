/*
 * Looks up the count text, privacy text, privacy image and progress bar of a SharePostLayout
 * inside source and stores them in its fields. unbind nulls all four fields and its own target.
 */
package com.evbevia.beepme.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class SharePostLayout_ViewBinding<T extends SharePostLayout> implements Unbinder {
  protected T target;

  public SharePostLayout_ViewBinding(T target, View source) {
    this.target = target;

    // Lookup is by resource ID with a checked cast, so a missing view or a view of the wrong class
    // throws during construction.
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.textView_count, "field 'countTextView'", TextView.class);
    target.privacyTextView = Utils.findRequiredViewAsType(source, R.id.textView_privacy, "field 'privacyTextView'", TextView.class);
    target.privacyImageView = Utils.findRequiredViewAsType(source, R.id.privacy_image, "field 'privacyImageView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.countTextView = null;
    target.privacyTextView = null;
    target.privacyImageView = null;
    target.progressBar = null;

    // Dropping the target reference makes any further unbind call throw.
    this.target = null;
  }
}
