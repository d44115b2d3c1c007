/*
 * Looks up the notes EditText and the circular profile image by id in the given root view and
 * assigns them to the view's fields; unbind clears them again.
 */
package com.evbevia.beepme.ui.activities.joinRide.views;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

public class JoinRideNotesView_ViewBinding<T extends JoinRideNotesView> implements Unbinder {
  protected T target;

  public JoinRideNotesView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.mNotesEditText = Utils.findRequiredViewAsType(source, R.id.notes_editText, "field 'mNotesEditText'", EditText.class);
    target.notesImageView = Utils.findRequiredViewAsType(source, R.id.notes_imageView, "field 'notesImageView'", CircularImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is an error, since the target reference is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNotesEditText = null;
    target.notesImageView = null;

    this.target = null;
  }
}
