// Stand-in for Google Play services' common.data.DataBufferUtils (not served here).
package com.google.android.gms.common.data;

import java.util.ArrayList;

public final class DataBufferUtils {
    private DataBufferUtils() {
    }

    /** Copies every item out of the buffer (frozen), then releases the buffer. */
    public static <T, E extends Freezable<T>> ArrayList<T> freezeAndClose(DataBuffer<E> buffer) {
        ArrayList<T> items = new ArrayList<T>(buffer.getCount());
        try {
            for (int i = 0; i < buffer.getCount(); i++) {
                items.add(buffer.get(i).freeze());
            }
        } finally {
            buffer.release();
        }
        return items;
    }
}
