/*
 * Binds SearchResult to SearchLocation so its hits hold location entries.
 */
package com.evbevia.beepme.model.entities.search;

import java.io.Serializable;

public class SearchLocationResult extends SearchResult<SearchLocation> implements Serializable {
}
