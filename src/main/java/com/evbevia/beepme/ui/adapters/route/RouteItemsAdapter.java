/*
 * Binds a RouteItemList to a RecyclerView: it turns each row's ItemType ordinal into the matching
 * view holder and wraps the list's editing methods with the change notifications the view needs.
 * setMatches builds the first screen in a fixed order and refreshes everything; addMoreMatches and
 * setSuggestedPartners then add pages and partners with range notifications worked out from item
 * counts before and after. unseenCounter, saved in setMatches, decides where later pages put the
 * older header, so setMatches must run before addMoreMatches. The remaining methods find rows by
 * type or id and refresh or reload them in place.
 */
package com.evbevia.beepme.ui.adapters.route;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.ParentLocation;
import com.evbevia.beepme.model.entities.database.MasterRoute;
import com.evbevia.beepme.model.entities.database.Match;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.RouteMatcher;
import com.evbevia.beepme.model.entities.database.SuggestedPartner;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.ui.activities.location.items.JoinLocationItem;
import com.evbevia.beepme.ui.activities.route.RouteActivity;
import com.evbevia.beepme.ui.adapters.AbstractMultipleItemsRecyclerViewAdapter;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.items.EmptyItem;
import com.evbevia.beepme.ui.adapters.match.items.AddPeopleTipItem;
import com.evbevia.beepme.ui.adapters.match.items.BonusPopUpTipItem;
import com.evbevia.beepme.ui.adapters.match.items.ExchangeCoinsTipItem;
import com.evbevia.beepme.ui.adapters.match.items.FreeForeverItem;
import com.evbevia.beepme.ui.adapters.match.items.HelpTheCommunityItem;
import com.evbevia.beepme.ui.adapters.match.items.JoinGroupItem;
import com.evbevia.beepme.ui.adapters.match.items.MatchesLoadMoreItem;
import com.evbevia.beepme.ui.adapters.match.items.NotEnoughRidesItem;
import com.evbevia.beepme.ui.adapters.match.items.PartnerSuggestionsLoaderItem;
import com.evbevia.beepme.ui.adapters.match.items.ProgressBarItem;
import com.evbevia.beepme.ui.adapters.match.items.RateAppItem;
import com.evbevia.beepme.ui.adapters.match.items.RouteActiveRideItem;
import com.evbevia.beepme.ui.adapters.match.items.RouteAngelMatchItem;
import com.evbevia.beepme.ui.adapters.match.items.RouteHeaderItem;
import com.evbevia.beepme.ui.adapters.match.items.RouteInfoItem;
import com.evbevia.beepme.ui.adapters.match.items.RouteMatchItem;
import com.evbevia.beepme.ui.adapters.match.items.RouteNetworkErrorItem;
import com.evbevia.beepme.ui.adapters.match.items.RoutePartnersSuggestionItem;
import com.evbevia.beepme.ui.adapters.match.items.routeBoostedPostItem.RouteBoostedPostsItem;

import java.util.Iterator;

import timber.log.Timber;

public class RouteItemsAdapter extends AbstractMultipleItemsRecyclerViewAdapter {
	private static final String tag = RouteItemsAdapter.class.getSimpleName();
	/**
	 * Also passed to the superclass constructor; kept with its own type so RouteItemList methods
	 * can be called.
	 */
	private final RouteItemList itemList;
	/**
	 * How many of the route's matches are unseen, taken from the matcher in setMatches and used by
	 * addMoreMatches to place the older header.
	 */
	private int unseenCounter;
	private int oldItemCount;
	private int newItemCount;

