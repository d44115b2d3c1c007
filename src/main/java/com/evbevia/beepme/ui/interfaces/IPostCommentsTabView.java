package com.evbevia.beepme.ui.interfaces;

import com.evbevia.beepme.model.entities.database.Comment;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.ui.activities.post.fragments.commentsTab.adapter.items.CommentItem;

public interface IPostCommentsTabView {
    /**
     * The view builds the item itself; the presenter then hands it back through refreshComment.
     */
    CommentItem createCommentItem(Comment comment);

    void refreshComment(CommentItem item);

    void showPostDetails(Post post);

    void updateInputVisibility(Post post);

    void scrollToBottomAndFocusInput();

    void updateTabTitles();

    void showBuyKarmaDialog();

    void hideRefreshing();

    void scrollToBottom();
}
