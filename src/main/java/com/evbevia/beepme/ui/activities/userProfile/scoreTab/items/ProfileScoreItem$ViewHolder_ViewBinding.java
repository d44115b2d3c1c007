/*
 * Binds the six view fields of a ProfileScoreItem.ViewHolder to children of an inflated row, and
 * clears them again. The constructor looks up each child by id with Utils.findRequiredViewAsType,
 * which fails with the quoted field description when an id is missing or has the wrong type.
 * unbind nulls the same fields and the stored target, so it works once per binding.
 */
package com.evbevia.beepme.ui.activities.userProfile.scoreTab.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class ProfileScoreItem$ViewHolder_ViewBinding<T extends ProfileScoreItem.ViewHolder> implements Unbinder {
  protected T target;

  public ProfileScoreItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.profile_action, "field 'actionLayout'", RelativeLayout.class);
    target.actionsScore = Utils.findRequiredViewAsType(source, R.id.actions_score, "field 'actionsScore'", TextView.class);
    target.actionsImage = Utils.findRequiredViewAsType(source, R.id.actions_image, "field 'actionsImage'", ImageView.class);
    target.actionsCounter = Utils.findRequiredViewAsType(source, R.id.actions_counter, "field 'actionsCounter'", TextView.class);
    target.actionTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'actionTitle'", TextView.class);
    target.actionSubtitle = Utils.findRequiredViewAsType(source, R.id.action_subtitle, "field 'actionSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionLayout = null;
    target.actionsScore = null;
    target.actionsImage = null;
    target.actionsCounter = null;
    target.actionTitle = null;
    target.actionSubtitle = null;

    this.target = null;
  }
}
