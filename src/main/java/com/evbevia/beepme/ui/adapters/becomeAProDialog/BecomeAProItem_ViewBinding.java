/*
 * Fills the three view fields of a BecomeAProItem by looking them up by id in a source view, and
 * clears them again on unbind. The fields are null until the constructor has run, and unbind may
 * be called only once.
 */
package com.evbevia.beepme.ui.adapters.becomeAProDialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class BecomeAProItem_ViewBinding<T extends BecomeAProItem> implements Unbinder {
  protected T target;

  public BecomeAProItem_ViewBinding(T target, View source) {
    this.target = target;

    target.itemImageView = Utils.findRequiredViewAsType(source, R.id.item_imageView, "field 'itemImageView'", ImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title_textView, "field 'itemTitle'", TextView.class);
    target.itemSubtitle = Utils.findRequiredViewAsType(source, R.id.item_subtitle_textView, "field 'itemSubtitle'", TextView.class);
  }

  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemImageView = null;
    target.itemTitle = null;
    target.itemSubtitle = null;

    this.target = null;
  }
}
