/*
 * Adapter for the bonus coins dialog that keeps BonusItem rows current with a once-a-second tick.
 * The tick runs on a Handler tied to the Looper of the thread that builds the adapter.
 * startUpdates posts updateRunnable, which refreshes every BonusItem in the list and reposts
 * itself after 1000 ms. The chain keeps going until stopUpdates removes every pending callback and
 * message from that handler.
 */
package com.evbevia.beepme.ui.adapters.getBonusCoinsDialog;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;

import com.evbevia.beepme.model.entities.UserBonus;
import com.evbevia.beepme.ui.adapters.AbstractMultipleLayoutAdapter;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.getBonusCoinsDialog.items.BonusItem;
import com.evbevia.beepme.ui.adapters.getMoreCoinsDialog.GetMoreCoinsList;

public class GetBonusCoinsAdapter extends AbstractMultipleLayoutAdapter {

    Handler handler = new Handler();

    Runnable updateRunnable = new Runnable() {

        @Override
        public void run() {

            for (IMultipleAdapterItem item : list) {

                if (item instanceof BonusItem)
                    BonusItem.class.cast(item).refresh();
            }

            // Reposting from inside run is what keeps the chain alive. Each startUpdates call
            // starts one more chain on the same handler.
            handler.postDelayed(this, 1000);

        }
    };

    private GetBonusCoinsList list;

    public static GetBonusCoinsAdapter create(Context context, LayoutInflater layoutInflater, UserBonus.List list) {
        return new GetBonusCoinsAdapter(context, layoutInflater, new GetBonusCoinsList(list));
    }

    private GetBonusCoinsAdapter(Context context, LayoutInflater layoutInflater, GetBonusCoinsList list) {
        super(context, layoutInflater, list);
        this.list = list;
    }

    public void startUpdates() {

        handler.post(updateRunnable);


    }

    public void stopUpdates() {
        // This will cancel any callbacks posted by updateRunnable

        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getViewTypeCount() {
        return GetMoreCoinsList.ItemType.values().length;
    }

    /**
     * Refills the same list object that was given to the base constructor, in the same order the
     * GetBonusCoinsList constructor uses: buy-coins row, header, then bonuses.
     */
    public void setBonuses(UserBonus.List list) {
        this.list.clear();

        this.list.addBuyCoinsItem();
        this.list.addBonusItems(list);


    }
}
