/*
 * Describes the Facebook booster row: the FACEBOOK type, whose ordinal 0 is also its view type,
 * plus its own title, reach title, icon and description text. The description row it builds
 * carries the boost's cost, and binding and selection come from BoosterItem.
 */
package com.evbevia.beepme.ui.adapters.boosters.items;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.Boost;
import com.evbevia.beepme.ui.adapters.boosters.BoosterItemList;

public class FacebookBoosterItem extends BoosterItem {

    public FacebookBoosterItem(Boost boost) {
        super(boost);
    }

    @Override
    public BoosterItemList.ItemType getType() {
        return BoosterItemList.ItemType.FACEBOOK;
    }

    @Override
    public int getTitleRes() {
        return R.string.booster_facebook_title;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_booster_facebook;
    }

    @Override
    public int getReachTitleRes() {
        return R.string.booster_facebook_title_reach;
    }

    @Override
    public BoosterDescriptionItem getDescriptionItem() {
        return new BoosterDescriptionItem(R.string.booster_facebook_description, getBoost().getCost());
    }
}
