package com.evbevia.beepme.ui.activities.post.fragments.ridersTab.adapter.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

/**
 * Assigns each holder field from its id in the pending row layout. The quoted names must match the
 * fields of RiderPendingItem.ViewHolder. The divider is bound untyped because it is declared as a
 * View.
 */
public class RiderPendingItem$ViewHolder_ViewBinding<T extends RiderPendingItem.ViewHolder> implements Unbinder {
  protected T target;

  public RiderPendingItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.riderContainer = Utils.b(source, R.id.rider_container, "field 'riderContainer'", RelativeLayout.class);
    target.riderImageView = Utils.b(source, R.id.rider_imageView, "field 'riderImageView'", CircularImageView.class);
    target.moreOptionButton = Utils.b(source, R.id.rider_option_imageView, "field 'moreOptionButton'", ImageView.class);
    target.respondButton = Utils.b(source, R.id.rider_respond_textView, "field 'respondButton'", TextView.class);
    target.riderNameTextView = Utils.b(source, R.id.rider_name_textView, "field 'riderNameTextView'", TextView.class);
    target.pickupTimeTextView = Utils.b(source, R.id.pickup_time_textView, "field 'pickupTimeTextView'", TextView.class);
    target.divider = Utils.a(source, R.id.rider_bottom_divider, "field 'divider'");
  }
}
