/*
 * Builds a panel that inflates its own layout into itself, binds its child views and shows a
 * prompt chosen by the current app user's isMale flag. It relays taps on its done and skip
 * controls to a listener supplied by the caller. The constructor stores the listener before
 * initViews runs. The click handlers read that field only when a tap happens, so a null listener
 * makes both taps do nothing.
 */
package com.evbevia.beepme.ui.activities.angel.views.joinGroup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;

public class AngelJoinGroupView extends RelativeLayout {
    /**
     * These fields are package-private so that the binding class in the same package can assign
     * them; ButterKnife cannot set private fields.
     */
    @BindView(R.id.angel_join_group_done_button)
    LinearLayout mDoneButton;
    @BindView(R.id.angel_join_group_ski_button)
    TextView mSkipButton;
    @BindView(R.id.angel_join_group_textView)
    TextView mTextTextView;
    /**
     * The host implements this callback: onDoneClicked fires for the done layout and onSkipClicked
     * fires for the skip text.
     */
    public interface OnAngelJoinGroupClickListener {
        void onDoneClicked();
        void onSkipClicked();
    }
    private static final String TAG = AngelJoinGroupView.class.getSimpleName();
    private OnAngelJoinGroupClickListener listener;
    public AngelJoinGroupView(Context context, OnAngelJoinGroupClickListener listener) {
        super(context);
        this.listener = listener;
        initViews();
    }

    private void initViews(){
        inflate(getContext(), R.layout.view_angel_join_group, this);
        // Binding must come after inflate, because the annotated fields are looked up among the
        // children that inflate just added to this view.
        ButterKnife.bind(this, this);
        mTextTextView.setText(EvbeVia.appUser().isMale() ? R.string.angel_activity_join_group_text_male : R.string.angel_activity_join_group_text_female);
        mDoneButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDoneClicked();
                }
            }
        });
        mSkipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSkipClicked();
                }
            }
        });
    }
}
