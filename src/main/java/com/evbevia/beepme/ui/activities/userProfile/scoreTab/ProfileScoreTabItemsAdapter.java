package com.evbevia.beepme.ui.activities.userProfile.scoreTab;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evbevia.beepme.ui.activities.userProfile.scoreTab.items.ProfileScoreDetailsItem;
import com.evbevia.beepme.ui.activities.userProfile.scoreTab.items.ProfileScoreEmptyItem;
import com.evbevia.beepme.ui.activities.userProfile.scoreTab.items.ProfileScoreHeaderItem;
import com.evbevia.beepme.ui.activities.userProfile.scoreTab.items.ProfileScoreItem;
import com.evbevia.beepme.ui.activities.userProfile.scoreTab.items.ProfileScoreNetworkErrorItem;
import com.evbevia.beepme.ui.activities.userProfile.scoreTab.items.ProfileScoreTipItem;
import com.evbevia.beepme.ui.adapters.AbstractMultipleItemsRecyclerViewAdapter;

/**
 * Turns each view type back into its ItemType and asks that row class for a new view holder; item
 * storage and binding are left to AbstractMultipleItemsRecyclerViewAdapter, which is given the
 * ProfileScoreTabItemList.
 */
public class ProfileScoreTabItemsAdapter extends AbstractMultipleItemsRecyclerViewAdapter {

	public ProfileScoreTabItemsAdapter(ProfileScoreTabItemList myItemList)
	{
		super(myItemList);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// viewType must be an ItemType ordinal; any other value throws
		// ArrayIndexOutOfBoundsException.
		final ProfileScoreTabItemList.ItemType type = ProfileScoreTabItemList.ItemType.values()[viewType];
		RecyclerView.ViewHolder vh = null;
		// INVALID has no case here, so for that type vh stays null.
		switch (type)
		{
			case ACTION_ITEM:
				vh = ProfileScoreItem.createViewHolder(parent);
				break;
			case ACTIONS_HEADER:
				vh = ProfileScoreHeaderItem.createViewHolder(parent);
				break;
			case TIP:
				vh = ProfileScoreTipItem.createViewHolder(parent);
				break;
			case SCORE_DETAILS:
				vh = ProfileScoreDetailsItem.createViewHolder(parent);
				break;
			case EMPTY:
				vh = ProfileScoreEmptyItem.createViewHolder(parent);
				break;
			case NETWORK_ERROR:
				vh = ProfileScoreNetworkErrorItem.createViewHolder(parent);
				break;
		}
		return vh;
	}

}
