/*
 * Builds the ordered rows of the score tab: one rating row per Rating.List given to create, then,
 * on setScore, a spacer, the tip row unless it was dismissed on this install, the details row, a
 * header, one row per score action and a closing spacer. ItemType ordinals serve as the view-type
 * ids, both in the items and in the adapter.
 */
package com.evbevia.beepme.ui.activities.userProfile.scoreTab;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.Rating;
import com.evbevia.beepme.model.entities.Score;
import com.evbevia.beepme.model.entities.UserScore;
import com.evbevia.beepme.model.entities.database.ScoreAction;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.activities.userProfile.ratingsTab.items.ProfileRatingItem;
import com.evbevia.beepme.ui.activities.userProfile.scoreTab.items.ProfileScoreDetailsItem;
import com.evbevia.beepme.ui.activities.userProfile.scoreTab.items.ProfileScoreEmptyItem;
import com.evbevia.beepme.ui.activities.userProfile.scoreTab.items.ProfileScoreHeaderItem;
import com.evbevia.beepme.ui.activities.userProfile.scoreTab.items.ProfileScoreItem;
import com.evbevia.beepme.ui.activities.userProfile.scoreTab.items.ProfileScoreTipItem;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

import java.util.List;

import jonathanfinerty.once.Once;

public class ProfileScoreTabItemList extends IMultipleAdapterItem.List
{

	/**
	 * An empty ratings list gives an empty list.
	 */
	private ProfileScoreTabItemList(List<Rating.List> ratings, User user)
	{
		for (Rating.List rating : ratings)
		{
			add(new ProfileRatingItem(rating, user));
		}
	}

	public static ProfileScoreTabItemList create(List<Rating.List> ratings, User user)
	{
		return new ProfileScoreTabItemList(ratings, user);
	}

	@Override
	public int getItemTypeCount()
	{
		// Seven constants, so view types 0 to 6 are valid.
		return ItemType.values().length;
	}

	/**
	 * Only appends and never clears, so each call adds another full block; with three actions and
	 * the tip not yet dismissed it adds 1 + 1 + 1 + 1 + 3 + 1 = 8 rows.
	 */
	public void setScore(UserScore score, User mUser) {
		add(new ProfileScoreEmptyItem());
		if (!Once.beenDone(Once.THIS_APP_INSTALL, "show-profile-score-tip-item")) {
			add(new ProfileScoreTipItem());
		}
		add(new ProfileScoreDetailsItem(score.getRank(), score.getPoints(), score.getLevelId(), mUser));
		add(new ProfileScoreHeaderItem());
		final ScoreAction.List all = ScoreAction.getAll();
		for (int i = 0; i < all.size(); i++)
		{
			int backgroundResId = R.drawable.score_action_middle_bg;
			// The last action gets the bottom background and all others the middle one; with three
			// actions, indices 0 and 1 are middle and 2 is bottom.
			if (i == all.size() - 1) backgroundResId = R.drawable.score_action_bottom_bg;
			final ScoreAction action = all.get(i);
			boolean added = false;
			// A linear scan in which the first Score with this action's id wins.
			for (Score s : score.getScores())
			{
				if (s.getActionId() == action.getId())
				{
					add(new ProfileScoreItem(action, s, backgroundResId));
					added = true;
					break;
				}
			}
			// Actions the user has no score for are shown with an empty score
			if (!added) {
				add(new ProfileScoreItem(action, new Score(), backgroundResId));
			}
		}
		add(new ProfileScoreEmptyItem());
	}

	/**
	 * Removes only the first tip row and returns its index, which the caller passes to
	 * notifyItemRemoved, or -1 when there is none.
	 */
	public int removeTipItem(){
		for (int i = 0; i < size(); i++)
		{
			if (get(i) instanceof ProfileScoreTipItem)
			{
				remove(i);
				return i;
			}
		}
		return -1;
	}

	/**
	 * The order is significant: items return ordinal() as the view type and the adapter maps it
	 * back with values()[viewType].
	 */
	public enum ItemType
	{
		ACTION_ITEM, ACTIONS_HEADER, SCORE_DETAILS, TIP, EMPTY, NETWORK_ERROR, INVALID
	}
}
