/*
 * Supplies the four search tab fragments and their titles to the ViewPager. Titles are resolved
 * once, in the constructor, from string resources into tabTitles. Their order matches the
 * positions in getItem: all, members, groups, locations. getItem builds a new fragment on each
 * call, and FragmentPagerAdapter calls it only when the manager holds no fragment for that
 * position.
 */
package com.evbevia.beepme.ui.activities.search;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.search.fragments.SearchAllFragment;
import com.evbevia.beepme.ui.activities.search.fragments.SearchGroupFragment;
import com.evbevia.beepme.ui.activities.search.fragments.SearchLocationFragment;
import com.evbevia.beepme.ui.activities.search.fragments.SearchUserFragment;
import com.evbevia.beepme.ui.fragments.BaseFragment;

public class SearchPagerAdapter extends FragmentPagerAdapter{

    /**
     * This order must match the getItem switch and the tab names SearchActivity uses for
     * analytics.
     */
    private static final int[] TAB_TITLE_IDS = {
            R.string.search_activity_tab_all,
            R.string.search_activity_tab_members,
            R.string.search_activity_tab_groups,
            R.string.search_activity_tab_locations
    };

    /**
     * Sized from the id array, so there is one resolved title per tab.
     */
    private String[] tabTitles = new String[TAB_TITLE_IDS.length];

    public SearchPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        loadTabTitles(context);
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;
        switch (position) {
            case 0:
                fragment = SearchAllFragment.newInstance();
                break;
            case 1:
                fragment = new SearchUserFragment();
                break;
            case 2:
                fragment = new SearchGroupFragment();
                break;
            // Covers position 3, which is the locations tab, and also any other position.
            default:
                fragment = new SearchLocationFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return TAB_TITLE_IDS.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside the range returns null instead of throwing.
        if (position >= 0 && position < TAB_TITLE_IDS.length) {
            return tabTitles[position];
        } else {
            return null;
        }
    }

    private void loadTabTitles(Context context) {
        for (int i = 0; i <TAB_TITLE_IDS.length; i++) {
            this.tabTitles[i] = context.getString(TAB_TITLE_IDS[i]);
        }
    }
}
