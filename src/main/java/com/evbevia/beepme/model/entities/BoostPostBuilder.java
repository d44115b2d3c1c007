/*
 * Holds the working state while a user boosts one post: the post, a single list of people who can
 * be picked (database partners, device contacts that have mails, Facebook first-degree friends), a
 * fixed set of booster items, and a server-estimated reach. The constructor starts every load:
 * partners are read synchronously, while reach, contacts and Facebook friends arrive through
 * callbacks that change shared fields and re-sort the people list. Dialogs then read selection
 * counts, previews and reach totals from this object. saveLocally attaches the selected boosts to
 * the post, stores it, and records the selected people; chargeUser spends stored free boosters
 * before charging coins.
 */
package com.evbevia.beepme.model.entities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.CoinsTransactionEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.data.ResultTransactionListener;
import com.evbevia.beepme.data.network.FacebookMobileRetrofitClientBuilder;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.UserPartner;
import com.evbevia.beepme.model.syncAdapters.FbAppRequestSyncAdapter;
import com.evbevia.beepme.model.useCases.CoinsNCreditUseCase;
import com.evbevia.beepme.model.useCases.GetEstimatedReachUseCase;
import com.evbevia.beepme.model.useCases.GetFacebookAppRequestUseCase;
import com.evbevia.beepme.model.useCases.GetUserContactsUseCase;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.boosters.BoosterItemList;
import com.evbevia.beepme.ui.adapters.boosters.items.AngelsBoosterItem;
import com.evbevia.beepme.ui.adapters.boosters.items.BoosterEmptyItem;
import com.evbevia.beepme.ui.adapters.boosters.items.BoosterItem;
import com.evbevia.beepme.ui.adapters.boosters.items.FacebookBoosterItem;
import com.evbevia.beepme.ui.adapters.boosters.items.FriendsBoosterItem;
import com.evbevia.beepme.ui.adapters.boosters.items.MembersBoosterItem;
import com.evbevia.beepme.ui.adapters.boosters.items.NetworkBoosterItem;
import com.evbevia.beepme.ui.adapters.boosters.items.WizardBoosterItem;
import com.evbevia.beepme.ui.busEvents.NewEstimatedReachEvent;
import com.evbevia.beepme.ui.busEvents.OnEstimateReachCalcStartedEvent;
import com.evbevia.beepme.ui.dialogs.ConnectWithFacebookDialogFragment;
import com.evbevia.beepme.ui.dialogs.FacebookSignInDialogFragment;
import com.evbevia.beepme.ui.dialogs.InviteFriendsDialogFragment;
import com.evbevia.beepme.util.BoostUtil;
import com.evbevia.beepme.util.DebugUtil;
import com.evbevia.beepme.util.SecurePreferencesUtil;
import com.evbevia.beepme.util.SharedPrefUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Retrofit;

import timber.log.Timber;

/**
 * This class is used to manage a use case of a post which is being boosted
 */

public class BoostPostBuilder implements Serializable {
	/**
	 * Headroom added to the estimated reach in getMaxProgressBarSize, e.g. an estimated reach of
	 * 1200 gives a bar maximum of 6200.
	 */
	private static final int MAX_PROGRESS_BAR_SIZE = 5000;
	private static final String TAG = BoostPostBuilder.class.getSimpleName();

	public interface BuilderCallbacks {
		void onAutoCompleteUserListChanged();
	}

	/**
	 * Called by saveLocally with the first post of the save result, after the selected people have
	 * been written to shared preferences.
	 */
	public interface DbSaveActionCallback {
		void onSaveToDatabaseFinished(Post post);
	}

	/**
	 * Used both for a list that is already loaded and for a deferred load; a failed Facebook load
	 * also reports here, with an empty list.
	 */
	public interface OnGetFbFirstDegreeListener {
		void onGetFbFirstDegreeSucceed(FbFirstDegree.List fbFirstDegreeList);
	}

