/*
 * Connects the header holder's single ratingsHeader field to its TextView, and clears it on
 * unbind. A second unbind throws because target has already been set to null.
 */
package com.evbevia.beepme.ui.activities.userProfile.ratingsTab.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class ProfileRatingsHeaderItem$ViewHolder_ViewBinding<T extends ProfileRatingsHeaderItem.ViewHolder> implements Unbinder {
  protected T target;

  public ProfileRatingsHeaderItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ratingsHeader = Utils.findRequiredViewAsType(source, R.id.ratings_header, "field 'ratingsHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ratingsHeader = null;

    this.target = null;
  }
}
