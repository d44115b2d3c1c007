/*
 * Shows a full-width dialog where the user picks who receives a boosted post, with a
 * BoostPostBuilder holding the candidate users, their selection state and the estimated reach.
 * getCustomView binds the layout and fills the titles, buttons and contact list. The list is
 * rebuilt from the builder whenever search text, a Facebook friend fetch or a contacts permission
 * grant changes what should be shown. Row selections arrive as bus events while the fragment is
 * started, and each change ends in refreshReach, which syncs the send button, reach text, progress
 * bar and tooltip. Skip and send record the outcome on the builder and dismiss, which notifies
 * Callbacks.
 */
package com.evbevia.beepme.ui.dialogs;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.SendRideRequestsSelectContactsEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.AutocompleteUser;
import com.evbevia.beepme.model.entities.BoostPostBuilder;
import com.evbevia.beepme.model.entities.FbFirstDegree;
import com.evbevia.beepme.ui.adapters.selectPeopleDialog.SelectPeopleAdapter;
import com.evbevia.beepme.ui.adapters.selectPeopleDialog.SelectPeopleList;
import com.evbevia.beepme.ui.busEvents.NewEstimatedReachEvent;
import com.evbevia.beepme.ui.busEvents.OnClickSelectPeopleConnectWithFacebookEvent;
import com.evbevia.beepme.ui.busEvents.OnClickSelectPeopleSearchContactsEvent;
import com.evbevia.beepme.ui.busEvents.OnContactItemClickEvent;
import com.evbevia.beepme.ui.views.SearchListItemView;
import com.evbevia.beepme.ui.views.parogressBar.AnimateHorizontalProgressBar;
import com.evbevia.beepme.ui.views.tooltip.TextTooltip;
import com.evbevia.beepme.ui.views.tooltip.TextWithButtonTooltip;
import com.evbevia.beepme.util.PermissionUtil;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import android.animation.Animator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class SelectPeopleDialogFragment extends AbstractGenericDialogFragment {

	public static final String TAG = SelectPeopleDialogFragment.class.getSimpleName();

	/**
	 * When true, updateTooltip stops before building or showing a tooltip for a reach of 1000 or
	 * less, but it still hides a visible tooltip once reach rises above 1000.
	 */
	private boolean tooltipSuppressed = false;

	@Override
	protected boolean isFullWidth() {
		return true;
	}

	// ====================

	@BindView(R.id.dialog_select_people_container) RelativeLayout mContainer;
	/**
	 * These view fields are filled by ButterKnife.bind in getCustomView, so they are null until it
	 * runs; refreshReach still checks two of them for null before use.
	 */
	@BindView(R.id.dialog_select_people_dialog_title) TextView mDialogTitle;
	@BindView(R.id.dialog_select_people_dialog_subtitle) TextView mDialogSubtitle;

	@BindView(R.id.dialog_select_people_contacts_list) ListView mListView;
	@BindView(R.id.dialog_select_people_contacts_list_progress) ProgressBar mProgressBar;
	@BindView(R.id.dialog_select_people_contacts_list_no_people_placeholder_container)
	LinearLayout mNoPeoplePlaceHolderContainer;
	@BindView(R.id.dialog_select_people_contacts_list_no_people_placeholder_text)
	TextView mNoPeoplePlaceHolderTextView;

	@BindView(R.id.dialog_select_people_boosters_reach_tooltip_container) FrameLayout mTooltipContainer;
	@BindView(R.id.dialog_select_people_reach_text) TextView mSelectBoostersReach;

	@BindView(R.id.dialog_select_people_reach_progressbar)
	AnimateHorizontalProgressBar mSelectBoostersReachProgressbar;

	@BindView(R.id.dialog_select_people_skip_button) TextView mSkipButton;

	@BindView(R.id.dialog_select_people_send_button) TextView mSendButton;
	// ====================

	private SearchListItemView searchView;

	// the adapter for the 'add people' mListView
	private SelectPeopleAdapter adapter;

	/**
	 * Holds the last search result, or null when no search is active; onSelectAllClicked fills it
	 * with the builder's full list when it is null, so select-all always acts on a concrete list.
	 */
	private AutocompleteUser.List filteredUsers;

	/**
	 * Both fields are set only by newInstance and are not kept in fragment arguments, so a
	 * fragment recreated by the system starts with a null builder and getCustomView dismisses it.
	 */
	private BoostPostBuilder boostPostBuilder;
	private Callbacks callbacks;

	/**
	 * Use this factory rather than the constructor, because the builder and callbacks can only be
	 * supplied here.
	 */
	public static SelectPeopleDialogFragment newInstance(BoostPostBuilder boostPostBuilder, Callbacks callbacks) {
		SelectPeopleDialogFragment f = new SelectPeopleDialogFragment();
		f.boostPostBuilder = boostPostBuilder;
		f.callbacks = callbacks;
		return f;
	}

	@Override
	protected View getCustomView() {
		View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_select_people, null);
		setCancelable(true);
		// Binding must happen before any helper below, since each of them reads the bound view
		// fields.
		ButterKnife.bind(this, view);
		// With no builder there is nothing to show, so the dialog dismisses right away but still
		// returns the inflated view to the base class.
		if (boostPostBuilder == null) {
			dismiss();
		} else {
			// The spinner goes up first and stays up until setupContactList either finds no
			// Facebook login or gets the friend list back.
			showProgress();
			updateTitles();
			// setupActionButtons ends in refreshReach before setupContactList has created
			// searchView, which is why refreshReach checks searchView for null.
			setupActionButtons();
			setupContactList();
		}

		return view;
	}

	@Override
	protected boolean isDialogCancelable() {
		return false;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Runs on every dismissal, whether from skip, send or a missing builder, and it runs
		// before the base class handles the dismissal.
		if (callbacks != null) {
			callbacks.onDismissed();
		}

		super.onDismiss(dialog);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The bus is subscribed only between onStart and onStop, so row clicks and reach events
		// posted while the fragment is stopped are not delivered to it.
		EvbeVia.BUS.register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EvbeVia.BUS.unregister(this);
	}

	/**
	 * The title depends only on the user's gender. The subtitle picks one of four strings from
	 * driver or rider combined with male or female.
	 */
	private void updateTitles() {
		mDialogTitle.setText(EvbeVia.appUser().isMale() ? R.string.select_people_dialog_title_male :
				R.string.select_people_dialog_title_female);
		if (boostPostBuilder.getBoostedPost().isDriver()) {
			mDialogSubtitle.setText(EvbeVia.appUser().isMale() ? R.string
					.select_people_dialog_subtitle_driver_male :
					R.string.select_people_dialog_subtitle_driver_female);
		} else {
			mDialogSubtitle.setText(EvbeVia.appUser().isMale() ? R.string.select_people_dialog_subtitle_rider_male :
					R.string.select_people_dialog_subtitle_rider_female);
		}
	}

	private void setupActionButtons() {
		mSkipButton.setText(EvbeVia.appUser().isMale() ? R.string.general_skip : R.string.general_skip_female);
		mSkipButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The skip is recorded on the builder before dismiss, so it is already set when
				// Callbacks.onDismissed runs.
				boostPostBuilder.skippedOnAddPeople(true);
				dismiss();
			}
		});

		// The bar's maximum comes from the builder, and refreshReach then feeds raw reach values
		// into it on that scale.
		mSelectBoostersReachProgressbar.setMax(boostPostBuilder.getMaxProgressBarSize());

		mSendButton.setText(EvbeVia.appUser().isMale() ? R.string.general_send_male : R.string.general_send_female);
		// This sets the initial enabled state only. Later updates come from refreshReach through
		// hasSelectedPeople.
		mSendButton.setEnabled(boostPostBuilder.getSelectedPeopleSize() > 0);
		mSendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This can only turn the send flag on. A flag that is already true stays true, and
				// otherwise it becomes true when at least one person is selected.
				boostPostBuilder.setSendPostToServer(boostPostBuilder.getSendPostToServer() ||
						boostPostBuilder.getSelectedPeopleSize() > 0);

				// For example, 12 selected out of 12 gives true and 5 out of 12 gives false. The
				// value is only tracked inside the block below, which needs at least one
				// selection.
				final boolean selectAll = (boostPostBuilder.getSelectedPeopleSize() ==
						boostPostBuilder.getAllPeopleSize());

				// With nobody selected, send records only the flag above and dismisses, without
				// analytics or app requests.
				if (boostPostBuilder.getSelectedPeopleSize() > 0) {
					final int selectedPeople = boostPostBuilder.getSelectedPeopleSize();
					final int selectedContacts = boostPostBuilder.getAutoCompleteUsers()
							.getSelectedOfType(AutocompleteUser.UserType.CONTACT).size();
					final int selectedFacebookFriends = boostPostBuilder.getAutoCompleteUsers()
							.getSelectedOfType(AutocompleteUser.UserType.FACEBOOK_FIRST_DEGREE).size();

					// A single Mixpanel event is sent per send, carrying the total count plus
					// separate counts of selected contacts and Facebook first-degree friends.
					EvbeVia.mixPanel.track(new SendRideRequestsSelectContactsEvent()
							.source("send ride requests")
							.number(selectedPeople)
							.contacts(selectedContacts)
							.fbFriends(selectedFacebookFriends)
							.selectAll(selectAll)
					);
					// A second event is added only for select-all, and it carries the same counts
					// converted to strings.
					if (selectAll) {
						EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("Send ride requests - select all",
								null,
								"send ride requests")
								.addKeyValue("number", "" + selectedPeople)
								.addKeyValue("contacts", "" + selectedContacts)
								.addKeyValue("fb friends", "" + selectedFacebookFriends)
						);
					}
					boostPostBuilder.sendFacebookAppRequests("Boost your own post");
				}
				dismiss();
			}
		});
		// Draws the initial reach, progress colour and tooltip from the builder's current
		// selection.
		refreshReach();
	}

	private void setupContactList() {
		// Only this first build passes the real READ_CONTACTS state. Every later rebuild in this
		// class passes true.
		boolean hasPermission = (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED);
		final SelectPeopleList list = new SelectPeopleList(boostPostBuilder.getAutoCompleteUsers(), hasPermission,
				boostPostBuilder.getBoostedPost().getDestinationName());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		// The adapter is created from the initial list here and then cleared and refilled in place
		// on each rebuild, so mListView keeps the same adapter.
		adapter = SelectPeopleAdapter.create(inflater.getContext(), inflater, list);
		searchView = new SearchListItemView(getContext());
		searchView.setOnTextChangedListener(new SearchListItemView.HeaderCallbacks() {
			@Override
			public void onSearchTextChanged(String searchText) {
				// A null text restores the full list. Any other text, including an empty string,
				// goes through filterPeople, where an empty query matches every name because
				// contains("") is true.
				if (searchText == null) {
					filteredUsers = null;
					adapter.clear();
					final SelectPeopleList list = new SelectPeopleList(
							boostPostBuilder.getAutoCompleteUsers(),
							true,
							boostPostBuilder.getBoostedPost().getDestinationName());
					adapter.addAll(list);
					adapter.notifyDataSetChanged();
				} else {
					filterPeople(searchText);
				}
			}

			@Override
			public void onSelectAllClicked() {
				// Before any search, or once the search is cleared, this acts on all users; after a
				// search it acts on the last filtered list.
				if (filteredUsers == null) {
					filteredUsers = boostPostBuilder.getAutoCompleteUsers();
				}
				final AutocompleteUser.List usersToPerformActionOn = filteredUsers;

				// This is a toggle: if every user in the target list is already selected, all are
				// deselected, otherwise all are selected. For example, 3 of 5 selected becomes 5
				// of 5.
				final boolean selectItems = !usersToPerformActionOn.isAllSelected();
				usersToPerformActionOn.setSelected(selectItems);

				// refreshReach also re-syncs the select-all checkbox from the builder's full list.
				adapter.notifyDataSetChanged();
				refreshReach();
			}
		});
		searchView.setSelectAllChecked(boostPostBuilder.isAllPeopleSelected());

		// The search header is added before setAdapter as a non-selectable row, so the list's
		// positions run one ahead of the adapter's positions.
		mListView.addHeaderView(searchView, null, false);

		mListView.setAdapter(adapter);
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int i) {
				// On every scroll state change, including when scrolling stops, the keyboard is
				// hidden and the search field loses focus.
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context
						.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(absListView.getWindowToken(), 0);
				searchView.clearFocus();
			}

			@Override
			public void onScroll(AbsListView absListView, int i, int i1, int i2) {
			}
		});
		// The empty placeholder is checked only against this first build.
		if (list.isEmpty()) {
			showNoPeoplePlaceholder();
		}

		// When the user is logged into Facebook, friends are fetched and the spinner waits for
		// them; otherwise the spinner is hidden at once.
		if (EvbeVia.appUser().isFacebookLoggedIn()) {
			boostPostBuilder.getFbFirstDegreeList(getActivity(), new BoostPostBuilder.OnGetFbFirstDegreeListener() {
				@Override
				public void onGetFbFirstDegreeSucceed(FbFirstDegree.List userList) {
					Timber.d("got %d", userList.size());
					// Results that arrive while the fragment is not resumed are ignored
					// completely, and that includes hideProgress.
					if (isResumed()) {
						adapter.clear();
						final SelectPeopleList list = new SelectPeopleList(
								boostPostBuilder.getAutoCompleteUsers(),
								true,
								boostPostBuilder.getBoostedPost().getDestinationName());
						adapter.addAll(list);
						adapter.notifyDataSetChanged();
						refreshReach();
						hideProgress();
					}
				}
			});
		} else {
			hideProgress();
		}
	}

	private void filterPeople(String query) {
		// With no users at all the search does nothing, so filteredUsers and the displayed list
		// stay as they were.
		if (!boostPostBuilder.getAutoCompleteUsers().isEmpty()) {
			filteredUsers = searchUsers(query);
			adapter.clear();
			final SelectPeopleList list = new SelectPeopleList(
					filteredUsers,
					true,
					boostPostBuilder.getBoostedPost().getDestinationName());
			adapter.addAll(list);
			adapter.notifyDataSetChanged();
			// The checkbox reflects the builder's whole list rather than the filtered subset, so
			// it can stay unchecked even when every filtered row is selected.
			searchView.setSelectAllChecked(boostPostBuilder.isAllPeopleSelected());
		}
	}

	/**
	 * Builds a new list rather than changing the builder's list. It matches case-insensitively by
	 * substring, so a query of "AN" matches any full name that contains "an" in any case.
	 */
	private AutocompleteUser.List searchUsers(String searchText) {
		final AutocompleteUser.List filteredUsers = new AutocompleteUser.List();
		for (AutocompleteUser user : boostPostBuilder.getAutoCompleteUsers()) {
			// Both sides are lowercased with the default locale before comparison.
			if (user.getFullName().toLowerCase().contains(searchText.toLowerCase())) {
				filteredUsers.add(user);
			}
		}
		return filteredUsers;
	}

	private void refreshReach() {
		if (searchView != null) {
			searchView.setSelectAllChecked(boostPostBuilder.isAllPeopleSelected());
		}

		// This uses hasSelectedPeople, while setupActionButtons uses getSelectedPeopleSize() > 0
		// for the same enabled state.
		mSendButton.setEnabled(boostPostBuilder.hasSelectedPeople());

		int reach = boostPostBuilder.getSelectPeopleDialogCutrrentReach();
		// The reach is formatted with AppLocale's number format before being placed into the reach
		// string.
		String formattedNumber = AppLocale.createNumberFormat().format(reach);

		if (mSelectBoostersReach != null) {
			mSelectBoostersReach.setText(getString(R.string.select_boosters_dialog_reach_text,
					formattedNumber));
		} else {
			Timber.d("mSelectBoostersReach is NULL");
		}

		if (mSelectBoostersReachProgressbar != null) {
			// A reach of 0 is drawn as progress 10; every other value is passed through unchanged.
			mSelectBoostersReachProgressbar.setProgressWithAnim(((0 == reach) ? 10 : reach));
			// The colour bands are red below 200, green above 1000, and yellow from 200 to 1000
			// inclusive. For example, 200 and 1000 are yellow and 1001 is green.
			if (reach < 200) {
				mSelectBoostersReachProgressbar.setProgressColors(
						R.color.bm_tooltip_background,
						R.color.bm_tooltip_red);
			} else if (reach > 1000) {
				mSelectBoostersReachProgressbar.setProgressColors(
						R.color.bm_tooltip_background,
						R.color.bm_tooltip_green);
			} else {
				mSelectBoostersReachProgressbar.setProgressColors(
						R.color.bm_tooltip_background,
						R.color.bm_tooltip_yellow);
			}
		} else {
			Timber.d("mSelectBoostersReachProgressbar is NULL");
		}
		updateTooltip();
	}


	// ------------------------------------------------------------------
	// - other junk
	// ------------------------------------------------------------------

	public void showNoPeoplePlaceholder() {
		// The placeholder is made visible here, and nothing in this class hides it again.
		mNoPeoplePlaceHolderTextView.setTypeface(EvbeVia.assets().getMediumTypeface());
		mNoPeoplePlaceHolderContainer.setVisibility(View.VISIBLE);
	}

	public void showProgress() {
		mProgressBar.setVisibility(View.VISIBLE);
	}

	public void hideProgress() {
		mProgressBar.setVisibility(View.GONE);
	}

	/**
	 * Both branches request READ_CONTACTS with the same request code through the fragment, so the
	 * answer arrives in this fragment's onRequestPermissionsResult.
	 */
	private void requestContactsPermission() {
		if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_CONTACTS)) {
			// Provide an additional rationale to the user. This would happen if the user denied the
			// request previously, but didn't check the "Don't ask again" checkbox.
			Timber.i("Displaying READ_CONTACTS permission rationale to provide additional context.");

			// An indefinite snackbar stays on screen until its OK action is tapped, and only that
			// tap sends the request.
			Snackbar snackbar = Snackbar.make(mContainer, R.string.permission_read_contacts_rationale,
					Snackbar.LENGTH_INDEFINITE)
					.setActionTextColor(Color.YELLOW)
					.setAction(R.string.general_ok, new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Timber.i("requesting READ_CONTACTS");
							requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
									3245);
						}
					});
			// The snackbar's default text view is looked up by id and recoloured to white on a
			// black background.
			View snackbarView = snackbar.getView();
			((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
			snackbarView.setBackgroundColor(Color.BLACK);
			snackbar.show();

		} else {
			// Contact permissions have not been granted yet. Request them directly.
			Timber.i("requesting READ_CONTACTS");
			requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 3245);
		}
	}

	// ------------------------------------------------------------------
	// - on permission result callback
	// ------------------------------------------------------------------
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		// Only results carrying this fragment's request code are handled here; any other result is
		// passed to super.
		if (requestCode == 3245) {
			Timber.i("Received response for READ_CONTACTS permission request.");
			if (PermissionUtil.allGranted(grantResults)) {
				// Permission has been granted. Start adding contacts to the autocomplete list.
				Timber.i("READ_CONTACTS permission was GRANTED.");
				// The builder is notified of the grant first, and then the list is rebuilt from
				// getAutoCompleteUsers.
				boostPostBuilder.onContactsPermissionGranted(getContext());
				adapter.clear();
				final SelectPeopleList list = new SelectPeopleList(
						boostPostBuilder.getAutoCompleteUsers(),
						true,
						boostPostBuilder.getBoostedPost().getDestinationName());
				adapter.addAll(list);
				adapter.notifyDataSetChanged();
				Timber.d("Adding %d items to autocomplete mListView", list.size());
				if (list.isEmpty()) {
					showNoPeoplePlaceholder();
				}
			} else {
				// Permission request was denied.
				Timber.i("READ_CONTACTS permission was NOT granted.");
				Toast.makeText(getContext(), R.string.permission_read_contacts_deny_msg, Toast
						.LENGTH_LONG).show();
				// On denial, the contacts-permission row's loading state is reset and the list is
				// redrawn, so the row can be tapped again.
				adapter.findContactPermissionItem().resetLoading();
				adapter.notifyDataSetChanged();
			}

		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * The two limits split reach into three cases. Above 1000 the tooltip is hidden. Below 200 it
	 * is the red "out of reach" case, tagged 200. From 200 to 1000 it is the yellow "low reach"
	 * case, tagged 1000. For example, 150 is tagged 200, 600 is tagged 1000, and 1200 hides it.
	 */
	private void updateTooltip() {
		final int outOfReachLimit = 200;
		final int lowReachLimit = 1000;
		int reach = boostPostBuilder.getSelectPeopleDialogCutrrentReach();

		if (reach > lowReachLimit) {
			if (mTooltipContainer.getVisibility() == View.VISIBLE) {
				hideTooltip();
			}
			return;
		}

		if (tooltipSuppressed) {
			return;
		}

		// The tag records which case is showing, so moving between the two cases rebuilds the
		// tooltip, while staying in the same case does not.
		int currentTooltipTag =
				(reach < outOfReachLimit) ? outOfReachLimit : lowReachLimit;

		// The tag is read only while the container is visible, and every path that makes it
		// visible has set the tag first, so the Integer cast has a value.
		if (mTooltipContainer.getVisibility() == View.VISIBLE &&
				((Integer) mTooltipContainer.getTag()) == currentTooltipTag) {
			return;
		}

		// A no-op listener makes the container clickable, so taps on the tooltip are consumed
		// instead of reaching the views beneath it.
		mTooltipContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		// The previous tooltip view is removed so that the container only ever holds the one added
		// below.
		mTooltipContainer.removeAllViews();

		// not connected to FB -> display with button
		if (!EvbeVia.appUser().isFacebookLoggedIn()) {
			// Without a Facebook login the tooltip carries a button that fetches friends, and its
			// text includes the destination name.
			View.OnClickListener buttonClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					loadFacebookFriends();
				}
			};

			// out of reach
			if (reach < outOfReachLimit) {
				// The arrow image mirrors for right-to-left layouts in the same way in all four
				// branches.
				mTooltipContainer.addView(new TextWithButtonTooltip(
						getContext(),
						AppLocale.isRTL() ? R.drawable.ic_tooltip_down_left_red : R.drawable
								.ic_tooltip_down_right_red,
						getString(EvbeVia.appUser().isMale() ? R.string
								.select_boosters_dialog_tooltip_with_fb_male :
								R.string.select_boosters_dialog_tooltip_with_fb_female,
								boostPostBuilder.getBoostedPost().getDestinationName()),
						getString(EvbeVia.appUser().isMale() ? R.string
								.select_boosters_dialog_tooltip_fb_button_male :
								R.string.select_boosters_dialog_tooltip_fb_button_female),
						buttonClickListener
				));
				mTooltipContainer.setTag(outOfReachLimit);
			} else {
				// low reach
				mTooltipContainer.addView(new TextWithButtonTooltip(
						getContext(),
						AppLocale.isRTL() ? R.drawable.ic_tooltip_down_left_yellow : R.drawable
								.ic_tooltip_down_right_yellow,
						getString(EvbeVia.appUser().isMale() ? R.string
								.select_boosters_dialog_tooltip_with_fb_male :
								R.string.select_boosters_dialog_tooltip_with_fb_female,
								boostPostBuilder.getBoostedPost().getDestinationName()),
						getString(EvbeVia.appUser().isMale() ? R.string
								.select_boosters_dialog_tooltip_fb_button_male :
								R.string.select_boosters_dialog_tooltip_fb_button_female),
						buttonClickListener
				));
				mTooltipContainer.setTag(lowReachLimit);
			}
		}
		// connected to FB but still not enough users -> display without button
		else {
			// out of reach
			if (reach < outOfReachLimit) {
				// With a Facebook login there is nothing to connect, so the tooltip shows a single
				// plain string with no button.
				mTooltipContainer.addView(new TextTooltip(
						getContext(),
						AppLocale.isRTL() ? R.drawable.ic_tooltip_down_left_red : R.drawable
								.ic_tooltip_down_right_red,
						getString(R.string.select_boosters_dialog_tooltip)
				));
				mTooltipContainer.setTag(outOfReachLimit);
			} else { // low reach
				mTooltipContainer.addView(new TextTooltip(
						getContext(),
						AppLocale.isRTL() ? R.drawable.ic_tooltip_down_left_yellow : R.drawable
								.ic_tooltip_down_right_yellow,
						getString(R.string.select_boosters_dialog_tooltip)
				));
				mTooltipContainer.setTag(lowReachLimit);
			}
		}

		// animate tooltip appearance
		Timber.d("show fab tooltip");
		// The container becomes visible when the 500 ms zoom-in starts.
		YoYo.with(Techniques.ZoomIn).duration(500L).withListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
				mTooltipContainer.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animator) {
			}

			@Override
			public void onAnimationCancel(Animator animator) {
			}

			@Override
			public void onAnimationRepeat(Animator animator) {
			}
		}).playOn(mTooltipContainer);
	}

	private void hideTooltip() {
		YoYo.with(Techniques.ZoomOut).duration(500L).withListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {

			}

			@Override
			public void onAnimationEnd(Animator animator) {
				// The container becomes GONE only when the 500 ms zoom-out ends, so updateTooltip
				// still sees it as VISIBLE until then.
				mTooltipContainer.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationCancel(Animator animator) {

			}

			@Override
			public void onAnimationRepeat(Animator animator) {
			}
		}).playOn(mTooltipContainer);
	}

	private void loadFacebookFriends() {
		showProgress();
		// This is started from the tooltip button. The spinner shown just before stays up until
		// the list arrives.
		boostPostBuilder.getFbFirstDegreeList(getActivity(), new BoostPostBuilder.OnGetFbFirstDegreeListener() {
			@Override
			public void onGetFbFirstDegreeSucceed(FbFirstDegree.List userList) {
				Timber.d("got %d", userList.size());
				// The list can arrive after the dialog was dismissed; refreshReach's getString
				// throws once the fragment is detached.
				if (!isAdded()) {
					return;
				}
				adapter.clear();
				final SelectPeopleList list = new SelectPeopleList(
						boostPostBuilder.getAutoCompleteUsers(),
						true,
						boostPostBuilder.getBoostedPost().getDestinationName());
				adapter.addAll(list);
				adapter.notifyDataSetChanged();
				refreshReach();
				// The tooltip is zoomed out after the list and reach have been refreshed.
				hideTooltip();
				hideProgress();
			}
		});
	}

	// ------------------------------------------------------------------
	// - bus events
	// ------------------------------------------------------------------

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void newEstimatedReachEvent(NewEstimatedReachEvent evt) {
		// Delivered on the main thread because refreshReach updates views.
		refreshReach();
	}

	/**
	 * Tracks the click in Mixpanel, then requests contacts permission, showing a rationale first
	 * when the platform says one is due.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onClickSelectPeopleSearchContactsEvent(OnClickSelectPeopleSearchContactsEvent evt) {
		EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("Send ride requests - upload contacts list",
				"click",
				"send ride requests")
		);
		requestContactsPermission();
	}

	/**
	 * A row's selection changed, so the send button, reach and tooltip are recomputed.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onContactItemClickEvent(OnContactItemClickEvent evt) {
		refreshReach();
	}

	/**
	 * This does the same rebuild as loadFacebookFriends, but without the isAdded check and without
	 * an explicit hideTooltip; the tooltip is left to refreshReach.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onClickSelectPeopleConnectWithFacebookEvent(OnClickSelectPeopleConnectWithFacebookEvent evt) {
		showProgress();
		boostPostBuilder.getFbFirstDegreeList(getActivity(), new BoostPostBuilder.OnGetFbFirstDegreeListener() {
			@Override
			public void onGetFbFirstDegreeSucceed(FbFirstDegree.List userList) {
				Timber.d("got %d", userList.size());
				adapter.clear();
				final SelectPeopleList list = new SelectPeopleList(
						boostPostBuilder.getAutoCompleteUsers(),
						true,
						boostPostBuilder.getBoostedPost().getDestinationName());
				adapter.addAll(list);
				adapter.notifyDataSetChanged();
				refreshReach();
				hideProgress();
			}
		});
	}

	// ------------------------------------------------------------------
	// - util and callbacks
	// ------------------------------------------------------------------

	public interface Callbacks {
		/**
		 * Called from onDismiss on every dismissal, before the base class handles it.
		 */
		void onDismissed();
	}
}
