/*
 * Builds the ordered rows for a places search: history matches first, then autocomplete
 * predictions, then a powered-by-Google row whenever any prediction was added, or a single
 * not-found row when nothing matched. Each history or prediction row gets a position code: 1 for
 * single, 2 for first, 3 for middle, 4 for last. The item classes use that code to pick rounded
 * backgrounds, margins and divider visibility. Rows report ItemType ordinals as view types, so
 * getItemTypeCount returns the enum size. Instances are created only through create().
 */
package com.evbevia.beepme.ui.adapters.places;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.evbevia.beepme.model.entities.database.MyHistoryLocation;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.items.PoweredByGoogleItem;
import com.evbevia.beepme.ui.adapters.places.items.PlacesHistoryItem;
import com.evbevia.beepme.ui.adapters.places.items.PlacesNotFoundItem;
import com.evbevia.beepme.ui.adapters.places.items.PlacesPredictionItem;
import com.google.android.gms.location.places.AutocompletePrediction;

import java.util.ArrayList;

import timber.log.Timber;

public class PlaceItemList extends IMultipleAdapterItem.List {

    /**
     * Private so that callers must go through create().
     */
    private PlaceItemList() {
        //used to restrict using new() from other classes
    }
    public static PlaceItemList create() {
        return new PlaceItemList();
    }

    // Item positions: 1 = single, 2 = first, 3 = middle, 4 = last
    public void addHistoryAndPredictions(MyHistoryLocation.List places, final String searchText, ArrayList<AutocompletePrediction> predictions) {
        // A null search text adds no rows at all. An empty search text with no history also adds
        // none, but an empty search text with history still lists that history.
        if (searchText == null || (searchText.isEmpty() && (places == null || places.isEmpty()))) {
            return;
        }
        // The not-found row appears only when the search text is non-empty and both lists are null
        // or empty.
        if ((predictions == null || predictions.isEmpty()) && (places == null || places.isEmpty())) {
            add(new PlacesNotFoundItem());
        } else {
            // Null lists count as size zero, so the index loops below never touch them.
            int placeSize = places != null ? places.size() : 0;
            int predictionSize = predictions != null ? predictions.size() : 0;
            // Exactly one row in total gets code 1, whichever list it comes from.
            if (placeSize + predictionSize == 1) {
                if (placeSize == 1)
                    add(PlacesHistoryItem.create(1, places.get(0), searchText));
                else {
                    add(PlacesPredictionItem.create(1, predictions.get(0)));
                    addPoweredByGoogle();
                }
            } else {


                // History codes run on into the predictions. For example, 2 history rows and 2
                // predictions give history 2, 3 and predictions 3, 4. A history row gets 4 only
                // when no prediction follows it.
                for (int i = 0; i < placeSize; i++) {
                    if (i == 0)
                        add(PlacesHistoryItem.create(2, places.get(i),searchText));
                    else if (i == placeSize - 1 && predictionSize == 0)
                        add(PlacesHistoryItem.create(4, places.get(i), searchText));
                    else
                        add(PlacesHistoryItem.create(3, places.get(i), searchText));
                }
                // The first prediction gets 2 only when no history row precedes it; the last
                // always gets 4. For example, 1 history row and 1 prediction give history 2 and
                // prediction 4.
                for (int i = 0; i < predictionSize; i++) {
                    // Debug log of each prediction's fields; the bold-span full text is built here
                    // only for logging.
                    Timber.d("prediction: primary=%s, secondary=%s, fullText=%s, placeType=%s, desc=%s, matches=%s, placeId=%s",
                            predictions.get(i).getPrimaryText(null), predictions.get(i).getSecondaryText(null),
                            predictions.get(i).getFullText(null), predictions.get(i).getPlaceTypes(), predictions.get(i).getFullText(new StyleSpan(Typeface.BOLD)),
                            predictions.get(i).getFullText(null), predictions.get(i).getPlaceId());
                    if (i == 0 && placeSize == 0) {
                        add(PlacesPredictionItem.create(2, predictions.get(i)));
                    }
                    else if (i == predictionSize - 1) {
                        add(PlacesPredictionItem.create(4, predictions.get(i)));
                    }
                    else {
                        add(PlacesPredictionItem.create(3, predictions.get(i)));
                    }
                }
                // The powered-by-Google row comes after the last prediction and only when
                // predictions were shown.
                if (predictionSize > 0) {
                    addPoweredByGoogle();
                }
            }
        }
    }


    /**
     * Unlike addHistoryAndPredictions, places must not be null here. An empty list adds nothing,
     * because the size is not 1 and the loop never runs. Three places get codes 2, 3 and 4.
     */
    public void addHistory(MyHistoryLocation.List places, final String searchText) {
        int placeSize = places.size();
        if (placeSize == 1)
            add(PlacesHistoryItem.create(1, places.get(0), searchText));
        else {
            for (int i = 0; i < placeSize; i++) {
                if (i == 0)
                    add(PlacesHistoryItem.create(2, places.get(i), searchText));
                else if (i == placeSize - 1)
                    add(PlacesHistoryItem.create(4, places.get(i), searchText));
                else
                    add(PlacesHistoryItem.create(3, places.get(i), searchText));
            }
        }
    }

    public void addPoweredByGoogle() {
        add(PoweredByGoogleItem.newInstance());
    }

    @Override
    public int getItemTypeCount() {
        // Nine constants, matching the ordinals the items return from getItemViewType.
        return ItemType.values().length;
    }

    /**
     * Items use ordinal() as their view type, so reordering these constants changes the view-type
     * numbers.
     */
    public enum ItemType {
        PREDICTION, WORK, HOME, FAVORITE, HISTORY, SCHOOL, NO_MATCH, HEADER, POWERED_BY_GOOGLE
    }
}
