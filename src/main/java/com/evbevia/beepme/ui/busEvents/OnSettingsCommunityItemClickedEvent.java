package com.evbevia.beepme.ui.busEvents;

public class OnSettingsCommunityItemClickedEvent extends BaseEvent {

    private int item;

    public OnSettingsCommunityItemClickedEvent(int item) {
        super(OnSettingsCommunityItemClickedEvent.class.getSimpleName());
        this.item = item;
    }

    /**
     * Codes are compared exactly; any value other than 1 or 3 makes both checks false.
     */
    public boolean isItemOne() {
        return item == 1;
    }

    public boolean isItemThree() {
        return item == 3;
    }
}
