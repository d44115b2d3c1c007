/*
 * Binds each @BindView field of AddPhoneNumberDialogFragment to its view in the inflated layout,
 * and clears them again. The constructor looks up every id under source and casts it to the
 * field's type. Utils.findRequiredViewAsType fails when a view is missing or has another type, and
 * names the field in its message. unbind nulls all eleven fields and then the target reference.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class AddPhoneNumberDialogFragment_ViewBinding<T extends AddPhoneNumberDialogFragment> implements Unbinder {
  protected T target;

  public AddPhoneNumberDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.closeButton = Utils.findRequiredViewAsType(source, R.id.add_phone_close_button, "field 'closeButton'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.add_phone_dialog_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.add_phone_dialog_subtitle, "field 'subtitle'", TextView.class);
    target.otherUserImage = Utils.findRequiredViewAsType(source, R.id.other_user_image, "field 'otherUserImage'", CircularImageView.class);
    target.otherUserBadge = Utils.findRequiredViewAsType(source, R.id.other_user_badge_image, "field 'otherUserBadge'", ImageView.class);
    target.myUserImage = Utils.findRequiredViewAsType(source, R.id.my_user_image, "field 'myUserImage'", CircularImageView.class);
    target.myUserBadge = Utils.findRequiredViewAsType(source, R.id.my_user_badge_image, "field 'myUserBadge'", ImageView.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.add_phone_number_button, "field 'addButton'", TextView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.add_phone_dialog_footer, "field 'footer'", SpannableTextView.class);
    target.mPhoneImageView = Utils.findRequiredViewAsType(source, R.id.add_phone_imageView, "field 'mPhoneImageView'", ImageView.class);
    target.mUsersContainer = Utils.findRequiredViewAsType(source, R.id.add_phone_users_container, "field 'mUsersContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null check makes unbind work only once: the first call clears target at the end, so any
    // later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.closeButton = null;
    target.title = null;
    target.subtitle = null;
    target.otherUserImage = null;
    target.otherUserBadge = null;
    target.myUserImage = null;
    target.myUserBadge = null;
    target.addButton = null;
    target.footer = null;
    target.mPhoneImageView = null;
    target.mUsersContainer = null;

    this.target = null;
  }
}
