/*
 * Opens the Play Store listing for the app's own package through MarketLinkAction, then shows a
 * short toast.
 */
package com.evbevia.beepme.model.actions.playStore;

import android.content.Context;
import android.widget.Toast;

public class BeepMeMarketAction extends MarketLinkAction {

    public static BeepMeMarketAction create(Context context) {
        return new BeepMeMarketAction(context);
    }

    public BeepMeMarketAction(Context context) {
        super(context, "com.evbevia.beepme");
    }
    
    @Override
    public void execute() {
        super.execute();
        // The toast appears after super.execute returns.
        Toast.makeText(context, "Opening Play Store ... ", Toast.LENGTH_SHORT).show();
    }
}
