/*
 * Carries the tapped row object itself rather than its data, so a subscriber can act on that very
 * row; the event name is the class's simple name.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.ui.adapters.boosters.items.BoosterItem;

/**
 * Carries the booster row whose chevron was tapped.
 */
public class OnClickBoosterChevronEvent extends BaseEvent {

    private final BoosterItem item;

    public OnClickBoosterChevronEvent(BoosterItem item) {
        super(OnClickBoosterChevronEvent.class.getSimpleName());
        this.item = item;
    }

    public BoosterItem getItem() {
        return item;
    }
}
