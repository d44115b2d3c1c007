/*
 * Group search tab backed by the master_routes index. populateResults replaces the list with the
 * group hits Gson reads from the answer, or with one no-result row when there are no hits.
 */
package com.evbevia.beepme.ui.activities.search.fragments;

import com.evbevia.beepme.model.entities.search.SearchGroupResult;
import com.evbevia.beepme.ui.activities.search.SearchItemList;
import com.evbevia.beepme.util.AppUtil;

import org.json.JSONObject;

public class SearchGroupFragment extends SearchFragment {

    @Override
    public String getIndexName() {
        // Algolia index for groups
        return "master_routes";
    }

    @Override
    public void populateResults(JSONObject content, SearchItemList itemList) {
        itemList.clear();
        SearchGroupResult results = AppUtil.gson.fromJson(content.toString(), SearchGroupResult.class);
        if (!results.hits.isEmpty()) {
            itemList.addGroupResults(results.hits, false);
        } else {
            itemList.addNoResult();
        }
    }
}
