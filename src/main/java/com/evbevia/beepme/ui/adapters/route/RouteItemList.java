/*
 * Builds and edits the ordered rows of a route's match screen, each row an IMultipleAdapterItem
 * whose view type is an ItemType ordinal. Besides the rows it keeps state that the adapter's calls
 * depend on: a count of matches passed in, whether matches have loaded, partner suggestions held
 * back until they have, the single load-more row, and the position and type of the one tip. Later
 * pages of matches are spliced in just before the load-more row, so addLoadMore must run before
 * addUnseenMatches, addMoreMatches or addHeaderBeforeLoadMore. clear resets both the rows and all
 * of that state.
 */
package com.evbevia.beepme.ui.adapters.route;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.ParentLocation;
import com.evbevia.beepme.model.entities.database.MasterRoute;
import com.evbevia.beepme.model.entities.database.Match;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.SuggestedPartner;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.ui.activities.location.items.JoinLocationItem;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.becomeAProDialog.BecomeAProItem;
import com.evbevia.beepme.ui.adapters.items.EmptyItem;
import com.evbevia.beepme.ui.adapters.match.items.BonusPopUpTipItem;
import com.evbevia.beepme.ui.adapters.match.items.ExchangeCoinsTipItem;
import com.evbevia.beepme.ui.adapters.match.items.FreeForeverItem;
import com.evbevia.beepme.ui.adapters.match.items.HelpTheCommunityItem;
import com.evbevia.beepme.ui.adapters.match.items.JoinGroupItem;
import com.evbevia.beepme.ui.adapters.match.items.MatchesLoadMoreItem;
import com.evbevia.beepme.ui.adapters.match.items.NotEnoughRidesItem;
import com.evbevia.beepme.ui.adapters.match.items.PartnerSuggestionsLoaderItem;
import com.evbevia.beepme.ui.adapters.match.items.ProgressBarItem;
import com.evbevia.beepme.ui.adapters.match.items.RouteActiveRideItem;
import com.evbevia.beepme.ui.adapters.match.items.RouteAngelMatchItem;
import com.evbevia.beepme.ui.adapters.match.items.RouteHeaderItem;
import com.evbevia.beepme.ui.adapters.match.items.RouteInfoItem;
import com.evbevia.beepme.ui.adapters.match.items.RouteMatchItem;
import com.evbevia.beepme.ui.adapters.match.items.RouteNetworkErrorItem;
import com.evbevia.beepme.ui.adapters.match.items.RoutePartnersSuggestionItem;
import com.evbevia.beepme.ui.adapters.match.items.routeBoostedPostItem.RouteBoostedPostsItem;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Random;

import timber.log.Timber;

public class RouteItemList extends IMultipleAdapterItem.List implements Serializable {

	/**
	 * The adapter maps a view type back with values()[viewType], so the order of constants
	 * matters: reordering or inserting one changes every ordinal, including a tip type already
	 * held in tipType.
	 */
	public enum ItemType {
		EMPTY_TOP,
		EMPTY,
		RIDE_ITEM,
		RATING_POPUP,
		NOT_ENOUGH_RIDES,
		MATCH_ITEM,
		ROUTE_HEADER,
		SPACING,
		LOAD_MORE,
		PARTNER_SUGGESTION,
		PARTNER_SUGGESTION_LOADER,
		MASTER_ROUTE_ITEM,
		JOIN_ROUTE_ITEM,
		PROGRESS_BAR_ITEM,
		NETWORK_ERROR,
		ADD_FRIENDS_TIP,
		EXCHANGE_COINS_TIP,
		JOIN_LOCATION_ITEM,
		BOOSTED_POSTS,
		ANGEL_MATCH,
		BONUS_POPUP_TIP,
		FREE_FOREVER,
		HELP_THE_COMMUNITY
	}
	private static final String tag = RouteItemList.class.getSimpleName();

	@Override
	public int getItemTypeCount() {
		// One view type per ItemType constant, 23 in all.
		return ItemType.values().length;
	}

