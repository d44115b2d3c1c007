/*
 * Connects the five fields of PartnersOnRouteSuggestionHeaderItem.ViewHolder to the row's views:
 * the title, subtitle, select-all container, select-all label and checkbox image. The constructor
 * looks each one up by id and requires the stated class. unbind nulls all five and the target, so
 * a second call throws.
 */
package com.evbevia.beepme.ui.adapters.partners.items;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class PartnersOnRouteSuggestionHeaderItem$ViewHolder_ViewBinding<T extends PartnersOnRouteSuggestionHeaderItem.ViewHolder> implements Unbinder {
  protected T target;

  public PartnersOnRouteSuggestionHeaderItem$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(view, R.id.header_title_textView, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(view, R.id.header_subtitle_textView, "field 'subtitle'", TextView.class);
    target.selectAllButton = Utils.findRequiredViewAsType(view, R.id.select_all_container, "field 'selectAllButton'", RelativeLayout.class);
    target.selectAllText = Utils.findRequiredViewAsType(view, R.id.select_all_textView, "field 'selectAllText'", TextView.class);
    target.selectAllCheckBox = Utils.findRequiredViewAsType(view, R.id.select_all_checkbox, "field 'selectAllCheckBox'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.subtitle = null;
    target.selectAllButton = null;
    target.selectAllText = null;
    target.selectAllCheckBox = null;

    this.target = null;
  }
}
