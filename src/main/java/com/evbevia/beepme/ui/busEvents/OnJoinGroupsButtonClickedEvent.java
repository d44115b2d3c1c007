/*
 * Bus event with no payload, built with a fixed descriptive name string.
 */
package com.evbevia.beepme.ui.busEvents;

public class OnJoinGroupsButtonClickedEvent extends BaseEvent {


    public OnJoinGroupsButtonClickedEvent() {
        super("ON join group button Clicked Event");
    }
}
