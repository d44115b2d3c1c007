/*
 * Binds InviteContactsSearchListItemView's seven view fields, from the clear button and edit text
 * to the select-all views, to child views found by id under the source View, and clears them on
 * unbind.
 */
package com.evbevia.beepme.ui.activities.joinGroupWizard.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class InviteContactsSearchListItemView_ViewBinding<T extends InviteContactsSearchListItemView> implements Unbinder {
  protected T target;

  public InviteContactsSearchListItemView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing or the view has another type, so
    // the layout must provide all seven ids.
    target.mClearInput = Utils.findRequiredViewAsType(source, R.id.item_search_clear_button, "field 'mClearInput'", ImageView.class);
    target.mInputEditText = Utils.findRequiredViewAsType(source, R.id.item_search_editText, "field 'mInputEditText'", EditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.header_title_textView, "field 'mTitle'", TextView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.header_subtitle_textView, "field 'mSubtitle'", TextView.class);
    target.mSelectAllButton = Utils.findRequiredViewAsType(source, R.id.select_all_container, "field 'mSelectAllButton'", RelativeLayout.class);
    target.mSelectAllText = Utils.findRequiredViewAsType(source, R.id.select_all_textView, "field 'mSelectAllText'", TextView.class);
    target.mSelectAllCheckBox = Utils.findRequiredViewAsType(source, R.id.select_all_checkbox, "field 'mSelectAllCheckBox'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the target's references to the views, so the target must not use
    // them afterwards.
    target.mClearInput = null;
    target.mInputEditText = null;
    target.mTitle = null;
    target.mSubtitle = null;
    target.mSelectAllButton = null;
    target.mSelectAllText = null;
    target.mSelectAllCheckBox = null;

    this.target = null;
  }
}
