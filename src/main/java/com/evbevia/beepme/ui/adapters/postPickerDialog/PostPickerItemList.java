/*
 * Turns a list of posts into picker rows, one post row per post in list order, then a single
 * no-more-posts footer.
 */
package com.evbevia.beepme.ui.adapters.postPickerDialog;

import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.postPickerDialog.items.PostPickerNoMorePostsItem;
import com.evbevia.beepme.ui.adapters.postPickerDialog.items.PostPickerPostItem;

public class PostPickerItemList extends IMultipleAdapterItem.List {

    public PostPickerItemList(Post.List items) {
        for (Post item : items) {
            add(new PostPickerPostItem(item));
        }
        // Needs at least one post: the footer's driver flag is read from the first post, so an
        // empty list makes get(0) fail.
        add(new PostPickerNoMorePostsItem(items.get(0).isDriver()));
    }

    @Override
    public int getItemTypeCount() {
        return PostPickerItemList.ItemType.values().length;
    }

    /**
     * The ordinals serve as view types: POST is 0 and NO_MORE_POSTS is 1.
     */
    public enum ItemType {
        POST,
        NO_MORE_POSTS
    }
}
