/*
 * Feeds the carousel pager one rating fragment per entry of the given list, with each page as wide
 * as the pager.
 */
package com.evbevia.beepme.ui.activities.ratingCarousel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evbevia.beepme.model.entities.UserRating;

public class RatingCarouselPagerAdapter extends FragmentPagerAdapter {

    private UserRating.List ratings;

    public RatingCarouselPagerAdapter(FragmentManager fragmentManager, final UserRating.List ratings) {
        super(fragmentManager);
        this.ratings = ratings;
    }

    /**
     * Each call builds a new fragment for the rating at that position.
     */
    @Override
    public Fragment getItem(int position) {
        return RatingCarouselItemFragment.newInstance(ratings.get(position));
    }

    /**
     * The list is held, not copied, so its size at the moment of the call is the page count.
     */
    @Override
    public int getCount() {
        return ratings.size();
    }

    @Override
    public float getPageWidth(int position) {
        //ViewPager width related to screen width
        return (1f);
    }

}
