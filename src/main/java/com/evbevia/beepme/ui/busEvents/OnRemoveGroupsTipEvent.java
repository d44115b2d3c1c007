/*
 * A payload-free event whose protected constructor passes null to BaseEvent instead of a name.
 */
package com.evbevia.beepme.ui.busEvents;

public class OnRemoveGroupsTipEvent extends BaseEvent {
    protected OnRemoveGroupsTipEvent() {
        super(null);
    }
}
