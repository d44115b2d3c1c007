/*
 * Binds the eight view fields of a GroupContainerItem.ViewHolder to the views of a group row and
 * later clears them. The constructor looks up each id in the source view and casts it to the
 * field's widget type. unbind sets every field and the stored target to null, so each binding can
 * be undone once.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class GroupContainerItem$ViewHolder_ViewBinding<T extends GroupContainerItem.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: if source lacks an id, or the view under it is not the expected
   * widget class, the ButterKnife helper throws, naming the field in its message. So the row
   * layout must contain all eight ids with these types.
   */
  public GroupContainerItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.offerRideButton = Utils.findRequiredViewAsType(source, R.id.offer_ride_button, "field 'offerRideButton'", TextView.class);
    target.findRideButton = Utils.findRequiredViewAsType(source, R.id.find_ride_button, "field 'findRideButton'", TextView.class);
    target.routeTextView = Utils.findRequiredViewAsType(source, R.id.route_textView, "field 'routeTextView'", TextView.class);
    target.visibleRowsContainer = Utils.findRequiredViewAsType(source, R.id.visible_rows_container, "field 'visibleRowsContainer'", LinearLayout.class);
    target.invisibleRowsContainer = Utils.findRequiredViewAsType(source, R.id.invisible_rows_container, "field 'invisibleRowsContainer'", LinearLayout.class);
    target.settingsButton = Utils.findRequiredViewAsType(source, R.id.setting_button, "field 'settingsButton'", ImageView.class);
    target.showMoreButton = Utils.findRequiredViewAsType(source, R.id.show_more_button, "field 'showMoreButton'", LinearLayout.class);
    target.newRideButtonContainer = Utils.findRequiredViewAsType(source, R.id.new_ride_buttons_container, "field 'newRideButtonContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call ends up here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.offerRideButton = null;
    target.findRideButton = null;
    target.routeTextView = null;
    target.visibleRowsContainer = null;
    target.invisibleRowsContainer = null;
    target.settingsButton = null;
    target.showMoreButton = null;
    target.newRideButtonContainer = null;

    this.target = null;
  }
}
