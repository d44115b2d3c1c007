/*
 * Binds the four views of a RegularDestinationsGroupItem.ViewHolder by id when constructed: the
 * title and the university, work and family containers. unbind() clears those fields and the
 * stored target, and it throws on a repeated call.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class RegularDestinationsGroupItem$ViewHolder_ViewBinding<T extends RegularDestinationsGroupItem.ViewHolder> implements Unbinder {
  protected T target;

  public RegularDestinationsGroupItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required and throws an error naming the quoted field when the id is missing
    // or the view has another class.
    target.title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'title'", TextView.class);
    target.universityButton = Utils.findRequiredViewAsType(source, R.id.group_university_container, "field 'universityButton'", RelativeLayout.class);
    target.workButton = Utils.findRequiredViewAsType(source, R.id.group_work_container, "field 'workButton'", RelativeLayout.class);
    target.familyButton = Utils.findRequiredViewAsType(source, R.id.group_family_container, "field 'familyButton'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.universityButton = null;
    target.workButton = null;
    target.familyButton = null;

    this.target = null;
  }
}
