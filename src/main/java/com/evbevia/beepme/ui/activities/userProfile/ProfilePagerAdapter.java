/*
 * Supplies the four pages of the user profile pager: score, activities, partners and ratings, in
 * that order. Tab titles are read from string resources once, in the constructor, and cached.
 * getItem builds a fresh fragment for a position, and getCount and getPageTitle both follow the
 * length of the resource ID array.
 */
package com.evbevia.beepme.ui.activities.userProfile;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.beepmetab.AbstractPageTabFragment;
import com.evbevia.beepme.ui.activities.userProfile.activityTab.ProfileActivityTabFragment;
import com.evbevia.beepme.ui.activities.userProfile.partnersTab.ProfilePartnersTabFragment;
import com.evbevia.beepme.ui.activities.userProfile.ratingsTab.ProfileRatingsTabFragment;
import com.evbevia.beepme.ui.activities.userProfile.scoreTab.ProfileScoreTabFragment;

public class ProfilePagerAdapter extends FragmentPagerAdapter {
    /**
     * The order here must match the position cases in getItem: title 0 pairs with the score
     * fragment, title 1 with activities, and so on.
     */
    private static final int[] tabTitleResIds = {
            R.string.profile_tab_score,
            R.string.profile_tab_activities,
            R.string.profile_tab_partners,
            R.string.profile_tab_ratings
    };
    /**
     * Filled by loadTitles and kept at the same length as tabTitleResIds, so indexes line up.
     */
    private String[] tabTitles = new String[tabTitleResIds.length];

    public ProfilePagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        loadTitles(context);
    }

    @Override
    public Fragment getItem(int position) {
        AbstractPageTabFragment frg;
        switch (position){
            case 0:
                frg = ProfileScoreTabFragment.newInstance();
                break;
            case 1:
                frg = ProfileActivityTabFragment.newInstance();
                break;
            case 2:
                frg = ProfilePartnersTabFragment.newInstance();
                break;
            // Position 3, and any other position not matched above, falls through to the ratings
            // page.
            default:
                frg = ProfileRatingsTabFragment.newInstance();
                break;
        }
        return frg;
    }

    @Override
    public int getCount() {
        return tabTitleResIds.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 3, such as -1 or 4, return null instead of throwing.
        CharSequence title = null;
        if(position >= 0 && position < tabTitleResIds.length)
            title = tabTitles[position];
        return title;
    }

    /**
     * Titles reflect the context's resources at construction time; they are not reloaded
     * afterwards.
     */
    private void loadTitles(Context context){
        for(int i = 0; i < tabTitleResIds.length; i++){
            tabTitles[i] = context.getString(tabTitleResIds[i]);
        }
    }
}