	/**
	 * Can be swapped by onEditRecurringPostIdChanged and onPostSavedOnServer, so callers should
	 * read it through getBoostedPost rather than keep their own reference.
	 */
	private Post mBoostedPost;
	/**
	 * Single list shared by all sources; selection state lives on its entries, and every
	 * selection, count and preview method scans it. It is re-sorted by name after each callback
	 * adds to it.
	 */
	private AutocompleteUser.List mAutoCompleteUsers;
	/**
	 * Stays null until a Facebook friends load succeeds; getFbFirstDegreeList treats null as not
	 * loaded yet and parks its listener.
	 */
	private FbFirstDegree.List mFbFirstDegree;
	private UserPartner.List mUserPartners;
	/**
	 * Null while a permitted contacts read is still pending, hence the null check in
	 * getPreviewList; it is an empty list when permission is missing.
	 */
	private UserContact.List mUserContacts;
	private BoosterItemList mBoosterItemList;

	/**
	 * Stays 0 until the reach request succeeds, and it feeds both dialog reach totals and the
	 * progress bar maximum.
	 */
	private int mPostEstimatedReach = 0;
	private boolean mSendToServer = false;
	private boolean mReceivedEstimatedReach = false;

	/**
	 * Turned on from an app setting and turned off again by any Facebook friends load failure or
	 * any sign-in failure or cancel.
	 */
	private boolean mUseFacebookAppInvites = false;
	/**
	 * Makes sendFacebookAppRequests send invites at most once per builder.
	 */
	private boolean mSentFbAppRequest = false;

	/**
	 * Only one listener is kept; a later call to getFbFirstDegreeList replaces an earlier pending
	 * one.
	 */
	private OnGetFbFirstDegreeListener mOnGetFbFirstDegreeListener;
	/**
	 * When true, selected people are left out of getSelectBoostersDialogCurrentReach but still
	 * counted by getSelectPeopleDialogCutrrentReach.
	 */
	private boolean mSkippedOnAddPeopleDialog = false;

	private BoostPostBuilder(Context context, Post boostedPost, Retrofit retrofit) {
		long start = DateTime.now().getMillis();
		Timber.d("Creating boostPostBuilder");
		mBoostedPost = boostedPost;
		// Must exist before init because the partner, contact and Facebook loads all add into it.
		mAutoCompleteUsers = new AutocompleteUser.List();
		init(context, retrofit);
		Timber.d("BoostPostBuilder created in %d millis", DateTime.now().getMillis() - start);
	}

	public static BoostPostBuilder newInstance(Context context, String postId, Retrofit retrofit) {
		return new BoostPostBuilder(context, Post.getById(postId), retrofit);
	}

	public static BoostPostBuilder newInstance(Context context, Post boostedPost, Retrofit retrofit) {
		return new BoostPostBuilder(context, boostedPost, retrofit);
	}

	/**
	 * The reach request goes first and posts its start event; partners load synchronously, so they
	 * are already in the people list when the constructor returns, and the booster items are built
	 * last.
	 */
	private void init(Context context, Retrofit retrofit) {
		calculateEstimatedReach(retrofit);
		fillPartners();
		Timber.d("fb app? - %s", DebugUtil.isFacebookAppInstalled(context));
		fillFbFirstDegree();
		readContactsFromDevice(context);
		initBoostersItemList();
	}

	/**
	 * Six boost items in a fixed order, then an empty item that is not a BoosterItem, so the
	 * selection and clear loops skip it.
	 */
	private void initBoostersItemList() {
		mBoosterItemList = new BoosterItemList();
		mBoosterItemList.add(new FacebookBoosterItem(BoostUtil.getBoost("FACEBOOK")));
		mBoosterItemList.add(new AngelsBoosterItem(BoostUtil.getBoost("ANGELS")));
		mBoosterItemList.add(new WizardBoosterItem(BoostUtil.getBoost("WIZARD")));
		mBoosterItemList.add(new FriendsBoosterItem(BoostUtil.getBoost("FRIENDS")));
		mBoosterItemList.add(new MembersBoosterItem(BoostUtil.getBoost("COMMUNITY")));
		mBoosterItemList.add(new NetworkBoosterItem(BoostUtil.getBoost("NETWORK")));
		mBoosterItemList.add(new BoosterEmptyItem());
	}

