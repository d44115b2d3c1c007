/*
 * Connects ShareDialogFragment's six view fields to the views in an inflated layout and clears
 * them again on unbind.
 */
package com.evbevia.beepme.ui.dialogs.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class ShareDialogFragment_ViewBinding<T extends ShareDialogFragment> implements Unbinder {
  protected T target;

  public ShareDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the layout lacks a view with that id or it is of
    // another type; the description string names the field in that message.
    target.shareDialogTitle = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'shareDialogTitle'", TextView.class);
    target.shareDialogSubtitle = Utils.findRequiredViewAsType(source, R.id.share_subtitle, "field 'shareDialogSubtitle'", TextView.class);
    target.shareDialogFooterTitle = Utils.findRequiredViewAsType(source, R.id.share_footer_title, "field 'shareDialogFooterTitle'", TextView.class);
    target.shareDialogFooterText = Utils.findRequiredViewAsType(source, R.id.share_footer_text, "field 'shareDialogFooterText'", TextView.class);
    target.shareDialogCloseButton = Utils.findRequiredViewAsType(source, R.id.share_close_button, "field 'shareDialogCloseButton'", ImageView.class);
    target.shareDialogList = Utils.findRequiredViewAsType(source, R.id.share_list, "field 'shareDialogList'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shareDialogTitle = null;
    target.shareDialogSubtitle = null;
    target.shareDialogFooterTitle = null;
    target.shareDialogFooterText = null;
    target.shareDialogCloseButton = null;
    target.shareDialogList = null;

    // Dropping target lets the fragment be collected and marks the binding as cleared.
    this.target = null;
  }
}
