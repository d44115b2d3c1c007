/*
 * Status view with a label, a spinner and a retry icon. showLoading shows the label and spinner,
 * showRetry replaces the spinner with the retry icon, and hideLoading hides the view and blanks
 * the label. Because hideLoading empties the TextView, the label is kept in loadingText, from
 * setText or the layout's own text, and rewritten on each showLoading. Only taps on the retry icon
 * reach OnRetryClickListener.
 */
package com.evbevia.beepme.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;

public class ProgressRetryView extends RelativeLayout implements View.OnClickListener {
    @BindView(R.id.progress_retry_progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progress_retry_imageView)
    ImageView retryImageView;
    @BindView(R.id.progress_retry_textView)
    TextView loadingTextView;
    /**
     * Text that showLoading writes into the label; null until setText is called or the posted
     * capture runs.
     */
    private CharSequence loadingText;
    private OnRetryClickListener retryClickListener;


    public ProgressRetryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.layout_progress_retry_view, this);
        if (!isInEditMode()) {
            ButterKnife.bind(this, this);

            retryImageView.setOnClickListener(this);
            // INVISIBLE rather than GONE, so the icon keeps its space and nothing shifts when it
            // appears.
            retryImageView.setVisibility(INVISIBLE);

            // Captures the layout's own text once the posted task runs, unless setText was called
            // before then.
            loadingTextView.post(new Runnable() {
                @Override
                public void run() {
                    if (loadingText == null) {
                        loadingText = loadingTextView.getText();
                    }
                }
            });
        }
    }

    public void setText(String text) {
        // Only stored here; the label changes on the next showLoading.
        loadingText = text;
    }

    public void showLoading() {
        setVisibility(View.VISIBLE);
        loadingTextView.setText(loadingText);
        progressBar.setVisibility(View.VISIBLE);
        retryImageView.setVisibility(INVISIBLE);
    }

    /**
     * Swaps the spinner for the retry icon after a failed load; the label stays as it is.
     */
    public void showRetry() {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(INVISIBLE);
        retryImageView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        setVisibility(INVISIBLE);
        // The retry icon keeps whatever visibility it had, but the whole view is hidden.
        progressBar.setVisibility(INVISIBLE);
        loadingTextView.setText("");
    }

    public void setOnRetryClickListener(OnRetryClickListener retryClickListener) {
        this.retryClickListener = retryClickListener;
    }

    @Override
    public void onClick(View v) {
        if (retryClickListener != null) {
            retryClickListener.onRetry();
        }
    }

    public interface OnRetryClickListener {
        void onRetry();
    }
}
