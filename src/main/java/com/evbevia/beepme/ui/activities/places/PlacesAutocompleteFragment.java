/*
 * Shows the place search screen: a text input, a list that mixes saved history with live
 * predictions, and a progress bar. On view creation it builds its presenter, fills the list from
 * stored history and sends list clicks to the presenter. The presenter calls back through the view
 * interface to refresh the results or to finish the activity with a location or a cancel. The
 * presenter's client connects in onStart and disconnects in onStop. Focus requests made before the
 * fragment is resumed are kept in a flag and carried out in onResume.
 */
package com.evbevia.beepme.ui.activities.places;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.ExactLocation;
import com.evbevia.beepme.model.entities.database.MyHistoryLocation;
import com.evbevia.beepme.ui.adapters.BaseMultipleLayoutAdapter;
import com.evbevia.beepme.ui.adapters.places.PlaceItemList;
import com.evbevia.beepme.ui.fragments.BaseFragment;
import com.evbevia.beepme.ui.views.PlacesAutocompleteLayout;
import com.google.android.gms.location.places.AutocompletePrediction;

import java.util.ArrayList;

import timber.log.Timber;

public class PlacesAutocompleteFragment extends BaseFragment implements IPlacesAutoCompleteView {

    /**
     * Also used by the activity as the fragment transaction tag, and passed to the presenter on
     * creation.
     */
    public static String TAG = PlacesAutocompleteFragment.class.getSimpleName();
    PlacesAutocompleteFragmentPresenter presenter;
    private boolean isOrigin;
    private String initialValue;
    private String hint;
    @BindView(R.id.auto_complete_places_textView)
    PlacesAutocompleteLayout mAutoCompleteLayout;
    @BindView(R.id.auto_complete_places_listView)
    ListView mListView;
    @BindView(R.id.auto_complete_places_progressBar)
    ProgressBar mProgressBar;
    private BaseMultipleLayoutAdapter adapter;
    /**
     * Backing list for the adapter; it is cleared and refilled in place and the adapter is then
     * notified, so the adapter keeps the same instance.
     */
    private PlaceItemList items;
    /**
     * Set whenever focus is wanted while the fragment is not resumed; onResume uses it once and
     * resets it.
     */
    private boolean pendingInputFocus = false;

