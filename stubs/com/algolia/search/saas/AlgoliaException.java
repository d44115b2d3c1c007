// Stand-in for Algolia's com.algolia.search.saas.AlgoliaException (Algolia Android client, not served
// here): a failed search.
package com.algolia.search.saas;

public class AlgoliaException extends Exception {
    public AlgoliaException(String message) {
        super(message);
    }

    public AlgoliaException(String message, Throwable cause) {
        super(message, cause);
    }
}
