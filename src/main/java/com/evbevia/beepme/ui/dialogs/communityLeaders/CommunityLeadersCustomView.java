/*
 * A RelativeLayout that shows a vertical list of community-leader items over a tiled background.
 * The constructor stores the item list, inflates the layout into itself, binds the RecyclerView
 * and then calls setUpList. setUpList sets the background, layout manager, adapter and spacing in
 * one pass. The adapter it creates is the one getAdapter returns later, so callers reach the list
 * through it.
 */
package com.evbevia.beepme.ui.dialogs.communityLeaders;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.dialogs.communityLeaders.adapter.CommunityLeadersItemAdapter;
import com.evbevia.beepme.ui.dialogs.communityLeaders.adapter.CommunityLeadersItemList;
import com.evbevia.beepme.ui.recyclerViews.BottomAndSidesSpacesItemDecoration;
import com.evbevia.beepme.ui.views.CurvedAndTiled;

public class CommunityLeadersCustomView extends RelativeLayout {

    // region MEMBERS

    private CommunityLeadersItemList itemList;

    /**
     * Set once in the constructor, before setUpList, which depends on it.
     */
    private CommunityLeadersCustomView.RecentViewHolder viewHolder;

    // endregion

    // region INNER CLASSES

    protected static class RecentViewHolder {

        @BindView(R.id.community_leaders_recyclerView)
        RecyclerView listView;

        public RecentViewHolder(final View view) {
            ButterKnife.bind(this, view);
        }
    }

    // endregion

    // region CONSTRUCTOR

    public CommunityLeadersCustomView(final Context context, final CommunityLeadersItemList itemList) {
        super(context);
        this.itemList = itemList;

        // Passing this as root attaches the layout to this view and returns this view, so the
        // holder binds against the view itself.
        View view = inflate(context, R.layout.view_community_leaders, this);
        viewHolder = new CommunityLeadersCustomView.RecentViewHolder(view);

        setUpList();
    }

    // endregion

    // region METHODS

    private void setUpList() {
        // The drawable must be a BitmapDrawable, or the casts below throw.
        Drawable backgroundDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_bonus_dialog_bg);

        // setBackground exists from API 16 on; older versions use setBackgroundDrawable for the
        // same result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            viewHolder.listView.setBackground(new CurvedAndTiled(((BitmapDrawable) backgroundDrawable).getBitmap(), 0.0F));
        } else {
            viewHolder.listView.setBackgroundDrawable(new CurvedAndTiled(((BitmapDrawable) backgroundDrawable).getBitmap(), 0.0F));
        }

        // Tells the RecyclerView that adapter content changes do not change its own size, so it
        // can skip a full relayout.
        viewHolder.listView.setHasFixedSize(true);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.listView.setLayoutManager(layoutManager);
        // The adapter wraps the itemList passed to the constructor.
        viewHolder.listView.setAdapter(new CommunityLeadersItemAdapter(itemList));


        // Both values come from dimension resources as whole pixels; the decoration takes the
        // padding first, then the spacing.
        final int itemSpacing = getContext().getResources().getDimensionPixelSize(R.dimen._8sdp);
        final int screenPadding = getContext().getResources().getDimensionPixelSize(R.dimen._4sdp);

        viewHolder.listView.addItemDecoration(new BottomAndSidesSpacesItemDecoration(screenPadding, itemSpacing));
    }

    public CommunityLeadersItemAdapter getAdapter() {
        // The cast holds as long as no other code replaces the adapter set in setUpList.
        return (CommunityLeadersItemAdapter) viewHolder.listView.getAdapter();
    }

    // endregion
}
