/*
 * Footer bar with one text button and a progress bar. The constructor inflates the layout into the
 * view itself and binds the children. Callers then set the label and click listener, and may call
 * showLoading to replace the button with the spinner.
 */
package com.evbevia.beepme.ui.activities.joinRide.views;

import android.content.Context;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;

public class JoinRideFooterView extends RelativeLayout {

    @BindView(R.id.footer_button)
    TextView mButton;
    @BindView(R.id.top_divider)
    View mTopDivider;
    @BindView(R.id.footer_progressBar)
    ProgressBar mProgressBar;


    public JoinRideFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_join_ride_footer, this);
        // Binding runs after inflation because the children must already exist for the lookups to
        // succeed.
        ButterKnife.bind(this, this);
    }

    public void setOnButtonsClickListener(final OnButtonsClickListener listener) {
        mButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // A null listener is accepted; clicks then do nothing.
                if (listener != null) listener.onButtonClick();
            }
        });
    }

    public void setButtonsText(@StringRes int buttonText) {
        mButton.setText(buttonText);
    }

    /**
     * The button is set to GONE, so it frees its space for the spinner and takes no clicks while
     * loading.
     */
    public void showLoading() {
        mProgressBar.setVisibility(VISIBLE);
        mButton.setVisibility(GONE);
    }

    public interface OnButtonsClickListener {
        void onButtonClick();
    }
}
