package com.evbevia.beepme.ui.busEvents;

/**
 * Carries the share type (a ShareItemList.ItemType ordinal) of the tapped bonus row.
 */
public class OnBoostRequestShareEvent extends BaseEvent {

    private final int shareType;

    public OnBoostRequestShareEvent(int shareType) {
        super(OnBoostRequestShareEvent.class.getSimpleName());
        this.shareType = shareType;
    }

    public int getShareType() {
        return shareType;
    }
}
