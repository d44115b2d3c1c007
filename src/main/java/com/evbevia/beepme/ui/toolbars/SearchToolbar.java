/*
 * Search toolbar with a hint chosen by the user's gender. It reports every text change and every
 * back click to one optional listener, and shows a clear button only while the field holds text.
 * The listeners are attached in the constructor right after binding, so the view fields are
 * already set when they are used.
 */
package com.evbevia.beepme.ui.toolbars;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;

public class SearchToolbar extends Toolbar {

    @BindView(R.id.search_back_button)
    ImageView mBackButton;

    @BindView(R.id.textView_editText)
    EditText mSearchEditText;

    @BindView(R.id.search_clear_text)
    ImageView mClearButton;

    /**
     * Null until set. Text changes before then still toggle the clear button but are not reported,
     * and back clicks do nothing.
     */
    private OnSearchToolbarClickListener listener;

    public SearchToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(this, inflate(context, R.layout.toolbar_search, this));
        setupListeners();
    }

    private void setupListeners() {

        // The hint depends on the app user's gender and is set only once, at construction.
        mSearchEditText.setHint(EvbeVia.appUser().isMale()
                ? R.string.search_activity_text_placeholder_male
                : R.string.search_activity_text_placeholder_female);

        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button's visibility follows the text after every edit, including edits
                // made in code such as the clear below.
                if (s.length() > 0) {
                    mClearButton.setVisibility(View.VISIBLE);
                } else {
                    mClearButton.setVisibility(View.GONE);
                }

                if (listener != null) {
                    listener.onSearchTextChanged(s.toString());
                }
            }
        });

        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBackClicked();
                }
            }
        });

        mClearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing fires afterTextChanged with empty text, which already hides the button
                // and reports an empty string to the listener; the explicit GONE then repeats
                // that.
                mSearchEditText.getText().clear();
                mClearButton.setVisibility(View.GONE);
            }
        });
    }

    public void setOnSearchToolbarClickListener(OnSearchToolbarClickListener listener) {
        this.listener = listener;
    }

    public interface OnSearchToolbarClickListener {

        void onBackClicked();

        void onSearchTextChanged(String text);
    }

    /**
     * Returns the field itself, so callers can read or edit it directly, and such edits still pass
     * through the watcher above.
     */
    public EditText getSearchEditText() {
        return mSearchEditText;
    }
}
