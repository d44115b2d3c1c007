// Stand-in for Google Play services' location.places.AutocompletePrediction (not served here).
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

import com.google.android.gms.common.data.Freezable;

import java.util.List;

public interface AutocompletePrediction extends Freezable<AutocompletePrediction> {
    /** The full description, with matchStyle (if any) over the parts that matched the query. */
    CharSequence getFullText(CharacterStyle matchStyle);

    /** The main part of the description (such as the place's name), styled as getFullText. */
    CharSequence getPrimaryText(CharacterStyle matchStyle);

    /** The rest of the description (such as the city), styled as getFullText. */
    CharSequence getSecondaryText(CharacterStyle matchStyle);

    List<Integer> getPlaceTypes();

    String getPlaceId();
}