	/**
	 * Only BoosterItem entries are checked, so the trailing empty item never appears in the
	 * result.
	 */
	public IMultipleAdapterItem.List getSelectedBoostersItemList() {
		IMultipleAdapterItem.List selectedBoosters = new BoosterItemList();
		for (IMultipleAdapterItem mBoosterItem : mBoosterItemList) {
			if (mBoosterItem instanceof BoosterItem) {
				BoosterItem boosterItem = BoosterItem.class.cast(mBoosterItem);
				if (boosterItem.isSelected()) {
					selectedBoosters.add(boosterItem);
				}
			}
		}
		return selectedBoosters;
	}

	private void calculateEstimatedReach(Retrofit retrofit) {
		// Listeners learn that a calculation has started; NewEstimatedReachEvent marks its end,
		// but only on success.
		EvbeVia.BUS.post(new OnEstimateReachCalcStartedEvent());
		GetEstimatedReachUseCase.create(TAG).loadEstimatedReach(retrofit,
				mBoostedPost.getOriginLocation(),
				mBoostedPost.getDestinationLocation(),
				mBoostedPost.getUserMasterRouteId(),
				new GetEstimatedReachUseCase.Callback() {
					@Override
					public void onEstimatedReachSuccess(RouteEstimatedReach routeEstimatedReach) {
						mReceivedEstimatedReach = true;
						// Reset first so a repeated success does not add to the earlier total.
						mPostEstimatedReach = 0;
						// PUBLIC counts route users plus partners through the fall-through,
						// PARTNERS counts partners only, and any other policy leaves 0. Example:
						// 300 route users and 20 partners give 320 for a public post and 20 for a
						// partners post.
						switch (mBoostedPost.getPrivacyPolicy()) {
							case PUBLIC:
								//falls through: a public post also reaches the partners
								mPostEstimatedReach += routeEstimatedReach.getRouteUsersCount();

							case PARTNERS:
								mPostEstimatedReach += routeEstimatedReach.getRoutePartners();
								break;
							default:
								break;
						}
						EvbeVia.BUS.post(new NewEstimatedReachEvent());
					}

					@Override
					public void onEstimatedReachFailure() {
					}
				});
	}

	public boolean receivedEstimatedReach() {
		return mReceivedEstimatedReach;
	}

	/**
	 * Applies only when newPost is the post being boosted; the builder then follows
	 * oldRecurringPost instead.
	 */
	public void onEditRecurringPostIdChanged(Post oldRecurringPost, Post newPost) {
		if (newPost.getId().equals(mBoostedPost.getId())) {
			Timber.d("Boosted post changed from %s to %s", newPost.getId(), oldRecurringPost.getId());
			mBoostedPost = oldRecurringPost;
		}
	}

	public void onPostSavedOnServer(Post post) {
		// Only a new local post is swapped, matched by its local id equal to the saved post's
		// creation token, so a post already swapped no longer matches.
		if (mBoostedPost.isNew() && mBoostedPost.getId().equals(post.getCreationToken())) {
			Timber.d("onPostSavedOnServer: Changing post to %s", post.getId());
			mBoostedPost = post;
		}
	}

