/*
 * Shows a partners screen as one RecyclerView list built from three sources: partner requests and
 * partner suggestions fetched over the network, and the user's partners read from the local
 * database. reloadAllData resets the list to a tip plus placeholders and then starts the three
 * loads. Each load calls beginRefresh before it starts and endRefresh when its callback runs, and
 * the shared pendingRequestCount decides when the spinner stops and whether the empty state is
 * shown. The first load waits until the tab is both visible and resumed, tracked by loadPending
 * and mIsInitialized. While started, the fragment takes click events from the event bus and edits
 * the lists and adapter in place.
 */
package com.evbevia.beepme.ui.activities.beepmetab.partnersTab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.AddPartnerEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.ChatWithPartnerOpenedEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.PartnerRequestConfirmEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.PartnerRequestDismissEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.RemovePartnerEvent;
import com.evbevia.beepme.data.ResultTransactionListener;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.evbevia.beepme.model.entities.database.PartnerRequest;
import com.evbevia.beepme.model.entities.database.SuggestedPartner;
import com.evbevia.beepme.model.entities.database.UserPartner;
import com.evbevia.beepme.model.useCases.GetPartnersSuggestionsUseCase;
import com.evbevia.beepme.model.useCases.PartnersRequestsUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.beepmetab.AbstractPageTabFragment;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.messenger.MessengerActivity;
import com.evbevia.beepme.ui.activities.showMorePartners.ShowMorePartnersActivity;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.partners.PartnersItemList;
import com.evbevia.beepme.ui.adapters.partners.PartnersItemsAdapter;
import com.evbevia.beepme.ui.adapters.partners.items.PartnersSuggestionItem;
import com.evbevia.beepme.ui.busEvents.NoNetworkRetryEvent;
import com.evbevia.beepme.ui.busEvents.OnClickAddSuggestedPartnerEvent;
import com.evbevia.beepme.ui.busEvents.OnClickMessagePartnerEvent;
import com.evbevia.beepme.ui.busEvents.OnClickPartnerRequestConfirmEvent;
import com.evbevia.beepme.ui.busEvents.OnClickPartnerRequestDismissEvent;
import com.evbevia.beepme.ui.busEvents.OnClickRemovePartnerEvent;
import com.evbevia.beepme.ui.busEvents.OnClickShowMorePartnersEvent;
import com.evbevia.beepme.ui.dialogs.GenericYesNoDialogFragment;
import com.evbevia.beepme.util.SwipeRefreshLayoutUtil;

import java.util.ArrayList;
import java.util.List;

