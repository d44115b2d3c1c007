// Stand-in for Google Play services' common.data.DataBuffer (not served here): a released-when-done
// list of results.
package com.google.android.gms.common.data;

public interface DataBuffer<T> {
    int getCount();

    T get(int position);

    void release();
}
