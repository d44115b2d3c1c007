/*
 * Members booster entry for the boosters list: reports the MEMBERS type with fixed title,
 * reach-title and icon resources, and pairs a description text with the boost's cost.
 */
package com.evbevia.beepme.ui.adapters.boosters.items;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.Boost;
import com.evbevia.beepme.ui.adapters.boosters.BoosterItemList;

public class MembersBoosterItem extends BoosterItem {
    public MembersBoosterItem(Boost item) {
        super(item);
    }

    @Override
    public BoosterItemList.ItemType getType() {
        return BoosterItemList.ItemType.MEMBERS;
    }

    @Override
    public int getTitleRes() {
        return R.string.booster_members_title;
    }

    @Override
    public int getReachTitleRes() {
        return R.string.booster_members_title_reach;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_booster_members;
    }

    @Override
    public BoosterDescriptionItem getDescriptionItem() {
        // A new description item is built on every call, so the cost is read from the boost at
        // call time.
        return new BoosterDescriptionItem(R.string.booster_members_description, getBoost().getCost());
    }
}
