/*
 * Serves one BoostRequestCarouselItemFragment per post to the carousel's ViewPager, using the post
 * list given at construction.
 */
package com.evbevia.beepme.ui.activities.boostRequestCarousel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.ui.activities.boostRequestCarousel.fragmentItems.BoostRequestCarouselItemFragment;

public class BoostRequestCarouselPagerAdapter extends FragmentPagerAdapter {
    private Post.List posts;

    public BoostRequestCarouselPagerAdapter(FragmentManager fragmentManager, Post.List posts) {
        super(fragmentManager);
        this.posts = posts;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built from the post at this position, and position must be within
        // posts.
        return BoostRequestCarouselItemFragment.newInstance(posts.get(position));
    }

    @Override
    public int getCount() {
        // posts must be non-null, and an empty list gives a pager with no pages.
        return posts.size();
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes the full pager width.
        return 1.0f;
    }
}
