/*
 * Looks up and later drops the close image and title views of a MissingPhoneItem.ViewHolder. The
 * holder's fields keep these views until unbind, which throws IllegalStateException when called a
 * second time.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class MissingPhoneItem$ViewHolder_ViewBinding<T extends MissingPhoneItem.ViewHolder> implements Unbinder {
  protected T target;

  public MissingPhoneItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // closeImage must be an ImageView and missing_phone_title a TextView in the item view, or the
    // lookup throws.
    target.mCloseImage = Utils.findRequiredViewAsType(source, R.id.closeImage, "field 'mCloseImage'", ImageView.class);
    target.mMissingPhoneTitle = Utils.findRequiredViewAsType(source, R.id.missing_phone_title, "field 'mMissingPhoneTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseImage = null;
    target.mMissingPhoneTitle = null;

    this.target = null;
  }
}
