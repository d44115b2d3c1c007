/*
 * Configures the base dialog's title, message and two buttons from optional resource ids or a
 * plain message string, and passes button presses to the caller's callback. Each getter falls back
 * to the base class value when its field is null, and the buttons show as long as at least one
 * button label was given.
 */
package com.evbevia.beepme.ui.dialogs;

import com.afollestad.materialdialogs.MaterialDialog;

public class GenericYesNoDialogFragment extends AbstractGenericDialogFragment {
    public static final String TAG = GenericYesNoDialogFragment.class.getSimpleName();

    private Integer titleRes;
    private Integer messageRes;
    private String message;
    private Integer positiveButtonRes;
    private Integer negativeButtonRes;
    private OnButtonClicked callback;

    /**
     * The message is given as a string resource; message stays null, so getContent returns null.
     */
    public static GenericYesNoDialogFragment newInstance(Integer titleRes, Integer messageRes, Integer positiveButtonRes, Integer negativeButtonRes, OnButtonClicked callback) {
        GenericYesNoDialogFragment fragment = new GenericYesNoDialogFragment();
        fragment.titleRes = titleRes;
        fragment.messageRes = messageRes;
        fragment.positiveButtonRes = positiveButtonRes;
        fragment.negativeButtonRes = negativeButtonRes;
        fragment.callback = callback;
        return fragment;
    }

    /**
     * The message is given as text; messageRes stays null, so getContentResId falls back to the
     * base value.
     */
    public static GenericYesNoDialogFragment newInstance(Integer titleRes, String message, Integer positiveButtonRes, Integer negativeButtonRes, OnButtonClicked callback) {
        GenericYesNoDialogFragment fragment = new GenericYesNoDialogFragment();
        fragment.titleRes = titleRes;
        fragment.message = message;
        fragment.positiveButtonRes = positiveButtonRes;
        fragment.negativeButtonRes = negativeButtonRes;
        fragment.callback = callback;
        return fragment;
    }

    @Override
    protected boolean showButtons() {
        // For example, if only a positive label is given, the buttons are shown and the negative
        // label comes from the base default.
        return positiveButtonRes != null || negativeButtonRes != null;
    }

    @Override
    protected boolean hasTitle() {
        // A null title id hides the title, rather than showing the base class's default title.
        return titleRes != null;
    }

    @Override
    protected int getTitleResId() {
        return titleRes != null ? titleRes : super.getTitleResId();
    }

    @Override
    protected int getContentResId() {
        return messageRes != null ? messageRes : super.getContentResId();
    }

    @Override
    protected String getContent() {
        return message;
    }

    @Override
    protected int getPositiveTextResId() {
        return positiveButtonRes != null ? positiveButtonRes : super.getPositiveTextResId();
    }

    @Override
    protected int getNegativeTextResId() {
        return negativeButtonRes != null ? negativeButtonRes : super.getNegativeTextResId();
    }

    /**
     * Both presses are forwarded unchanged, so whichever factory is used needs a non-null
     * callback.
     */
    @Override
    protected void onNegative(MaterialDialog materialDialog) {
        callback.onNegative(materialDialog);
    }

    @Override
    protected void onPositive(MaterialDialog materialDialog) {
        callback.onPositive(materialDialog);
    }

    public interface OnButtonClicked {
        void onPositive(MaterialDialog materialDialog);
        void onNegative(MaterialDialog materialDialog);
    }
}
