/*
 * Network booster entry for the boosters list: reports the NETWORK type with fixed title,
 * reach-title and icon resources, and builds its description from the boost's cost and wording
 * chosen by the app user's gender.
 */
package com.evbevia.beepme.ui.adapters.boosters.items;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.Boost;
import com.evbevia.beepme.ui.adapters.boosters.BoosterItemList;

public class NetworkBoosterItem extends BoosterItem {
    public NetworkBoosterItem(Boost item) {
        super(item);
    }

    @Override
    public BoosterItemList.ItemType getType() {
        return BoosterItemList.ItemType.NETWORK;
    }

    @Override
    public int getTitleRes() {
        return R.string.booster_network_title;
    }

    @Override
    public int getReachTitleRes() {
        return R.string.booster_network_title_reach;
    }

    @Override
    public BoosterDescriptionItem getDescriptionItem() {
        // isMale() returning true picks the male text and any other result the female text; the
        // check is repeated on each call.
        return new BoosterDescriptionItem(EvbeVia.appUser().isMale() ? R.string.booster_network_description_male : R.string.booster_network_description_female,
                getBoost().getCost());
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_booster_network;
    }
}
