/*
 * Connects the fragment's eight view fields to views in the inflated layout by id, and clears them
 * again later. The constructor looks up each id as the declared view type through
 * Utils.findRequiredViewAsType. The field description string passed with each lookup names that
 * field in any lookup error. unbind nulls every field and then the stored target.
 */
package com.evbevia.beepme.ui.activities.boostRequestCarousel.fragmentItems;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.TextViewOutline;

public class BoostRequestCarouselItemFragment_ViewBinding<T extends BoostRequestCarouselItemFragment> implements Unbinder {
  protected T target;

  public BoostRequestCarouselItemFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Every id must be present in the inflated fragment_boost_request_carousel_item layout with a
    // matching view type.
    target.userProfileImageView = Utils.findRequiredViewAsType(source, R.id.small_profile_imageView, "field 'userProfileImageView'", CircularImageView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.user_name_textView, "field 'userNameTextView'", TextView.class);
    target.userMessageTextView = Utils.findRequiredViewAsType(source, R.id.user_message_textView, "field 'userMessageTextView'", TextView.class);
    target.carouselRecyclerView = Utils.findRequiredViewAsType(source, R.id.boost_request_carousel_recyclerView, "field 'carouselRecyclerView'", RecyclerView.class);
    target.footerTitle = Utils.findRequiredViewAsType(source, R.id.footer_title, "field 'footerTitle'", TextView.class);
    target.footerGroupName = Utils.findRequiredViewAsType(source, R.id.footer_group_name, "field 'footerGroupName'", TextView.class);
    target.openFbButton = Utils.findRequiredViewAsType(source, R.id.open_fb_button, "field 'openFbButton'", RelativeLayout.class);
    target.mCoinText = Utils.findRequiredViewAsType(source, R.id.coins_icon_text, "field 'mCoinText'", TextViewOutline.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userProfileImageView = null;
    target.userNameTextView = null;
    target.userMessageTextView = null;
    target.carouselRecyclerView = null;
    target.footerTitle = null;
    target.footerGroupName = null;
    target.openFbButton = null;
    target.mCoinText = null;

    this.target = null;
  }
}
