// Stand-in for Google Play services' maps.UiSettings (not served here). The app calls five on/off
// switches under the shrinker's short names a..e, whose public names are not known here; the stand-in
// map draws no controls, so it only keeps each value.
package com.google.android.gms.maps;

public final class UiSettings {
    private final boolean[] enabled = {true, true, true, true, true};

    UiSettings() {
    }

    public void a(boolean value) {
        enabled[0] = value;
    }

    public void b(boolean value) {
        enabled[1] = value;
    }

    public void c(boolean value) {
        enabled[2] = value;
    }

    public void d(boolean value) {
        enabled[3] = value;
    }

    public void e(boolean value) {
        enabled[4] = value;
    }
}
