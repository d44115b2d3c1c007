/*
 * Bus event exposing a support text; its protected constructor passes null as the BaseEvent name.
 */
package com.evbevia.beepme.ui.busEvents;

public class OnClickContactSupportEvent extends BaseEvent {

    public String getSupportText() {
        return supportText;
    }

    private String supportText;

    protected OnClickContactSupportEvent() {
        super(null);
    }

}
