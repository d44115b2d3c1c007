// Stand-in for Google Play services' common.api.Api (not served here): names one API a Google API
// client is built with; O is the type of the options it takes.
package com.google.android.gms.common.api;

public final class Api<O> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
