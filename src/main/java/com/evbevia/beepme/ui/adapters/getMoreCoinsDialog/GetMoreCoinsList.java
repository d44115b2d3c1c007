/*
 * Builds the ordered rows of the coins dialog. The title header and the buy-coins row come first,
 * then each non-empty bonus group under its own header, with uncompleted bonuses before completed
 * ones. ItemType ordinals double as the view type numbers the row items report. Both the
 * constructor and GetMoreCoinsAdapter.updateItems call addStaticItems and then addBonuses, in that
 * order.
 */
package com.evbevia.beepme.ui.adapters.getMoreCoinsDialog;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.UserBonus;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.getMoreCoinsDialog.items.BonusItem;
import com.evbevia.beepme.ui.adapters.getMoreCoinsDialog.items.BuyCoinsItem;
import com.evbevia.beepme.ui.adapters.getMoreCoinsDialog.items.HeaderItem;

public class GetMoreCoinsList extends IMultipleAdapterItem.List {

    public enum ItemType {
        GET_MORE_COINS,
        HEADER,
        BUY_COINS,
    }

    GetMoreCoinsList(UserBonus.List bonuses) {

        addStaticItems();
        addBonuses(bonuses);
    }

    @Override
    public int getItemTypeCount() {

        return ItemType.values().length;
    }

    void addStaticItems() {

        // The title wording is chosen by the app user's gender flag.
        int titleRes = EvbeVia.appUser().isMale()
                ? R.string.get_more_coins_dialog_buy_coins_title_male
                : R.string.get_more_coins_dialog_buy_coins_title_female;

        add(HeaderItem.create(titleRes, R.color.get_more_coins_dialog_header_text_color));

        add(new BuyCoinsItem());
    }

    void addBonuses(UserBonus.List bonuses) {

        UserBonus.List completed = bonuses.getCompletedBonuses();
        UserBonus.List uncompleted = bonuses.getUncompletedBonuses();

        { // add uncompleted bonuses
            // The flag places the group header before the first bonus only. With no uncompleted
            // bonuses the loop never runs, so no header is added for that group.
            boolean headerAdded = false;
            for (int i = 0; i < uncompleted.size(); i++) {

                if (!headerAdded) {
                    add(HeaderItem.create(
                            R.string.get_more_coins_dialog_available_header,
                            R.color.get_more_coins_dialog_header_text_color));

                    headerAdded = true;
                }

                // Only the final bonus of the group gets isLast true. With 3 bonuses, i = 2 gives
                // 3 - 1 == 2, so only that row hides its bottom divider.
                add(new BonusItem(uncompleted.get(i), uncompleted.size() - 1 == i));
            }
        }

        { // add completed bonuses
            // Follows the same header and isLast rules as the uncompleted group, but with the
            // completed-group header text.
            boolean headerAdded = false;
            for (int i = 0; i < completed.size(); i++) {
                if (!headerAdded) {
                    add(HeaderItem.create(
                            R.string.get_more_coins_dialog_completed_header,
                            R.color.get_more_coins_dialog_header_text_color));
                    headerAdded = true;
                }

                add(new BonusItem(completed.get(i), completed.size() - 1 == i));
            }
        }
    }
}
