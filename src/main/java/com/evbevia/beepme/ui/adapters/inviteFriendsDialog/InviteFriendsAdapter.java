/*
 * Adapter for the invite-friends dialog that keeps a reference to its InviteFriendsList, so rows
 * can be added or removed after creation; create fills the list once from the contacts, dialog
 * type and coin count.
 */
package com.evbevia.beepme.ui.adapters.inviteFriendsDialog;

import android.content.Context;
import android.view.LayoutInflater;

import com.evbevia.beepme.model.entities.AutocompleteUser;
import com.evbevia.beepme.ui.adapters.AbstractMultipleLayoutAdapter;
import com.evbevia.beepme.ui.dialogs.InviteFriendsDialogFragment;

public class InviteFriendsAdapter extends AbstractMultipleLayoutAdapter {
	private InviteFriendsList itemList;

	private InviteFriendsAdapter(Context context, LayoutInflater inflater, InviteFriendsList itemList) {
		super(context, inflater, itemList);
		this.itemList = itemList;
	}

	public static InviteFriendsAdapter create(Context context, LayoutInflater inflater, AutocompleteUser.List contacts, InviteFriendsDialogFragment.Type viewType, int coins) {
		InviteFriendsList itemList = new InviteFriendsList();
		itemList.populate(contacts, viewType, coins);
		return new InviteFriendsAdapter(context, inflater, itemList);
	}

	public void update(AutocompleteUser.List contacts, InviteFriendsDialogFragment.Type viewType, int coins) {
		// populate appends to the current rows, so clear must run first if the rows are to be
		// replaced.
		itemList.populate(contacts, viewType, coins);
	}

	public void clear() {
		itemList.clear();
	}

	@Override
	public int getViewTypeCount() {
		return InviteFriendsList.ItemType.values().length;
	}
}
