/*
 * Base for place rows that expose a history location; subclasses assign the package-visible field
 * directly, and prediction rows leave it null.
 */
package com.evbevia.beepme.ui.adapters.places.items;

import com.evbevia.beepme.model.entities.database.MyHistoryLocation;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public abstract class AbstractPlacesLocationItem implements IMultipleAdapterItem {

    MyHistoryLocation location;

    public MyHistoryLocation getLocation() {
        return location;
    }


}
