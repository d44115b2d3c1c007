/*
 * Binds an AddPartnersSearchListItemView's five view fields to the child views found by id under a
 * source View, and clears them again on unbind. Each binder instance serves one target and can be
 * unbound once.
 */
package com.evbevia.beepme.ui.activities.joinGroupWizard.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class AddPartnersSearchListItemView_ViewBinding<T extends AddPartnersSearchListItemView> implements Unbinder {
  protected T target;

  public AddPartnersSearchListItemView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type, so a layout missing any of these ids fails during construction.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.header_title_textView, "field 'mTitle'", TextView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.header_subtitle_textView, "field 'mSubtitle'", TextView.class);
    target.mSelectAllButton = Utils.findRequiredViewAsType(source, R.id.select_all_container, "field 'mSelectAllButton'", RelativeLayout.class);
    target.mSelectAllText = Utils.findRequiredViewAsType(source, R.id.select_all_textView, "field 'mSelectAllText'", TextView.class);
    target.mSelectAllCheckBox = Utils.findRequiredViewAsType(source, R.id.select_all_checkbox, "field 'mSelectAllCheckBox'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mSubtitle = null;
    target.mSelectAllButton = null;
    target.mSelectAllText = null;
    target.mSelectAllCheckBox = null;

    this.target = null;
  }
}
