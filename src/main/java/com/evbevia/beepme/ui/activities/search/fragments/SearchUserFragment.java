/*
 * User search tab backed by the users index. populateResults replaces the list with the user hits
 * Gson reads from the answer, or with one no-result row when the index returned none.
 */
package com.evbevia.beepme.ui.activities.search.fragments;

import com.evbevia.beepme.model.entities.search.SearchUserResult;
import com.evbevia.beepme.ui.activities.search.SearchItemList;
import com.evbevia.beepme.util.AppUtil;

import org.json.JSONObject;

public class SearchUserFragment extends SearchFragment {

    @Override
    public String getIndexName() {
        // Algolia index for users
        return "users";
    }

    @Override
    public void populateResults(JSONObject content, SearchItemList itemList) {
        itemList.clear();
        SearchUserResult results = AppUtil.gson.fromJson(content.toString(), SearchUserResult.class);

        if (!results.hits.isEmpty()) {
            itemList.addUserResults(results.hits, false);
        } else {
            itemList.addNoResult();
        }
    }
}
