/*
 * Generic wrapper holding the list of search hits of type T.
 */
package com.evbevia.beepme.model.entities.search;

import java.io.Serializable;
import java.util.List;

public class SearchResult<T> implements Serializable {

    public List<T> hits;

}
