/*
 * Text view that shows a shortened copy of its text followed by a "see more" section, and switches
 * to the full text on click. setText and setTrimLength recompute the short copy and the trimmed
 * flag, then rebuild. Each rebuild builds two sections through the inherited section builder and
 * calls refreshText, which renders them and clears them. The collapsed flag, flipped by the click
 * listener, picks which text is shown.
 */
package com.evbevia.beepme.ui.views.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.evbevia.beepme.R;

/**
 * A {@link SpannableTextView} of which content is able to be expanded or trimmed depends on the state
 */
public class ExpandableTextView extends SpannableTextView {

    private String originalText;
    private String displayText;
    private boolean collapsed = true;
    /**
     * Set by trimText; the "see more" section appears only while the view is both collapsed and
     * trimmed.
     */
    private boolean trimmed = false;
    private int trimLength;
    private String seeMoreText = getContext().getString(R.string.see_more);

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ExpandableTextView);
        // The trim length falls back to 200 when the XML does not set the attribute.
        trimLength = typedArray.getInt(R.styleable.ExpandableTextView_trimLength, 200);
        typedArray.recycle();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapsed = !collapsed;
                updateText();

                requestFocusFromTouch();
            }
        });
    }

    private void updateText() {
        super.getSection()
                .setText(getDisplayableText())
                .setTextSizeRes(R.dimen.beepme_small_font_size)
                .setBackgroundColorRes(R.color.join_group_description_color)
                .build();

        // When getSeeMore returns an empty string, build skips this section, so an expanded or
        // untrimmed view renders only its text.
        super.getSection()
                .setText(getSeeMore())
                .setBackgroundColorRes(R.color.blue)
                .setTextSizeRes(R.dimen.beepme_small_font_size)
                .build();

        // refreshText also clears the sections, so the next updateText starts from an empty list
        // instead of appending to the old one.
        super.refreshText();
    }

    private String getSeeMore() {
        return collapsed && trimmed ? seeMoreText : "";
    }

    private String getDisplayableText() {
        return collapsed ? displayText : this.originalText;
    }

    public void setText(String text) {
        this.originalText = text;
        this.displayText = trimText(text);
        updateText();
    }

    private String trimText(CharSequence text) {
        String displayText;
        // Only text longer than trimLength is cut: with the default of 200, a 150-character text
        // is kept whole and trimmed becomes false. A null text also leaves trimmed false.
        if (originalText != null && originalText.length() > trimLength) {
            trimmed = true;
            displayText = originalText.substring(0, trimLength + 1) + "... ";
        } else {
            trimmed = false;
            displayText = originalText;
        }
        return displayText;
    }

    public CharSequence getOriginalText() {
        return originalText;
    }

    public void setTrimLength(int length) {
        this.trimLength = length;
        this.displayText = trimText(originalText);
        updateText();
    }

    public int getTrimLength() {
        return this.trimLength;
    }
}
