/*
 * Configures the two-part picker from XML. The constructor copies the DateTimePickerLayout
 * attributes into fields. It then turns picker B on if asked, sets whichever headers and values
 * were given, and applies the icons and the value color. After construction, callers only attach
 * listeners. A tap on picker A's container goes to an OnPickersClickListener, and a tap on picker
 * A's icon goes to the listener passed to setOnIconClickedListener.
 */
package com.evbevia.beepme.ui.views.pickers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

import timber.log.Timber;

public class DateTimePickerLayout extends AbstractPickerLayout {
    private static final String TAG = DateTimePickerLayout.class.getSimpleName();

    /**
     * Each field keeps its Java default, 0, false or null, when its attribute is absent from the
     * XML.
     */
    private int primaryColor;
    private int valueColor;
    private Drawable primaryIcon;
    private Drawable icon;
    private String headerText;
    private String valueText;
    private String secondaryHeaderText;
    private String secondaryValueText;
    private boolean showSecondary;
    private Drawable altIcon;
    private Drawable secondaryIcon;

    private OnDateSelectedListener dateListener;

    public DateTimePickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            // In edit mode no attribute is read, so a preview shows only the inflated layout.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DateTimePickerLayout);
            // Walks only the attributes actually set, so the Color.WHITE fallback never applies to
            // an absent one. For example, without dtpValueColor, valueColor stays 0, which as an
            // ARGB color is fully transparent.
            int attrCount = ta.getIndexCount();

            for (int i = 0; i < attrCount; i++) {
                int index = ta.getIndex(i);
                switch (index) {
                    case R.styleable.DateTimePickerLayout_dtpPrimaryColor:
                        primaryColor = ta.getColor(index, Color.WHITE);
                        break;
                    case R.styleable.DateTimePickerLayout_dtpValueColor:
                        valueColor = ta.getColor(index, Color.WHITE);
                        break;
                    case R.styleable.DateTimePickerLayout_dtpPrimaryIcon:
                        primaryIcon = ta.getDrawable(index);
                        break;
                    case R.styleable.DateTimePickerLayout_dtpIcon:
                        icon = ta.getDrawable(index);
                        break;
                    case R.styleable.DateTimePickerLayout_dtpHeaderText:
                        headerText = ta.getString(index);
                        break;
                    case R.styleable.DateTimePickerLayout_dtpValueText:
                        valueText = ta.getString(index);
                        break;
                    case R.styleable.DateTimePickerLayout_dtpShowSecondary:
                        showSecondary = ta.getBoolean(index, false);
                        break;
                    case R.styleable.DateTimePickerLayout_dtpAltIcon:
                        altIcon = ta.getDrawable(index);
                        break;
                    case R.styleable.DateTimePickerLayout_dtpSecondaryIcon:
                        secondaryIcon = ta.getDrawable(index);
                        break;
                    case R.styleable.DateTimePickerLayout_dtpSecondaryHeaderText:
                        secondaryHeaderText = ta.getString(index);
                        break;
                    case R.styleable.DateTimePickerLayout_dtpSecondaryValueText:
                        secondaryValueText = ta.getString(index);
                        break;
                }
            }

            // Every value needed is already copied into fields, so ta is not read after recycling.
            ta.recycle();

            // These calls read the fields filled above, so they must follow the loop.
            showSecondaryPicker();
            applyHeaders();
            applyValues();
            // icon or secondaryIcon is null when its attribute is missing, and the ImageView then
            // shows no image.
            setPickerIconDrawable(icon);
            setValueTextColor(valueColor);
            setPickerBIconDrawable(secondaryIcon);
            // Picker B reuses valueColor, since no separate color attribute is read for it.
            setPickerBValueTextColor(valueColor);
        }
    }

    private void showSecondaryPicker() {
        // This only ever turns picker B on. When dtpShowSecondary is absent or false, B keeps the
        // visibility the inflated layout gave it.
        if (showSecondary) {
            setPickerBVisibility(View.VISIBLE);
        }
    }

    private void applyHeaders() {
        // A null header leaves the inflated header view untouched, including its visibility.
        if (headerText != null) {
            setPickerHeaderString(headerText);
        }

        if (secondaryHeaderText != null) {
            setPickerBHeaderString(secondaryHeaderText);
        }
    }

    private void applyValues() {
        if (valueText != null) {
            // Each value uses the shared valueColor and the time-picker text size.
            applyValueText(mValueTextView, valueText, valueColor);
        }

        if (secondaryValueText != null) {
            applyValueText(mValueTextViewB, secondaryValueText, valueColor);
        }
    }

    /**
     * Same section build as setValueTextAndColor, using the time-picker text size.
     */
    private void applyValueText(SpannableTextView textView, String text, int color) {
        Timber.i("setPickerValueText-%s", text);
        // The section is configured and built first, then refreshText is called on the same view.
        textView.getSection()
                .setText(text).setTextColor(color).setTextSizeRes(R.dimen.submit_time_picker_time_dimen).build();
        textView.refreshText();
    }

    /**
     * Public wrapper around the protected setter, so code outside this hierarchy can listen to
     * picker A's icon.
     */
    public void setOnIconClickedListener(OnClickListener listener) {
        super.setOnIconClickListener(listener);
    }

    public void setOnDateSelectedListener(DateTimePickerLayout.OnDateSelectedListener listener) {
        this.dateListener = listener;
    }

    /**
     * Only picker A's container gets the listener, and the callback takes no arguments. Picker B's
     * container is left as inflated.
     */
    public void setOnPickersClickListener(final OnPickersClickListener listener) {
        setOnPickerAClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPickerClicked();
            }
        });
    }

    public interface OnPickersClickListener {
        void onPickerClicked();
    }

    /**
     * Declares no methods. setOnDateSelectedListener only stores it in dateListener.
     */
    public interface OnDateSelectedListener {
    }
}
