/*
 * Binds the seven view fields of VerifyYourProfileDialogFragment.ViewHolder from an inflated
 * layout, and clears them again on unbind. The constructor looks up each field by resource id
 * inside source. unbind nulls every field and then drops the target, so calling it a second time
 * fails fast. The ViewHolder's ButterKnife.bind call is what creates an instance of this class.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class VerifyYourProfileDialogFragment$ViewHolder_ViewBinding<T extends VerifyYourProfileDialogFragment.ViewHolder> implements Unbinder {
  /**
   * Set only from construction until unbind; null after that means the bindings are already
   * cleared.
   */
  protected T target;

  public VerifyYourProfileDialogFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not the given class, so a layout
    // missing any one of these ids fails here. The quoted field name only feeds that error
    // message.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.verify_your_profile_title, "field 'titleTextView'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.verify_your_profile_subtitle, "field 'subtitleTextView'", TextView.class);
    target.bodyTextView = Utils.findRequiredViewAsType(source, R.id.verify_your_profile_body, "field 'bodyTextView'", SpannableTextView.class);
    target.invitePeopleButton = Utils.findRequiredViewAsType(source, R.id.verify_your_profile_button, "field 'invitePeopleButton'", TextView.class);
    target.invitePeopleButtonContainer = Utils.findRequiredViewAsType(source, R.id.verify_your_profile_button_container, "field 'invitePeopleButtonContainer'", LinearLayout.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.verify_your_profile_close_button, "field 'closeButton'", ImageView.class);
    target.userCircularImageView = Utils.findRequiredViewAsType(source, R.id.verify_your_profile_user_imageView, "field 'userCircularImageView'", CircularImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.subtitleTextView = null;
    target.bodyTextView = null;
    target.invitePeopleButton = null;
    target.invitePeopleButtonContainer = null;
    target.closeButton = null;
    target.userCircularImageView = null;

    this.target = null;
  }
}
