package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.util.InAppBilling.SkuDetails;

/**
 * Carries the product of the tapped coins button and the number of coins it buys.
 */
public class OnBuyBeepCoinsButtonClickedEvent extends BaseEvent {

    private final SkuDetails skuDetails;
    private final int amount;

    public OnBuyBeepCoinsButtonClickedEvent(SkuDetails skuDetails, int amount) {
        super(OnBuyBeepCoinsButtonClickedEvent.class.getSimpleName());
        this.skuDetails = skuDetails;
        this.amount = amount;
    }

    public String getSku() {
        return skuDetails.getSku();
    }

    public String getPrice() {
        return skuDetails.getPrice();
    }

    public int getAmount() {
        return amount;
    }
}
