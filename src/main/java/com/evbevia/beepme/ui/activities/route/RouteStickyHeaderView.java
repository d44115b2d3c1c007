/*
 * Shows a pinned copy of one tip or rating row above a route list once the list has scrolled far
 * enough to reach that row. Callers pass updateForPosition the top visible position, the position
 * of that row and the row's item type. The view hides when there is no such row (negative
 * position) or when the row is still below the top. Otherwise it shows the header, inflating and
 * binding the row on the first showing call and keeping it in headerView, so later calls only
 * switch visibility.
 */
package com.evbevia.beepme.ui.activities.route;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.adapters.match.items.AddPeopleTipItem;
import com.evbevia.beepme.ui.adapters.match.items.BonusPopUpTipItem;
import com.evbevia.beepme.ui.adapters.match.items.ExchangeCoinsTipItem;
import com.evbevia.beepme.ui.adapters.match.items.sticky.RateAppStickyItem;
import com.evbevia.beepme.ui.adapters.route.RouteItemList;

public class RouteStickyHeaderView extends RelativeLayout {

    /**
     * Null until the first call that has to show the header. After that the same row is reused,
     * and the item type argument is no longer read.
     */
    private View headerView;

    public RouteStickyHeaderView(Context context) {
        super(context);
        // Both constructors inflate the same container layout into this view, so each instance
        // starts out empty apart from that layout.
        inflate(getContext(), R.layout.layout_route_sticky_header, this);
    }

    public RouteStickyHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.layout_route_sticky_header, this);
    }

    /**
     * Example: top 3 with row at 5 gives GONE, top 7 with row at 5 shows the header, and a row
     * position of -1 always gives GONE.
     */
    public void updateForPosition(int topItemPosition, int rateAppPosition, int rateAppItemType) {
        if (rateAppPosition < 0) {
            setVisibility(View.GONE);
        } else if (topItemPosition < rateAppPosition) {
            setVisibility(View.GONE);
        } else if (this.headerView != null) {
            setVisibility(View.VISIBLE);
        } else {
            // rateAppItemType is read as an ordinal of RouteItemList.ItemType. A value outside
            // values() throws ArrayIndexOutOfBoundsException.
            RouteItemList.ItemType itemType = RouteItemList.ItemType.values()[rateAppItemType];
            switch (itemType) {
                case EXCHANGE_COINS_TIP:
                    // Each case inflates its row without a parent, so it gets layout params only
                    // when addView attaches it below. The matching item object is then bound to a
                    // new ViewHolder wrapping that row.
                    this.headerView = LayoutInflater.from(getContext()).inflate(R.layout.list_row_exchange_coins_tip_item, null);
                    ExchangeCoinsTipItem exchangeItem = new ExchangeCoinsTipItem(true);
                    exchangeItem.bindViewHolder(new ExchangeCoinsTipItem.ViewHolder(this.headerView));
                    break;
                case ADD_FRIENDS_TIP:
                    this.headerView = LayoutInflater.from(getContext()).inflate(R.layout.list_row_add_people_item, null);
                    AddPeopleTipItem item = new AddPeopleTipItem(true);
                    item.bindViewHolder(new AddPeopleTipItem.ViewHolder(this.headerView));
                    break;
                case BONUS_POPUP_TIP:
                    this.headerView = LayoutInflater.from(getContext()).inflate(R.layout.list_row_bonus_popup_item, null);
                    BonusPopUpTipItem bonusItem = new BonusPopUpTipItem(true);
                    bonusItem.bindViewHolder(new BonusPopUpTipItem.ViewHolder(this.headerView));
                    break;
                case RATING_POPUP:
                    this.headerView = LayoutInflater.from(getContext()).inflate(R.layout.list_row_route_rating_sticky_item, null);
                    RateAppStickyItem stickyItem = new RateAppStickyItem();
                    stickyItem.bindViewHolder(new RateAppStickyItem.ViewHolder(this.headerView));
                    break;
                // Any other type leaves headerView null and visibility unchanged, so the next call
                // tries to build the header again.
                default:
                    return;
            }
            addView(this.headerView);
            setVisibility(View.VISIBLE);
        }
    }




    /**
     * Only changes visibility and keeps headerView, so a later updateForPosition past the row
     * shows the same header without rebuilding it.
     */
    public void hide() {
        setVisibility(GONE);
    }

}
