// Stand-in for Fabric's Kit (io.fabric.sdk.android, not served here): the base of the kits handed
// to Fabric.Builder.kits. Fabric.with gives each kit the application context.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {
    private Context context;

    void attach(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
