// Stand-in for Algolia's com.algolia.search.saas.CompletionHandler (not served here): receives a
// search's JSON answer, or the error.
package com.algolia.search.saas;

import org.json.JSONObject;

public interface CompletionHandler {
    void requestCompleted(JSONObject content, AlgoliaException error);
}
