/*
 * Fills each view field of the payment step fragment from its inflated layout, and clears those
 * fields again on unbind. The constructor looks up every id with findRequiredViewAsType, which
 * throws if a view is missing or has the wrong type, naming the field in the message. The layout
 * must therefore contain all eight ids.
 */
package com.evbevia.beepme.ui.activities.joinRide;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.joinRide.views.JoinRideFooterView;
import com.evbevia.beepme.ui.activities.joinRide.views.JoinRideNotesView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class JoinRidePaymentStepFragment_ViewBinding<T extends JoinRidePaymentStepFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind and is null after it; unbind uses this to tell whether the
   * bindings are already cleared.
   */
  protected T target;

  public JoinRidePaymentStepFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mNotesView = Utils.findRequiredViewAsType(source, R.id.payment_notes_view, "field 'mNotesView'", JoinRideNotesView.class);
    target.mAvgPriceTextView = Utils.findRequiredViewAsType(source, R.id.payment_avg_price, "field 'mAvgPriceTextView'", SpannableTextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.payment_price, "field 'mPriceTextView'", TextView.class);
    target.mPlusButtonImageView = Utils.findRequiredViewAsType(source, R.id.plus_sign_imageView, "field 'mPlusButtonImageView'", ImageView.class);
    target.mMinusButtonImageView = Utils.findRequiredViewAsType(source, R.id.minus_sign_imageView, "field 'mMinusButtonImageView'", ImageView.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.payment_footer, "field 'mFooter'", JoinRideFooterView.class);
    target.mPriceContainer = Utils.findRequiredViewAsType(source, R.id.price_container, "field 'mPriceContainer'", RelativeLayout.class);
    target.mPaymentMethodButton = Utils.findRequiredViewAsType(source, R.id.payment_method_button, "field 'mPaymentMethodButton'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field set in the constructor, so the fragment keeps no references to views from
    // a destroyed layout.
    target.mNotesView = null;
    target.mAvgPriceTextView = null;
    target.mPriceTextView = null;
    target.mPlusButtonImageView = null;
    target.mMinusButtonImageView = null;
    target.mFooter = null;
    target.mPriceContainer = null;
    target.mPaymentMethodButton = null;

    this.target = null;
  }
}