    /**
     * Arguments are set on fields and kept in the arguments Bundle so they survive recreation.
     * A null hint selects the default origin or destination hint in onViewCreated.
     */
    public static PlacesAutocompleteFragment newInstance(boolean isOrigin, String initialText, String hint) {
        PlacesAutocompleteFragment fragment = new PlacesAutocompleteFragment();
        fragment.isOrigin = isOrigin;
        fragment.initialValue = initialText;
        fragment.hint = hint;
        Bundle args = new Bundle();
        args.putBoolean("isOrigin", isOrigin);
        args.putString("initialText", initialText);
        args.putString("hint", hint);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the values back from the arguments because after recreation the fields set in
        // newInstance are lost and only the Bundle is restored.
        Bundle args = getArguments();
        if (args != null) {
            isOrigin = args.getBoolean("isOrigin");
            initialValue = args.getString("initialText");
            hint = args.getString("hint");
        }
        View rootView = inflater.inflate(R.layout.fragment_places_autocomplete, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Class.cast throws if another activity hosts this fragment, because the Retrofit client
        // must come from PlacesAutocompleteActivity.
        presenter = PlacesAutocompleteFragmentPresenter.create(this, PlacesAutocompleteActivity.class.cast(getActivity()).createGoogleMapsRetrofit(), TAG);

        // The list is created and filled with history before the adapter is built on it, so the
        // first layout already shows history.
        items = PlaceItemList.create();
        loadHistory();
        adapter = BaseMultipleLayoutAdapter.create(getContext(), items);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Timber.d("on item clicked: %d", position);
                // The presenter acts by item type: a history item returns at once, while a
                // prediction item first shows progress and then resolves the place.
                presenter.onItemSelected(adapter.getItem(position));
            }
        });

        if (hint == null) {
            mAutoCompleteLayout.setDefaultHint(isOrigin);
        } else {
            mAutoCompleteLayout.setHint(hint);
        }
        mAutoCompleteLayout.setText(initialValue);

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll state change, including the start of a drag, hides the keyboard so it
                // does not cover the results.
                hideKeyboard(mListView.getWindowToken());
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // Always asks for focus once the view is built; onResume applies it when the fragment is
        // resumed.
        pendingInputFocus = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connecting here and disconnecting in onStop ties the client to the period when the
        // fragment is started; connectClient also posts again a search that was still waiting at
        // the last stop.
        presenter.connectClient();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingInputFocus) {
            pendingInputFocus = false;
            mAutoCompleteLayout.requestInputFocus();
        }
    }

    @Override
    public void onStop() {
        presenter.disconnectClient();
        super.onStop();
    }

    @Override
    public void cancelAndClose() {
        hideKeyboard(mListView.getWindowToken());
        // Sets the canceled result before finishing, so the caller's onActivityResult sees a
        // cancel.
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    @Override
    public void setLayoutCallbacks(PlacesAutocompleteLayout.PlacesAutocompleteCallbacks autocompleteCallbacks) {
        mAutoCompleteLayout.setLayoutCallbacks(autocompleteCallbacks);
    }

    @Override
    public void showResults(String text, ArrayList<AutocompletePrediction> predictions, MyHistoryLocation.List autoCompleteFromHistoryOnly) {
        hideLoading();

        // Replaces the whole list: the history matches are sorted and merged with the predictions
        // for the typed text, and predictions may be null when only history is shown.
        items.clear();
        items.addHistoryAndPredictions(autoCompleteFromHistoryOnly.sort(), text, predictions);
        adapter.notifyDataSetChanged();
    }

    /**
     * Focuses the input now if resumed. Otherwise it sets pendingInputFocus so onResume does it.
     */
    public void requestInputFocus() {
        if (isResumed()) {
            mAutoCompleteLayout.requestInputFocus();
        } else {
            pendingInputFocus = true;
        }
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissOnFailure() {
        // Acts only while resumed, so a failure that arrives after the fragment paused is dropped
        // and the screen stays open.
        if (isResumed()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mAutoCompleteLayout.getWindowToken(), 0);
            getActivity().setResult(Activity.RESULT_CANCELED);
            getActivity().finish();
        }
    }

    @Override
    public void showLoading() {
        mAutoCompleteLayout.showLoading();
    }

    @Override
    public void hideLoading() {
        mAutoCompleteLayout.hideLoading();
    }

    @Override
    public void returnSelectedLocation(ExactLocation exactLocation) {
        // exactLocation must not be null, because toString is called on it here.
        Timber.d("onLocationSelected %s", exactLocation.toString());

        // Same guard as dismissOnFailure: a location resolved while the fragment is not resumed
        // does not finish the activity.
        if (isResumed()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mAutoCompleteLayout.getWindowToken(), 0);

            Intent i = new Intent();
            // The caller reads the chosen location from this extra key together with RESULT_OK.
            i.putExtra("BMLocation.KEY", exactLocation);
            getActivity().setResult(Activity.RESULT_OK, i);
            getActivity().finish();
        }
    }

    /**
     * Runs from onViewCreated, before the fragment is resumed. An empty history therefore only
     * sets pendingInputFocus.
     */
    private void loadHistory() {
        items.clear();
        MyHistoryLocation.List myHistoryLocations = MyHistoryLocation.getAllFromDB();
        myHistoryLocations.sort();
        Timber.d("adding %d user locations", myHistoryLocations.size());

        if (!myHistoryLocations.isEmpty()) {
            // History rows get an empty filter text because nothing has been typed yet.
            items.addHistory(myHistoryLocations, "");
        } else {
            requestInputFocus();
        }
    }

    private void hideKeyboard(IBinder windowToken) {
        // Uses getContext, so the fragment must still be attached when this runs, for example from
        // a scroll event.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken, 0);
    }
}
