/*
 * Builds the fixed row order for the exchange dialog: a motto row first, then one exchange row per
 * conversion, in the input's order.
 */
package com.evbevia.beepme.ui.adapters.ExchangeCoinsForMoneyDialog;

import com.evbevia.beepme.model.entities.database.CoinConversation;
import com.evbevia.beepme.ui.adapters.ExchangeCoinsForMoneyDialog.items.ExchangeCoinsForMoneyItem;
import com.evbevia.beepme.ui.adapters.ExchangeCoinsForMoneyDialog.items.ExchangeCoinsMottoItem;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class ExchangeCoinsForMoneyList extends IMultipleAdapterItem.List {

    public enum ItemType {
        MOTTO, EXCHANGE
    }

    ExchangeCoinsForMoneyList(CoinConversation.List coinConversationList) {
        // Added first so it sits at position 0; for example, three conversions give four rows,
        // with the motto at 0 and the exchanges at 1 to 3.
        add(new ExchangeCoinsMottoItem());
        for(CoinConversation coinConversation : coinConversationList) {
            add(new ExchangeCoinsForMoneyItem(coinConversation));
        }
    }

    @Override
    public int getItemTypeCount() {
        return ItemType.values().length;
    }

}
