/*
 * Wizard booster entry for the boosters list: reports the WIZARD type with fixed title,
 * reach-title and icon resources, and builds its description from the boost's cost and
 * gender-specific text.
 */
package com.evbevia.beepme.ui.adapters.boosters.items;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.Boost;
import com.evbevia.beepme.ui.adapters.boosters.BoosterItemList;

public class WizardBoosterItem extends BoosterItem {

    public WizardBoosterItem(Boost item) {
        super(item);
    }

    @Override
    public BoosterItemList.ItemType getType() {
        return BoosterItemList.ItemType.WIZARD;
    }

    @Override
    public int getTitleRes() {
        return R.string.booster_wizard_title;
    }

    @Override
    public int getReachTitleRes() {
        return R.string.booster_wizard_title_reach;
    }

    @Override
    public BoosterDescriptionItem getDescriptionItem() {
        // isMale() returning true selects the male wording and anything else the female one,
        // checked again on each call.
        return new BoosterDescriptionItem(EvbeVia.appUser().isMale() ? R.string.booster_wizard_description_male : R.string.booster_wizard_description_female,
                getBoost().getCost());
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_booster_wizard;
    }
}
