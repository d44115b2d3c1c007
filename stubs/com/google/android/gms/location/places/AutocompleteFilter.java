// Stand-in for Google Play services' location.places.AutocompleteFilter (not served here); the app
// passes none.
package com.google.android.gms.location.places;

public final class AutocompleteFilter {
    private AutocompleteFilter() {
    }
}
