package com.evbevia.beepme.ui.views.pickers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

/**
 * Base Picker Layout View
 * Contains general behaviour of picker view.
 */

public abstract class AbstractPickerLayout extends RelativeLayout {

    /**
     * Bound fields are protected, not private, because the generated binding in this package
     * assigns them directly.
     */
    @BindView(R.id.textView_picker_header)
    protected TextView mPickerHeader;

    @BindView(R.id.textView_value)
    protected SpannableTextView mValueTextView;

    @BindView(R.id.imageView_picker_icon)
    protected ImageView mPickerIcon;

    @BindView(R.id.pickerAContainer)
    protected RelativeLayout mPickerAContainer;

    @BindView(R.id.pickerBContainer)
    protected RelativeLayout mPickerBContainer;

    @BindView(R.id.splitter)
    protected View mPickersSplitterB;

    @BindView(R.id.textView_picker_header_b)
    protected TextView mPickerHeaderB;

    @BindView(R.id.textView_value_b)
    protected SpannableTextView mValueTextViewB;

    @BindView(R.id.imageView_picker_icon_b)
    protected ImageView mPickerIconB;

    protected boolean isRtl = false;

    /**
     * Inflates the shared two-picker layout and only then binds, since binding needs the inflated
     * children. In the layout editor binding is skipped and every bound field stays null.
     */
    protected AbstractPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.layout_submit_picker_v2, this);
        if (!isInEditMode()) {
            ButterKnife.bind(this, this);
        }

        // Read once at construction, so a later locale change is not reflected in isRtl.
        isRtl = AppLocale.isRTL();
    }

    /**
     * Set picker's header
     */
    protected void setPickerHeaderRes(int headerRes) {
        // Throws Resources.NotFoundException if headerRes is not a string resource.
        setPickerHeaderString(getResources().getString(headerRes));
    }

    /**
     * Set picker's header
     */
    protected void setPickerHeaderString(String headerStr) {
        // Setting a header also forces it visible; nothing in this class hides it again.
        mPickerHeader.setVisibility(View.VISIBLE);
        mPickerHeader.setText(headerStr);
    }

    /**
     * Set picker's header icon
     */
    protected void setPickerIconRes(int resId) {
        mPickerIcon.setImageResource(resId);
    }

    /**
     * Set picker's header icon
     */
    protected void setPickerIconDrawable(Drawable drawable) {
        mPickerIcon.setImageDrawable(drawable);
    }

    /**
     * Sets an OnClickListener to the Picker A header's icon
     */
    protected void setOnIconClickListener(View.OnClickListener listener) {
        mPickerIcon.setOnClickListener(listener);
    }

    /**
     * Set picker's value text color
     */
    protected void setValueTextColor(int color) {
        mValueTextView.setTextColor(color);
    }

    /**
     * Set to the Picker A an OnClickListener that will be triggered when the user touches it
     */
    protected void setOnPickerAClickListener(OnClickListener listener) {
        mPickerAContainer.setOnClickListener(listener);
    }

    /**
     * Set value text and its color
     */
    protected void setValueTextAndColor(String valueText, int color) {
        // Rebuilds the value section with the text, the color and the time-picker text size, then
        // refreshes the view.
        mValueTextView.getSection()
                .setText(valueText)
                .setTextColor(color).setTextSizeRes(R.dimen.submit_time_picker_time_dimen).build();
        mValueTextView.refreshText();
    }

    /**
     * Shows or hides the picker B group in one call. Header B is not in this set; it becomes
     * visible only through setPickerBHeaderString.
     */
    protected void setPickerBVisibility(int visibility) {
        mPickerBContainer.setVisibility(visibility);
        mPickersSplitterB.setVisibility(visibility);
        mValueTextViewB.setVisibility(visibility);
        mPickerIconB.setVisibility(visibility);
    }

    /**
     * Set picker B's header
     */
    protected void setPickerBHeaderRes(int headerRes) {
        setPickerBHeaderString(getResources().getString(headerRes));
    }

    /**
     * Set picker B's header
     */
    protected void setPickerBHeaderString(String headerStr) {
        mPickerHeaderB.setVisibility(View.VISIBLE);
        mPickerHeaderB.setText(headerStr);
    }

    /**
     * Set picker's B header icon
     */
    protected void setPickerBIconRes(int resId) {
        mPickerIconB.setImageResource(resId);
    }

    /**
     * Set picker's B header icon
     */
    protected void setPickerBIconDrawable(Drawable drawable) {
        mPickerIconB.setImageDrawable(drawable);
    }

    /**
     * Set picker B's value text color
     */
    protected void setPickerBValueTextColor(int color) {
        mValueTextViewB.setTextColor(color);
    }

    /**
     * Set an OnClickListener to the Picker B section that will be triggered when the user touches it
     */
    protected void setOnPickerBClickListener(OnClickListener listener) {
        mPickerBContainer.setOnClickListener(listener);
    }
}
