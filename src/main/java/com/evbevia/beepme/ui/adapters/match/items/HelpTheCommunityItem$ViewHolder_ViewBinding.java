/*
 * Connects a HelpTheCommunityItem.ViewHolder to its row's views. The constructor looks up four
 * views by id in the source view and stores them in the holder's fields, and unbind clears those
 * fields again. The holder is kept in target between the two calls, and unbind may run only once.
 */
package com.evbevia.beepme.ui.adapters.match.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.views.TextViewOutline;

public class HelpTheCommunityItem$ViewHolder_ViewBinding<T extends HelpTheCommunityItem.ViewHolder> implements Unbinder {
  protected T target;

  public HelpTheCommunityItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing or
    // the view has another type, so a layout change shows up here rather than as a later null.
    target.helpTheCommunityImageNumber = Utils.findRequiredViewAsType(source, R.id.help_the_community_image_prize, "field 'helpTheCommunityImageNumber'", TextViewOutline.class);
    target.helpTheCommunityTitle = Utils.findRequiredViewAsType(source, R.id.help_the_community_title, "field 'helpTheCommunityTitle'", TextView.class);
    target.helpTheCommunityText = Utils.findRequiredViewAsType(source, R.id.help_the_community_text, "field 'helpTheCommunityText'", TextView.class);
    target.helpTheCommunityButton = Utils.findRequiredViewAsType(source, R.id.help_the_community_button, "field 'helpTheCommunityButton'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.helpTheCommunityImageNumber = null;
    target.helpTheCommunityTitle = null;
    target.helpTheCommunityText = null;
    target.helpTheCommunityButton = null;

    this.target = null;
  }
}
