/*
 * Binds and clears the image, title and subtitle views of an AudienceItem.ViewHolder, looked up by
 * resource id.
 */
package com.evbevia.beepme.ui.views.popup.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class AudienceItem$ViewHolder_ViewBinding<T extends AudienceItem.ViewHolder> implements Unbinder {
  protected T target;

  public AudienceItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each view is required. A missing id or a wrong view type raises an error that names the
    // quoted field.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.audience_image, "field 'imageView'", ImageView.class);
    target.audienceTitle = Utils.findRequiredViewAsType(source, R.id.audience_title, "field 'audienceTitle'", TextView.class);
    target.audienceSubtitle = Utils.findRequiredViewAsType(source, R.id.audience_subtitle, "field 'audienceSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind nulls the holder's fields and then drops the target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.audienceTitle = null;
    target.audienceSubtitle = null;

    this.target = null;
  }
}
