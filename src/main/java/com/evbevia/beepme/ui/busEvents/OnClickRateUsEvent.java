/*
 * Bus event exposing a text field; its protected constructor passes null as the event name.
 */
package com.evbevia.beepme.ui.busEvents;

public class OnClickRateUsEvent extends BaseEvent {

    private String text;


    protected OnClickRateUsEvent() {
        super(null);
    }

    public String getText() {
        return text;
    }


}
