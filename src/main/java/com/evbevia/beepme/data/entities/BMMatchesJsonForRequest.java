/*
 * Bundles a post with limit and offset paging values into one request body. The primitive ints
 * default to 0 and are always present when serialized.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;

public class BMMatchesJsonForRequest {

    @BeepMeField
    public int limit;

    @BeepMeField
    public int offset;

    @BeepMeField
    public BMPost post;

    public BMMatchesJsonForRequest(int limit, int offset, BMPost post) {
        this.limit = limit;
        this.offset = offset;
        this.post = post;
    }
}
