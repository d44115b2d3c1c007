package com.evbevia.beepme.ui.busEvents;

/**
 * Carries the SKU of the tapped coins pack, or null when the row asks for the coins shop.
 */
public class OnBuyCoinsClickedEvent extends BaseEvent {

    private final String sku;

    public OnBuyCoinsClickedEvent(String sku) {
        super(OnBuyCoinsClickedEvent.class.getSimpleName());
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
