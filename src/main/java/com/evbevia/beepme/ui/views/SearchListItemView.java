/*
 * Header row of a searchable list, made of a text field, a clear button and a select-all row.
 * Every edit in the field is reported to HeaderCallbacks, the clear button is visible only while
 * there is text, and select-all clicks are forwarded while its check image is set from outside.
 * Tapping the field marks search as active, and while search is active the back key hides the soft
 * keyboard instead of being dispatched further. Callbacks are optional, and each call to them is
 * skipped while none is set.
 */
package com.evbevia.beepme.ui.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;

/**
 * the top item in a generic search/selectable list
 */
public class SearchListItemView extends RelativeLayout implements TextWatcher {

    @BindView(R.id.item_search_editText)
    protected EditText mInputEditText;

    @BindView(R.id.item_search_clear_button)
    protected ImageView mClearInput;

    @BindView(R.id.select_all_container)
    protected RelativeLayout mSelectAllContainer;

    @BindView(R.id.select_all_checkbox)
    protected ImageView mSelectAllCheckBox;

    @BindView(R.id.select_all_textView)
    protected TextView mSelectAllTextView;

    /**
     * Receives text and select-all events; it stays null until setOnTextChangedListener is called.
     */
    private HeaderCallbacks callbacks;
    /**
     * Set by tapping the input and cleared by hideKeyboard; it decides whether
     * dispatchKeyEventPreIme intercepts back.
     */
    private boolean searchActive = false;
    private boolean pendingSearch = false;


    public SearchListItemView(Context context) {
        super(context);

        initLayout();
    }

    private void initLayout() {
        inflate(getContext(), R.layout.search_list_item_view, this);
        ButterKnife.bind(this, this);


        // With this view as the watcher, onTextChanged runs on every edit, including setText
        // calls.
        mInputEditText.addTextChangedListener(this);
        mClearInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mClearInput.setVisibility(GONE);
                // setText also fires onTextChanged, so the empty string reaches the callbacks
                // through the watcher and then again from the call below.
                mInputEditText.setText("");

                if (callbacks != null) {
                    callbacks.onSearchTextChanged("");
                }
            }
        });

        // clicking the input gives it focus
        mInputEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is made focusable in touch mode first, so the focus request can take
                // effect.
                mInputEditText.setFocusableInTouchMode(true);
                mInputEditText.setFocusable(true);
                mInputEditText.requestFocus();
                searchActive = true;
            }
        });

        mSelectAllContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbacks != null) {
                    callbacks.onSelectAllClicked();
                }
            }
        });

        // The label wording is chosen by the app user's gender.
        mSelectAllTextView.setText(
                EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_select_all_button_male : R.string.invite_friends_dialog_select_all_button_female);

    }

    public void setOnTextChangedListener(HeaderCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Example: "ab" shows the clear button and "" hides it.
        mClearInput.setVisibility(s != null && !s.toString().isEmpty() ? VISIBLE : GONE);

        if (callbacks != null) {
            callbacks.onSearchTextChanged(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setSelectAllChecked(final boolean checked) {
        mSelectAllCheckBox.setImageResource(checked ? (R.drawable.checkbox_round_checked_blue) : (R.drawable.checkbox_round_unchecked_grey));
    }

    private void hideKeyboard() {
        searchActive = false;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden for the window the input field belongs to, with no extra flags.
        imm.hideSoftInputFromWindow(mInputEditText.getWindowToken(), 0);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {

        // The first back event while search is active (normally the key-down) hides the keyboard
        // and is consumed. That clears searchActive, so the matching key-up and later back presses
        // go to the default dispatch.
        if (searchActive && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            hideKeyboard();
            return true;
        } else {
            return super.dispatchKeyEventPreIme(event);
        }
    }

    public interface HeaderCallbacks {

        void onSearchTextChanged(String name);

        void onSelectAllClicked();
    }


}
