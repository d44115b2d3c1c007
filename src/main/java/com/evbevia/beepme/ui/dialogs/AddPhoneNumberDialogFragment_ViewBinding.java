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

  /**
   * Each lookup pairs a layout id with its field name and expected view type. A layout change to
   * any id or view type must match the field declared in the fragment.
   */
  public AddPhoneNumberDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.closeButton = Utils.b(source, R.id.add_phone_close_button, "field 'closeButton'", ImageView.class);
    target.title = Utils.b(source, R.id.add_phone_dialog_title, "field 'title'", TextView.class);
    target.subtitle = Utils.b(source, R.id.add_phone_dialog_subtitle, "field 'subtitle'", TextView.class);
    target.otherUserImage = Utils.b(source, R.id.other_user_image, "field 'otherUserImage'", CircularImageView.class);
    target.otherUserBadge = Utils.b(source, R.id.other_user_badge_image, "field 'otherUserBadge'", ImageView.class);
    target.myUserImage = Utils.b(source, R.id.my_user_image, "field 'myUserImage'", CircularImageView.class);
    target.myUserBadge = Utils.b(source, R.id.my_user_badge_image, "field 'myUserBadge'", ImageView.class);
    target.addButton = Utils.b(source, R.id.add_phone_number_button, "field 'addButton'", TextView.class);
    target.footer = Utils.b(source, R.id.add_phone_dialog_footer, "field 'footer'", SpannableTextView.class);
    target.mPhoneImageView = Utils.b(source, R.id.add_phone_imageView, "field 'mPhoneImageView'", ImageView.class);
    target.mUsersContainer = Utils.b(source, R.id.add_phone_users_container, "field 'mUsersContainer'", RelativeLayout.class);
  }
}
