/*
 * Gson factory that wraps each type's normal adapter. Writing passes straight through; reading
 * calls postProcess() on any result implementing PostProcessable before returning it.
 * getDelegateAdapter(this, type) skips this factory, so the wrapper does not wrap itself.
 */
package com.digits.sdk.android.internal;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class PostProcessingTypeAdapterFactory implements TypeAdapterFactory{
    @Override
    public <T> TypeAdapter<T> create(Gson gson,
            final TypeToken<T> type) {
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);


        return new TypeAdapter<T>() {
            @Override
            public void write(final JsonWriter out, final T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(final JsonReader in) throws IOException {
                T obj = delegate.read(in);
                // A null result fails instanceof and is returned unchanged, as are results of
                // types that do not implement the interface.
                if (obj instanceof PostProcessable) {
                    ((PostProcessable)obj).postProcess();
                }
                return obj;
            }
        };
    }

    /**
     * Implemented by models that need a fix-up step after Gson fills their fields.
     */
    public interface PostProcessable {
        void postProcess();
    }
}
