// Stand-in for Algolia's com.algolia.search.saas.IndexQuery (not served here): a query and the index
// it runs on, one of several sent together with Client.multipleQueriesAsync.
package com.algolia.search.saas;

public class IndexQuery {
    private final String indexName;
    private final Query query;

    public IndexQuery(String indexName, Query query) {
        this.indexName = indexName;
        this.query = query;
    }

    String getIndexName() {
        return indexName;
    }

    Query getQuery() {
        return query;
    }
}
