package com.evbevia.beepme.ui.activities.beepmetab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evbevia.beepme.ui.activities.beepmetab.chatTab.ChatTabFragment;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.GroupsTabFragment;
import com.evbevia.beepme.ui.activities.beepmetab.notificationsTab.NotificationsTabFragment;
import com.evbevia.beepme.ui.activities.beepmetab.partnersTab.PartnersTabFragment;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.SettingsTabFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Pager adapter for five fixed tabs: 0 groups, 1 notifications, 2 chat, 3 partners, 4 settings.
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    private static final String TAG = TabFragmentPagerAdapter.class.getSimpleName();

    // Number of tabs to show
    final int pageCount;

    /**
     * Filled only when getItem creates a fragment. FragmentPagerAdapter calls getItem only when no
     * fragment is found under its tag, so fragments the FragmentManager restores are not in this
     * map.
     */
    private Map<Integer, AbstractPageTabFragment> fragmentCache;

    public TabFragmentPagerAdapter(FragmentManager fm) {
        super(fm);

        pageCount = 5;
        fragmentCache = new HashMap<>();
    }

    @Override
    public int getCount() {
        //Amout of Fragment to show
        return 5;
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    /**
     * Create a new fragment of the position tab that is pass it as parameter.
     *
     * @param position - of the tab
     * @return - fragment of the positiona tab
     */
    public AbstractPageTabFragment createFragment(int position) {
        AbstractPageTabFragment result;

        switch (position) {
            case BeepMeTabActivity.GROUPS_TAB:
                result = GroupsTabFragment.newInstance();
                fragmentCache.put(position, result);
                break;
            case BeepMeTabActivity.NOTIFICATIONS_TAB:
                result = NotificationsTabFragment.newInstance();
                fragmentCache.put(position, result);
                break;
            case BeepMeTabActivity.CHAT_TAB:
                result = ChatTabFragment.newInstance();
                fragmentCache.put(position, result);
                break;
            case BeepMeTabActivity.PARTNERS_TAB:
                result = PartnersTabFragment.newInstance();
                fragmentCache.put(position, result);
                break;
            case BeepMeTabActivity.SETTINGS_TAB:
                result = SettingsTabFragment.newInstance();
                fragmentCache.put(position, result);
                break;
            default:
                // Any other position gets a groups tab that is not cached.
                result = GroupsTabFragment.newInstance();
                break;
        }

        return result;
    }

    /**
     * Same format FragmentPagerAdapter uses for its tags. For example, pager id 7 and position 2
     * give "android:switcher:7:2", which findFragmentByTag can look up.
     */
    public String makeFragmentTag(int resId, int position) {
        return "android:switcher:" + resId + ":" + position;
    }

    /**
     * Return the cached fragment that is in the position tab that is pass it as parameter.
     *
     * @param position for the cached fragment
     * @return - fragment of the positiona tab
     */
    public AbstractPageTabFragment getCachedFragment(int position) {
        // Returns null for a position whose fragment this adapter has not created.
        return fragmentCache.get(position);
    }
}
