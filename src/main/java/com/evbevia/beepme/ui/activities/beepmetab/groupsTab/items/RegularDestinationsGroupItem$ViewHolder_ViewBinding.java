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

    target.title = Utils.b(source, R.id.item_title, "field 'title'", TextView.class);
    target.universityButton = Utils.b(source, R.id.group_university_container, "field 'universityButton'", RelativeLayout.class);
    target.workButton = Utils.b(source, R.id.group_work_container, "field 'workButton'", RelativeLayout.class);
    target.familyButton = Utils.b(source, R.id.group_family_container, "field 'familyButton'", RelativeLayout.class);
  }
}
