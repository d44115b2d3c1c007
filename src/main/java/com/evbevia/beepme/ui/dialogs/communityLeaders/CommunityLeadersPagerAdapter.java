/*
 * Supplies a ViewPager with three fixed pages, built eagerly in the constructor, each a
 * CommunityLeadersCustomView over one item list. instantiateItem attaches the prebuilt view, and
 * destroyItem only detaches it, so the same three views are reused for the adapter's lifetime.
 * Getters expose each page's inner item adapter so the dialog can notify it of data changes.
 */
package com.evbevia.beepme.ui.dialogs.communityLeaders;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.dialogs.communityLeaders.adapter.CommunityLeadersItemAdapter;
import com.evbevia.beepme.ui.dialogs.communityLeaders.adapter.CommunityLeadersItemList;

import java.util.ArrayList;

public class CommunityLeadersPagerAdapter extends PagerAdapter {

    private Context context;
    private CommunityLeadersCustomView friendsView;
    private CommunityLeadersCustomView topView;
    private CommunityLeadersCustomView recentView;

    /**
     * Index order sets the page position: 0 top, 1 recent, 2 friends.
     */
    private ArrayList<CommunityLeadersCustomView> pages = new ArrayList<>();

    public CommunityLeadersPagerAdapter(Context context, CommunityLeadersItemList topList, CommunityLeadersItemList friendsList, CommunityLeadersItemList recentList) {
        this.context = context;
        this.topView = new CommunityLeadersCustomView(this.context, topList);
        this.recentView = new CommunityLeadersCustomView(this.context, recentList);
        this.friendsView = new CommunityLeadersCustomView(this.context, friendsList);
        pages.add(topView);
        pages.add(recentView);
        pages.add(friendsView);
    }

    @Override
    public int getCount() {
        // Fixed at 3, which matches the three views added to pages in the constructor.
        return 3;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returns the existing view instead of creating one. The ViewPager calls this only with
        // positions below getCount.
        View view = pages.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is removed only from the container and stays in pages, so a later
        // instantiateItem can add it back.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        switch (position) {
            case 0:
                title = context.getString(R.string.community_leaders_dialog_tab1);
                break;
            case 1:
                title = context.getString(R.string.community_leaders_dialog_tab2);
                break;
            // Position 2 and any other value get the third tab's title.
            default:
                title = context.getString(R.string.community_leaders_dialog_tab3);
        }
        return title;
    }

    public CommunityLeadersItemAdapter getFriendsAdapter() {
        // The dialog uses these getters to notify a page's adapter after its data changes.
        return this.friendsView.getAdapter();
    }

    public CommunityLeadersItemAdapter getTopAdapter() {
        return this.topView.getAdapter();
    }

    public CommunityLeadersItemAdapter getRecentAdapter() {
        return this.recentView.getAdapter();
    }
}
