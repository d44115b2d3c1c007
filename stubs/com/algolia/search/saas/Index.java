// Stand-in for Algolia's com.algolia.search.saas.Index (not served here): one index of the local
// records the Client reads (see Client for the setting and the matching).
package com.algolia.search.saas;

public class Index {
    private final Client client;
    private final String indexName;

    Index(Client client, String indexName) {
        this.client = client;
        this.indexName = indexName;
    }

    /** Answers on the main thread with {"hits": [...], "nbHits", "page", "nbPages", "hitsPerPage", "query", "params"}. */
    public void searchAsync(final Query query, CompletionHandler completionHandler) {
        client.answer(completionHandler, new Client.Search() {
            @Override
            public org.json.JSONObject run(LocalRecords records) throws Exception {
                return records.search(indexName, query);
            }
        });
    }
}
