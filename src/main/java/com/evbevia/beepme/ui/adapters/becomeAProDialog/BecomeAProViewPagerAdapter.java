/*
 * Feeds a ViewPager five prebuilt BecomeAProItem pages, one per type, in a fixed order from
 * priority notifications to no locked posts. Every view is created in the constructor and kept in
 * the list. instantiateItem therefore only attaches an existing view, and destroyItem only
 * detaches it. The object handed to the pager is the view itself, and isViewFromObject and
 * getItemPosition compare against that view.
 */
package com.evbevia.beepme.ui.adapters.becomeAProDialog;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class BecomeAProViewPagerAdapter extends PagerAdapter {

    private ArrayList<BecomeAProItem> items = new ArrayList<>();

    private BecomeAProViewPagerAdapter(Context context) {
        addItems(context);
    }

    public static BecomeAProViewPagerAdapter create(Context context) {
        return new BecomeAProViewPagerAdapter(context);
    }

    private void addItems(Context context) {
        items.add(new BecomeAProItem(context, BecomeAProItem.Type.PRIORITY_NOTIFICATION));
        items.add(new BecomeAProItem(context, BecomeAProItem.Type.ANGELS));
        items.add(new BecomeAProItem(context, BecomeAProItem.Type.BOOSTERS));
        items.add(new BecomeAProItem(context, BecomeAProItem.Type.KARMA));
        items.add(new BecomeAProItem(context, BecomeAProItem.Type.NO_LOCKED_POSTS));
    }

    @Override
    public float getPageWidth(int i) {
        // 1f makes each page fill the pager's full width.
        return 1f;
    }

    @Override
    public int getItemPosition(Object object) {
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getView().equals(object)) {
                index = i;
                break;
            }
        }

        // A view from the list maps back to its index; any other object reports POSITION_NONE.
        return index != -1 ? index : POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = items.get(position).getView();
        // An Android view can have only one parent at a time, so this relies on destroyItem having
        // removed the same view before it is instantiated again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