import icepick.State;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class PartnersTabFragment extends AbstractPageTabFragment {
    public static final String TAG = PartnersTabFragment.class.getSimpleName();
    /**
     * These flags are static, so they are shared by every instance: visible mirrors the last
     * setUserVisibleHint value, and resumed is true between onResume and onPause.
     */
    public static boolean visible = false;
    public static boolean resumed = false;


    //==============================================================================================
    // ** Static Methods
    //==============================================================================================
    public static PartnersTabFragment newInstance() {
        PartnersTabFragment instance = new PartnersTabFragment();
        return instance;
    }


    //==============================================================================================
    // ** View variables
    //==============================================================================================
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.partners_recyclerView)
    RecyclerView mPartnersRecyclerView;
    /**
     * Created in onViewCreated, and every load callback and bus handler writes to it, so they all
     * rely on the view having been created first.
     */
    private PartnersItemsAdapter partnersAdapter;
    //==============================================================================================
    // ** Function variables
    //==============================================================================================
    private boolean loadPending;
    // Number of loads still running
    private int pendingRequestCount = 0;
    //==============================================================================================
    // ** Save state variables
    //==============================================================================================
    @State
    boolean mIsInitialized = false;
    //==============================================================================================
    // ** Data variables
    //==============================================================================================
    @State
    ArrayList<PartnerRequest> mPartnerRequests = new ArrayList<>();
    @State
    ArrayList<SuggestedPartner> mSuggestedPartners = new ArrayList<>();
    private ArrayList<UserPartner> userPartners = new ArrayList<>();


    //==============================================================================================
    // ** Fragment Lifecycle Methods
    //==============================================================================================
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_partners_tab, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before the listener and adapter setup below, because they use the
        // bound views.
        ButterKnife.bind(this, view);

        // Init swipe to refresh layout
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Timber.d("%s: on refresh", TAG);
                // Pull-to-refresh restarts all three loads, and that also resets the list to tip
                // and placeholders first.
                reloadAllData();
            }
        });
        SwipeRefreshLayoutUtil.setup(mSwipeRefreshLayout);

        // Init recyclerview
        mPartnersRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mPartnersRecyclerView.setLayoutManager(layoutManager);
        partnersAdapter = new PartnersItemsAdapter(new PartnersItemList());
        // The tip and placeholders go in first so the list has content while loads are pending;
        // updateAdapterIfReady later asks the adapter whether only placeholders remain.
        partnersAdapter.addTip();
        partnersAdapter.addPlaceHolders();
        // This runs only after a recreate with data already loaded. The saved requests and
        // suggestions are reused, and partners come from a synchronous database read, so no
        // network call is made. On a first creation the list keeps only the tip and placeholders
        // until a load runs.
        if (savedInstanceState != null && mIsInitialized) {
            partnersAdapter.addRequests(new PartnerRequest.List(mPartnerRequests));
            partnersAdapter.addSuggestions(new SuggestedPartner.List(mSuggestedPartners));
            userPartners = UserPartner.getAllFromDBSynced();
            partnersAdapter.addPartners(new UserPartner.List(userPartners));
        }
        mPartnersRecyclerView.setAdapter(partnersAdapter);
    }


    //==============================================================================================
    // ** AbstractPageTabFragment Lifecycle Methods
    //==============================================================================================
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Timber.d("%s: setUserVisibleHint - %b", TAG, isVisibleToUser);
        visible = isVisibleToUser;

        // Loading waits until the tab is both visible and resumed. If the tab becomes visible
        // first, loadPending defers the load to onResume. mIsInitialized makes the load happen
        // once, so coming back to the tab later does not reload.
        if (isVisibleToUser) {
            if (isResumed()) {
                if ( ! mIsInitialized) {
                    mIsInitialized = true;
                    reloadAllData();
                    loadPending = false;
                }
            } else {
                loadPending = true;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is registered only between onStart and onStop, so bus clicks and retry
        // events sent while it is stopped never reach these handlers.
        EvbeVia.BUS.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;

        // Finishes a load that setUserVisibleHint deferred because the tab became visible before
        // the fragment was resumed.
        if (loadPending) {
            loadPending = false;
            mIsInitialized = true;
            reloadAllData();
        }
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops a spinner that is still running because loads were pending when the fragment
        // stopped.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        EvbeVia.BUS.unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 4249 is handled. Its serialized extra
        // replaces mSuggestedPartners wholesale, and the list is then rebuilt from all three
        // in-memory lists.
        if (resultCode == Activity.RESULT_OK && requestCode == 4249) {
            mSuggestedPartners = (ArrayList) data.getSerializableExtra("partners-suggestions");
            refreshAdapterLists();
        }
    }


    //==============================================================================================
    // ** Functionality Methods
    //==============================================================================================
    private void reloadAllData() {
        // The adapter is reset to tip plus placeholders before the three loads start, so each
        // callback adds its section to a fresh list.
        resetAdapter();
        loadPartnerRequests();
        loadPartnerSuggestions();
        loadUserPartners();
    }


    private void beginRefresh() {
        // The count and spinner are updated in a Runnable posted to the layout, so they run later
        // on the view's message queue and not within this call.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                pendingRequestCount++;
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    private void endRefresh() {
        // Each finished load decrements the count. reloadAllData starts three loads, so the count
        // goes 3, 2, 1, 0, and at zero the spinner stops and the empty-state check runs. The <=
        // test also covers a count that has gone below zero.
        pendingRequestCount--;
        if (pendingRequestCount <= 0) {
            updateAdapterIfReady();
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }


    private void updateAdapterIfReady() {
        // When the adapter reports it still holds all its placeholders, no load added anything, so
        // the list is replaced by a single no-partners item.
        if (partnersAdapter.hasAllPlaceHolders()) {
            partnersAdapter.clearItems();
            partnersAdapter.addNoPartners();
            partnersAdapter.notifyDataSetChanged();
        }
    }

    // Reloading partner list
    // ---------------------------------------------------------------------------------------------

    // Partner requests
    // ####
    private void reloadPartnerRequests() {
        Timber.d("%s: refreshing partners request list", TAG);
        // Rereads requests from the database after the fetch callback has synced them, then adds
        // that section to the adapter.
        mPartnerRequests = PartnerRequest.getPartnerRequests();
        partnersAdapter.addRequests(new PartnerRequest.List(mPartnerRequests));
        // getActivity can be null if this callback arrives after the fragment is detached, and in
        // that case the badge refresh is skipped; otherwise the host is assumed to be a
        // BeepMeTabActivity.
        if (getActivity() != null) {
            BeepMeTabActivity.class.cast(getActivity()).refreshPartnersTabBadge();
        }
    }

    // Suggested partners
    // ####
    private void reloadSuggestions() {
        Timber.d("%s: Refreshing partners suggestions list", TAG);
        // Uses the suggestions the fetch callback already stored; nothing is read from the
        // database here.
        partnersAdapter.addSuggestions(new SuggestedPartner.List(mSuggestedPartners));
    }

    // Partners
    // ####
    private void reloadUserPartners() {
        Timber.d("%s: Refreshing partners list", TAG);
        partnersAdapter.addPartners(new UserPartner.List(userPartners));
    }


    // Adapter operations
    // ---------------------------------------------------------------------------------------------
    private void refreshAdapterLists() {
        // Rebuilds the whole list synchronously from the three in-memory lists, in the same order
        // as a fresh load (tip, placeholders, requests, suggestions, partners). The empty-state
        // check runs before the single notify.
        partnersAdapter.clearItems();
        partnersAdapter.addTip();
        partnersAdapter.addPlaceHolders();
        partnersAdapter.addRequests(new PartnerRequest.List(mPartnerRequests));
        partnersAdapter.addSuggestions(new SuggestedPartner.List(mSuggestedPartners));
        partnersAdapter.addPartners(new UserPartner.List(userPartners));
        updateAdapterIfReady();
        partnersAdapter.notifyDataSetChanged();
    }

    // Dialogs
    // ---------------------------------------------------------------------------------------------
    private void showRemovePartnerDialog(final UserPartner partner, final IMultipleAdapterItem item) {
        GenericYesNoDialogFragment.newInstance(
                R.string.profile_activity_remove_partner_title,
                getString(R.string.profile_activity_remove_partner_text, partner.getFirstName()),
                R.string.profile_activity_remove_partner_positive_button,
                R.string.profile_activity_remove_partner_negative_button, new GenericYesNoDialogFragment.OnButtonClicked() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        Timber.d("%s: remove partner clicked", TAG);
                        // The remove request is sent before the row is removed locally, and
                        // removeItem returns the row's former index. When the last partner is
                        // removed and that index is above 1, the item just above it goes too; for
                        // example, removing the row at index 3 also drops the item at index 2.
                        PartnerRequest.sendRemovePartnerRequest(partner);
                        int index = partnersAdapter.removeItem(item);
                        userPartners.remove(partner);
                        if (userPartners.isEmpty() && index > 1) {
                            partnersAdapter.removeAt(--index);
                        }
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        Timber.d("%s: dismiss remove partner", TAG);
                    }
                }).show(getActivity().getSupportFragmentManager(), GenericYesNoDialogFragment.TAG);
    }


    private void loadPartnerRequests() {
        beginRefresh();
        // Assumes the host is a BaseActivity, and each load builds its own Retrofit instance
        // through createRetrofit.
        PartnersRequestsUseCase.create(TAG).fetchPartnerRequests(BaseActivity.class.cast(getActivity()).createRetrofit(), new PartnersRequestsUseCase.Callback() {
            @Override
            public void onFailure() {
                // A failed request fetch clears every section added so far and shows a
                // network-error item; its retry arrives as a NoNetworkRetryEvent.
                clearAdapterContent();
                endRefresh();
            }

            @Override
            public void onSuccess(PartnerRequest.List data) {
                // The order of these three steps matters. Received requests are marked DELETE, the
                // fetched list is saved synchronously, and then rows still marked DELETE are
                // removed, so the outcome depends on what the save does to the marked rows.
                PartnerRequest.setStatusByRequestType(PartnerRequest.RequestType.Received, InternalStatusModel.Status.DELETE);
                data.saveSync();
                PartnerRequest.deleteByStatus(InternalStatusModel.Status.DELETE);
                reloadPartnerRequests();
                endRefresh();
            }
        });
    }


    private void loadPartnerSuggestions() {
        beginRefresh();
        GetPartnersSuggestionsUseCase.create(BaseActivity.class.cast(getActivity()).createRetrofit(), TAG)
                .fetchPartners(new GetPartnersSuggestionsUseCase.Callback() {
                    @Override
                    public void onGetPartnersSuggestionsFailure() {
                        // Unlike the requests load, a suggestions failure leaves the list as it is
                        // and only ends this load's share of the refresh.
                        endRefresh();
                    }

                    @Override
                    public void onGetPartnersSuggestionsSuccess(SuggestedPartner.List list) {
                        Timber.i("%s: adding %d partner suggestions", TAG, list.size());
                        // The returned list is stored directly as mSuggestedPartners before its
                        // section is added.
                        mSuggestedPartners = list;
                        reloadSuggestions();
                        endRefresh();
                    }
                });
    }

    private void loadUserPartners() {
        beginRefresh();
        // Reads the user's partners from the local database, and the result arrives as an Object
        // cast to a list of UserPartner. There is no failure callback, so this load's endRefresh
        // runs only when a result is delivered.
        UserPartner.getAllFromDB(new ResultTransactionListener() {
            @Override
            public void onResultReceived(Object o) {
                List<UserPartner> userPartnersFromDB = (List<UserPartner>) o;
                Timber.i("%s: adding %d partners", TAG, userPartnersFromDB.size());
                userPartners = new UserPartner.List(userPartnersFromDB);
                reloadUserPartners();
                endRefresh();
            }
        });
    }


    private void resetAdapter() {
        partnersAdapter.clearItems();
        partnersAdapter.addTip();
        partnersAdapter.addPlaceHolders();
        partnersAdapter.notifyDataSetChanged();
    }

    private int removeAdapterItem(IMultipleAdapterItem item) {
        // Refreshes the host's tab badge, then removes the row. It returns the index removeItem
        // reports, which callers use to drop the item above the row when a section empties.
        BeepMeTabActivity.class.cast(getActivity()).refreshPartnersTabBadge();
        return partnersAdapter.removeItem(item);
    }

    private void clearAdapterContent() {
        partnersAdapter.clearItems();
        partnersAdapter.addNetworkError();
        partnersAdapter.notifyDataSetChanged();
    }

    // Parent class overrides
    // ---------------------------------------------------------------------------------------------
    @Override
    public void setPageSelected(boolean isSelected) {
        // Pull-to-refresh is enabled only while this page is selected.
        mSwipeRefreshLayout.setEnabled(isSelected);
    }


    //==============================================================================================
    // ** Events
    //==============================================================================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickAddSuggestedPartnerEvent(OnClickAddSuggestedPartnerEvent event) {
        // The add request is sent and the partner is dropped from mSuggestedPartners before the
        // list is updated; the row's index is read before anything is removed from the adapter.
        EvbeVia.mixPanel.track(new AddPartnerEvent().partners());
        PartnerRequest.sendAddPartnerRequest(event.getSuggestedPartner());
        mSuggestedPartners.remove(event.getSuggestedPartner());
        int indexOfItem = partnersAdapter.getItemList().indexOf(event.getAdapterItem());
        // With fewer than 5 suggestions left, the tapped row is removed. If none remain and the
        // index is above 1, the item above it goes too, and updateFirstSuggestion then adjusts the
        // first suggestion row.
        if (mSuggestedPartners.size() < 5) {
            partnersAdapter.removeItem(event.getAdapterItem());
            if (mSuggestedPartners.isEmpty() && indexOfItem > 1) {
                partnersAdapter.removeAt(--indexOfItem);
            }
            partnersAdapter.updateFirstSuggestion();
        } else if (mSuggestedPartners.size() >= 5) {
            // With 5 or more left, the tapped row is reused to show the suggestion at index 4. For
            // example, with 7 suggestions a tap leaves 6, and the row now shows the one at index
            // 4. At exactly 5 remaining the show-more item is also removed.
            PartnersSuggestionItem.class.cast(event.getAdapterItem()).setSuggestedPartner(mSuggestedPartners.get(4));
            partnersAdapter.notifyItemChanged(indexOfItem);
            if (mSuggestedPartners.size() == 5) partnersAdapter.removeShowMore();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickPartnerRequestConfirmEvent(OnClickPartnerRequestConfirmEvent event) {
        EvbeVia.mixPanel.track(new PartnerRequestConfirmEvent().partners());
        PartnerRequest.sendConfirmRequest(event.getPartnerRequest());
        // Confirm sends its request, removes the row through removeAdapterItem and drops the
        // request from mPartnerRequests. When no requests remain and the index is above 1, the
        // item just above the row is removed too.
        int index = removeAdapterItem(event.getAdapterItem());
        mPartnerRequests.remove(event.getPartnerRequest());
        if (mPartnerRequests.isEmpty() && index > 1) {
            partnersAdapter.removeAt(--index);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickPartnerRequestDismissEvent(OnClickPartnerRequestDismissEvent event) {
        EvbeVia.mixPanel.track(new PartnerRequestDismissEvent().partners());
        // Follows the same steps as confirm, but sends the not-now request instead.
        PartnerRequest.sendNotNowRequest(event.getPartnerRequest());
        int index = removeAdapterItem(event.getAdapterItem());
        mPartnerRequests.remove(event.getPartnerRequest());
        if (mPartnerRequests.isEmpty() && index > 1) {
            partnersAdapter.removeAt(--index);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkErrorRetryEvent(NoNetworkRetryEvent event) {
        // Only a retry event that asks to retry triggers a full reload, which resets the list and
        // restarts all three loads.
        if (event.shouldRetry()) {
            Timber.d("%s: network error - retry clicked", TAG);
            reloadAllData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickShowMorePartnersEvent(OnClickShowMorePartnersEvent event) {
        Timber.d(event.toString());
        // List type 1 opens the show-more screen with the current suggestions and type 2 with the
        // current partners; any other value is ignored.
        switch (event.getListType()) {
            case 1:
                // suggested partner
                ShowMorePartnersActivity.startWithSuggestedPartners(this, new SuggestedPartner.List(mSuggestedPartners));
                break;
            case 2:
                // partner
                ShowMorePartnersActivity.startWithPartners(this, new UserPartner.List(userPartners));
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickRemovePartnerEvent(OnClickRemovePartnerEvent event) {
        // Only tracks the click here; the removal itself happens in the dialog's positive button.
        EvbeVia.mixPanel.track(new RemovePartnerEvent().source("parents tab").user(event.getPartner().getId()));
        showRemovePartnerDialog(event.getPartner(), event.getAdapterItem());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickMessagePartnerEvent(OnClickMessagePartnerEvent event) {
        EvbeVia.mixPanel.track(new ChatWithPartnerOpenedEvent().source("parents tab").user(event.getPartner().getId()));
        // Opens a chat with the partner's user, with a BaseActivity as the host.
        MessengerActivity.openFromUser(BaseActivity.class.cast(getActivity()), event.getPartner().getPartner().toUser(), "partners tab");
    }
}
