/*
 * Connects the rating screen's four views to the activity's fields by resource id. The lookup
 * fails if a view is missing or has a different type. unbind sets those fields back to null and
 * forgets the activity.
 */
package com.evbevia.beepme.ui.activities.ratingCarousel;

import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class RatingCarouselActivity_ViewBinding<T extends RatingCarouselActivity> implements Unbinder {
  protected T target;

  public RatingCarouselActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.ratings_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mNetworkErrorLayout = Utils.findRequiredViewAsType(source, R.id.network_error_layout, "field 'mNetworkErrorLayout'", LinearLayout.class);
    target.mNetworkErrorRetryButton = Utils.findRequiredViewAsType(source, R.id.network_error_retry_button, "field 'mNetworkErrorRetryButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mProgressBar = null;
    target.mNetworkErrorLayout = null;
    target.mNetworkErrorRetryButton = null;

    this.target = null;
  }
}
