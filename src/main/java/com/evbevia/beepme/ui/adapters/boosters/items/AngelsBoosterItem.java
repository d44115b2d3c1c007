/*
 * Describes the angels booster row. It fixes the row type, title, reach title and icon, and builds
 * a description row from its own text and the boost's cost. Row binding and selection state come
 * from BoosterItem.
 */
package com.evbevia.beepme.ui.adapters.boosters.items;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.Boost;
import com.evbevia.beepme.ui.adapters.boosters.BoosterItemList;

public class AngelsBoosterItem extends BoosterItem {
    public AngelsBoosterItem(Boost boost) {
        super(boost);
    }

    @Override
    public BoosterItemList.ItemType getType() {
        return BoosterItemList.ItemType.ANGELS;
    }

    @Override
    public int getTitleRes() {
        return R.string.booster_angels_title;
    }

    @Override
    public int getReachTitleRes() {
        return R.string.booster_angels_title_reach;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_booster_angels;
    }

    @Override
    public BoosterDescriptionItem getDescriptionItem() {
        return new BoosterDescriptionItem(R.string.booster_angels_description, getBoost().getCost());
    }
}
