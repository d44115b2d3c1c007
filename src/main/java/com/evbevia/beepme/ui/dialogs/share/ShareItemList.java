/*
 * Holds the share dialog's rows; ItemType ordinals serve as row view types.
 */
package com.evbevia.beepme.ui.dialogs.share;

import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.dialogs.share.items.ShareWithItem;

public class ShareItemList extends IMultipleAdapterItem.List {
	@Override
	public int getItemTypeCount() {
		return ItemType.values().length;
	}

	public void markLastItem() {
		// An empty list is left as is; otherwise the last row must be a ShareWithItem.
		if (!isEmpty()) {
        ShareWithItem shareWithItem = (ShareWithItem) get(size() - 1);
        shareWithItem.hideDivider();
    }
	}

	public enum ItemType {
		FACEBOOK,
	  CONTACTS,
        WHATSAPP, MESSENGER, GOOGLE
	}
}
