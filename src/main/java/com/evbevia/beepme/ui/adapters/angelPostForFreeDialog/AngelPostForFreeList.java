/*
 * Builds the ordered rows for the bonus dialog: a header and then every uncompleted bonus,
 * followed by a header and then every completed bonus. A section gets its header only when it has
 * at least one bonus. Each bonus row is told whether it is the last row of its section.
 */
package com.evbevia.beepme.ui.adapters.angelPostForFreeDialog;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.UserBonus;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.angelPostForFreeDialog.items.BonusItem;
import com.evbevia.beepme.ui.adapters.angelPostForFreeDialog.items.HeaderItem;

public class AngelPostForFreeList extends IMultipleAdapterItem.List {
    /**
     * Items report these ordinals as their view type ids, so adding or reordering constants
     * changes those ids.
     */
    public enum ItemType {
        ANGEL_POST_FOR_FREE, HEADER;
    }

    public AngelPostForFreeList(UserBonus.List bonusList) {
        populate(bonusList);
    }

    public void populate(UserBonus.List bonusList) {
        UserBonus.List completedBonuses = bonusList.getCompletedBonuses();
        UserBonus.List uncompletedBonuses = bonusList.getUncompletedBonuses();

        // The flag puts the header exactly once, just before the section's first row; an empty
        // section gets no header.
        boolean headerAdded = false;
        for (int i = 0; i < uncompletedBonuses.size(); i++) {
            if (!headerAdded) {
                add(HeaderItem.create(R.string.angel_post_for_free_dialog_available_header, R.color.get_free_karma_dialog_header_text_color));
                headerAdded = true;
            }
            // For example, with three uncompleted bonuses only index 2 yields true, so only that
            // row hides its divider.
            boolean isLastItem = (uncompletedBonuses.size() - 1 == i);
            add(new BonusItem(uncompletedBonuses.get(i), isLastItem));
        }

        // Reset so the completed section gets its own header.
        headerAdded = false;
        for (int i = 0; i < completedBonuses.size(); i++) {
            if (!headerAdded) {
                add(HeaderItem.create(R.string.angel_post_for_free_dialog_completed_header, R.color.get_free_karma_dialog_header_text_color));
                headerAdded = true;
            }
            boolean isLastItem = (completedBonuses.size() - 1 == i);
            add(new BonusItem(completedBonuses.get(i), isLastItem));
        }
    }

    @Override
    public int getItemTypeCount() {
        return ItemType.values().length;
    }
}
