/*
 * Single picker for how often a ride repeats. The constructor reads FrequencyPickerLayout
 * attributes and shows the header and the default icon. It also shows a placeholder value, picked
 * by the app user's isMale result, in the default color. showFrequencyDialog opens a dialog given
 * the current frequencyType. A choice there stores the type, switches to the selected icon and
 * valueColor, notifies frequencyListener and dismisses the dialog. setFrequencyType updates only
 * the text and color, leaving the icon as it is.
 */
package com.evbevia.beepme.ui.views.pickers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.entities.RideFrequencyTypeEnum;
import com.evbevia.beepme.ui.dialogs.FrequencyPickerDialogFragment;

import timber.log.Timber;

public class RideFrequencyPickerLayout extends AbstractPickerLayout {

    private static final String TAG = RideFrequencyPickerLayout.class.getSimpleName();

    /**
     * INVALID stands for no choice yet. It selects the placeholder text, and together with
     * ONE_TIME it makes isRecurring return false.
     */
    private RideFrequencyTypeEnum frequencyType = RideFrequencyTypeEnum.INVALID;

    private int valueColor;
    private int defaultValueColor;
    private Drawable defaultIcon;
    private Drawable selectedIcon;
    private String header;
    private String maleValue;
    private String femaleValue;

    private OnFrequencyTypeSelectListener frequencyListener;

    public RideFrequencyPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FrequencyPickerLayout);
            int attrCount = ta.getIndexCount();

            // Attributes absent from the XML are never visited here, so their fields keep 0 or
            // null and the white fallback is not used for them.
            for (int i = 0; i < attrCount; i++) {
                int index = ta.getIndex(i);
                switch (index) {
                    case R.styleable.FrequencyPickerLayout_fpSelectedIcon:
                        selectedIcon = ta.getDrawable(index);
                        break;
                    case R.styleable.FrequencyPickerLayout_fpDefaultIcon:
                        defaultIcon = ta.getDrawable(index);
                        break;
                    case R.styleable.FrequencyPickerLayout_fpValueColor:
                        valueColor = ta.getColor(index, ContextCompat.getColor(context, R.color.white));
                        break;
                    case R.styleable.FrequencyPickerLayout_fpDefaultValueColor:
                        defaultValueColor = ta.getColor(index, ContextCompat.getColor(context, R.color.white));
                        break;
                    case R.styleable.FrequencyPickerLayout_fpHeader:
                        header = ta.getString(index);
                        break;
                    case R.styleable.FrequencyPickerLayout_fpMaleValue:
                        maleValue = ta.getString(index);
                        break;
                    case R.styleable.FrequencyPickerLayout_fpFemaleValue:
                        femaleValue = ta.getString(index);
                        break;
                }
            }

            ta.recycle();

            if (header != null)
                setPickerHeaderString(header);
            setPickerIconDrawable(defaultIcon);
            // Reads EvbeVia.appUser() during construction, so it must already return a user when
            // this view is inflated. maleValue or femaleValue is null if its attribute is missing.
            setValueTextAndColor(EvbeVia.appUser().isMale() ? maleValue : femaleValue, defaultValueColor);
        }
    }

    public void showFrequencyDialog(FragmentManager fm) {

        // Passes the current type into the dialog, starting with INVALID if nothing was set.
        final FrequencyPickerDialogFragment dialogFragment = FrequencyPickerDialogFragment.newInstance(frequencyType);
        dialogFragment.setOnFrequencySelectListener(new FrequencyPickerDialogFragment.OnFrequencySelectListener() {
            @Override
            public void onFrequencySelected(RideFrequencyTypeEnum rideFrequencyType) {
                frequencyType = rideFrequencyType;
                setValueTextAndColor(getContext().getString(rideFrequencyType.getTextResId()), valueColor);
                setPickerIconDrawable(selectedIcon);
                // Called without a null check, so setOnFrequencySelectListener must run before the
                // dialog can deliver a choice.
                frequencyListener.onFrequencySelected(rideFrequencyType);
                dialogFragment.dismiss();
            }
        });
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(dialogFragment, null);
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state. The addition may then be missing if that state is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * Picks the same text and color as the dialog callback. INVALID gives the placeholder in
     * defaultValueColor, and any other type gives its own string in valueColor. The icon is not
     * changed here.
     */
    private void setValueText(RideFrequencyTypeEnum type) {
        String text;
        int color;
        if (type == RideFrequencyTypeEnum.INVALID) {
            text = EvbeVia.appUser().isMale() ? maleValue : femaleValue;
            color = defaultValueColor;
        } else {
            text = getContext().getString(type.getTextResId());
            color = valueColor;
        }

        setValueTextAndColor(text, color);
    }

    /**
     * Overrides the base version only to use a larger dimension resource. Calls made in this
     * class, including the one in the constructor, dispatch to this override.
     */
    @Override
    public void setValueTextAndColor(String text, int color) {
        mValueTextView.getSection()
                .setText(text).setTextColor(color).setTextSizeRes(R.dimen.recurring_wizard_details_font_size_large).build();
        mValueTextView.refreshText();
    }

    public void setFrequencyType(RideFrequencyTypeEnum type) {
        // type.name() makes a null type throw before anything changes.
        Timber.i("setFrequencyType - %s", type.name());
        this.frequencyType = type;

        setValueText(frequencyType);
    }

    public void setOnFrequencySelectListener(OnFrequencyTypeSelectListener listener) {
        this.frequencyListener = listener;
    }

    public boolean isRecurring() {
        // For example, INVALID and ONE_TIME give false, and every other constant gives true.
        return this.frequencyType != RideFrequencyTypeEnum.INVALID && this.frequencyType != RideFrequencyTypeEnum.ONE_TIME;
    }

    public interface OnFrequencyTypeSelectListener {
        void onFrequencySelected(RideFrequencyTypeEnum type);
    }
}
