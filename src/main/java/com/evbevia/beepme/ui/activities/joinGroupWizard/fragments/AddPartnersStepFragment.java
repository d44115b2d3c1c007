/*
 * Second wizard step: lists partners suggested for the route and lets the user choose whom to ask,
 * or skip. It works on the host JoinGroupWizardActivity's PostBuilder and downloads suggestions
 * only when the builder does not have them yet. Selection state lives on the SuggestedPartner
 * objects. Taps on rows and on the select-all header arrive as event-bus events while the fragment
 * is started, and each change refreshes the header, the reach progress bar and whether invite is
 * enabled. Invite, skip, an empty result or a failed download while resumed all end in
 * completeStep, which hands control back to the activity.
 */
package com.evbevia.beepme.ui.activities.joinGroupWizard.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.PostBuilder;
import com.evbevia.beepme.model.entities.database.SuggestedPartner;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.joinGroupWizard.JoinGroupWizardActivity;
import com.evbevia.beepme.ui.adapters.partners.PartnersItemList;
import com.evbevia.beepme.ui.adapters.partners.PartnersItemsAdapter;
import com.evbevia.beepme.ui.adapters.partners.items.PartnersOnRouteSuggestionItem;
import com.evbevia.beepme.ui.adapters.partners.items.PartnersSelectAllHeaderItem;
import com.evbevia.beepme.ui.busEvents.AddPartnersStepSelectAllClickedEvent;
import com.evbevia.beepme.ui.busEvents.OnClickAddPartnerStepEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class AddPartnersStepFragment extends Fragment {

    public static final String fragmentTag = AddPartnersStepFragment.class.getSimpleName();

    @BindView(R.id.add_partners_recyclerView) RecyclerView mSuggestedPartnersList;
    @BindView(R.id.add_partners_progressBar) ProgressBar mProgressBarView;
    @BindView(R.id.add_partners_invite_button) TextView mInviteButton;
    @BindView(R.id.add_partners_skip_button) TextView mSkipButton;
    @BindView(R.id.add_partners_select_all_bonus_text) TextView mProgressBarText;
    @BindView(R.id.add_partners_reach_progress_bar) ProgressBar mReachProgressBar;

    @BindView(R.id.header_title_textView) TextView mTitle;
    @BindView(R.id.header_subtitle_textView) TextView mSubtitle;

    private PostBuilder postBuilder;
    private PartnersItemsAdapter adapter;
    /**
     * True when suggestions finished downloading while the fragment was not resumed; onResume then
     * shows them and clears the flag.
     */
    private boolean suggestionsPending;

    public static AddPartnersStepFragment newInstance() {
        return new AddPartnersStepFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_patners_step, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast throws ClassCastException under any other host; postBuilder must be set before
        // setupViews, which reads it.
        JoinGroupWizardActivity activity = JoinGroupWizardActivity.class.cast(getActivity());
        postBuilder = activity.getPostBuilder();

        // Views are bound before the header, list and buttons are set up, because those methods
        // use the bound fields.
        ButterKnife.bind(this, view);

        applyHeaderText();
        setupViews();
        updateProgressText();
    }

    private void updateProgressText() {
        mProgressBarText.setText(EvbeVia.appUser().isMale() ? R.string.join_group_wizard_add_partners_progressbar_text_male : R.string.join_group_wizard_add_partners_progressbar_text_female);
    }

    private void applyHeaderText() {
        mTitle.setTypeface(EvbeVia.assets().getLightTypeface());
        mSubtitle.setTypeface(EvbeVia.assets().getLightTypeface());

        mTitle.setText(EvbeVia.appUser().isMale() ? R.string.join_group_wizard_add_partners_title_male : R.string.join_group_wizard_add_partners_title_female);
        mSubtitle.setText(EvbeVia.appUser().isMale() ? R.string.join_group_wizard_add_partners_subtitle_male : R.string.join_group_wizard_add_partners_subtitle_female);
    }

    private void setupViews() {

        mSuggestedPartnersList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSuggestedPartnersList.setLayoutManager(layoutManager);

        // The list starts empty; rows are added only in refreshPartnersList once suggestions
        // exist.
        PartnersItemList items = new PartnersItemList();
        adapter = new PartnersItemsAdapter(items);
        mSuggestedPartnersList.setAdapter(adapter);

        // With no suggestions yet the spinner shows and invite is disabled; hasSelectedPartners
        // below also returns false in that case, so invite stays disabled.
        if (postBuilder.getSuggestedPartners() == null || postBuilder.getSuggestedPartners().isEmpty()) {
            setLoading(true);
        }

        mInviteButton.setText(EvbeVia.appUser().isMale() ? R.string.join_group_wizard_add_partners_continue_button_male : R.string.join_group_wizard_add_partners_continue_button_female);
        mSkipButton.setText(EvbeVia.appUser().isMale() ? R.string.general_skip : R.string.general_skip_female);

        mInviteButton.setEnabled(hasSelectedPartners());

        mInviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                completeStep(false);
            }
        });

        mSkipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                completeStep(true);
            }
        });

        if (postBuilder.suggestedPartnersDownloaded()) {
            // Shown here, so a result that arrived while the step was away is not shown again.
            suggestionsPending = false;
            showSuggestedPartners();
        } else {
            postBuilder.downloadSuggestedPartners(BaseActivity.class.cast(getActivity()).createRetrofit(), new PostBuilder.OnGetPartnersSuggestionsCallback() {
                @Override
                public void onGetPartnersSuggestionsSucceed() {
                    // Results that arrive after the fragment is no longer resumed are shown on the
                    // next resume, so the wizard does not advance from the background.
                    if (isResumed()) {
                        showSuggestedPartners();
                    } else {
                        suggestionsPending = true;
                    }
                }

                @Override
                public void onGetPartnersSuggestionsFailed() {
                    // A failure is acted on only while resumed, where it skips the step; unlike
                    // success, it sets no pending flag.
                    if (isResumed()) {
                        completeStep(true);
                    }
                }
            });
        }

    }

    private void updateProgress() {
        // The header is looked up in the current rows, so this works before the list is built;
        // without a header only the bar is updated.
        PartnersSelectAllHeaderItem selectAllHeaderItem = adapter.getItemList().findSelectAllHeader();
        if (selectAllHeaderItem != null) {
            selectAllHeaderItem.setAllSelected(areAllSelected());
            adapter.reloadItem(selectAllHeaderItem);
        }

        // The bar's range is the total suggestion count and its progress is the selected count;
        // for example, 2 of 5 selected sets it to 2/5.
        mReachProgressBar.setMax(postBuilder.getSuggestedPartners().size());
        mReachProgressBar.setProgress(postBuilder.getSuggestedPartners().getSelectedPartnersNumber());
    }

    private void toggleSelectAll() {
        if (postBuilder.getSuggestedPartners() != null && !postBuilder.getSuggestedPartners().isEmpty()) {
            // Select-all acts as a toggle: if every partner is selected all are cleared, otherwise
            // all are selected; for example, 3 of 4 selected gives selectValue true and all 4 end
            // up selected.
            boolean selectValue = !areAllSelected();

            for(SuggestedPartner suggestedPartner: postBuilder.getSuggestedPartners()) {
                suggestedPartner.setIsSelected(selectValue);
            }

            updateProgress();
            adapter.notifyDataSetChanged();
            mInviteButton.setEnabled(hasSelectedPartners());
        }
    }

    /**
     * Stops at the first selected partner; a null or empty list gives false.
     */
    private boolean hasSelectedPartners() {
        if (postBuilder.getSuggestedPartners() != null && !postBuilder.getSuggestedPartners().isEmpty()) {
            for(SuggestedPartner item: postBuilder.getSuggestedPartners()) {
                if (item.isSelected()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns false for a null or empty list, so the header never shows all-selected when there is
     * nothing to select.
     */
    private boolean areAllSelected() {
        if (postBuilder.getSuggestedPartners() != null && !postBuilder.getSuggestedPartners().isEmpty()) {
            for(SuggestedPartner item: postBuilder.getSuggestedPartners()) {
                if (!item.isSelected()) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * The skip flag is stored on the builder before the activity is told, so it is already set
     * when the next step is shown.
     */
    private void completeStep(boolean skipped) {
        postBuilder.setSkippedOnPartnersStep(skipped);

        JoinGroupWizardActivity activity = JoinGroupWizardActivity.class.cast(getActivity());
        activity.onAddPartnersStepCompleted(skipped);
    }

    /**
     * An empty or null result skips the step automatically, as if the user had pressed skip.
     */
    public void showSuggestedPartners() {
        SuggestedPartner.List newSuggestions = postBuilder.getSuggestedPartners();

        if (newSuggestions != null && !newSuggestions.isEmpty()) {
            Timber.i("adding more partners - %d", newSuggestions.size());

            setLoading(false);

            refreshPartnersList();
        } else {
            completeStep(true);
        }
    }

    private void refreshPartnersList() {
        // Clearing first keeps rows from doubling when this runs again; the select-all header
        // always sits above the suggestions.
        adapter.getItemList().clear();
        adapter.getItemList().addSelectAllHeader();
        adapter.getItemList().addOnRouteSuggestions(postBuilder.getSuggestedPartners());

        updateProgress();

        adapter.notifyDataSetChanged();
        // This runs after setLoading(false), which enabled invite unconditionally, and sets it
        // back according to the actual selection.
        mInviteButton.setEnabled(hasSelectedPartners());
    }

    private void setLoading(boolean isLoading) {
        mProgressBarView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        mInviteButton.setEnabled(!isLoading);
    }

    // ------------------------------------

    @Override
    public void onResume() {
        super.onResume();
        // Shows suggestions that arrived while paused; the flag is cleared first so a later resume
        // does not rebuild the list again.
        if (suggestionsPending) {
            suggestionsPending = false;
            showSuggestedPartners();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bus events are delivered only between onStart and onStop, so no handler runs against a
        // stopped fragment.
        EvbeVia.BUS.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EvbeVia.BUS.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickAddPartnerStepEvent (OnClickAddPartnerStepEvent event) {
        // Only suggestion rows are handled and other item types are ignored; select-all arrives as
        // its own event below.
        if (event.getItem() instanceof PartnersOnRouteSuggestionItem) {
            SuggestedPartner suggestion = PartnersOnRouteSuggestionItem.class.cast(event.getItem()).getSuggestedPartner();
            // Toggles that one partner, then refreshes the header state, the progress bar, the
            // invite button and the rows.
            suggestion.toggleSelection();

            updateProgress();

            mInviteButton.setEnabled(hasSelectedPartners());
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addPartnersStepSelectAllClickedEvent (AddPartnersStepSelectAllClickedEvent event) {
        toggleSelectAll();
    }
}
