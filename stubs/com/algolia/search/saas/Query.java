// Stand-in for Algolia's com.algolia.search.saas.Query (not served here): the query text and the number
// of hits per page (20 unless set).
package com.algolia.search.saas;

public class Query {
    private final String query;
    private Integer hitsPerPage;

    public Query(String query) {
        this.query = query;
    }

    public Query setHitsPerPage(Integer hitsPerPage) {
        this.hitsPerPage = hitsPerPage;
        return this;
    }

    String getQuery() {
        return query == null ? "" : query;
    }

    int getHitsPerPage() {
        return hitsPerPage == null ? 20 : hitsPerPage;
    }
}
