// Stand-in for Google Play services' common.data.Freezable (not served here): an item of a DataBuffer
// that can be copied out to stay valid after the buffer is released.
package com.google.android.gms.common.data;

public interface Freezable<T> {
    T freeze();
}
