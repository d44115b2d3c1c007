/*
 * Tooltip view that inflates a text tooltip layout into itself. Outside the layout editor it binds
 * its views, sets the given drawable as the background of the inner tooltip container and shows
 * the given text.
 */
package com.evbevia.beepme.ui.views.tooltip;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;

public class TextTooltip extends RelativeLayout {

    @BindView(R.id.tooltip_textView)
    TextView mTooltipTextView;

    @BindView(R.id.estimated_reach_tooltip)
    RelativeLayout mTooltip;

    public TextTooltip(Context context, @DrawableRes int tooltipBackgroundResource, String text) {
        super(context);
        inflate(getContext(), R.layout.tooltip_text, this);

        // In the layout editor the fields stay unbound, and the background and text are left as
        // the layout defines them.
        if (!isInEditMode()) {
            ButterKnife.bind(this, this);
            mTooltip.setBackgroundResource(tooltipBackgroundResource);
            mTooltipTextView.setText(text);
        }
    }
}
