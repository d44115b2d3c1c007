/*
 * Shows a MaterialDialog built by the base class, whose title, positive label and optional hint
 * come from one of four factories, each picking strings by the app user's gender. create stores
 * these values both in fields and in the arguments Bundle, and onCreateDialog reloads them from
 * the Bundle before the base builds the dialog; the listener is kept only in a field. A
 * TextWatcher copies the text box into enteredText, which the positive button hands to the
 * listener.
 */
package com.evbevia.beepme.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;

/**
 * Dialog with one text box for free-text feedback: a problem report, general feedback, an angel's
 * own answer or a ride-request decline reason. Send passes the typed text to the listener.
 */
public class FeedbackDialogFragment extends AbstractGenericDialogFragment {

    public static final String TAG = FeedbackDialogFragment.class.getSimpleName();
    private static final String ARG_TITLE = "title";
    private static final String ARG_POSITIVE = "positive";
    private static final String ARG_HINT = "hint";

    /**
     * These three copy the arguments Bundle and are overwritten from it in onCreateDialog.
     */
    private int titleResId;
    private int positiveButtonResId;
    private String hint;
    /**
     * Null until the first edit, since only the watcher sets it.
     */
    private String enteredText;
    private OnButtonClickListener listener;

    public interface OnButtonClickListener {
        void onSend(String feedback);

        void onCancel();
    }

    /**
     * The angel's own answer.
     */
    public static FeedbackDialogFragment newInstance(OnButtonClickListener listener) {
        // Calls EvbeVia.appUser(), so an app user must exist when any factory runs.
        boolean isMale = EvbeVia.appUser().isMale();
        return create(isMale ? R.string.angel_feedback_answer_own_message_male : R.string.angel_feedback_answer_own_message_female,
                isMale ? R.string.general_send_male : R.string.general_send_female, null, listener);
    }

    /**
     * A decline reason for a ride request; hint is shown in the empty text box.
     */
    public static FeedbackDialogFragment newInstance(String hint, OnButtonClickListener listener) {
        boolean isMale = EvbeVia.appUser().isMale();
        // Example: a female user gets the _female title and general_submit_female on the button,
        // with hint shown in the empty box.
        return create(isMale ? R.string.decline_ride_request_user_reason_hint_male : R.string.decline_ride_request_user_reason_hint_female,
                isMale ? R.string.general_submit_male : R.string.general_submit_female, hint, listener);
    }

    public static FeedbackDialogFragment newReportProblemInstance(OnButtonClickListener listener) {
        boolean isMale = EvbeVia.appUser().isMale();
        return create(isMale ? R.string.general_report_a_problem_male : R.string.general_report_a_problem_female,
                isMale ? R.string.general_send_male : R.string.general_send_female, null, listener);
    }

    public static FeedbackDialogFragment newSendFeedbackInstance(OnButtonClickListener listener) {
        boolean isMale = EvbeVia.appUser().isMale();
        return create(isMale ? R.string.general_send_feedback_male : R.string.general_send_feedback_female,
                isMale ? R.string.general_send_male : R.string.general_send_female, null, listener);
    }

    /**
     * The fields make the values usable at once, and the Bundle copies are what onCreateDialog
     * reads back; a null hint is stored as is and means no hint.
     */
    private static FeedbackDialogFragment create(int titleResId, int positiveButtonResId, String hint, OnButtonClickListener listener) {
        FeedbackDialogFragment fragment = new FeedbackDialogFragment();
        fragment.titleResId = titleResId;
        fragment.positiveButtonResId = positiveButtonResId;
        fragment.hint = hint;
        fragment.listener = listener;
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, titleResId);
        args.putInt(ARG_POSITIVE, positiveButtonResId);
        args.putString(ARG_HINT, hint);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reads the arguments before calling super, so the getters below return the Bundle values
        // from then on.
        titleResId = getArguments().getInt(ARG_TITLE);
        positiveButtonResId = getArguments().getInt(ARG_POSITIVE);
        hint = getArguments().getString(ARG_HINT);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected View getCustomView() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        ViewHolder viewHolder = new ViewHolder(view);
        // With a null hint, the layout's own hint is left in place.
        if (hint != null) {
            viewHolder.mEditText.setHint(hint);
        }
        // A new holder and watcher are made on each call, each writing into the same enteredText
        // field.
        viewHolder.mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only this callback matters; it keeps enteredText equal to the whole current
                // text.
                enteredText = s.toString();
            }
        });
        return view;
    }

    @Override
    protected int getTitleResId() {
        return titleResId;
    }

    @Override
    protected int getPositiveTextResId() {
        return positiveButtonResId;
    }

    @Override
    protected int getNegativeTextResId() {
        return R.string.general_cancel;
    }

    @Override
    protected void onPositive(MaterialDialog dialog) {
        // Dismissal comes first, so the dialog closes whether or not a listener is set.
        dialog.dismiss();
        // listener is set only by create and is not in the Bundle, so it is null on an instance
        // made any other way; then Send only closes the dialog.
        if (listener != null) {
            // Nothing typed is sent as an empty text.
            listener.onSend(enteredText != null ? enteredText : "");
        }
    }

    @Override
    protected void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
        // Same null rule as Send: with no listener, Cancel only closes the dialog.
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Holds the text box that the ViewBinding class assigns from R.id.edit_text when
     * ButterKnife.bind runs.
     */
    static class ViewHolder {

        @BindView(R.id.edit_text)
        EditText mEditText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