	@Override
	public void clear() {
		// Resetting hasLoadedMatches and the stored partners makes the next addSuggestedPartners
		// call hold its list back again until matches are added; resetting the tip lets addTipItem
		// place a new one.
		super.clear();
		hasLoadedMatches = false;
		storedSuggestedPartners = null;
		loadMoreItem = null;
		matchCount = 0;
		resetTip();
	}

	/**
	 * -1 while no tip is placed; otherwise the index the tip row had when it was appended.
	 */
	public int getTipPosition(){return tipPosition;}

	public int getTipType(){return tipType;}

	public void resetTip(){tipType=-1; tipPosition=-1;}

	/**
	 * Set by addMatches and addNotEnoughRides; decides whether addSuggestedPartners shows partners
	 * at once or stores them.
	 */
	private boolean hasLoadedMatches;
	/**
	 * Partners that arrived before any matches; null when none are held.
	 */
	private SuggestedPartner.List storedSuggestedPartners;
	/**
	 * ItemType ordinal of the tip row, or -1 when none is placed.
	 */
	private int tipType = -1;
	private int tipPosition = -1;

	/**
	 * The one load-more row, used as the insertion point for later pages; null before addLoadMore
	 * and after the last page is added.
	 */
	private MatchesLoadMoreItem loadMoreItem;
	/**
	 * Sum of the sizes of every match list passed in, counted before the name filter drops any, so
	 * it can exceed the number of match rows; the adapter compares it with its unseen counter to
	 * place the older header.
	 */
	private int matchCount;



	public RouteItemList() {
	}


	public void addSpacing() {
		final EmptyItem emptyItem = new EmptyItem(R.layout.list_row_spacing, RouteItemList.ItemType.SPACING);
		add(emptyItem);
	}

	/**
	 * Inserted at index 0, as in addJoinGroup and addJoinLocation, so whichever of these runs last
	 * ends up on top.
	 */
	public IMultipleAdapterItem addRouteInfo(UserMasterRoute userMasterRoute) {
		final RouteInfoItem routeInfoItem = new RouteInfoItem(userMasterRoute);
		add(0, routeInfoItem);
		return routeInfoItem;
	}


	public IMultipleAdapterItem addProgressBar() {
		final ProgressBarItem progressBarItem = new ProgressBarItem();
		add(progressBarItem);
		return progressBarItem;
	}


	public IMultipleAdapterItem addJoinGroup(MasterRoute masterRoute) {
		final JoinGroupItem joinGroupItem = new JoinGroupItem(masterRoute);
		add(0, joinGroupItem);
		return joinGroupItem;
	}

	public IMultipleAdapterItem addJoinLocation(ParentLocation parentLocation) {
		final JoinLocationItem joinLocationItem = new JoinLocationItem(parentLocation);
		add(0, joinLocationItem);
		return joinLocationItem;
	}

	public void addActiveRide(Post post) {
		add(new RouteActiveRideItem(post));
	}

	public void addMatches(Match.List matches) {
		Timber.d("ADD Matches : %d", matches.size());

		matchCount += matches.size();
		addMatchItems(matches);
		hasLoadedMatches = true;
	}

	/**
	 * Counts as loaded matches, so stored partner suggestions can be shown afterwards even with no
	 * match rows.
	 */
	void addNotEnoughRides(MasterRoute masterRoute) {
		add(new NotEnoughRidesItem(masterRoute));
		hasLoadedMatches = true;
	}

	public void addHeader(int count, RouteHeaderItem.HeaderSection headerSection) {
		add(new RouteHeaderItem(count, headerSection));
	}

	/**
	 * Takes the load-more row's current slot and pushes that row down by one.
	 */
	public void addHeaderBeforeLoadMore(int count, RouteHeaderItem.HeaderSection headerSection) {
		final RouteHeaderItem routeHeaderItem = new RouteHeaderItem(count, headerSection);
		add(indexOf(loadMoreItem), routeHeaderItem);
	}

	public void addSuggestedPartnersHeader() {
		add(new RouteHeaderItem(0, RouteHeaderItem.HeaderSection.SUGGESTED_PARTNERS));
	}

    public int getMatchCount() {
        return matchCount;
    }

