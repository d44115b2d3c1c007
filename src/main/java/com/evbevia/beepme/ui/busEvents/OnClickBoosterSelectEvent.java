package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.ui.adapters.boosters.items.BoosterItem;

/**
 * Carries the booster row that was selected or unselected.
 */
public class OnClickBoosterSelectEvent extends BaseEvent {

    private final BoosterItem item;

    public OnClickBoosterSelectEvent(BoosterItem item) {
        super(OnClickBoosterSelectEvent.class.getSimpleName());
        this.item = item;
    }

    public BoosterItem getItem() {
        return item;
    }
}
