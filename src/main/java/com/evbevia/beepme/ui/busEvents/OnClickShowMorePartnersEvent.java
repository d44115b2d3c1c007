package com.evbevia.beepme.ui.busEvents;

/**
 * Asks to show more of a list: 1 for the suggested partners, 2 for the partners. The source
 * string has no getter.
 */
public class OnClickShowMorePartnersEvent extends BaseEvent {

    private int listType;
    private String source;

    public OnClickShowMorePartnersEvent(int listType, String source) {
        super(OnClickShowMorePartnersEvent.class.getSimpleName());
        this.listType = listType;
        this.source = source;
    }

    public int getListType() {
        return listType;
    }

}
