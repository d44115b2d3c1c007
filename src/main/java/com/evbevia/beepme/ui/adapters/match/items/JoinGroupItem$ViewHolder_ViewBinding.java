/*
 * Wires a JoinGroupItem.ViewHolder to its row. The constructor finds six views by id in source,
 * checks each against its expected type and assigns it to the matching holder field, while unbind
 * sets all six fields and the stored target back to null. A second unbind call throws
 * IllegalStateException because target is already null.
 */
package com.evbevia.beepme.ui.adapters.match.items;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.AddressLayout;
import com.evbevia.beepme.ui.views.views.ExpandableTextView;

public class JoinGroupItem$ViewHolder_ViewBinding<T extends JoinGroupItem.ViewHolder> implements Unbinder {
  protected T target;

  public JoinGroupItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.routeDescription = Utils.findRequiredViewAsType(source, R.id.routeDescription, "field 'routeDescription'", ExpandableTextView.class);
    target.routeDetailsTextView = Utils.findRequiredViewAsType(source, R.id.routeDetailsTextView, "field 'routeDetailsTextView'", TextView.class);
    target.joinRouteButton = Utils.findRequiredViewAsType(source, R.id.joinRouteButton, "field 'joinRouteButton'", Button.class);
    // The quoted strings only label the field in the exception thrown when a view is missing or of
    // the wrong type.
    target.mAddressLayout = Utils.findRequiredViewAsType(source, R.id.addressLayout, "field 'mAddressLayout'", AddressLayout.class);
    target.usersOnRouteLinearLayout = Utils.findRequiredViewAsType(source, R.id.usersOnRouteLinearLayout, "field 'usersOnRouteLinearLayout'", LinearLayout.class);
    // The progress bar is found by the marker_progress id, the same id MatchesLoadMoreItem's
    // binding uses in its own row.
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.marker_progress, "field 'loadingProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.routeDescription = null;
    target.routeDetailsTextView = null;
    target.joinRouteButton = null;
    target.mAddressLayout = null;
    target.usersOnRouteLinearLayout = null;
    target.loadingProgressBar = null;

    this.target = null;
  }
}
