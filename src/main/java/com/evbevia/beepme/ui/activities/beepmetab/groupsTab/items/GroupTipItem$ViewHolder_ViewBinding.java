/*
 * Fills the two TextView fields of a GroupTipItem.ViewHolder from its item view and later clears
 * them. The constructor must run before unbind, and unbind works only once.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class GroupTipItem$ViewHolder_ViewBinding<T extends GroupTipItem.ViewHolder> implements Unbinder {
  protected T target;

  public GroupTipItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the item view lacks tip_title or that view is not a TextView; the quoted text
    // names the field in that error message.
    target.tipTitle = Utils.findRequiredViewAsType(source, R.id.tip_title, "field 'tipTitle'", TextView.class);
    target.tipSubtitle = Utils.findRequiredViewAsType(source, R.id.tip_subtitle, "field 'tipSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tipTitle = null;
    target.tipSubtitle = null;

    this.target = null;
  }
}
