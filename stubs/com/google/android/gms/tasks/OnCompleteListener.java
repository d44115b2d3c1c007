// Stand-in for Google Play services' OnCompleteListener (play-services-tasks, not served here),
// as the served Mixpanel library uses it.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
