/*
 * Bus event carrying the adapter row that raised it, stored by the constructor under the event's
 * simple class name.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class OnClickSelectPeopleSearchContactsEvent extends BaseEvent {

    private IMultipleAdapterItem adapterItem;

    public OnClickSelectPeopleSearchContactsEvent(IMultipleAdapterItem adapterItem) {
        super(OnClickSelectPeopleSearchContactsEvent.class.getSimpleName());
        this.adapterItem = adapterItem;
    }

}
