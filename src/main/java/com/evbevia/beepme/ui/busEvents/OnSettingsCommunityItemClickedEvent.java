package com.evbevia.beepme.ui.busEvents;

public class OnSettingsCommunityItemClickedEvent extends BaseEvent {

    private int item;

    public OnSettingsCommunityItemClickedEvent(int item) {
        super(OnSettingsCommunityItemClickedEvent.class.getSimpleName());
        this.item = item;
    }

    /**
     * Codes are compared exactly; any value other than 1, 2 or 3 makes all checks false.
     */
    public boolean isBeepCoinsItem() {
        return item == 1;
    }

    public boolean isPointsItem() {
        return item == 2;
    }

    public boolean isKarmaItem() {
        return item == 3;
    }
}
