/*
 * Binds and clears the image and text views of a LocaleMenuItem.ViewHolder, looked up by resource
 * id.
 */
package com.evbevia.beepme.ui.views.popup.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class LocaleMenuItem$ViewHolder_ViewBinding<T extends LocaleMenuItem.ViewHolder> implements Unbinder {
  protected T target;

  public LocaleMenuItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required. A missing id or a wrong type raises an error that names the quoted
    // field.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is dropped after the first unbind, so clearing twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.textView = null;

    this.target = null;
  }
}
