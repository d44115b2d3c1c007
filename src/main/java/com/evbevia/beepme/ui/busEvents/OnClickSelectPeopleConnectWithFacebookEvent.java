/*
 * Bus event carrying the adapter row that raised it, stored by the constructor under the event's
 * simple class name.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class OnClickSelectPeopleConnectWithFacebookEvent extends BaseEvent {

    private IMultipleAdapterItem adapterItem;

    public OnClickSelectPeopleConnectWithFacebookEvent(IMultipleAdapterItem adapterItem) {
        super(OnClickSelectPeopleConnectWithFacebookEvent.class.getSimpleName());
        this.adapterItem = adapterItem;
    }

}
