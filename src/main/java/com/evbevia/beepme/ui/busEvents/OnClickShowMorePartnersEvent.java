package com.evbevia.beepme.ui.busEvents;

/**
 * Asks for more partners starting at partnerOffset. The source string has no getter.
 */
public class OnClickShowMorePartnersEvent extends BaseEvent {

    private int partnerOffset;
    private String source;

    public OnClickShowMorePartnersEvent(int partnerOffset, String source) {
        super(OnClickShowMorePartnersEvent.class.getSimpleName());
        this.partnerOffset = partnerOffset;
        this.source = source;
    }

    public int getPartnerOffset() {
        return partnerOffset;
    }

}