    /**
     * The rows go where the load-more row is, so they end up just above it, and the returned index
     * is the first inserted row's position. Every matches-section header grows by the full list
     * size, filtered rows included.
     */
    public int addUnseenMatches(Match.List list) {
        final int loaderIndex = indexOf(loadMoreItem);
        matchCount += list.size();
        Timber.i("ADD more recent matches : %d, from index : %d, list_size : %d", list.size(), loaderIndex, size());
        final IMultipleAdapterItem.List matchList = createMatchList(list);

        addAll(loaderIndex, matchList);

        updateHeaderCounts(list.size());

        return loaderIndex;
    }
    /**
     * Same insert as addUnseenMatches. When nothing more can load, the load-more row is dropped and
     * its reference cleared; otherwise its button is reset.
     */
    public int addMoreMatches(Match.List list, boolean canLoadMore) {
        final int loaderIndex = indexOf(loadMoreItem);
        matchCount += list.size();
        Timber.i("ADD more recent matches : %d, from index : %d, list_size : %d", list.size(), loaderIndex, size());
        final IMultipleAdapterItem.List matchList = createMatchList(list);

        addAll(loaderIndex, matchList);

        updateHeaderCounts(list.size());
        if (!canLoadMore) {
            remove(loadMoreItem);
            loadMoreItem = null;
        } else {
			loadMoreItem.resetButton();
        }
        return loaderIndex;
    }

    private void updateHeaderCounts(int extraMatches) {
        final Iterator<IMultipleAdapterItem> iterator = iterator();
        while (iterator.hasNext()) {
            final IMultipleAdapterItem next = iterator.next();
            if (next instanceof RouteHeaderItem) {
                final RouteHeaderItem routeHeader = (RouteHeaderItem) next;
                if (routeHeader.isMatchesSection()) {
	                routeHeader.incrementHeaderCount(extraMatches);
                }
            }
        }
    }


    /**
     * Returns the number of rows added, or 0 when the list is only stored for addStoredPartners.
     */
    public int addSuggestedPartners(SuggestedPartner.List list) {
		// partners are only shown once matches have been loaded, otherwise they are kept for later
	    int count = 0;
		Timber.d("ADD Suggested Partners Matches %d", list.size());
		if (this.hasLoadedMatches) {
			Timber.d("ADD Suggested Partners Matches - ADDING" );
			count = addPartnerSuggestions(list);
		} else {
			Timber.d("ADD Suggested Partners Matches - STORED");
			storedSuggestedPartners = list;
		}
		return count;
	}

		/* Add tips - we only show one at a time*/
	public void addTipItem(boolean showTip){
		// tipPosition stays -1 until a tip is placed, so only the first call after construction,
		// clear or resetTip adds rows; later calls do nothing.
		if(tipPosition <= -1) {
				// Users in A/B group "b" get the exchange-coins tip and all others the bonus
				// pop-up; either way tipPosition is the size before the append, which is the tip
				// row's own index, and a second, random row follows it.
				if("b".equals(EvbeVia.appUser().getUser().getAbTestType())){
					tipPosition = size();
					tipType = ItemType.EXCHANGE_COINS_TIP.ordinal();
					Timber.i("adding exchange coins tip item");
					add(new ExchangeCoinsTipItem(false));
					addRandomTip();
				} else {
					tipPosition = size();
					tipType = ItemType.BONUS_POPUP_TIP.ordinal();
					Timber.i("adding bonus popup item");
					add(new BonusPopUpTipItem(false));
					addRandomTip();
				}
		}
	}

	private void addRandomTip(){
		// nextInt(5) yields 0 to 4, so about one call in five adds the help-the-community row and
		// the other four in five add a free-forever row of a random type.
		final int tipNumber = new Random().nextInt(5);
		if(tipNumber == 0){
			add(new HelpTheCommunityItem());
		} else {
			add(new FreeForeverItem(BecomeAProItem.Type.random()));
		}
	}

	/**
	 * Does nothing when no load-more row exists.
	 */
	void refreshLoadMore() {
		if (loadMoreItem != null) loadMoreItem.resetButton();
	}

