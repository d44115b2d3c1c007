// Stand-in for Fabric (io.fabric.sdk.android, not served here): Fabric.with(builder.build())
// registers the kits and gives each the application context; getKit finds a registered kit.
// Nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {
    private static volatile Fabric singleton;
    private static final Logger LOGGER = new Logger();

    private final Context context;
    private final List<Kit> kits;
    private final boolean debuggable;

    Fabric(Context context, List<Kit> kits, boolean debuggable) {
        this.context = context;
        this.kits = kits;
        this.debuggable = debuggable;
    }

    /**
     * Registers the kits of this Fabric. A later call replaces them (the app makes one call, from
     * its Application; a test run creates a new Application per test).
     */
    public static Fabric with(Fabric fabric) {
        synchronized (Fabric.class) {
            for (Kit kit : fabric.kits) {
                kit.attach(fabric.context);
            }
            singleton = fabric;
        }
        return singleton;
    }

    /** The registered kit of that class; throws if Fabric.with has not run. */
    public static <T extends Kit> T getKit(Class<T> kitClass) {
        Fabric fabric = singleton;
        if (fabric == null) {
            throw new IllegalStateException("Must Initialize Fabric before using singleton()");
        }
        for (Kit kit : fabric.kits) {
            if (kitClass.isInstance(kit)) {
                return kitClass.cast(kit);
            }
        }
        return null;
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public static class Builder {
        private final Context context;
        private List<Kit> kits = Collections.emptyList();
        private boolean debuggable;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder kits(Kit... kits) {
            this.kits = Arrays.asList(kits);
            return this;
        }

        public Builder debuggable(boolean enabled) {
            this.debuggable = enabled;
            return this;
        }

        public Fabric build() {
            return new Fabric(context, kits, debuggable);
        }
    }
}
