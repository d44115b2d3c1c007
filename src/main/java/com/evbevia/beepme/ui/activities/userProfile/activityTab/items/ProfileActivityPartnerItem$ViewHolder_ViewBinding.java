/*
 * Connects the six fields of the single-partner ViewHolder to views in its row, and clears them
 * again. The constructor, reached through ButterKnife.bind in the holder, looks up each id and
 * stores the typed view, failing if any view is missing or of another class. unbind nulls the same
 * fields and then the holder reference, so a second unbind throws IllegalStateException.
 */
package com.evbevia.beepme.ui.activities.userProfile.activityTab.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class ProfileActivityPartnerItem$ViewHolder_ViewBinding<T extends ProfileActivityPartnerItem.ViewHolder> implements Unbinder {
  protected T target;

  public ProfileActivityPartnerItem$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    target.actionTextView = Utils.findRequiredViewAsType(view, R.id.action_textView, "field 'actionTextView'", SpannableTextView.class);
    target.userProfileImageView = Utils.findRequiredViewAsType(view, R.id.imageView_profile_pic, "field 'userProfileImageView'", CircularImageView.class);
    target.partnerName = Utils.findRequiredViewAsType(view, R.id.partner_name, "field 'partnerName'", TextView.class);
    target.routeName = Utils.findRequiredViewAsType(view, R.id.route_text, "field 'routeName'", TextView.class);
    target.addPartnerButton = Utils.findRequiredViewAsType(view, R.id.add_partner_button, "field 'addPartnerButton'", ImageView.class);
    target.postedTime = Utils.findRequiredViewAsType(view, R.id.posted_time, "field 'postedTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionTextView = null;
    target.userProfileImageView = null;
    target.partnerName = null;
    target.routeName = null;
    target.addPartnerButton = null;
    target.postedTime = null;

    this.target = null;
  }
}
