// Stand-in for Google Play services' common.api.PendingResult (not served here). The stand-in APIs
// answer on the caller's thread, so the result is ready when this is made and the callback is called
// as soon as it is set.
package com.google.android.gms.common.api;

public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
