/*
 * Binds the notes view, scroll view and footer of JoinRideDropOffStepFragment to its fields by
 * view id, failing with an exception that names the field when a view is absent or of another
 * type.
 */
package com.evbevia.beepme.ui.activities.joinRide;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.joinRide.views.JoinRideFooterView;
import com.evbevia.beepme.ui.activities.joinRide.views.JoinRideNotesView;

public class JoinRideDropOffStepFragment_ViewBinding<T extends JoinRideDropOffStepFragment> implements Unbinder {
  protected T target;

  public JoinRideDropOffStepFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mNotesView = Utils.findRequiredViewAsType(source, R.id.drop_off_notes_view, "field 'mNotesView'", JoinRideNotesView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.drop_off_scrollView, "field 'mScrollView'", ScrollView.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.drop_off_footer, "field 'mFooter'", JoinRideFooterView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once: a second call throws, and the fields are nulled so the fragment no
    // longer holds the old views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mNotesView = null;
    target.mScrollView = null;
    target.mFooter = null;

    this.target = null;
  }
}
