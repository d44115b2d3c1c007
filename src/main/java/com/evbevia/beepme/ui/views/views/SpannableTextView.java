/*
 * TextView that assembles its text from styled sections. Callers take sections from getSection,
 * configure and build them in display order, then call refreshText, which sets the joined text and
 * clears the sections for the next round. joinWithoutSpaces applies to the next join only.
 * setTypeface replaces any requested font with the app's bold or regular typeface.
 */
package com.evbevia.beepme.ui.views.views;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.AttrRes;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evbevia.beepme.app.EvbeVia;

public class SpannableTextView extends TextView {

    /**
     * Created lazily by the first getSection(). Until then, refreshText only clears and joinWithoutSpaces
     * does nothing.
     */
    private SpannableTextViewLogic logic = null;

    public SpannableTextView(Context context) {
        super(context);
    }

    public SpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpannableTextView(Context context, AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        // The passed typeface is ignored: style 1 (Typeface.BOLD) selects the bold font and every
        // other style the regular one. In the layout editor, or when no assets are available,
        // nothing is set.
        if (!this.isInEditMode() && EvbeVia.assets() != null) {
            if (style == 1) {
                super.setTypeface(EvbeVia.assets().getBoldTypeface());
            } else {
                super.setTypeface(EvbeVia.assets().getRegularTypeface());
            }
        }
    }

    public SpannableTextViewLogic.Section getSection() {
        if (logic == null) {
            logic = SpannableTextViewLogic.create(getContext());
        }
        return logic.newSection();
    }

    public void refreshText() {
        if (logic != null) {
            setText(logic.buildText());
        }

        clearSections();
    }

    public void addLineBreak() {
        // A line break is just a one-character section, and buildText still appends a space after
        // it unless spaces are turned off.
        getSection().setText("\n").build();
    }

    void clearSections() {
        if (logic != null) {
            logic.clearSpans();
        }
    }

    public SpannableTextView joinWithoutSpaces() {
        if (logic != null) {
            logic.joinWithoutSpaces();
        }

        return this;
    }
}
