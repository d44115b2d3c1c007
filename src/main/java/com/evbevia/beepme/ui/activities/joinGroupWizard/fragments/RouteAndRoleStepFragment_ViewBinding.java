/*
 * Connects the four view fields of RouteAndRoleStepFragment to views in its layout and clears them
 * again. The constructor finds each id in source and casts it to the field's type. unbind nulls
 * the fields and the target, so a second call returns at once.
 */
package com.evbevia.beepme.ui.activities.joinGroupWizard.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.toolbars.BaseToolbar;
import com.evbevia.beepme.ui.views.OriginDestinationLayout;

public class RouteAndRoleStepFragment_ViewBinding<T extends RouteAndRoleStepFragment> implements Unbinder {
  protected T target;

  public RouteAndRoleStepFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.mBaseToolbar = Utils.findRequiredViewAsType(source, R.id.route_and_role_toolbar, "field 'mBaseToolbar'", BaseToolbar.class);
    target.mOriginDestinationLayout = Utils.findRequiredViewAsType(source, R.id.route_and_role_origin_destination_layout,
        "field 'mOriginDestinationLayout'", OriginDestinationLayout.class);
    target.mDriverButton = Utils.findRequiredViewAsType(source, R.id.route_and_role_driver_button, "field 'mDriverButton'", TextView.class);
    target.mRiderButton = Utils.findRequiredViewAsType(source, R.id.route_and_role_rider_button, "field 'mRiderButton'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      return;
    }
    target.mBaseToolbar = null;
    target.mOriginDestinationLayout = null;
    target.mDriverButton = null;
    target.mRiderButton = null;
    this.target = null;
  }
}
