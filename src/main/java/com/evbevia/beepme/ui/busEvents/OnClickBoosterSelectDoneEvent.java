package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.ui.adapters.boosters.BoosterItemList;

/**
 * Posted when the booster selection is confirmed, with the selected booster rows.
 */
public class OnClickBoosterSelectDoneEvent extends BaseEvent {

    private final BoosterItemList selectedItems;

    public OnClickBoosterSelectDoneEvent(BoosterItemList selectedItems) {
        super(OnClickBoosterSelectDoneEvent.class.getSimpleName());
        this.selectedItems = selectedItems;
    }

    public BoosterItemList getSelectedItems() {
        return selectedItems;
    }
}
