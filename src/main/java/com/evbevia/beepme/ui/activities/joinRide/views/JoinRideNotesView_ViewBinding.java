package com.evbevia.beepme.ui.activities.joinRide.views;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

/**
 * Fills mNotesEditText and notesImageView by id. Names and types must match JoinRideNotesView's
 * fields.
 */
public class JoinRideNotesView_ViewBinding<T extends JoinRideNotesView> implements Unbinder {
  protected T target;

  public JoinRideNotesView_ViewBinding(T target, View source) {
    this.target = target;

    target.mNotesEditText = Utils.b(source, R.id.notes_editText, "field 'mNotesEditText'", EditText.class);
    target.notesImageView = Utils.b(source, R.id.notes_imageView, "field 'notesImageView'", CircularImageView.class);
  }
}
