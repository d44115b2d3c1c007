/*
 * Shows one post's comments in a list and lets the user write new ones. The post comes from the
 * hosting PostActivity, and the activity also owns the message input that this fragment wires up.
 * A PostCommentsTabFragmentPresenter handles sending and the user's permission to comment, and it
 * drives this fragment through the IPostCommentsTabView methods. Between onStart and onStop the
 * fragment listens on the app event bus for comment retries and, when the post allows it, reports
 * an App Indexing view action.
 */
package com.evbevia.beepme.ui.activities.post.fragments.commentsTab;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.Comment;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.post.PostActivity;
import com.evbevia.beepme.ui.activities.post.fragments.commentsTab.adapter.PostCommentsTabItemAdapter;
import com.evbevia.beepme.ui.activities.post.fragments.commentsTab.adapter.PostCommentsTabItemList;
import com.evbevia.beepme.ui.activities.post.fragments.commentsTab.adapter.items.CommentItem;
import com.evbevia.beepme.ui.busEvents.OnRetrySendingCommentEvent;
import com.evbevia.beepme.ui.dialogs.AddPhoneNumberDialogFragment;
import com.evbevia.beepme.ui.dialogs.BuyKarmaDialogFragment;
import com.evbevia.beepme.ui.dialogs.LoveBeepMeOldDialogFragment;
import com.evbevia.beepme.ui.fragments.BaseFragment;
import com.evbevia.beepme.ui.interfaces.IPostCommentsTabView;
import com.evbevia.beepme.ui.views.ChatSendMessageLayout;
import com.evbevia.beepme.util.SwipeRefreshLayoutUtil;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class PostCommentsTabFragment extends BaseFragment implements IPostCommentsTabView {

	// Class Tag
	public final static String logTag = PostCommentsTabFragment.class.getSimpleName();

	// UI
	@BindView(R.id.post_recyclerView) RecyclerView mRecyclerView;
	@BindView(R.id.swipe_container) SwipeRefreshLayout mSwipeRefreshLayout;

	// Properties
	boolean mScrollToBottom;
	/**
	 * Both flags are package-private so the Icepick state helper can read and write them directly.
	 */
	boolean mShowKeyboard = false;
	/**
	 * Set in onViewCreated, which runs before onStart and onStop read it for indexing.
	 */
	private Post mPost;

	private PostCommentsTabFragmentPresenter mPresenter;
	/**
	 * The list and the adapter are replaced on every showPostDetails. createCommentItem,
	 * refreshComment and scrollRecyclerToBottom all need them to exist already.
	 */
	private PostCommentsTabItemList mItemList;
	private PostCommentsTabItemAdapter mAdapter;
	private GoogleApiClient mGoogleApiClient;

	// Factory methods
	public static PostCommentsTabFragment newInstance(boolean scrollToBottom, boolean showKeyboard) {
		// The flags are set as plain fields, not as arguments. They survive recreation only
		// through the Icepick saved state.
		PostCommentsTabFragment fragment = new PostCommentsTabFragment();
		fragment.mScrollToBottom = scrollToBottom;
		fragment.mShowKeyboard = showKeyboard;
		return fragment;
	}

	// Lifecycle
	public PostCommentsTabFragment() { }

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built once for each fragment instance, then connected in onStart and disconnected in
		// onStop.
		mGoogleApiClient = new GoogleApiClient.Builder(getContext()).addApi(AppIndex.API) .build();
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
		return inflater.inflate(R.layout.fragment_post_comments_tab, container, false);
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Lead views
		ButterKnife.bind(this, view);

		// Lead properties
		mPost = ((PostActivity)getActivity()).getPost();

		// Setup views
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

		// The presenter must exist before setPost is called below, and setPost calls straight back
		// into this view.
		mPresenter = new PostCommentsTabFragmentPresenter(PostCommentsTabFragment.this, ((BaseActivity) getActivity()).createRetrofit());

		// Pull to refresh asks the activity to download the post again and show tab 0.
		// hideRefreshing, called at the end of every presenter showPost, stops the spinner.
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				((PostActivity)getActivity()).downloadPostAndShowTab(0, false);
			}
		});

		SwipeRefreshLayoutUtil.setup(mSwipeRefreshLayout);

		// When the soft keyboard opens, the list scrolls to its end so the newest comment stays
		// visible above the input.
		getInputLayout().setOnSoftKeyboardListener(new ChatSendMessageLayout.OnSoftKeyboardListener() {
			@Override
			public void onKeyboardShown() {
				scrollRecyclerToBottom();
			}
			@Override public void onKeyboardHidden() { }
		});

		// With the presenter as listener, canSend and onMessageSend run there and not in this
		// fragment.
		getInputLayout().setOnSendClickListener(mPresenter);
		// Renders the post right away. This needs the layout manager set above, because
		// showPostDetails attaches the adapter.
		mPresenter.setPost(mPost, mScrollToBottom, mShowKeyboard);

		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}
		});
	}

	@Override public void setUserVisibleHint(boolean visible) {
		super.setUserVisibleHint(visible);
		// Records the comments tab, index 0, in the activity's static pendingTabIndex whenever
		// this tab becomes visible.
		if(visible) PostActivity.pendingTabIndex = 0;
	}

	@Override public void onStart() {
		super.onStart();

		// Connect the client.
		mGoogleApiClient.connect();

		// onStop checks the same condition, so every start call is paired with an end call while
		// canBeIndexed gives the same answer.
		if (mPost.canBeIndexed()) {
			AppIndex.AppIndexApi.start(mGoogleApiClient, getIndexAction())
				.setResultCallback(new ResultCallback<Status>() {
					@Override
					public void onResult(Status status) {
						if (status.isSuccess()) {
							Timber.d("App Indexing API: post page indexed successfully started.");
						} else {
							Timber.d("App Indexing API: failed to start index post page. %s", status.toString());
						}
					}
				});
		}

		// Paired with the unregister in onStop, so retry events reach this fragment only while it
		// is started.
		EvbeVia.BUS.register(this);
	}

	@Override public void onResume() {
		super.onResume();
	}

	@Override public void onPause() {
		super.onPause();
		((BaseActivity)getActivity()).hideKeyboard();
	}

	@Override public void onStop() {
		if (mPost.canBeIndexed()) {
			AppIndex.AppIndexApi.end(mGoogleApiClient, getIndexAction())
				.setResultCallback(new ResultCallback<Status>() {
					@Override
					public void onResult(Status status) {
						if (status.isSuccess()) {
							Timber.d("App Indexing API: post page indexed successfully ended.");
						} else {
							Timber.d("App Indexing API: failed to end index post page. %s", status.toString());
						}
					}
				});
		}

		// Disconnect the client.
		mGoogleApiClient.disconnect();

		super.onStop();
		EvbeVia.BUS.unregister(this);
	}

	/**
	 * Built fresh on each call from the post's share URL and deep link, so start and end receive
	 * equal actions.
	 */
	private Action getIndexAction() {
		return Action.newAction(
			"http://schema.org/ViewAction",
			getString(R.string.app_index_post_title),
			Uri.parse(mPost.getShareUrl()),
			Uri.parse(mPost.getAndroidDeeplink())
		);
	}

	@Override public void scrollToBottomAndFocusInput() {
		scrollRecyclerToBottom();
		getInputLayout().refocusInput();
	}

	// region Utils
	private void scrollRecyclerToBottom() {
		// Posting to the view's queue delays the scroll until pending layout is done, for example
		// after notifyDataSetChanged has added a new comment.
		mRecyclerView.post(new Runnable() {
			@Override public void run() {
				// Collapsing the activity's app bar gives the list more room before it scrolls.
				PostActivity.class.cast(getActivity()).collapseAppBar();
				// With 5 items this targets position 4, the last one.
				mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
			}
		});
	}

	public ChatSendMessageLayout getInputLayout() {
		// The input belongs to the activity, so each call fetches it from the current host.
		return ((PostActivity)getActivity()).getInputLayout();
	}

	/**
	 * Runs on the main thread because the presenter's callbacks update the list views.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRetrySendingCommentEvent(OnRetrySendingCommentEvent event) {
		Timber.d(event.toString());
		mPresenter.resendComment(event.getComment());
	}
	// endregion

	// region PostCommentsTabView
	@Override public void showPostDetails(Post post) {

		// Map to items
		mItemList = PostCommentsTabItemList.createFromPost(post);
		// Each call builds a new list and a new adapter from the whole post.
		mRecyclerView.setAdapter(mAdapter = new PostCommentsTabItemAdapter(mItemList));

	}

	public void loadPost(Post post, boolean scrollToBottom) {
		// Re-renders through the presenter with the keyboard flag forced to false.
		mPresenter.setPost(post, scrollToBottom, false);
	}

	@Override public void refreshComment(CommentItem item) {
		// Redraws the whole list rather than only the row of the given item.
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public CommentItem createCommentItem(Comment comment) {
		// The comment is appended and shown as sending before any server reply. The presenter
		// later marks it sent or failed.
		CommentItem item = mItemList.addComment(comment);
		item.markSending();
		mAdapter.notifyDataSetChanged();
		scrollRecyclerToBottom();

		// On someone else's post the phone-number dialog takes priority whenever its own check
		// allows it. Otherwise the other dialog opens after 2 * 1000 = 2000 ms.
		if (!mPost.isMine() && AddPhoneNumberDialogFragment.shouldShowDialog()) {
			AddPhoneNumberDialogFragment.newInstance(
				mPost.getUser(),
				"new post",
				null).showDialog(getActivity().getSupportFragmentManager());
		} else {
			LoveBeepMeOldDialogFragment.showDelayed((BaseActivity) getActivity(),
				"Post screen",
				LoveBeepMeOldDialogFragment.OpenedFrom.OPENED_FROM_WRITE_COMMENT,
				2 * 1000);
		}

		return item;
	}

	@Override
	public void updateTabTitles() {
		PostActivity.class.cast(getActivity()).updateTabTitles();
	}

	@Override
	public void updateInputVisibility(Post post) {
		// The input is hidden unless both the post's author and the current user are registered.
		// This method only ever hides it and never shows it again.
		boolean shouldShowInput = post.getUser().isRegistered() && EvbeVia.appUser().getUser().isRegistered();
		if (!shouldShowInput) {
			getInputLayout().setVisibility(View.GONE);
		}
	}

	@Override
	public void hideRefreshing() {
		mSwipeRefreshLayout.setRefreshing(false);
	}

	@Override public void scrollToBottom() {
		scrollRecyclerToBottom();
	}

	@Override
	public void showBuyKarmaDialog() {
		// The presenter's canSend calls this when the user has no karma left.
		BuyKarmaDialogFragment.newInstance(true, logTag, new BuyKarmaDialogFragment.Callbacks() {
			@Override
			public void onConfirmed() {

			}

			@Override
			public void onDismissed() {

			}
		}).show((getActivity()).getSupportFragmentManager(), BuyKarmaDialogFragment.TAG);
	}
	// endregion

}
