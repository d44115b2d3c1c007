/*
 * Turns a user's bonus list into dialog rows: uncompleted bonuses first, under an available
 * header, then completed ones under a completed header. A section's header is added only when that
 * section has at least one bonus. The last bonus of each section is flagged so its row hides the
 * bottom divider. populate can be called again to rebuild all rows.
 */
package com.evbevia.beepme.ui.adapters.unlockPostForFreeDialog;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.UserBonus;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.unlockPostForFreeDialog.items.BonusItem;
import com.evbevia.beepme.ui.adapters.unlockPostForFreeDialog.items.HeaderItem;

public class UnlockPostForFreeList extends IMultipleAdapterItem.List {

    public UnlockPostForFreeList(UserBonus.List bonuses) {
        populate(bonuses);
    }

    public void populate(UserBonus.List bonuses) {
        // Clearing first means a repeat call replaces the rows instead of adding duplicates.
        clear();
        /* Get all bonuses, separated to categories */
        UserBonus.List completedBonuses = bonuses.getCompletedBonuses();
        UserBonus.List uncompletedBonuses = bonuses.getUncompletedBonuses();

        /* Header for uncompleted bonuses */
        boolean addedAvailableHeader = false;
        // The flag adds the header only before the first bonus, and an empty section gets no
        // header. For example, two uncompleted bonuses and one completed bonus give five rows:
        // header, bonus, last bonus, header, last bonus.
        for (int i = 0; i < uncompletedBonuses.size(); i++) {

            if (!addedAvailableHeader) {
                add(HeaderItem.create(R.string.unlock_post_for_free_dialog_available_header, R.color.get_free_karma_dialog_header_text_color));
                addedAvailableHeader = true;
            }

            /* Bonus items */
            add(new BonusItem(uncompletedBonuses.get(i), uncompletedBonuses.size() - 1 == i));
        }

        /* Header for completed bonuses */
        boolean addedCompletedHeader = false;
        for (int i = 0; i < completedBonuses.size(); i++) {

            if (!addedCompletedHeader) {
                add(HeaderItem.create(R.string.unlock_post_for_free_dialog_completed_header, R.color.get_free_karma_dialog_header_text_color));
                addedCompletedHeader = true;
            }


            /* Bonus items */
            add(new BonusItem(completedBonuses.get(i), completedBonuses.size() - 1 == i));
        }
    }

    @Override
    public int getItemTypeCount() {
        // Two row types, matching the ordinals that BonusItem and HeaderItem return.
        return ItemType.values().length;
    }

    public enum ItemType {
        UNLOCK_POST_FOR_FREE,
        HEADER;
    }
}
