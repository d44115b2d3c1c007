/*
 * Describes the friends booster row: the FRIENDS type, with view type 4, and its own title, reach
 * title, icon and description text. Each call to getDescriptionItem builds a new row carrying the
 * boost's cost, while binding and selection come from BoosterItem.
 */
package com.evbevia.beepme.ui.adapters.boosters.items;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.Boost;
import com.evbevia.beepme.ui.adapters.boosters.BoosterItemList;

public class FriendsBoosterItem extends BoosterItem {
    public FriendsBoosterItem(Boost boost) {
        super(boost);
    }

    @Override
    public BoosterItemList.ItemType getType() {
        return BoosterItemList.ItemType.FRIENDS;
    }

    @Override
    public int getTitleRes() {
        return R.string.booster_friends_title;
    }

    @Override
    public int getReachTitleRes() {
        return R.string.booster_friends_title_reach;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_booster_friends;
    }

    @Override
    public BoosterDescriptionItem getDescriptionItem() {
        return new BoosterDescriptionItem(R.string.booster_friends_description, getBoost().getCost());
    }
}
