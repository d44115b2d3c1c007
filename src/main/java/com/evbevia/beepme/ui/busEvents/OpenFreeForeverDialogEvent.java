/*
 * Carries one BecomeAProItem.Type value to bus listeners; the field is package-private, so
 * same-package code can read it without getType().
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.ui.adapters.becomeAProDialog.BecomeAProItem;

public class OpenFreeForeverDialogEvent extends BaseEvent {
    BecomeAProItem.Type type;

    public OpenFreeForeverDialogEvent(BecomeAProItem.Type type) {
        super(OpenFreeForeverDialogEvent.class.getSimpleName());
        this.type = type;
    }

    public BecomeAProItem.Type getType() {
        return type;
    }
}
