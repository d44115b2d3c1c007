/*
 * Finds the all-users header's TextView in the row and stores it in the holder's text field.
 * unbind clears the field again; calling unbind a second time throws IllegalStateException.
 */
package com.evbevia.beepme.ui.dialogs.communityLeaders.adapter.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class AllUsersLeadersTabHeaderItem$ViewHolder_ViewBinding<T extends AllUsersLeadersTabHeaderItem.ViewHolder> implements Unbinder {
  protected T target;

  public AllUsersLeadersTabHeaderItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it is not a TextView. The quoted field name only
    // appears in that error message.
    target.text = Utils.findRequiredViewAsType(source, R.id.community_leaders_all_users_header_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text = null;

    this.target = null;
  }
}