	/**
	 * Takes only selected Facebook first-degree entries, marks each for invite, saves them
	 * synchronously, tracks the count, then starts the app-request sync. An empty selection leaves
	 * the flag unset, so a later call can still send.
	 */
	public void sendFacebookAppRequests(String source) {
		AutocompleteUser.List fBuserList = mAutoCompleteUsers.getSelectedOfType(AutocompleteUser.UserType.FACEBOOK_FIRST_DEGREE);
		if (!fBuserList.isEmpty() && ! mSentFbAppRequest) {
			mSentFbAppRequest = true;
			FbFirstDegree.List fbFirstDegreeList = new FbFirstDegree.List();
			FbFirstDegree fbFirstDegrees;

			for (AutocompleteUser autocompleteUser : fBuserList) {
				fbFirstDegrees = autocompleteUser.getFbFirstDegrees();
				fbFirstDegrees.markToInvite();
				fbFirstDegreeList.add(fbFirstDegrees);
			}

			fbFirstDegreeList.saveSync();
			
			EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("Facebook app invites sent" ,source, source)
					.addKeyValue("number", "" + fbFirstDegreeList.size()));

			FbAppRequestSyncAdapter.startSyncFromSource(source, false);
			Timber.d("Sending %d fbs invitations", fbFirstDegreeList.size());
		}
	}

	/**
	 * Each permitted read appends the loaded contacts to the shared people list again.
	 */
	public void onContactsPermissionGranted(Context context) {
		readContactsFromDevice(context);
	}

	/**
	 * Without READ_CONTACTS the contacts become an empty list at once, so getPreviewList falls
	 * back to partners and Facebook friends.
	 */
	private void readContactsFromDevice(Context context) {
		if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) ==
				PackageManager.PERMISSION_GRANTED) {
			Timber.d("reading contacts");
			GetUserContactsUseCase.create(TAG).fetchContacts(context ,new GetUserContactsUseCase.Callback() {
				@Override
				public void onGetContacts(UserContact.List userContacts) {
					// Only contacts that have mails are kept, and only these are added to the
					// people list.
					mUserContacts = userContacts.getOnlyWithMails();
					if (mUserContacts.isEmpty()) {
						Timber.i("No Contacts");
					}

					Timber.i("Finish loading Contacts: %d", mUserContacts.size());
					mAutoCompleteUsers.add(mUserContacts);

					sortAutocompleteList();
				}
			});
		}
		else {
			mUserContacts = new UserContact.List();
		}
	}

	private void fillPartners() {
		mUserPartners = UserPartner.getAllFromDBSynced();
		if (!mUserPartners.isEmpty()) {
			mAutoCompleteUsers.add(mUserPartners);
		}
	}

	private void fillFbFirstDegree() {
		// Friends load only when the setting exists, is true, and the user is logged in to
		// Facebook; AppSetting.NULL stands for a missing setting.
		AppSetting appSettingFbInvitations = AppSetting.get("ad_setting_use_custom_fb_app_invites_v3");
		mUseFacebookAppInvites = !AppSetting.NULL.equals(appSettingFbInvitations) && appSettingFbInvitations.getBooleanValue();
		if (mUseFacebookAppInvites && EvbeVia.appUser().isFacebookLoggedIn()) {
			getFacebookFriends();
		}
	}

	/**
	 * Shows the connect dialog; a successful connect goes on to the sign-in dialog, whose success
	 * loads the friends.
	 */
	private void connectWithFacebook(final FragmentActivity activity) {
		ConnectWithFacebookDialogFragment.newInstance("Select people dialog" ,
				InviteFriendsDialogFragment.Type.COINS, new ConnectWithFacebookDialogFragment.Callback() {
					@Override
					public void onDialogDismissed() {
						Timber.d("onDialogDismissed");
					}

					@Override
					public void onFacebookConnected() {
						Timber.d("onFacebookConnected");
						signInToFacebook(activity);
					}

					@Override
					public void onFacebookConnectFailure() {
						Timber.d("onFacebookConnectFailure");
					}
				}).show(activity.getSupportFragmentManager(), ConnectWithFacebookDialogFragment
				.TAG);
	}


	/**
	 * When the user is not logged in, sign-in starts and its success loads friends and notifies
	 * the stored listener. While the list is still null the listener waits; once loaded it is
	 * called at once, which can also happen alongside a started sign-in.
	 */
	public void getFbFirstDegreeList(final FragmentActivity activity, OnGetFbFirstDegreeListener listener) {
		Timber.d("getFbFirstDegreeList");
		if (!EvbeVia.appUser().isFacebookLoggedIn()) {
			mOnGetFbFirstDegreeListener = listener;
			Timber.d("signInToFacebook");
			signInToFacebook(activity);
		}

		if (mFbFirstDegree == null) {
			mOnGetFbFirstDegreeListener = listener;
		}
		else {
			listener.onGetFbFirstDegreeSucceed(mFbFirstDegree);
		}
	}

	private void getFacebookFriends() {
		GetFacebookAppRequestUseCase.create(TAG).loadAppRequests(
				FacebookMobileRetrofitClientBuilder.get().build(),
				new GetFacebookAppRequestUseCase.FirstDegreeCallback() {
					@Override
					public void onSuccess(final FbFirstDegree.List fbFriends) {
						// The listener receives all first-degree rows read from the database,
						// while the people list gets the fetched fbFriends, so the two lists can
						// differ.
						FbAppRequestSyncAdapter.startSyncFromSource("select people dialog", true);
						mFbFirstDegree = FbFirstDegree.getAll();
						Timber.d("FbFirstDegree.size %d", mFbFirstDegree.size());

						mAutoCompleteUsers.add(fbFriends);
						sortAutocompleteList();

						if (mOnGetFbFirstDegreeListener != null) {
							mOnGetFbFirstDegreeListener.onGetFbFirstDegreeSucceed(mFbFirstDegree);
						}
					}

					@Override
					public void onFailure(Throwable e) {
						Timber.e(e ,"on failure");
						mUseFacebookAppInvites = false;
						if (mOnGetFbFirstDegreeListener != null) {
							mOnGetFbFirstDegreeListener.onGetFbFirstDegreeSucceed(new FbFirstDegree.List());
						}
					}
				});
	}

	/**
	 * Failure and cancel only turn invites off; a stored first-degree listener is not called in
	 * those cases.
	 */
	private void signInToFacebook(final FragmentActivity activity) {
		FacebookSignInDialogFragment.newInstance(new FacebookSignInDialogFragment.Callbacks() {
			@Override
			public void onFacebookLogInSuccess() {
				getFacebookFriends();
			}

			@Override
			public void onFacebookLogInFailure() {
				mUseFacebookAppInvites = false;
			}

			@Override
			public void onFacebookLogInCancel() {
				mUseFacebookAppInvites = false;
			}
		}).showDialog(activity.getSupportFragmentManager());
	}

	/**
	 * Names compare with String.compareTo, which is case-sensitive, and a null name sorts as "Z",
	 * e.g. a null name sorts after "Anna" but before "anna".
	 */
	private void sortAutocompleteList() {
		Collections.sort(mAutoCompleteUsers, new Comparator<AutocompleteUser>() {
			@Override
			public int compare(AutocompleteUser lhs, AutocompleteUser rhs) {
				String lhsName = lhs.getReadableName() != null ? lhs.getReadableName() : "Z";
				String rhsName = rhs.getReadableName() != null ? rhs.getReadableName() : "Z";
				return lhsName.compareTo(rhsName);
			}
		});
	}

	/**
	 * Returns the builder's own field, so changes made by a caller affect this builder.
	 */
	public UserPartner.List getPartners() {
		return mUserPartners;
	}

	public UserContact.List getUserContacts() {
		return mUserContacts;
	}

	public List<String> getSelectedPeopleNames() {
		List<String> selectedPeopleNames = new ArrayList<String>();
		for (AutocompleteUser autocompleteUser : mAutoCompleteUsers) {
			if (autocompleteUser.isSelected()) {
				selectedPeopleNames.add(autocompleteUser.getReadableName());
			}
		}
		return selectedPeopleNames;
	}

	/**
	 * Stops at the first selected entry.
	 */
	public boolean hasSelectedPeople() {
		for (AutocompleteUser autocompleteUser : mAutoCompleteUsers) {
			if (autocompleteUser.isSelected()) {
				return true;
			}
		}

		return false;
	}

	public AutocompleteUser.List getSelectedPeople() {
		AutocompleteUser.List list = new AutocompleteUser.List();
		for (AutocompleteUser autocompleteUser : mAutoCompleteUsers) {
			if (autocompleteUser.isSelected()) {
				list.add(autocompleteUser);
			}
		}
		return list;
	}

	public int getAllPeopleSize() {
		return mAutoCompleteUsers.size();
	}

	public int getSelectedPeopleSize() {
		int count = 0;
		for (AutocompleteUser autocompleteUser : mAutoCompleteUsers) {
			if (autocompleteUser.isSelected()) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Applies to every entry from every source.
	 */
	public void setPeopleSelection(boolean isSelected) {
		for (AutocompleteUser autocompleteUser : mAutoCompleteUsers) {
			autocompleteUser.setSelected(isSelected);
		}
	}

	/**
	 * Returns true when the list is empty.
	 */
	public boolean isAllPeopleSelected() {
		for (AutocompleteUser autocompleteUser : mAutoCompleteUsers) {
			if (! autocompleteUser.isSelected()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Contacts preview wins whenever at least one contact with a mail has loaded; otherwise
	 * partners and Facebook friends are used. With removeSelected, selected entries are left out.
	 */
	public AutocompleteUser.List getPreviewList(boolean removeSelected) {
		if (mUserContacts != null && mUserContacts.size() > 0) {
			return getContactsPreviews(removeSelected);
		}

		return getPartnersAndFbPreviews(removeSelected);

	}

	private AutocompleteUser.List getPartnersAndFbPreviews(boolean removeSelected) {
		AutocompleteUser.List PartnersAndFacebookFriendsPreviews = new AutocompleteUser.List();
		for (AutocompleteUser autocompleteUser : mAutoCompleteUsers) {
			if (autocompleteUser.isPartner() || autocompleteUser.isFacebookFriend()) {
				if (! removeSelected) {
					PartnersAndFacebookFriendsPreviews.add(autocompleteUser);
				}
				else {
					if (! autocompleteUser.isSelected()) {
						PartnersAndFacebookFriendsPreviews.add(autocompleteUser);
					}
				}
			}
		}
		Timber.d("got %d partners and fb friends preview users", PartnersAndFacebookFriendsPreviews.size());
		return PartnersAndFacebookFriendsPreviews;
	}

	private AutocompleteUser.List getContactsPreviews(boolean removeSelected) {
		AutocompleteUser.List contactsPreviews = new AutocompleteUser.List();
		for (AutocompleteUser autocompleteUser : mAutoCompleteUsers) {
			if (autocompleteUser.isContact()) {
				if (! removeSelected) {
					contactsPreviews.add(autocompleteUser);
				}
				else {
					if (! autocompleteUser.isSelected()) {
						contactsPreviews.add(autocompleteUser);
					}
				}
			}
		}
		Timber.d("got %d preview users", contactsPreviews.size());
		return contactsPreviews;
	}

	public AutocompleteUser.List getAutoCompleteUsers() {
		return mAutoCompleteUsers;
	}

	public BoosterItemList getBoosterItemList() {
		return mBoosterItemList;
	}

	/**
	 * Only BoosterItem entries are cleared; the empty item is skipped.
	 */
	public void clearSelectedBoosters() {
		for (IMultipleAdapterItem multipleAdapterItem : mBoosterItemList) {
			if (multipleAdapterItem instanceof BoosterItem) {
				BoosterItem boosterItem = BoosterItem.class.cast(multipleAdapterItem);
				boosterItem.setSelected(false);
			}
		}
	}

	public boolean hasSelectedBoosters() {
		return ! mBoosterItemList.selectedItems().isEmpty();
	}

	public void saveLocally(final Context context, final DbSaveActionCallback dbActionsCallback) {
		Timber.i("Saving boosted post %s", mBoostedPost.getId());
		// Only items reported by selectedItems are added, and each adds its Boost to the post.
		for (IMultipleAdapterItem multipleAdapterItem : mBoosterItemList.selectedItems()) {
			if (multipleAdapterItem instanceof BoosterItem) {
				Boost boost = BoosterItem.class.cast(multipleAdapterItem).getBoost();
				Timber.d("add boost %s" ,boost.getType());
				mBoostedPost.addBooster(boost);
			}
		}

		// UPDATE for a post already on the server, NEW otherwise.
		mBoostedPost.setStatus(mBoostedPost.isSavedOnServer() ? InternalStatusModel.Status.UPDATE : InternalStatusModel.Status.NEW);
		mBoostedPost.savePost(new ResultTransactionListener<List<Post>>() {
			@Override
			public void onResultReceived(List<Post> result) {
				Post savedPost = result.get(0);
				// The key is the server id for an existing post, otherwise the creation token, the
				// same value onPostSavedOnServer matches against the local id.
				saveAutoCompleteUsers(context, mBoostedPost.isSavedOnServer() ? savedPost.getId() : savedPost.getCreationToken());
				dbActionsCallback.onSaveToDatabaseFinished(savedPost);
			}
		});
	}

	public Post getBoostedPost() {
		return mBoostedPost;
	}

	/**
	 * Adds selected people (unless skipped), the boosters' total reach, and the estimated reach.
	 * Example: 3 people, booster reach 50 and estimated 320 give 373, or 370 when skipped.
	 */
	public int getSelectBoostersDialogCurrentReach() {
		int boostersReach = getBoosterItemList().totalReach();
		return (mSkippedOnAddPeopleDialog ? 0 : getSelectedPeopleSize()) + boostersReach + mPostEstimatedReach;
	}

	public int getSelectPeopleDialogCutrrentReach() {
		return getSelectedPeopleSize() + mPostEstimatedReach;
	}

	public void setSendPostToServer(boolean sendPostToServer) {
		this.mSendToServer = sendPostToServer;
	}

	public boolean getSendPostToServer() {
		return mSendToServer;
	}

	public int getMaxProgressBarSize() {
		return mPostEstimatedReach + MAX_PROGRESS_BAR_SIZE;
	}

	/**
	 * Nothing is written when nobody is selected, so an earlier entry under the same key is left
	 * in place.
	 */
	public void saveAutoCompleteUsers(Context context, String postIdKey) {
		AutocompleteUser.List selectedPeople = getSelectedPeople();
		if (!selectedPeople.isEmpty()) {
			SharedPrefUtil.save(context, "EvbeVia.SharedPref", postIdKey, selectedPeople.toBMAutoCompleteUsers());
		}
	}

	public void chargeUser(Context context, Retrofit retrofit, final String userId) {

		Timber.d("Charging %d coins", mBoosterItemList.totalSelectedCost());

		// Free booster count is kept as a string in secure preferences; a missing key means zero.
		SecurePreferencesUtil securePreferencesUtil = new SecurePreferencesUtil(context, "EvbeVia.SecureSharedPref", true);
		int numOfFreeBoosters;
		if (securePreferencesUtil.contains("free_booster_key")) {
			numOfFreeBoosters = Integer.valueOf(securePreferencesUtil.getString("free_booster_key"));
		}
		else {
			numOfFreeBoosters = 0;
		}

		//if all selected boosters are free
		if (mBoosterItemList.countPaidSelected() <= numOfFreeBoosters) {
			numOfFreeBoosters -= mBoosterItemList.countPaidSelected();
			Timber.d("Using %d free boosters", mBoosterItemList.countPaidSelected());
			securePreferencesUtil.putString("free_booster_key", numOfFreeBoosters > 0 ? "" + numOfFreeBoosters : null);
		}

		//if some or none of the selected boosters are free
		else  {
			Timber.d("Using %d free boosters", numOfFreeBoosters);
			final int finalCoinsToReduce = mBoosterItemList.totalCostFrom(numOfFreeBoosters);
			securePreferencesUtil.putString("free_booster_key", null);

			Timber.d("Charging %d coins", finalCoinsToReduce);
			// A zero cost sends no tracking event and no server call; otherwise the coins go as
			// the first amount with the other three amounts set to zero.
			if (finalCoinsToReduce != 0) {
				EvbeVia.mixPanel.track(new CoinsTransactionEvent(true, userId)
						.bonusType("coins")
						.numOfCoins(finalCoinsToReduce)
						.type("select boosters")
						.bonusTransaction());
				CoinsNCreditUseCase.newInstance(retrofit, userId).updateCoinsAndCredit(finalCoinsToReduce, 0, 0, 0, "select boosters",
						new CoinsNCreditUseCase.Callback() {
							@Override
							public void onSuccess() {
								Timber.d("%d coins reduced", finalCoinsToReduce);
							}

							@Override
							public void onFailure() {

							}
						});
			}
		}
	}

	/**
	 * Read only by getSelectBoostersDialogCurrentReach.
	 */
	public void skippedOnAddPeople(boolean skipped) {
		mSkippedOnAddPeopleDialog = skipped;
	}
}