	public RouteItemsAdapter(RouteItemList itemList) {
		super(itemList);
		this.itemList = itemList;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// viewType is an ItemType ordinal; a value outside the enum range throws
		// ArrayIndexOutOfBoundsException.
		final RouteItemList.ItemType type = RouteItemList.ItemType.values()[viewType];
		switch (type) {
			case MATCH_ITEM: return RouteMatchItem.createViewHolder(parent);
			case ANGEL_MATCH: return RouteAngelMatchItem.createViewHolder(parent);
			case PARTNER_SUGGESTION: return RoutePartnersSuggestionItem.createViewHolder(parent);
			case RIDE_ITEM: return RouteActiveRideItem.createViewHolder(parent);
			case EMPTY_TOP: return EmptyItem.createViewHolder(parent, R.layout.list_row_empty_item);
			case ROUTE_HEADER: return RouteHeaderItem.createViewHolder(parent);
			case NOT_ENOUGH_RIDES: return NotEnoughRidesItem.createViewHolder(parent);
			case BOOSTED_POSTS:
				return RouteBoostedPostsItem.createViewHolder(parent);
			case MASTER_ROUTE_ITEM: return RouteInfoItem.createViewHolder(parent);
			case JOIN_ROUTE_ITEM: return JoinGroupItem.createViewHolder(parent);
			case JOIN_LOCATION_ITEM: return JoinLocationItem.createViewHolder(parent);
			case PROGRESS_BAR_ITEM: return ProgressBarItem.createViewHolder(parent);
			case RATING_POPUP: return RateAppItem.createViewHolder(parent);
			case ADD_FRIENDS_TIP: return AddPeopleTipItem.createViewHolder(parent);
			case EXCHANGE_COINS_TIP: return ExchangeCoinsTipItem.createViewHolder(parent);
			case BONUS_POPUP_TIP: return BonusPopUpTipItem.createViewHolder(parent);
			case FREE_FOREVER: return FreeForeverItem.createViewHolder(parent);
			case HELP_THE_COMMUNITY: return HelpTheCommunityItem.createViewHolder(parent);
			case PARTNER_SUGGESTION_LOADER: return PartnerSuggestionsLoaderItem.createViewHolder(parent);
			case NETWORK_ERROR: return RouteNetworkErrorItem.createViewHolder(parent);
			case LOAD_MORE: return MatchesLoadMoreItem.createViewHolder(parent);
			// EMPTY and SPACING have no case of their own and get the spacing layout.
			default: return EmptyItem.createViewHolder(parent, R.layout.list_row_spacing);
		}
	}


	/**
	 * Only plain match rows are refreshed; angel matches and other rows are ignored.
	 */
	public void refreshMatchAt(int position) {
		final IMultipleAdapterItem item = items.get(position);
		if (item instanceof RouteMatchItem) {
			notifyItemChanged(position);
		}
	}

	/**
	 * The add methods here send no notification; the new row shows once a later notification
	 * covers it, such as the full refresh at the end of setMatches.
	 */
	public void addRouteInfo(UserMasterRoute userMasterRoute) {
		itemList.addRouteInfo(userMasterRoute);
	}

	public void addJoinGroup(MasterRoute masterRoute) {
		itemList.addJoinGroup(masterRoute);
	}

	public void addJoinLocation(ParentLocation parentLocation) {
		itemList.addJoinLocation(parentLocation);
	}

	public void addProgressBar() {
		itemList.addProgressBar();
	}

	public void addActiveRide(Post post) {
		// Post.NULL stands for no active ride, in which case neither the ride row nor its spacing
		// row is added.
		if (!post.equals(Post.NULL)) {
			itemList.addActiveRide(post);
			itemList.addSpacing();
		}
	}