	public void addLoadMore() {
		loadMoreItem = new MatchesLoadMoreItem();
		add(loadMoreItem);
	}

	public boolean hasStoredPartners() {
		return storedSuggestedPartners != null;
	}
	/**
	 * Call only when hasStoredPartners is true; with a null list addPartnerSuggestions would fail
	 * on isEmpty.
	 */
	public void addStoredPartners() {
		addPartnerSuggestions(storedSuggestedPartners);
	}

	/* -------------------------- utils ------------------------------ */



	void addMatchItems(Match.List matches) {
		for (Match match : matches) {
			// Rows are made only for publishers whose name, with spaces removed, has at least two
			// characters: "A B" becomes "AB" and is kept, " A " becomes "A" and is dropped. Angel
			// posts get their own row type.
			if(match.getPublisherFullName().replace(" ", "").length() > 1) {
				final IMultipleAdapterItem matchItem = match.isAngelPost() ? new RouteAngelMatchItem(match) : new RouteMatchItem(match);
				add(matchItem);
			}
		}
	}

	private static IMultipleAdapterItem.List createMatchList(Match.List matches) {
		// A detached RouteItemList used only as a buffer for addAll. Like addMatchItems, it
		// applies the name filter.
		final IMultipleAdapterItem.List itemList = new RouteItemList();
		for (Match match : matches) {
			if(match.getPublisherFullName().replace(" ", "").length() > 1) {
				final IMultipleAdapterItem matchItem = match.isAngelPost() ? new RouteAngelMatchItem(match) : new RouteMatchItem(match);
				itemList.add(matchItem);
			}
		}
		return itemList;
	}

	private int addPartnerSuggestions(SuggestedPartner.List suggestions) {
		// Starts at 1 for the header or, on an empty list, the spacer row: three suggestions give
		// 1 + 3 = 4 rows.
		int count = 1;
		if (suggestions.isEmpty()) {
			final EmptyItem emptyItem = new EmptyItem(R.layout.list_row_empty_item_toolbar_height, ItemType.EMPTY_TOP);
			add(emptyItem);
		} else {
            addSuggestedPartnersHeader();
			for (SuggestedPartner suggestion : suggestions) {
				final RoutePartnersSuggestionItem suggestionItem = new RoutePartnersSuggestionItem(suggestion);
                count++;
				add(suggestionItem);
			}
		}
		return count;
	}


	/**
	 * Returns the first active ride row, or null when the list has none.
	 */
	public RouteActiveRideItem findActiveRideItem() {
		final Iterator<IMultipleAdapterItem> iterator = iterator();
		while (iterator.hasNext()) {
			final IMultipleAdapterItem next = iterator.next();
			if (next instanceof RouteActiveRideItem) {
				return (RouteActiveRideItem) next;
			}
		}
		return null;
	}

	public void addPartnerSuggestionsLoader() {
		add(new PartnerSuggestionsLoaderItem());
	}

	public int removePartnerSuggestionsLoader() {
		// Removes only the first loader row and returns its former index for notifyItemRemoved, or
		// -1 when there is none.
		for (int i = 0; i < size(); i++) {
			final IMultipleAdapterItem item = get(i);
			if (item instanceof PartnerSuggestionsLoaderItem) {
				final int index = i;
				remove(i);
				return index;
			}
		}
		return -1;
	}

	public int removeProgressBar() {
		final Iterator<IMultipleAdapterItem> iterator = iterator();
		int index = 0;
		while (iterator.hasNext()) {
			final IMultipleAdapterItem next = iterator.next();
			if (next instanceof ProgressBarItem) {
				// Removing through the iterator keeps the walk valid; index counts the rows
				// passed, so it is the removed row's former position.
				iterator.remove();
				return index;
			}
			index++;
		}
		return -1;
	}

	public void addNetworkError() {
		add(new RouteNetworkErrorItem());
	}

	public void addBoostedPosts(Match.List match) {
		// An empty list adds no row; otherwise all boosted posts share one row.
		if(!match.isEmpty()) {
			Timber.d("adding %s boosted posts", match.size());
			add(new RouteBoostedPostsItem(match));
		}
	}
}
