/*
 * Lists partners in a RecyclerView under a toolbar, showing either suggested partners or the
 * user's partners according to a type number set by its factory methods. The factories put the
 * type and one list straight into fields; onViewCreated binds the views, sets the toolbar title
 * and fills the adapter from the list the type selects. While started, it is registered on the app
 * event bus, where row taps arrive: adding a suggestion sends a partner request and removes it
 * from both the list and the adapter, and opening a profile starts the profile screen. The
 * activity reads the remaining suggestions back through getSuggestedPartners.
 */
package com.evbevia.beepme.ui.activities.showMorePartners.fragments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.AddPartnerEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.UserProfileOpenedEvent;
import com.evbevia.beepme.model.entities.database.PartnerRequest;
import com.evbevia.beepme.model.entities.database.SuggestedPartner;
import com.evbevia.beepme.model.entities.database.UserPartner;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.userProfile.ProfileActivity;
import com.evbevia.beepme.ui.adapters.partners.PartnersItemList;
import com.evbevia.beepme.ui.adapters.partners.PartnersItemsAdapter;
import com.evbevia.beepme.ui.busEvents.OnClickActionProfileEvent;
import com.evbevia.beepme.ui.busEvents.OnClickAddSuggestedPartnerEvent;
import com.evbevia.beepme.ui.fragments.BaseFragment;
import com.evbevia.beepme.ui.toolbars.BaseToolbar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class ShowMorePartnersFragment extends BaseFragment {

    private PartnersItemsAdapter adapter;
    private int fragmentType;
    /**
     * Both lists start empty, so whichever one the factory does not set stays an empty list rather
     * than null.
     */
    private SuggestedPartner.List suggestedPartners = new SuggestedPartner.List();
    private UserPartner.List partners = new UserPartner.List();

    /**
     * The activity adds this fragment under this tag and later finds it by it.
     */
    public static final String fragmentTag = ShowMorePartnersFragment.class.getSimpleName();

    @BindView(R.id.partners_show_more_recyclerView)
    RecyclerView mPartnersRecyclerView;
    @BindView(R.id.partners_show_more_toolbar)
    BaseToolbar mToolBar;

    /**
     * The given list is kept by reference, so removals made on tap show in what
     * getSuggestedPartners returns.
     */
    public static ShowMorePartnersFragment newInstanceWithPartners(int fragmentType, SuggestedPartner.List suggestedPartners) {

        ShowMorePartnersFragment morePartnersFragment = new ShowMorePartnersFragment();
        morePartnersFragment.fragmentType = fragmentType;
        morePartnersFragment.suggestedPartners = suggestedPartners;
        return morePartnersFragment;
    }

    public static ShowMorePartnersFragment newInstanceWithPartners(int fragmentType, UserPartner.List partners) {

        ShowMorePartnersFragment fragment = new ShowMorePartnersFragment();
        fragment.fragmentType = fragmentType;
        fragment.partners = partners;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_partners_show_more, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so bus events posted while the fragment is
        // stopped are not delivered here.
        EvbeVia.BUS.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EvbeVia.BUS.unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before setupToolbar and the RecyclerView setup, since both use the
        // bound fields.
        ButterKnife.bind(this, view);
        setupToolbar(view);

        mPartnersRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mPartnersRecyclerView.setLayoutManager(layoutManager);

        // The adapter is filled before it is attached to the RecyclerView.
        adapter = new PartnersItemsAdapter(new PartnersItemList());
        loadItems();
        mPartnersRecyclerView.setAdapter(adapter);
    }

    private void loadItems() {
        // Type 1 shows suggestions; any other value, including 2, shows the user's partners.
        switch (fragmentType) {
            case 1:
                showPartners(suggestedPartners);
                break;
            default:
                showPartners(partners);
                break;
        }
    }

    /**
     * Empties the adapter, adds the whole list through prependPartners, then asks every row to
     * redraw.
     */
    private void showPartners(UserPartner.List partners) {
        adapter.clearItems();
        adapter.prependPartners(partners);
        adapter.notifyDataSetChanged();
    }

    private void showPartners(SuggestedPartner.List suggestedPartners) {
        adapter.clearItems();
        adapter.prependSuggestions(suggestedPartners);
        adapter.notifyDataSetChanged();
    }

    private void setupToolbar(View view) {
        mToolBar.setAppCompatActivity((AppCompatActivity) getActivity());
        // The title follows the same type rule as loadItems: 1 gives the suggestions header,
        // anything else the show-more header.
        switch (fragmentType) {
            case 1:
                mToolBar.setTitleRes(R.string.partners_suggestions_header);
                break;
            default:
                mToolBar.setTitleRes(R.string.partners_show_more_header);
                break;
        }
    }

    /**
     * Returns the field itself, so the activity sees every suggestion removed by a tap.
     */
    public SuggestedPartner.List getSuggestedPartners() {
        return suggestedPartners;
    }

    /**
     * The suggestion is removed from the list by equality and its row from the adapter, both
     * taken from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickAddSuggestedPartnerEvent(OnClickAddSuggestedPartnerEvent event) {
        // The add is tracked and the partner request sent before the suggestion leaves the list
        // and its row leaves the adapter.
        EvbeVia.mixPanel.track(new AddPartnerEvent().partners());
        PartnerRequest.sendAddPartnerRequest(event.getSuggestedPartner());
        suggestedPartners.remove(event.getSuggestedPartner());
        adapter.removeItem(event.getAdapterItem());
        // When the last suggestion has been added, the activity's back handling finishes it and
        // returns the now empty list.
        if(suggestedPartners.isEmpty()){
            // no more suggestions in list, back pressed
            getActivity().onBackPressed();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickUserProfileEvent(OnClickActionProfileEvent event) {
        Timber.d(event.toString());
        // Events without a user are only logged above; otherwise the profile opening is tracked
        // with the event's source and the user's id before the profile screen starts.
        if (event.getUser() != null) {
            EvbeVia.mixPanel.track(new UserProfileOpenedEvent()
                    .source(event.getSource())
                    .user(event.getUser().getId()));
            ProfileActivity.startWithUser(((BaseActivity) getActivity()), event.getUser(), event.getSource());
        }
    }
}
