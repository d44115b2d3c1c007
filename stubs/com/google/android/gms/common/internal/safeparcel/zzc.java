// Stand-in for Google Play services' common.internal.safeparcel.zzc (not served here), the writer of
// the "safe parcel" layout the app's location.places.zzq uses: an object is a block headed
// by field id 20293 and its size; each field is a header int, id in the low 16 bits and size in the
// high 16 bits (0xFFFF there means the size follows as its own int), then the value. zzb reads it.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public class zzc {
    static final int OBJECT_HEADER = 20293;

    /** Starts an object block; returns the position to hand to a(Parcel, int) when it is complete. */
    public static int a(Parcel parcel) {
        return beginVariable(parcel, OBJECT_HEADER);
    }

    /** Completes the block started at headerPosition by writing its size. */
    public static void a(Parcel parcel, int headerPosition) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(headerPosition - 4);
        parcel.writeInt(end - headerPosition);
        parcel.setDataPosition(end);
    }

    /** Writes a string field; a null value is written as an empty field only when writeNull is set. */
    public static void a(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                parcel.writeInt(id);
            }
            return;
        }
        int start = beginVariable(parcel, id);
        parcel.writeString(value);
        a(parcel, start);
    }

    public static void a(Parcel parcel, int id, int value) {
        parcel.writeInt(4 << 16 | id);
        parcel.writeInt(value);
    }

    private static int beginVariable(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }
}
