/*
 * Binds the partnersHeader TextView of a ProfilePartnersHeaderItem.ViewHolder by id in the
 * constructor and clears it in unbind. A second call to unbind throws IllegalStateException
 * because the target has already been set to null.
 */
package com.evbevia.beepme.ui.activities.userProfile.partnersTab.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class ProfilePartnersHeaderItem$ViewHolder_ViewBinding<T extends ProfilePartnersHeaderItem.ViewHolder> implements Unbinder {
  protected T target;

  public ProfilePartnersHeaderItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.partnersHeader = Utils.findRequiredViewAsType(source, R.id.partners_header, "field 'partnersHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.partnersHeader = null;

    this.target = null;
  }
}
