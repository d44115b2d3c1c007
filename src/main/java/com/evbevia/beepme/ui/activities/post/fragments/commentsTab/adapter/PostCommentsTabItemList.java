/*
 * Holds the ordered rows of a post's comment list and keeps their visual grouping right as
 * comments are added. The constructor turns the post's comments into either a lone NoCommentsItem
 * or a block made of a short header, the comment rows and a tall header. Each comment row is
 * styled as top, middle, bottom or single. addComment later either replaces the placeholder with
 * that same three-row block, or inserts the new comment after the last one and restyles the
 * comment that was previously last.
 */
package com.evbevia.beepme.ui.activities.post.fragments.commentsTab.adapter;

import com.evbevia.beepme.model.entities.database.Comment;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.ui.activities.post.fragments.commentsTab.adapter.items.CommentItem;
import com.evbevia.beepme.ui.activities.post.fragments.commentsTab.adapter.items.HeaderItem;
import com.evbevia.beepme.ui.activities.post.fragments.commentsTab.adapter.items.NoCommentsItem;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class PostCommentsTabItemList extends IMultipleAdapterItem.List {

    //================================================================================
    // INIT
    //================================================================================

    public static PostCommentsTabItemList createFromPost(Post post) {
        // This gives the same result as calling the constructor directly.
        return new PostCommentsTabItemList(post);
    }

    public PostCommentsTabItemList(Post post) {
        addCommentItems(post.getCommentList());
    }


    //================================================================================
    // IMultipleAdapterItem.List Impl
    //================================================================================

    @Override
    public int getItemTypeCount() {
        // This equals the number of ItemType constants, which is 3.
        return ItemType.values().length;
    }


    //================================================================================
    // HELPER METHODS
    //================================================================================

    private void addCommentItems(Comment.List commentList) {
        // With no comments, only the placeholder row is added and no headers are added.
        if (commentList.isEmpty()) {
            add(new NoCommentsItem());
        } else {
            add(new HeaderItem(HeaderItem.HeaderSection.EMPTY_SHORT));
            int size = commentList.size();
            // A lone comment gets SINGLE, so it is styled as both the top and the bottom of its
            // group.
            if (size == 1) {
                add(new CommentItem(commentList.get(0), CommentItem.POSITION_SINGLE));
            } else {
                // For example, with size 3 the styles are i=0 TOP, i=1 MIDDLE, i=2 BOTTOM; with
                // size 2 they are TOP and BOTTOM, with no middle row.
                for (int i = 0; i < commentList.size(); i++) {
                    if (i == 0) {
                        add(new CommentItem(commentList.get(i), CommentItem.POSITION_TOP));
                    } else if (i == size - 1) {
                        add(new CommentItem(commentList.get(i), CommentItem.POSITION_BOTTOM));
                    } else {
                        add(new CommentItem(commentList.get(i), CommentItem.POSITION_MIDDLE));
                    }
                }
            }
            // The tall header always closes the block, so comments sit between the two spacer
            // headers.
            add(new HeaderItem(HeaderItem.HeaderSection.EMPTY_TALL));
        }
    }

    /**
     * Removes the first NoCommentsItem and returns true, or returns false if there is none;
     * returning right after remove means the loop never goes on over the changed list.
     */
    private boolean removeNoCommentsItem() {
        for (IMultipleAdapterItem item : this) {
            if (item instanceof NoCommentsItem){
                remove(item);
                return  true;
            }
        }

        return false;
    }

    private  int findLastCommentIndex() {
        // Stays -1 when the list holds no CommentItem.
        int lastCommentIndex = -1;
        // Scans the whole list and keeps the last match; for example [header, comment, comment,
        // header] gives 2.
        for (int i = 0; i < this.size(); i++) {
            if(this.get(i) instanceof CommentItem) {
                lastCommentIndex = i;
            }
        }
        return lastCommentIndex;
    }


    //================================================================================
    // PUBLIC METHODS
    //================================================================================

    public CommentItem addComment(Comment comment) {

        // A placeholder means the post had no comments, so the same block the constructor builds
        // is created around a SINGLE comment.
        if (removeNoCommentsItem()) {
            add(new HeaderItem(HeaderItem.HeaderSection.EMPTY_SHORT));
            CommentItem item = new CommentItem(comment, CommentItem.POSITION_SINGLE);
            add(item);
            add(new HeaderItem(HeaderItem.HeaderSection.EMPTY_TALL));
            return item;
        } else {
            // The current last comment stops being the bottom row: BOTTOM becomes MIDDLE and
            // SINGLE becomes TOP.
            int index = findLastCommentIndex();
            CommentItem lastCommentItem = (CommentItem) this.get(index);
            lastCommentItem.markNotBottom();

            CommentItem item = new CommentItem(comment, CommentItem.POSITION_BOTTOM);
            // The new comment goes right after the old last one, ahead of the tall header; for [H,
            // c, H] the index is 1, the new item lands at 2 and the tall header moves to 3.
            add(index + 1, item);
            return item;
        }
    }

    //================================================================================
    // INNER CLASSES
    //================================================================================

    public enum ItemType {
        /**
         * The constant order matters, because ordinals 0, 1 and 2 are the view types shared by the
         * items and the adapter.
         */
        COMMENT,
        HEADER,
        NO_COMMENTS
    }

}
