/*
 * A wizard footer with continue and skip text buttons and a progress bar that replaces both
 * buttons while work runs. The constructor inflates layout_join_group_wizard_footer into this view
 * and binds the fields against itself, so the setters work right after construction.
 */
package com.evbevia.beepme.ui.activities.joinGroupWizard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;

public class JoinGroupWizardFooterView extends RelativeLayout {

    @BindView(R.id.continue_button)
    TextView mContinueButton;
    @BindView(R.id.skip_button)
    TextView mSkipButton;
    @BindView(R.id.footer_progressBar)
    ProgressBar mProgressBar;

    public JoinGroupWizardFooterView(Context context, AttributeSet attrs) {

        super(context, attrs);

        inflate(getContext(), R.layout.layout_join_group_wizard_footer, this);

        ButterKnife.bind(this, this);
    }

    /**
     * Forwards each button's clicks to the one captured listener. Calling this again replaces both
     * handlers, and a null listener throws on the first click.
     */
    public void setOnButtonsClickListener(OnButtonsClickListener listener) {
        mContinueButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onContinueClicked();
            }
        });

        mSkipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSkipClicked();
            }
        });
    }

    public void setButtonTexts(String mainText, String secondaryText) {
        mContinueButton.setText(mainText);
        mSkipButton.setText(secondaryText);
    }

    /**
     * showProgress and hideProgress mirror each other: the buttons are GONE while the bar is
     * VISIBLE, and the reverse. hideProgress shows both buttons even if one was hidden before
     * showProgress.
     */
    public void showProgress() {
        mProgressBar.setVisibility(VISIBLE);
        mContinueButton.setVisibility(GONE);
        mSkipButton.setVisibility(GONE);
    }

    public void hideProgress() {
        mProgressBar.setVisibility(GONE);
        mContinueButton.setVisibility(VISIBLE);
        mSkipButton.setVisibility(VISIBLE);
    }


    public interface OnButtonsClickListener {
        void onContinueClicked();
        void onSkipClicked();
    }
}
