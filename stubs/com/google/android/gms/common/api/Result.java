// Stand-in for Google Play services' common.api.Result (not served here): a call's answer that carries
// its Status.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
