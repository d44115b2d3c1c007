/*
 * Location search tab backed by the parent_locations index. populateResults replaces the list with
 * the location hits Gson reads from the answer, or with a single no-result row when the index
 * returned none.
 */
package com.evbevia.beepme.ui.activities.search.fragments;

import com.evbevia.beepme.model.entities.search.SearchLocationResult;
import com.evbevia.beepme.ui.activities.search.SearchItemList;
import com.evbevia.beepme.util.AppUtil;

import org.json.JSONObject;

public class SearchLocationFragment extends SearchFragment {

    @Override
    public String getIndexName() {
        // Algolia index for locations
        return "parent_locations";
    }

    @Override
    public void populateResults(JSONObject content, SearchItemList itemList) {
        itemList.clear();
        SearchLocationResult results = AppUtil.gson.fromJson(content.toString(), SearchLocationResult.class);
        if (!results.hits.isEmpty()) {
            itemList.addLocationResults(results.hits, false);
        } else {
            itemList.addNoResult();
        }
    }
}
