/*
 * Converts a zzp to and from a Parcel as its Parcelable.Creator. The static writer stores three
 * values under ids 1, 2 and 1000. The reader loops over the block, keeps the value found under
 * each known id and then builds a zzp, so both sides must agree on the ids.
 */
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zzb;
import com.google.android.gms.common.internal.safeparcel.zzc;

public class zzq implements Parcelable.Creator {
    static void a(zzp source, Parcel parcel, int flags) {
        int headerPosition = zzc.a(parcel);
        zzc.a(parcel, 1, source.f, false);
        zzc.a(parcel, 2, source.g);
        zzc.a(parcel, 1000, source.e);
        zzc.a(parcel, headerPosition);
    }

    public zzp a(Parcel parcel) {
        int end = zzb.b(parcel);
        String stringValue = null;
        int versionCode = 0;
        int intValue = 0;
        // Read fields by id until the end of this object's block; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = zzb.a(parcel);
            // Ids here mirror the writer: 1 and 2 feed the string and the int, and 1000 feeds the
            // version code, which comes first in the constructor call.
            switch (zzb.a(header)) {
                case 1:
                    stringValue = zzb.m(parcel, header);
                    break;
                case 2:
                    intValue = zzb.e(parcel, header);
                    break;
                case 1000:
                    versionCode = zzb.e(parcel, header);
                    break;
                default:
                    zzb.b(parcel, header);
                    break;
            }
        }
        // A position past end means a read ran beyond this object's block, so an exception is
        // thrown instead of returning a partly read object.
        if (parcel.dataPosition() != end) {
            throw new zzb.zza("Overread allowed size end=" + end, parcel);
        }
        // Any id missing from the parcel leaves its default here: null for the string and 0 for
        // both ints.
        return new zzp(versionCode, stringValue, intValue);
    }

    public zzp[] a(int size) {
        return new zzp[size];
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return a(size);
    }
}
