/*
 * Attaches the pager, progress bar, error layout and retry button of BoostRequestCarouselActivity
 * to its fields, and clears them again. The constructor resolves each id under the root view and
 * fails fast if a view is missing or has the wrong type. unbind nulls the four fields and then the
 * target, so a second unbind throws.
 */
package com.evbevia.beepme.ui.activities.boostRequestCarousel;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class BoostRequestCarouselActivity_ViewBinding<T extends BoostRequestCarouselActivity> implements Unbinder {
    protected T target;

    public BoostRequestCarouselActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.friendsViewPager = Utils.findRequiredViewAsType(source, R.id.boost_request_viewpager, "field 'friendsViewPager'", ViewPager.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.boost_request_carousel_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.networkErrorLayout = Utils.findRequiredViewAsType(source, R.id.network_error_layout, "field 'networkErrorLayout'", LinearLayout.class);
        target.networkErrorRetryButton = Utils.findRequiredViewAsType(source, R.id.network_error_retry_button, "field 'networkErrorRetryButton'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target reference is cleared only after all four fields, and its null value marks the
        // binding as already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.friendsViewPager = null;
        target.progressBar = null;
        target.networkErrorLayout = null;
        target.networkErrorRetryButton = null;

        this.target = null;
    }
}
