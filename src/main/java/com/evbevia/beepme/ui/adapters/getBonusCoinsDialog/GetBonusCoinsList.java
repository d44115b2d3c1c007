/*
 * Builds the row sequence of the bonus coins dialog. The sequence is one BuyCoinsItem, then a
 * header whose string depends on whether the app user is male, then every uncompleted bonus, then
 * every completed one, each group sorted by coins. The add helpers only append, so the caller
 * clears the list before calling them again.
 */
package com.evbevia.beepme.ui.adapters.getBonusCoinsDialog;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.UserBonus;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.getBonusCoinsDialog.items.BonusItem;
import com.evbevia.beepme.ui.adapters.getBonusCoinsDialog.items.BuyCoinsItem;
import com.evbevia.beepme.ui.adapters.getBonusCoinsDialog.items.HeaderItem;

public class GetBonusCoinsList extends IMultipleAdapterItem.List {

    GetBonusCoinsList(UserBonus.List bonuses) {
        addBuyCoinsItem();
        addBonusItems(bonuses);
    }

    void addBuyCoinsItem() {
        add(new BuyCoinsItem());
    }

    void addBonusItems(UserBonus.List bonuses) {

        add(HeaderItem.create(EvbeVia.appUser().isMale() ? R.string.get_bonus_coins_dialog_buy_bonuses_header_male : R.string.get_bonus_coins_dialog_buy_bonuses_header_female, R.color.beepme_primary_text_color_dark));

        // Completed bonuses are sorted first but added after the uncompleted loop, which keeps
        // them at the bottom of the dialog.
        UserBonus.List completedBonuses = bonuses.getCompletedBonuses().sortByCoins();

        for (UserBonus bonus : bonuses.getUncompletedBonuses().sortByCoins()) {
            add(new BonusItem(bonus, false));

        }

        for (UserBonus bonus : completedBonuses) {
            add(new BonusItem(bonus, false));

        }

    }

    @Override
    public int getItemTypeCount() {
        return ItemType.values().length;
    }

    public enum ItemType {
        BONUS_ITEM,
        HEADER,
        BUY_COINS
    }
}
