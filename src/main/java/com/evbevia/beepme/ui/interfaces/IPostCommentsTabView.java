package com.evbevia.beepme.ui.interfaces;

import com.evbevia.beepme.model.entities.database.Comment;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.ui.activities.post.fragments.commentsTab.adapter.items.CommentItem;

public interface IPostCommentsTabView {
    /**
     * The view builds the item itself; the presenter then hands it back through addComment.
     */
    CommentItem createCommentItem(Comment comment);

    void addComment(CommentItem item);

    void showPostDetails(Post post);

    void updatePost(Post post);

    void showLoading();

    void hideLoading();

    void showError();

    void showEmptyView();

    void hideEmptyView();
}