	public void setMatches(RouteMatcher matcher) {
		itemList.removeProgressBar();
		final int before = getItemCount();
		itemList.refreshLoadMore();
		// Rows are appended top to bottom: notification matches, new matches, the section header,
		// the ride list or not-enough-rides row, load more, then partners.
		if (matcher.hasFromNotificationMatches()) {
			final int size = matcher.getFromNotificationMatches().size();
			itemList.addHeader(size, RouteHeaderItem.HeaderSection.FROM_NOTIFICATION);
			// addTipItem is called in up to three sections, but only the first call places a tip
			// because the list keeps tipPosition.
			itemList.addTipItem(matcher.showRatingPopup());
			itemList.addMatches(matcher.getFromNotificationMatches());
		}
		if (matcher.hasNewMatches()) {
			itemList.addTipItem(matcher.showRatingPopup());
			// New matches get a header only on POST routes; other ride types list them directly.
			if (matcher.isType(RouteActivity.RideType.POST)) {
				final RouteHeaderItem.HeaderSection section = RouteHeaderItem.HeaderSection.NEW_MATCHES;
				final int size = matcher.getNewMatches().size();
				itemList.addHeader(size, section);
			}
			itemList.addMatches(matcher.getNewMatches());
		}
		//only add count if there are rides to show
		if (matcher.isType(RouteActivity.RideType.POST) && !matcher.getMatches().isEmpty()) {
			final RouteHeaderItem.HeaderSection section = RouteHeaderItem.HeaderSection.MATCHES;
			final int matchesSize = matcher.getMatches().size();
			itemList.addHeader(matchesSize, section);
		}
		// Routes that are not POST get a RECENT header with the total post count instead of the
		// matches header.
		if(!matcher.isType(RouteActivity.RideType.POST)) {
			itemList.addHeader(matcher.getTotalPostCount(), RouteHeaderItem.HeaderSection.RECENT);
		}
		/* add rides to ride channel */
		if (matcher.getMatches().isEmpty()) {
			// With no matches only the not-enough-rides row is added and no load-more row; the
			// master route is null when the matcher has no user route.
			itemList.addNotEnoughRides(matcher.hasUserMasterRoute() ? matcher.getUserMasterRoute().getMasterRoute() : null);
		} else {
			itemList.addTipItem(matcher.showRatingPopup());
			if (matcher.showNotEnoughMatches()) {
				final MasterRoute masterRoute = matcher.hasUserMasterRoute() ? matcher.getUserMasterRoute().getMasterRoute() : null;
				itemList.addNotEnoughRides(masterRoute);
			}
			unseenCounter = matcher.getRouteUnseenCounter();
			// Unseen matches are split from older ones only when some but not all are unseen: 10
			// matches with 4 unseen give 4 rows, the OLDER header, then 6 rows.
			if (unseenCounter > 0 && unseenCounter < matcher.getMatches().size()){
				Timber.i("(setMatches): add older header now");
				itemList.addMatches(new Match.List(matcher.getMatches().subList(0, unseenCounter)));
				itemList.addHeader(0, RouteHeaderItem.HeaderSection.OLDER);
				itemList.addMatches(new Match.List(matcher.getMatches().subList(unseenCounter, matcher.getMatches().size())));
			} else {
				int size = matcher.getMatches().size();
				// Otherwise the boosted-posts row goes after the third match: 5 matches give 3
				// rows, boosted posts, then 2 rows; with 3 or fewer it comes last.
				if (size > 3) {
					itemList.addMatches(new Match.List(matcher.getMatches().subList(0, 3)));
					itemList.addBoostedPosts(matcher.getBoostedPosts());
					itemList.addMatches(new Match.List(matcher.getMatches().subList(3, size)));
				} else {
					itemList.addMatches(matcher.getMatches());
					itemList.addBoostedPosts(matcher.getBoostedPosts());
				}
			}

			if (matcher.canLoadMore()) {
				itemList.addLoadMore();
			}
		}
		/* add suggested partners */
		if (itemList.hasStoredPartners()) {
			itemList.addStoredPartners();
		} else {
			itemList.addPartnerSuggestionsLoader();
		}

		final int after = getItemCount();
		oldItemCount = before;
		newItemCount = after;
		// A full refresh, since rows were added in many places at once.
		notifyDataSetChanged();
	}


	public void addMoreMatches(Match.List list, boolean canLoadMore) {
		final int before = getItemCount();
		// the older header goes where the unseen matches end
		final int recentMatchesIndex = unseenCounter - itemList.getMatchCount();
		int firstInsertedIndex;
		if (unseenCounter > 0 && recentMatchesIndex > 0 && recentMatchesIndex < list.size()) {
			Timber.i("(addMoreMatches): add older header now");
			firstInsertedIndex = itemList.addUnseenMatches(new Match.List(list.subList(0, recentMatchesIndex)));
			itemList.addHeaderBeforeLoadMore(0, RouteHeaderItem.HeaderSection.OLDER);
			itemList.addMoreMatches(new Match.List(list.subList(recentMatchesIndex, list.size())), canLoadMore);
		}
		else if (unseenCounter == itemList.getMatchCount()) {
			Timber.i("(addMoreMatches,15): add older header now");
			itemList.addHeaderBeforeLoadMore(0, RouteHeaderItem.HeaderSection.OLDER);
			firstInsertedIndex = itemList.addMoreMatches(list, canLoadMore) - 1;
		} else {
			// No OLDER header in this page: unseenCounter is 0, the unseen matches reach the end
			// of the page or beyond, or fewer were unseen than already counted.
			firstInsertedIndex = itemList.addMoreMatches(list, canLoadMore);
		}
		// Without more pages the load-more row was removed; it sat right after the inserted rows.
		final int inserted = getItemCount() - before + (canLoadMore ? 0 : 1);
		// For example, 20 rows with 5 inserted and the load-more row removed leave 24, and 24 - 20
		// + 1 = 5 inserted rows.
		notifyItemRangeInserted(firstInsertedIndex, inserted);
		if (!canLoadMore) notifyItemRemoved(firstInsertedIndex + inserted);
	}

