/*
 * ListView adapter for the dialog that exchanges coins for money. create wraps the given
 * CoinConversation.List in an ExchangeCoinsForMoneyList, so the rows are a motto row followed by
 * one exchange row per conversion, each drawing itself through the base adapter.
 */
package com.evbevia.beepme.ui.adapters.ExchangeCoinsForMoneyDialog;

import android.content.Context;
import android.view.LayoutInflater;

import com.evbevia.beepme.model.entities.database.CoinConversation;
import com.evbevia.beepme.ui.adapters.AbstractMultipleLayoutAdapter;
import com.evbevia.beepme.ui.adapters.getMoreCoinsDialog.GetMoreCoinsList;

public class ExchangeCoinsForMoneyAdapter extends AbstractMultipleLayoutAdapter {

    private ExchangeCoinsForMoneyList list;

    /* Class life cycle */

    public static ExchangeCoinsForMoneyAdapter create(Context context, LayoutInflater inflater, CoinConversation.List coinConversationList) {
        // The conversions are copied into new row items once, here, so later changes to
        // coinConversationList do not reach the adapter.
        return new ExchangeCoinsForMoneyAdapter(context, inflater, new ExchangeCoinsForMoneyList(coinConversationList));
    }

    private ExchangeCoinsForMoneyAdapter(
            Context context,
            LayoutInflater inflater,
            ExchangeCoinsForMoneyList list
    ) {
        super(context, inflater, list);
        this.list = list;
    }

    /* Interface methods */

    @Override
    public int getViewTypeCount() {
        return GetMoreCoinsList.ItemType.values().length;
    }

}
