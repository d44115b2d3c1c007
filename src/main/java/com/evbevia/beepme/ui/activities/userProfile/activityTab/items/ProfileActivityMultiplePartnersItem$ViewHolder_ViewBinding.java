/*
 * Connects the fields of the multiple-partners ViewHolder to the views of its inflated row, and
 * later disconnects them. ButterKnife.bind in the holder's constructor finds this class by its
 * name and calls its constructor. The constructor looks up every id once and stores the typed view
 * in the matching holder field. unbind reverses that by nulling the same fields and dropping the
 * holder, so binding must come first and unbind may run only once. Every field set here has a
 * matching @BindView in the holder, so adding or renaming a view means changing both places
 * together.
 */
package com.evbevia.beepme.ui.activities.userProfile.activityTab.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class ProfileActivityMultiplePartnersItem$ViewHolder_ViewBinding<T extends ProfileActivityMultiplePartnersItem.ViewHolder> implements Unbinder {
  /**
   * The holder being bound. The constructor sets it and unbind clears it to null, which is how a
   * second unbind call is detected.
   */
  protected T target;

  /**
   * All lookups run at once against the given row view, so any missing id fails the whole binding
   * here rather than later, when a field is first used.
   */
  public ProfileActivityMultiplePartnersItem$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not of the given class.
    // The quoted field text only labels that error.
    target.actionTextView = Utils.findRequiredViewAsType(view, R.id.action_textView, "field 'actionTextView'", SpannableTextView.class);
    target.postedTime = Utils.findRequiredViewAsType(view, R.id.posted_time, "field 'postedTime'", TextView.class);
    target.userProfileImageViewFirst = Utils.findRequiredViewAsType(view, R.id.imageView_profile_pic_first, "field 'userProfileImageViewFirst'", CircularImageView.class);
    target.partnerNameFirst = Utils.findRequiredViewAsType(view, R.id.partner_name_first, "field 'partnerNameFirst'", TextView.class);
    target.routeNameFirst = Utils.findRequiredViewAsType(view, R.id.route_text_first, "field 'routeNameFirst'", TextView.class);
    target.addPartnerButtonFirst = Utils.findRequiredViewAsType(view, R.id.add_partner_button_first, "field 'addPartnerButtonFirst'", ImageView.class);
    target.userProfileImageViewSecond = Utils.findRequiredViewAsType(view, R.id.imageView_profile_pic_second, "field 'userProfileImageViewSecond'", CircularImageView.class);
    target.partnerNameSecond = Utils.findRequiredViewAsType(view, R.id.partner_name_second, "field 'partnerNameSecond'", TextView.class);
    target.routeNameSecond = Utils.findRequiredViewAsType(view, R.id.route_text_second, "field 'routeNameSecond'", TextView.class);
    target.addPartnerButtonSecond = Utils.findRequiredViewAsType(view, R.id.add_partner_button_second, "field 'addPartnerButtonSecond'", ImageView.class);
    target.userProfileImageViewThird = Utils.findRequiredViewAsType(view, R.id.imageView_profile_pic_third, "field 'userProfileImageViewThird'", CircularImageView.class);
    target.partnerNameThird = Utils.findRequiredViewAsType(view, R.id.partner_name_third, "field 'partnerNameThird'", TextView.class);
    target.routeNameThird = Utils.findRequiredViewAsType(view, R.id.route_text_third, "field 'routeNameThird'", TextView.class);
    target.addPartnerButtonThird = Utils.findRequiredViewAsType(view, R.id.add_partner_button_third, "field 'addPartnerButtonThird'", ImageView.class);
    target.userProfileImageViewFourth = Utils.findRequiredViewAsType(view, R.id.imageView_profile_pic_fourth, "field 'userProfileImageViewFourth'", CircularImageView.class);
    target.partnerNameFourth = Utils.findRequiredViewAsType(view, R.id.partner_name_fourth, "field 'partnerNameFourth'", TextView.class);
    target.routeNameFourth = Utils.findRequiredViewAsType(view, R.id.route_text_fourth, "field 'routeNameFourth'", TextView.class);
    target.addPartnerButtonFourth = Utils.findRequiredViewAsType(view, R.id.add_partner_button_fourth, "field 'addPartnerButtonFourth'", ImageView.class);
    // Only the three partner containers after the first are bound, so the item can hide them with
    // GONE. The first slot has no container field because bind always fills it.
    target.secondPartnerLayout = Utils.findRequiredViewAsType(view, R.id.second_partner, "field 'secondPartnerLayout'", RelativeLayout.class);
    target.thirdPartnerLayout = Utils.findRequiredViewAsType(view, R.id.third_partner, "field 'thirdPartnerLayout'", RelativeLayout.class);
    target.fourthPartnerLayout = Utils.findRequiredViewAsType(view, R.id.fourth_partner, "field 'fourthPartnerLayout'", RelativeLayout.class);
    target.seeAllPartners = Utils.findRequiredViewAsType(view, R.id.see_all_partners, "field 'seeAllPartners'", LinearLayout.class);
    target.seeAllPartnersText = Utils.findRequiredViewAsType(view, R.id.see_all_partners_text, "field 'seeAllPartnersText'", TextView.class);
  }

  /**
   * Clears every field the constructor set, so the holder no longer refers to the row's views.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Reading the field into a local and checking it first makes a repeated unbind fail with an
    // exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionTextView = null;
    target.postedTime = null;
    target.userProfileImageViewFirst = null;
    target.partnerNameFirst = null;
    target.routeNameFirst = null;
    target.addPartnerButtonFirst = null;
    target.userProfileImageViewSecond = null;
    target.partnerNameSecond = null;
    target.routeNameSecond = null;
    target.addPartnerButtonSecond = null;
    target.userProfileImageViewThird = null;
    target.partnerNameThird = null;
    target.routeNameThird = null;
    target.addPartnerButtonThird = null;
    target.userProfileImageViewFourth = null;
    target.partnerNameFourth = null;
    target.routeNameFourth = null;
    target.addPartnerButtonFourth = null;
    target.secondPartnerLayout = null;
    target.thirdPartnerLayout = null;
    target.fourthPartnerLayout = null;
    target.seeAllPartners = null;
    target.seeAllPartnersText = null;

    // Setting target to null last is what makes the check above fire on any later call.
    this.target = null;
  }
}
