/*
 * Inflates a fixed login panel into itself and sets its one text to a male or female variant. The
 * variant is chosen once, from the current app user's isMale flag, when the view is built.
 */
package com.evbevia.beepme.ui.activities.angel.views.login;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;

public class AngelLoginView extends RelativeLayout {
    @BindView(R.id.angel_login_textView)
    TextView mTextTextView;
    private static final String TAG = AngelLoginView.class.getSimpleName();

    public AngelLoginView(Context context) {
        super(context);
        initViews();
    }

    private void initViews(){
        inflate(getContext(), R.layout.view_angel_login, this);
        ButterKnife.bind(this, this);
        mTextTextView.setText(EvbeVia.appUser().isMale() ? R.string.angel_activity_login_text_male : R.string.angel_activity_login_text_female);
    }
}
