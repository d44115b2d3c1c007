// Stand-in for Algolia's com.algolia.search.saas.Client (Algolia Android client, not served here; the
// Algolia service cannot be reached from here). Searches run over index records kept on this machine:
// the setting "algolia.records" (Java system property, else environment variable ALGOLIA_RECORDS;
// unset: no index exists) names either a JSON file holding one object {"indexName": [records...], ...}
// or a directory holding one file "indexName.json" per index, each a JSON array of records. The records
// are read on every search. A record matches when every word of the query starts a word of one of its
// values (nested values too, any case); records matching more whole words come first, otherwise file
// order is kept. Answers have the JSON shape of Algolia's search API and are delivered on the main
// thread. The application id and API key are not needed.
package com.algolia.search.saas;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

public class Client {
    private final String applicationID;

    public Client(String applicationID, String apiKey) {
        this.applicationID = applicationID;
    }

    public Index initIndex(String indexName) {
        return new Index(this, indexName);
    }

    /** Answers {"results": [one search answer per query, each with its "index"]}. */
    public void multipleQueriesAsync(final List<IndexQuery> queries, MultipleQueriesStrategy strategy, CompletionHandler completionHandler) {
        answer(completionHandler, new Search() {
            @Override
            public JSONObject run(LocalRecords records) throws Exception {
                JSONArray results = new JSONArray();
                for (IndexQuery indexQuery : queries) {
                    results.put(records.search(indexQuery.getIndexName(), indexQuery.getQuery())
                            .put("index", indexQuery.getIndexName()));
                }
                return new JSONObject().put("results", results);
            }
        });
    }

    void answer(final CompletionHandler completionHandler, Search search) {
        JSONObject content = null;
        AlgoliaException error = null;
        try {
            content = search.run(LocalRecords.load());
        } catch (AlgoliaException e) {
            error = e;
        } catch (Exception e) {
            error = new AlgoliaException(applicationID + ": " + e.getMessage(), e);
        }
        final JSONObject finalContent = content;
        final AlgoliaException finalError = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                completionHandler.requestCompleted(finalContent, finalError);
            }
        });
    }

    interface Search {
        JSONObject run(LocalRecords records) throws Exception;
    }

    public enum MultipleQueriesStrategy {
        NONE
    }
}