	public void setSuggestedPartners(SuggestedPartner.List list) {
		// -1 when no loader row exists. Added rows are appended at the end of the list.
		int delIndex = itemList.removePartnerSuggestionsLoader();
		if (delIndex >-1) notifyItemRemoved(delIndex);
		// 0 when matches have not loaded yet, since the list then stores the partners instead of
		// adding rows.
		final int added = itemList.addSuggestedPartners(list);
		// The rows were appended, so they fill the last positions: with 20 rows after adding 4,
		// positions 16 to 19.
		if (added > 0) notifyItemRangeInserted(getItemCount() - added, added);
	}


	/**
	 * Compares ids as text via String.valueOf; returns null when no RouteMatchItem row has the id.
	 */
	public RouteMatchItem findMatchItem(String id) {
		final Iterator<IMultipleAdapterItem> iterator = itemList.iterator();
		while (iterator.hasNext()) {
			final IMultipleAdapterItem next = iterator.next();
			if (!(next instanceof RouteMatchItem)) {
				continue;
			}
			final RouteMatchItem item = (RouteMatchItem) next;
			if (String.valueOf(item.getMatchId()).equals(id)) {
				return item;
			}
		}
		return null;
	}



	public void refreshActiveRide() {
		final RouteActiveRideItem activeRideItem = itemList.findActiveRideItem();
		if (activeRideItem != null) {
			// Only a ride not yet saved on the server is reloaded; a saved ride, or a row without
			// a post, is left as is.
			if (activeRideItem.getPost() != null && !activeRideItem.getPost().isSavedOnServer()) {
				reloadItem(activeRideItem);
			}
		}
	}

	public void onRideItemIdChanged(String tempId, String publishedId) {
		Timber.d("rideItemIdChanged %s -> %s", tempId, publishedId);
		final RouteActiveRideItem activeRideItem = itemList.findActiveRideItem();

		if (activeRideItem != null) {
			// The row switches to the published id only if it still holds the temporary one, so an
			// event for another post changes nothing.
			if (activeRideItem.getPost() != null && activeRideItem.getPost().getId().equals(tempId)) {
				activeRideItem.setNewPostId(publishedId);
				reloadItem(activeRideItem);
			}
		}

	}

	public void clearItems() {
		// Also resets the list's match count, loaded flag, stored partners, load-more row and tip.
		itemList.clear();
		notifyDataSetChanged();
	}

	public void refreshItemById(String id) {
		for (int i = 0; i < itemList.size(); i++) {
			final IMultipleAdapterItem item = itemList.get(i);
			if (item instanceof RouteMatchItem) {
				final RouteMatchItem matchItem = RouteMatchItem.class.cast(item);
				// Match ids and active ride post ids share one lookup. Only the first hit is
				// refreshed.
				if (matchItem.getMatchId().equals(id)) {
					notifyItemChanged(i);
					return;
				}
			} else if (item instanceof RouteActiveRideItem) {
				final RouteActiveRideItem rideItem = RouteActiveRideItem.class.cast(item);
				if (rideItem.getPost().getId().equals(id)) {
					notifyItemChanged(i);
					return;
				}
			}
		}
	}

	public void showNetworkError() {
		// When a progress bar was removed, its index is reported as changed rather than as a
		// removal plus an insertion; the error row is appended at the end, which is the same slot
		// when the progress bar was last. Without a progress bar the whole list is refreshed.
		final int index = itemList.removeProgressBar();
		itemList.addNetworkError();
		if (index > -1) {
			notifyItemChanged(index);
		} else  {
			notifyDataSetChanged();
		}
	}

	public int getTipPosition() {
		return itemList.getTipPosition();
	}

	public int getTipType(){return itemList.getTipType();}

	public void resetTip(){itemList.resetTip();}

	/**
	 * type is compared with getItemViewType, e.g. the ordinal from getTipType. Only the first matching
	 * row is removed.
	 */
	public void removeItemByType(int type) {
		// The loop ends right after removeItem, so iteration never continues over a changed list.
		for (IMultipleAdapterItem item : itemList) {
			if(type == item.getItemViewType()){
				removeItem(item);
				return;
			}
		}
	}
}
