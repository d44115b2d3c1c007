/*
 * Shows a dialog with a number picker and its own cancel and submit buttons, and reports the
 * chosen number to a listener. newInstance puts the minimum, maximum and initial value into the
 * Bundle arguments, and setTitleAndColor can add a title and a title color. onCreateDialog reads
 * all of them back before the base class builds the dialog. getCustomView then sets up the picker
 * and the buttons.
 */
package com.evbevia.beepme.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;

public class NumberPickerDialogFragment extends AbstractGenericDialogFragment {

    public static final String TAG = NumberPickerDialogFragment.class.getSimpleName();
    private static final String ARG_VALUES = "values";
    private static final String ARG_TITLE = "title";
    private static final String ARG_COLOR = "color";

    /**
     * A negative argument keeps the field default (0, 10000 or 20). For example, newInstance(-1,
     * 50, -1) gives min 0, max 50 and initial 20.
     */
    public static NumberPickerDialogFragment newInstance(int minValue, int maxValue, int defaultValue, OnClickListeners listeners) {
        final NumberPickerDialogFragment dialog = new NumberPickerDialogFragment();
        dialog.minValue = (minValue < 0) ? dialog.minValue : minValue;
        dialog.maxValue = (maxValue < 0) ? dialog.maxValue : maxValue;
        dialog.initialValue = (defaultValue < 0) ? dialog.initialValue : defaultValue;
        dialog.listener = listeners;
        Bundle args = new Bundle();
        // The three values are stored in min, max, initial order, and onCreateDialog reads them
        // back by the same indices.
        args.putIntArray(ARG_VALUES, new int[]{dialog.minValue, dialog.maxValue, dialog.initialValue});
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int[] values = getArguments().getIntArray(ARG_VALUES);
        minValue = values[0];
        maxValue = values[1];
        initialValue = values[2];
        // When setTitleAndColor was never called, the title stays null and the color stays the
        // default primary color.
        title = getArguments().getString(ARG_TITLE, title);
        colorResId = getArguments().getInt(ARG_COLOR, colorResId);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected View getCustomView() {
        final View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_number_picker, null);
        viewHolder = new ViewHolder(layout);
        viewHolder.numberPicker.setMaxValue(maxValue);
        viewHolder.numberPicker.setMinValue(minValue);
        viewHolder.numberPicker.setValue(initialValue);

        // Submit passes the picker's current value to onSubmit and then dismisses. Cancel calls
        // onCancel and dismisses, and both skip a null listener.
        viewHolder.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onSubmit(viewHolder.numberPicker.getValue());
                dismiss();
            }
        });
        viewHolder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onCancel();
                dismiss();
            }
        });

        return layout;
    }

    @Override
    protected boolean showButtons() {
        return false;
    }

    @Override
    protected String getTitle() {
        // A null title falls back to whatever the base class provides.
        return title == null ? super.getTitle() : title;
    }

    @Override
    protected void applyTitleColor(MaterialDialog.Builder builder) {
        builder.titleColorRes(colorResId);
    }

    /**
     * Writes into getArguments(), so call it after newInstance has set the arguments. Returns this
     * so it can be chained.
     */
    public NumberPickerDialogFragment setTitleAndColor(String title, int colorResId) {
        this.title = title;
        this.colorResId = colorResId;
        getArguments().putString(ARG_TITLE, title);
        getArguments().putInt(ARG_COLOR, colorResId);
        return this;
    }

    /**
     * The listener is held only in this field and is not stored in the Bundle arguments.
     */
    private OnClickListeners listener;
    private ViewHolder viewHolder;
    private int minValue = 0, maxValue = 10000, initialValue = 20;
    private int colorResId = R.color.beepme_primary_color;
    private String title = null;

    public interface OnClickListeners {
        void onSubmit(int newPrice);
        void onCancel();
    }

    static class ViewHolder {
        @BindView(R.id.number_picker) MaterialNumberPicker numberPicker;
        @BindView(R.id.cancel_button) TextView cancelButton;
        @BindView(R.id.submit_button) TextView submitButton;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
