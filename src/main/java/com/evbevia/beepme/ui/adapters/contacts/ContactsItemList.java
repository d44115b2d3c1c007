/*
 * Declares the two contact-list view types; their ordinals serve as view-type ids, so enum order
 * matters.
 */
package com.evbevia.beepme.ui.adapters.contacts;

import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class ContactsItemList extends IMultipleAdapterItem.List {

    public enum ItemType {
        CONTACT,
        CONTACT_HEADER
    }

    @Override
    public int getItemTypeCount() {
        return ItemType.values().length;
    }
}
