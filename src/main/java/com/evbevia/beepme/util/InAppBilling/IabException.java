/*
 * Wraps an IabResult in a checked exception whose message comes from that result. Every
 * constructor funnels into the (IabResult, Exception) one, so the result is always stored; it must
 * be non-null because getMessage is called on it.
 */
package com.evbevia.beepme.util.InAppBilling;

/**
 * Exception thrown when in app billing encounters an error
 */
public class IabException extends Exception {

    IabResult result;

    public IabException(IabResult r) {
        this(r, null);
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    public IabException(IabResult result, Exception cause) {
        super(result.getMessage(), cause);
        this.result = result;
    }

    public IabException(int response, String message, Exception cause){
        this(new IabResult(response, message), cause);
    }

    public IabResult getResult() {
        return result;
    }
}
