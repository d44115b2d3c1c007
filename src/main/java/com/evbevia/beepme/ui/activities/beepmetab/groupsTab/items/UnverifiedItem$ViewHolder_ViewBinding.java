/*
 * Binds the five views of an UnverifiedItem.ViewHolder by id in the constructor: the close icon,
 * title, subtitle, link text and profile image. unbind() nulls those fields and the stored target,
 * and it throws if called again.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

public class UnverifiedItem$ViewHolder_ViewBinding<T extends UnverifiedItem.ViewHolder> implements Unbinder {
  protected T target;

  public UnverifiedItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mCloseImage = Utils.findRequiredViewAsType(source, R.id.closeImage, "field 'mCloseImage'", ImageView.class);
    target.unverifiedTitle = Utils.findRequiredViewAsType(source, R.id.unverified_title, "field 'unverifiedTitle'", TextView.class);
    target.unverifiedSubtitle = Utils.findRequiredViewAsType(source, R.id.unverified_subtitle, "field 'unverifiedSubtitle'", TextView.class);
    target.unverifiedLink = Utils.findRequiredViewAsType(source, R.id.unverified_link, "field 'unverifiedLink'", TextView.class);
    // The profile image must be a CircularImageView in the layout. Like the other lookups, it
    // throws an error naming the quoted field when the id is missing or the class differs.
    target.userImageView = Utils.findRequiredViewAsType(source, R.id.userProfileImage, "field 'userImageView'", CircularImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseImage = null;
    target.unverifiedTitle = null;
    target.unverifiedSubtitle = null;
    target.unverifiedLink = null;
    target.userImageView = null;

    this.target = null;
  }
}
