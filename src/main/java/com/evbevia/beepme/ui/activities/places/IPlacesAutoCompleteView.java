/*
 * Contract the autocomplete presenter uses to drive the screen: it shows merged history and
 * prediction results, switches loading and progress indicators, and ends the screen with a chosen
 * location, a cancel or a failure close.
 */
package com.evbevia.beepme.ui.activities.places;

import com.evbevia.beepme.model.entities.database.ExactLocation;
import com.evbevia.beepme.model.entities.database.MyHistoryLocation;
import com.evbevia.beepme.ui.views.PlacesAutocompleteLayout;
import com.google.android.gms.location.places.AutocompletePrediction;

import java.util.ArrayList;

interface IPlacesAutoCompleteView {

    void cancelAndClose();

    void setLayoutCallbacks(PlacesAutocompleteLayout.PlacesAutocompleteCallbacks autocompleteCallbacks);

    /**
     * The predictions list may be null, as when only history matches are shown for empty input.
     */
    void showResults(String s, ArrayList<AutocompletePrediction> autocompletePredictions, MyHistoryLocation.List autoCompleteFromHistoryOnly);

    void showProgress();

    void dismissOnFailure();

    void showLoading();

    void hideLoading();

    void returnSelectedLocation(ExactLocation exactLocation);
}
