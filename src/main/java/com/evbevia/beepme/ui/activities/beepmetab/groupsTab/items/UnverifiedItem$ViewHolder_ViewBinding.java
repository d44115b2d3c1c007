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

    target.mCloseImage = Utils.b(source, R.id.closeImage, "field 'mCloseImage'", ImageView.class);
    target.unverifiedTitle = Utils.b(source, R.id.unverified_title, "field 'unverifiedTitle'", TextView.class);
    target.unverifiedSubtitle = Utils.b(source, R.id.unverified_subtitle, "field 'unverifiedSubtitle'", TextView.class);
    target.unverifiedLink = Utils.b(source, R.id.unverified_link, "field 'unverifiedLink'", TextView.class);
    target.userImageView = Utils.b(source, R.id.userProfileImage, "field 'userImageView'", CircularImageView.class);
  }
}
