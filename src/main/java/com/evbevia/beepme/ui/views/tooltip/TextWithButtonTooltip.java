/*
 * Tooltip view with a text and a button-like TextView. The constructor inflates its layout into
 * itself and, outside the layout editor, binds the three views, applies the given background
 * drawable to the container and sets both texts. The click listener is attached only when one is
 * passed.
 */
package com.evbevia.beepme.ui.views.tooltip;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;

public class TextWithButtonTooltip extends RelativeLayout {

    @BindView(R.id.tooltip_textView)
    TextView mTooltipTextView;

    @BindView(R.id.estimated_reach_tooltip)
    RelativeLayout mTooltip;

    @BindView(R.id.tooltip_button)
    TextView mTooltipButton;

    public TextWithButtonTooltip(Context context,
                                 @DrawableRes int tooltipBackgroundResource,
                                 String text,
                                 String buttonText,
                                 @Nullable View.OnClickListener onClickListener) {
        super(context);
        inflate(getContext(), R.layout.tooltip_text_with_fb_button, this);

        // Skipped in the layout editor, where all three fields stay null and nothing from the
        // arguments is applied.
        if (!isInEditMode()) {
            ButterKnife.bind(this, this);
            mTooltip.setBackgroundResource(tooltipBackgroundResource);
            mTooltipTextView.setText(text);
            mTooltipButton.setText(buttonText);
            if (onClickListener != null) {
                mTooltipButton.setOnClickListener(onClickListener);
            }
        }
    }
}
