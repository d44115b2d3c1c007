/*
 * Links a NotEnoughRidesItem.ViewHolder to its row. The constructor looks up the invite button and
 * the bottom SpannableTextView by id and assigns them, throwing with the field name in the message
 * if either is missing or of the wrong type. unbind nulls both fields and target and throws
 * IllegalStateException on a second call.
 */
package com.evbevia.beepme.ui.adapters.match.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class NotEnoughRidesItem$ViewHolder_ViewBinding<T extends NotEnoughRidesItem.ViewHolder> implements Unbinder {
  protected T target;

  public NotEnoughRidesItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.inviteFriendsButton = Utils.findRequiredViewAsType(source, R.id.not_enough_rides_button, "field 'inviteFriendsButton'", TextView.class);
    target.inviteFriendsBottomText = Utils.findRequiredViewAsType(source, R.id.not_enough_rides_bottom_text, "field 'inviteFriendsBottomText'", SpannableTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inviteFriendsButton = null;
    target.inviteFriendsBottomText = null;

    this.target = null;
  }
}
