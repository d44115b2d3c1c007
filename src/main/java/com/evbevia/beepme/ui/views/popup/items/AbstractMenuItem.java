/*
 * Common base type for popup menu rows, adding nothing to IMultipleAdapterItem.
 */
package com.evbevia.beepme.ui.views.popup.items;

import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public abstract class AbstractMenuItem implements IMultipleAdapterItem {}
