/*
 * Feeds a ViewPager with one BoostedPostPagerItem per post in a match list, building all pages up
 * front in the constructor. Each page view serves as its own key. instantiateItem adds the
 * prebuilt view to the container and returns it, and isViewFromObject compares by identity.
 * destroyItem only removes the view from the container, so the same view object is added again
 * when its page returns.
 */
package com.evbevia.beepme.ui.adapters.match.items.routeBoostedPostItem;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evbevia.beepme.model.entities.database.Match;
import com.evbevia.beepme.model.entities.database.Post;

import java.util.ArrayList;

public class BoostedPostsViewPagerAdapter extends PagerAdapter {

    private ArrayList<BoostedPostPagerItem> items = new ArrayList<>();
    private BoostedPostPagerItem.OnPostClickListener listener;

    public BoostedPostsViewPagerAdapter(Context context, Match.List matches, BoostedPostPagerItem.OnPostClickListener listener) {
        this.listener = listener;
        addItems(context, matches);
    }

    private void addItems(Context context, Match.List matches) {
        // Match.List is iterated as posts. The listener field has to be set before this loop,
        // which the constructor does.
        for (Post post : matches) {
            items.add(new BoostedPostPagerItem(context, post, listener));
        }
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes three quarters of the pager width, which leaves part of the next page
        // visible.
        return 0.75f;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returns the page's index, for example 2 when the object is the third page's view, or
        // POSITION_NONE when no page matches.
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getView().equals(object)) {
                index = i;
                break;
            }
        }
        return index == -1 ? POSITION_NONE : index;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = items.get(position).getView();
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
