/*
 * Binds SearchResult to SearchGroup so its hits hold group entries.
 */
package com.evbevia.beepme.model.entities.search;

import java.io.Serializable;

public class SearchGroupResult extends SearchResult<SearchGroup> implements Serializable {
}
