/*
 * Binds the title, description and checkbox views of one notification-settings list row to its
 * adapter ViewHolder, and clears them on unbind. Each id must exist in the row layout with the
 * declared type, or construction throws. A second unbind throws.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.checkBox.BeepMeCheckBox;

public class NotificationsSelectDialogFragment$NotificationSettingsAdapter$ViewHolder_ViewBinding<T extends NotificationsSelectDialogFragment.NotificationSettingsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public NotificationsSelectDialogFragment$NotificationSettingsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The source is a single inflated row, so these ids are resolved within that row only.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.notification_title_textView, "field 'mTitleTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.notification_description_textView, "field 'mDescriptionTextView'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.notification_checkbox, "field 'mCheckBox'", BeepMeCheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mDescriptionTextView = null;
    target.mCheckBox = null;
  }
}
