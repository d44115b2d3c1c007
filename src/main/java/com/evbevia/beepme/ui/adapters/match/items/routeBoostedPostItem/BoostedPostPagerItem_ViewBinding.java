/*
 * Finds the nine child views of a boosted post page by resource ID and assigns them to the
 * BoostedPostPagerItem's fields, then clears those fields on unbind. Each lookup goes through
 * ButterKnife's Utils.findRequiredViewAsType, which fails when the view is missing or is not of
 * the requested type. The description string names the field in that failure. The constructor and
 * unbind cover the same fields, so any field added to the page has to appear in both.
 */
package com.evbevia.beepme.ui.adapters.match.items.routeBoostedPostItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

public class BoostedPostPagerItem_ViewBinding<T extends BoostedPostPagerItem> implements Unbinder {
    /**
     * Page being bound. unbind sets it to null, and any later unbind call returns at once.
     */
    protected T target;

    public BoostedPostPagerItem_ViewBinding(T target, View view) {
        this.target = target;
        // Lookups run in this order, so the first missing view stops the ones after it.
        target.mBoostedPostContainer = Utils.findRequiredViewAsType(view, R.id.boosted_post_container, "field 'mBoostedPostContainer'",
                RelativeLayout.class);
        target.roleImageView = Utils.findRequiredViewAsType(view, R.id.role_badge_imageView, "field 'roleImageView'", ImageView.class);
        target.boostedPostImage = Utils.findRequiredViewAsType(view, R.id.boosted_post_image, "field 'boostedPostImage'", CircularImageView.class);
        target.boostedPostUserName = Utils.findRequiredViewAsType(view, R.id.boosted_post_user_name, "field 'boostedPostUserName'",
                TextView.class);
        target.boostedPostRatingNumber = Utils.findRequiredViewAsType(view, R.id.boosted_post_user_rating_number,
                "field 'boostedPostRatingNumber'", TextView.class);
        target.BoostedPostDateTime = Utils.findRequiredViewAsType(view, R.id.boosted_post_date_time, "field 'BoostedPostDateTime'",
                TextView.class);
        target.boostedPostShareButton = Utils.findRequiredViewAsType(view, R.id.boosted_post_share_button, "field 'boostedPostShareButton'",
                TextView.class);
        target.debugTextView = Utils.findRequiredViewAsType(view, R.id.debug_textView, "field 'debugTextView'", TextView.class);
        target.coinImageVIew = Utils.findRequiredViewAsType(view, R.id.boosted_post_coin_imageView, "field 'coinImageVIew'", ImageView.class);
    }

    // clears the bound views
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a repeated unbind.
        if (target == null) {
            return;
        }
        target.mBoostedPostContainer = null;
        target.roleImageView = null;
        target.boostedPostImage = null;
        target.boostedPostUserName = null;
        target.boostedPostRatingNumber = null;
        target.BoostedPostDateTime = null;
        target.boostedPostShareButton = null;
        target.debugTextView = null;
        target.coinImageVIew = null;
        // Dropping the target releases the page after its fields are cleared.
        this.target = null;
    }
}
