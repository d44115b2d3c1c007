/*
 * Flattens a user's bonuses into the dialog rows: an available section then a completed section,
 * each led by a header only when it has bonuses.
 */
package com.evbevia.beepme.ui.adapters.getFreeKarmaDialog;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.UserBonus;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.getFreeKarmaDialog.items.BonusItem;
import com.evbevia.beepme.ui.adapters.getFreeKarmaDialog.items.HeaderItem;

public class GetFreeKarmaList extends IMultipleAdapterItem.List {

    public enum ItemType {
        GET_FREE_KARMA,
        HEADER
    }

    public GetFreeKarmaList (UserBonus.List list) {
        populate (list);
    }

    public void populate (UserBonus.List list) {

        // Clearing first lets populate be called again to replace, not append, the rows.
        clear();
        UserBonus.List completedBonuses = list.getCompletedBonuses();
        UserBonus.List uncompletedBonuses = list.getUncompletedBonuses();

        boolean addedHeader = false;
        for (int i = 0; i < uncompletedBonuses.size(); i++) {

            if (!addedHeader) {
                add (HeaderItem.create(R.string.get_free_karma_dialog_available_header, R.color.get_free_karma_dialog_header_text_color));
                addedHeader = true;
            }
            // Only the last bonus of each section gets true, so its divider is hidden; two
            // available and one completed give header, false, true, header, true.
            add (new BonusItem (uncompletedBonuses.get(i), (uncompletedBonuses.size() - 1 == i)));
        }

        addedHeader = false;
        for (int i = 0; i < completedBonuses.size(); i++) {

            if (!addedHeader) {
                add (HeaderItem.create (R.string.get_free_karma_dialog_completed_header, R.color.get_free_karma_dialog_header_text_color));
                addedHeader = true;
            }
            add (new BonusItem (completedBonuses.get(i), (completedBonuses.size() - 1 == i)));
        }
    }

    @Override
    public int getItemTypeCount() {
        // Two types here: GET_FREE_KARMA is 0 and HEADER is 1, matching the items' ordinals.
        return ItemType.values().length;
    }
}
