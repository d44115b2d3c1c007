/*
 * Binds SearchResult to SearchUser so its hits hold user entries.
 */
package com.evbevia.beepme.model.entities.search;

import java.io.Serializable;

public class SearchUserResult extends SearchResult<SearchUser> implements Serializable {
}
