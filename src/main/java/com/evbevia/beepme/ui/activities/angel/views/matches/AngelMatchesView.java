/*
 * Shows one angel task: a title, a next-post button and a vertical list of the task's rows. The
 * title depends on whether the task's post is a driver post and on the app user's gender flag. The
 * rows come from an AngelMatchesItemList built from the task and are drawn through
 * AngelMatchesItemAdapter. The constructor stores the task and the listener before initViews runs
 * because initViews reads both. A null task or post throws there.
 */
package com.evbevia.beepme.ui.activities.angel.views.matches;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.AngelTask;
import com.evbevia.beepme.ui.activities.angel.views.matches.items.AngelMatchesItemAdapter;
import com.evbevia.beepme.ui.activities.angel.views.matches.items.AngelMatchesItemList;

public class AngelMatchesView extends RelativeLayout {
    @BindView(R.id.angel_matches_title_textView)
    TextView mTextTextView;
    @BindView(R.id.angel_matches_next_post_button)
    TextView mNextPostButton;
    @BindView(R.id.angel_matches_recyclerView)
    RecyclerView mMatchesRecyclerView;

    private static final String TAG = AngelMatchesView.class.getSimpleName();
    private OnAngelJoinGroupClickListener listener;
    private AngelTask task;
    public AngelMatchesView(Context context, final AngelTask task, OnAngelJoinGroupClickListener listener) {
        super(context);
        this.listener = listener;
        this.task = task;
        initViews();
    }

    private void initViews(){
        inflate(getContext(), R.layout.view_angel_matches, this);
        ButterKnife.bind(this, this);
        // Four title strings cover the driver or rider post crossed with a male or female user;
        // for example, a rider post seen by a female user gets the rider female title.
        if (task.getPost().isDriver()) {
            mTextTextView.setText(EvbeVia.appUser().isMale() ? R.string.angel_activity_matches_driver_title_male : R.string.angel_activity_matches_driver_title_female);
        } else {
            mTextTextView.setText(EvbeVia.appUser().isMale() ? R.string.angel_activity_matches_rider_title_male : R.string.angel_activity_matches_rider_title_female);
        }
        mNextPostButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onNextPostClicked();
                }
            }
        });

        // Fixed size tells RecyclerView that changes to the adapter's contents won't change its
        // own dimensions, which lets it skip some layout passes.
        mMatchesRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLinearLayout = new LinearLayoutManager(getContext());
        mLinearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        mMatchesRecyclerView.setLayoutManager(mLinearLayout);
        // The rows are taken from the task at this moment, and the adapter is set once.
        mMatchesRecyclerView.setAdapter(new AngelMatchesItemAdapter(new AngelMatchesItemList(task)));
    }
    /**
     * The host implements this callback; its one method fires when the next-post button is tapped.
     */
    public interface OnAngelJoinGroupClickListener {
        void onNextPostClicked();
    }
}
