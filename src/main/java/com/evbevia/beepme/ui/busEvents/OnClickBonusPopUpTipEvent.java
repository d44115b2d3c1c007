package com.evbevia.beepme.ui.busEvents;

/**
 * Posted by the bonus pop-up tip; tells whether the tip was shown as the sticky header.
 */
public class OnClickBonusPopUpTipEvent extends BaseEvent {

    private final boolean fromStickyHeader;

    public OnClickBonusPopUpTipEvent(boolean fromStickyHeader) {
        super(OnClickBonusPopUpTipEvent.class.getSimpleName());
        this.fromStickyHeader = fromStickyHeader;
    }

    public boolean isFromStickyHeader() {
        return fromStickyHeader;
    }
}
