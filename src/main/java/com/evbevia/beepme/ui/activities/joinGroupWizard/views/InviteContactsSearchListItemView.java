/*
 * A search header row with an input field, a clear button, a title, a subtitle and select-all
 * views. It reports each text change to an OnTextChangedListener as the query. It is itself a
 * TextWatcher, so onTextChanged runs only when it is registered on a field. That callback toggles
 * the clear button and records that the keyboard is up. keyboardShown then lets
 * dispatchKeyEventPreIme consume the back key to hide the keyboard.
 */
package com.evbevia.beepme.ui.activities.joinGroupWizard.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evbevia.beepme.R;

public class InviteContactsSearchListItemView extends RelativeLayout implements TextWatcher {

    private OnTextChangedListener textListener;
    /**
     * Set when text changes while the input has focus, and cleared only by hideKeyboard.
     */
    private boolean keyboardShown;

    @BindView(R.id.item_search_clear_button)
    protected ImageView mClearInput;

    @BindView(R.id.item_search_editText)
    protected EditText mInputEditText;

    @BindView(R.id.header_title_textView)
    protected TextView mTitle;

    @BindView(R.id.header_subtitle_textView)
    protected TextView mSubtitle;

    @BindView(R.id.select_all_container)
    protected RelativeLayout mSelectAllButton;

    @BindView(R.id.select_all_textView)
    protected TextView mSelectAllText;

    @BindView(R.id.select_all_checkbox)
    protected ImageView mSelectAllCheckBox;


    //region Public Methods

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        textListener = listener;
    }

    //endregion

    //region Overrides

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The clear button shows for any non-empty text: "a" gives VISIBLE and "" gives GONE.
        mClearInput.setVisibility(s != null && !s.toString().isEmpty() ? VISIBLE : GONE);

        // Typing into the focused field means the keyboard is up.
        if (mInputEditText.hasFocus()) {
            keyboardShown = true;
        }

        if (textListener != null) {
            // The whole current text is passed each time, so after typing b into "a" the listener
            // receives "ab", not "b".
            textListener.onQueryChanged(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    private void hideKeyboard() {

        keyboardShown = false;

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft input attached to the edit text's window; flag 0 requests no extra hide
        // behaviour.
        imm.hideSoftInputFromWindow(mInputEditText.getWindowToken(), 0);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {

        // Pre-IME dispatch sees the back key before the keyboard does. While keyboardShown is
        // true, the first back press only closes the keyboard and is consumed, and later presses
        // go down the normal chain.
        if (keyboardShown && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            hideKeyboard();
            return true;
        }

        return super.dispatchKeyEventPreIme(event);
    }

    //endregion


    protected InviteContactsSearchListItemView() {
        super(null);
    }


    public interface OnTextChangedListener {

        void onQueryChanged(String text);
    }
}
