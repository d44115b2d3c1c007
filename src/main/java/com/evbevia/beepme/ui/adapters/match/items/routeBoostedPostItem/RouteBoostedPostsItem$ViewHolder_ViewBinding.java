/*
 * Binds the five child views of a boosted-posts row into a RouteBoostedPostsItem.ViewHolder by
 * resource ID, and clears them again on unbind. Lookups use ButterKnife's
 * Utils.findRequiredViewAsType, which fails when a view is missing or has another type, naming the
 * field in its message.
 */
package com.evbevia.beepme.ui.adapters.match.items.routeBoostedPostItem;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class RouteBoostedPostsItem$ViewHolder_ViewBinding<T extends RouteBoostedPostsItem.ViewHolder>
        implements Unbinder {
    /**
     * Holder being bound. It is null after unbind, so a second unbind returns without doing
     * anything.
     */
    protected T target;

    public RouteBoostedPostsItem$ViewHolder_ViewBinding(T target, View view) {
        this.target = target;
        target.boostedPostsOptions = Utils.findRequiredViewAsType(view, R.id.boosted_posts_options, "field 'boostedPostsOptions'",
                ImageView.class);
        target.boostedPostsTitle = Utils.findRequiredViewAsType(view, R.id.route_boosted_post_title, "field 'boostedPostsTitle'", TextView.class);
        target.boostedPostsSubtitle = Utils.findRequiredViewAsType(view, R.id.route_boosted_post_subtitle, "field 'boostedPostsSubtitle'",
                TextView.class);
        // The pager has to exist in the row layout, since the item sets an adapter on it at every
        // bind.
        target.boostedPostsViewPager = Utils.findRequiredViewAsType(view, R.id.boosted_posts_viewPager, "field 'boostedPostsViewPager'",
                ViewPager.class);
        target.debugTextView = Utils.findRequiredViewAsType(view, R.id.debug_textView, "field 'debugTextView'", TextView.class);
    }

    // clears the bound views
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            return;
        }
        target.boostedPostsOptions = null;
        target.boostedPostsTitle = null;
        target.boostedPostsSubtitle = null;
        target.boostedPostsViewPager = null;
        target.debugTextView = null;
        this.target = null;
    }
}
