/*
 * A payload-free event, created with no arguments and named by its simple class name.
 */
package com.evbevia.beepme.ui.busEvents;

public class OpenBecomeAProDialogEvent extends BaseEvent {
    public OpenBecomeAProDialogEvent() {
        super(OpenBecomeAProDialogEvent.class.getSimpleName());
    }
}
