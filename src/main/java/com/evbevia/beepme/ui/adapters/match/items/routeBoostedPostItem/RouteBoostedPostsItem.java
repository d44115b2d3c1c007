/*
 * Shows the boosted posts of a match list as a horizontally paging carousel, with a gendered title
 * and subtitle and an options button. Binding, through getView or bindViewHolder, stores the
 * holder, builds a fresh BoostedPostsViewPagerAdapter and configures the ViewPager. The adapter's
 * listener turns page taps into analytics events plus bus events. The options button opens a popup
 * menu anchored in the last bound row. The holder and the popup are kept in fields, so
 * showOptionsMenu relies on a bind having happened first.
 */
package com.evbevia.beepme.ui.adapters.match.items.routeBoostedPostItem;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.database.Match;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.route.RouteItemList;
import com.evbevia.beepme.ui.busEvents.OnBoostBoostedPostClickEvent;
import com.evbevia.beepme.ui.busEvents.OnBoostBoostedProfileClickEvent;
import com.evbevia.beepme.ui.busEvents.OnOpenBoostedPostClickEvent;
import com.evbevia.beepme.ui.views.popup.BeepMePopupMenu;
import com.evbevia.beepme.ui.views.popup.MenuAdapter;
import com.evbevia.beepme.ui.views.popup.items.MenuItem;

import java.io.Serializable;

public class RouteBoostedPostsItem implements IMultipleAdapterItem, Serializable {

    /**
     * Posts for the pager. The same list is used for every page set built on bind.
     */
    private Match.List matches;
    /**
     * Last holder bound. showOptionsMenu reads it to place the popup.
     */
    private ViewHolder holder;
    private BoostedPostsViewPagerAdapter pagerAdapter;
    private BeepMePopupMenu popupMenu;

    public RouteBoostedPostsItem(Match.List matches) {
        this.matches = matches;
    }

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_row_route_boosted_posts, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType() {
        // The BOOSTED_POSTS ordinal lets the adapter pair this item with holders from
        // createViewHolder.
        return RouteItemList.ItemType.BOOSTED_POSTS.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.list_row_route_boosted_posts, parent, false);
        }
        // A new holder is made even for a reused convertView, so ButterKnife binds its fields
        // again.
        ViewHolder viewHolder = new ViewHolder(rowView);
        bindViewHolder(viewHolder);
        return rowView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // Casts the holder, so a holder of another class throws ClassCastException.
        bindViewHolder((ViewHolder) holder);
    }

    private void bindViewHolder(final ViewHolder holder) {
        this.holder = holder;

        this.holder.debugTextView.setVisibility(View.GONE);

        // A new adapter, and with it a new set of page views, is created on every bind.
        pagerAdapter = new BoostedPostsViewPagerAdapter(holder.itemView.getContext(), matches, new BoostedPostPagerItem.OnPostClickListener() {
            // Each callback records a TypeSourceEvent and then posts the matching bus event. The
            // open-post and open-profile events carry the source "boost requests in feed".
            @Override
            public void onOpenPost(Post post) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("Boost requests- open post", "boost button", "boost requests in feed"));
                EvbeVia.BUS.post(new OnOpenBoostedPostClickEvent(post, "boost requests in feed"));
            }

            @Override
            public void onBoostPost(Post post) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("Boost requests- boost post", "boost button", "boost requests in feed"));
                EvbeVia.BUS.post(new OnBoostBoostedPostClickEvent(post));
            }

            @Override
            public void onOpenProfile(Post post) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("Boost requests- open profile", "boost button", "boost requests in feed"));
                EvbeVia.BUS.post(new OnBoostBoostedProfileClickEvent(post, "boost requests in feed"));
            }
        });

        this.holder.boostedPostsViewPager.setAdapter(pagerAdapter);
        // With clipToPadding off, pages can draw into the pager's padding area.
        this.holder.boostedPostsViewPager.setClipToPadding(false);
        // Keeps up to nine pages on each side of the current one attached, so the pager does not
        // destroy them.
        this.holder.boostedPostsViewPager.setOffscreenPageLimit(9);
        this.holder.boostedPostsViewPager.setPageMargin(holder.itemView.getContext().getResources().getDimensionPixelOffset(R.dimen._6sdp));
        this.holder.boostedPostsViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Scroll tracking fires only when the first page becomes selected, not when any
                // other page is selected.
                if (position == 0) {
                    EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("Boost requests- scroll", "", "boost requests in feed"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // set on click listener for options button
        this.holder.boostedPostsOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptionsMenu(view);
            }
        });

        // set boosted posts title
        this.holder.boostedPostsTitle.setText(EvbeVia.appUser().isMale() ? R.string.route_boosted_posts_title_male : R.string.route_boosted_posts_title_female);

        // set boosted posts subtitle
        this.holder.boostedPostsSubtitle.setText(EvbeVia.appUser().isMale() ? R.string.route_boosted_posts_subtitle_male : R.string.route_boosted_posts_subtitle_female);
    }

    private void showOptionsMenu(View anchor) {
        MenuAdapter.MenuItemList menuItemList = new MenuAdapter.MenuItemList();

        // The menu has a single item whose label depends on the app user's gender. Its click only
        // dismisses the popup, reading popupMenu at click time.
        menuItemList.add(new MenuItem(EvbeVia.appUser().getGender() == User.Gender.MALE ? R.string.group_item_share_male : R.string.group_item_share_female, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupMenu.dismiss();
            }
        }));

        // Assigned before the popup is shown, so the item's listener finds it set when tapped.
        // Each call replaces the previous popup object.
        popupMenu = new BeepMePopupMenu(holder.itemView.getContext(), menuItemList);
        popupMenu.showAtView(holder.itemView, anchor);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.boosted_posts_options)
        ImageView boostedPostsOptions;

        @BindView(R.id.route_boosted_post_title)
        TextView boostedPostsTitle;

        @BindView(R.id.route_boosted_post_subtitle)
        TextView boostedPostsSubtitle;

        @BindView(R.id.boosted_posts_viewPager)
        ViewPager boostedPostsViewPager;

        @BindView(R.id.debug_textView)
        TextView debugTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
