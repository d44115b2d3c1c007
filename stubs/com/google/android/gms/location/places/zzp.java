// Stand-in for Google Play services' location.places.zzp (not served here): the parcelable value the
// app's zzq writes and reads - a version code (e), a string (f) and an int (g) - parcelled
// through zzq.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

public class zzp implements Parcelable {
    public static final zzq CREATOR = new zzq();

    final int e;
    final String f;
    final int g;

    zzp(int versionCode, String f, int g) {
        this.e = versionCode;
        this.f = f;
        this.g = g;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        zzq.a(this, dest, flags);
    }
}
