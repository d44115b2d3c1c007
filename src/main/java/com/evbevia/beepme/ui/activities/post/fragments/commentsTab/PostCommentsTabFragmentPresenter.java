/*
 * Presenter for the comments tab. It keeps the current post and tells the view what to render. As
 * the send listener of the input, it decides whether the user may comment, posts comments through
 * NewCommentUseCase and charges one karma point when required. canSend sets mChargeKarma, and the
 * next onMessageSend consumes it. Failed comments are posted again through resendComment.
 */
package com.evbevia.beepme.ui.activities.post.fragments.commentsTab;

import android.content.Context;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.evbevia.beepme.model.entities.database.Comment;
import com.evbevia.beepme.model.entities.database.Match;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.useCases.CoinsNCreditUseCase;
import com.evbevia.beepme.model.useCases.NewCommentUseCase;
import com.evbevia.beepme.ui.activities.BasePresenter;
import com.evbevia.beepme.ui.activities.post.fragments.commentsTab.adapter.items.CommentItem;
import com.evbevia.beepme.ui.busEvents.OnCommentAddedEvent;
import com.evbevia.beepme.ui.interfaces.IPostCommentsTabView;
import com.evbevia.beepme.ui.views.ChatSendMessageLayout;
import com.evbevia.beepme.util.SecurePreferencesUtil;

import org.joda.time.DateTime;

import retrofit2.Retrofit;

import timber.log.Timber;

public class PostCommentsTabFragmentPresenter extends BasePresenter implements ChatSendMessageLayout.OnSendClickListener {

  private final static String logTag = PostCommentsTabFragmentPresenter.class.getSimpleName();

  // Properties
  private Post mPost;
  /**
   * Captured by setPost and read by showPost.
   */
  private boolean mScrollToBottom;
  private boolean mShowKeyboard = false;
  private CommentItem mPendingItem;
  // Attach the view
  private final IPostCommentsTabView view;
  private final Retrofit retrofit;
  private final Context context;
  /**
   * True only from a canSend call that granted a paid comment until the next onMessageSend clears
   * it.
   */
  private boolean mChargeKarma;

  public PostCommentsTabFragmentPresenter(PostCommentsTabFragment view, Retrofit retrofit) {
    this.view = view;
    this.retrofit = retrofit;
    // Taken from the fragment once and used later to open the secure preferences in canSend.
    context = view.getContext();
  }

  public void setPost(Post post, boolean scrollToBottom, boolean showKeyboard) {
    mPost = post;
    mScrollToBottom = scrollToBottom;
    mShowKeyboard = showKeyboard;
    showPost(post);
  }

  /**
   * Details come first so the adapter exists before scrollToBottom or scrollToBottomAndFocusInput
   * scroll. hideRefreshing comes last to stop the refresh spinner.
   */
  private void showPost(Post post) {

    mPost = post;
    Timber.d("setPostToView POST  %s", mPost.getId());

    // Show Post
    view.showPostDetails(post);
    // Scroll recycler view
    if (mScrollToBottom) {
      // If both flags are true, both branches run, and each one queues a scroll.
      view.scrollToBottom();
    }

    if (mShowKeyboard) {
      view.scrollToBottomAndFocusInput();
    }

    view.hideRefreshing();
    view.updateInputVisibility(post);
  }

  @Override
  public void onMessageSend(String message) {

    // Read before the request so the bus event below can carry it.
    final boolean isReply = mPost.isReply();
    Comment comment = Comment.newInstance(EvbeVia.appUser(), message);
    // The item is shown as sending before the request starts. Both callbacks update the item
    // created for this send.
    mPendingItem = view.createCommentItem(comment);
    final CommentItem pendingItem = mPendingItem;

    // Post comment
    NewCommentUseCase.create(logTag).postComment(retrofit, comment.toBMComment(), mPost.getId(),
      new NewCommentUseCase.Callback() {
        @Override
        public void onSuccess(Comment commentReceived) {
          Timber.d("onRequestSuccess");
          pendingItem.markSent();
          view.refreshComment(pendingItem);

          // On success the post is marked synced, the server's copy of the comment is added to it,
          // and the tab titles are refreshed. The post is saved locally only if Post or Match
          // already knows its id.
          mPost.setStatus(InternalStatusModel.Status.SYNCED);
          mPost.addComment(commentReceived);
          view.updateTabTitles();
          if (Post.hadId(mPost.getId()) || Match.hadId(mPost.getId())) {
            mPost.savePost();
          }
        }

        @Override
        public void onFailure() {
          pendingItem.markSendFailed();
          view.refreshComment(pendingItem);
        }
      });

    // Posted at once, without waiting for the server to answer.
    EvbeVia.BUS.post(new OnCommentAddedEvent(isReply));

    if (mChargeKarma) {
      mChargeKarma = false;
      // Reports the charge to the server. The local karma drops by one and is saved without
      // waiting for that reply, so a karma of 3 becomes 2.
      CoinsNCreditUseCase.newInstance(retrofit, logTag).updateCoinsAndCredit(0, 0, 1, 0, "comment", new CoinsNCreditUseCase.Callback() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onFailure() {

        }
      });
      EvbeVia.appUser().getUser().setKarma(EvbeVia.appUser().getUser().getKarma() - 1);
      EvbeVia.appUser().getUser().save();
    }
  }

  @Override
  public void onBlockedSendClick() {
  }

  @Override
  public boolean canSend() {
    // Checks in this order: own post, pro user, earlier comment on this post, an unexpired
    // infinite-karma time, and finally a karma balance above zero. Only the last case allows the
    // comment and also charges for it.
    boolean can = false;
    if (EvbeVia.appUser().getBeepMeId().equals(mPost.getUser().getId())) {
      can = true;
    } else if (EvbeVia.appUser().getUser().isPro()) {
      can = true;
    } else {
      Comment.List commentList = mPost.getCommentList();
      if (commentList != null && commentList.size() != 0) {
        for (Comment comment : commentList) {
          if (EvbeVia.appUser().getBeepMeId().equals(comment.getUser().getId())) {
            // A user who has already commented on this post may comment again for free.
            return true;
          }
        }
      }
      mChargeKarma = false;
      SecurePreferencesUtil prefs = new SecurePreferencesUtil(context, "EvbeVia.SecureSharedPref", true);
      String time = prefs.getString("infinite_karma");
      // The stored string is parsed as a DateTime, and commenting is free while that moment is
      // still in the future. A missing key gives null and falls through to the karma check.
      if (time != null && new DateTime(time).isAfter(DateTime.now())) {
        Timber.d("User Has infinite Karma");
        can = true;
      } else {
        // A karma of 1 allows the comment and sets the charge flag. A karma of 0 blocks the
        // comment and opens the buy dialog.
        if (EvbeVia.appUser().getUser().getKarma() > 0 ){
          can = true;
          mChargeKarma = true;
        } else {
          can = false;
          view.showBuyKarmaDialog();
        }
      }
    }
    return can;
  }

  /**
   * Posts the same comment again. On success it only updates the item's state: it does not add the
   * comment to the post, update the tab titles or charge karma.
   */
  public void resendComment(final CommentItem commentItem) {

    final Comment comment = commentItem.getComment();

    NewCommentUseCase.create(logTag).postComment(retrofit, comment.toBMComment(), mPost.getId(),
      new NewCommentUseCase.Callback() {
        @Override
        public void onSuccess(Comment c) {
          commentItem.markSent();
          view.refreshComment(commentItem);
        }

        @Override
        public void onFailure() {
          commentItem.markSendFailed();
          view.refreshComment(commentItem);
        }
      });
  }
}
