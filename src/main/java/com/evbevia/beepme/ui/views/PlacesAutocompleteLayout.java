/*
 * Search box for places. Every change to its EditText is forwarded to
 * PlacesAutocompleteCallbacks.onSearchTextChanged. A reset icon clears the text, showLoading and
 * hideLoading toggle a progress spinner against that icon, and a back button reports through
 * onBackPressed. Callbacks must be set before the text changes, including through setText or the
 * reset icon, because notifyTextChanged calls them without a null check.
 */
package com.evbevia.beepme.ui.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;

public class PlacesAutocompleteLayout extends RelativeLayout {

    private static final String tag = PlacesAutocompleteLayout.class.getSimpleName();

    @BindView(R.id.places_autocomplete_editText)
    EditText autoCompleteTextView;
    @BindView(R.id.places_autocomplete_progressBar)
    ProgressBar loadingIndicator;
    @BindView(R.id.places_autocomplete_imageView)
    ImageView resetImageView;
    @BindView(R.id.places_autocomplete_back_button)
    ImageView backButton;

    private PlacesAutocompleteCallbacks callbacks;

    public PlacesAutocompleteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflates before binding because ButterKnife.bind(this) looks the IDs up among this
        // view's children.
        inflate(getContext(), R.layout.autocomplete_layout, this);

        ButterKnife.bind(this);

        loadingIndicator.post(new Runnable() {
            @Override
            public void run() {
                int accentColor = ContextCompat.getColor(getContext(), R.color.beep_me_action_bar_color);
                // SRC_IN keeps the spinner drawable's shape and replaces its color with the action
                // bar color.
                loadingIndicator.getIndeterminateDrawable().setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
            }
        });

        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for every change, including the clear from the reset icon, so the callback
                // also receives an empty string.
                notifyTextChanged(s.toString());
            }
        });
        resetImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the watcher with an empty string; the icon then stays hidden
                // until hideLoading shows it again.
                autoCompleteTextView.getText().clear();
                resetImageView.setVisibility(View.GONE);
            }
        });
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbacks != null) {
                    callbacks.onBackPressed();
                }
            }
        });
    }

    public void showLoading() {
        resetImageView.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
        resetImageView.setVisibility(View.VISIBLE);
    }

    public void setHint(String hint) {
        autoCompleteTextView.setHint(hint);
    }

    public void setDefaultHint(boolean fromLocation) {
        // true picks the choose-origin hint and false the choose-destination hint.
        autoCompleteTextView.setHint(getResources().getString(fromLocation ? R.string.submit_ride_choose_origin : R.string.submit_ride_choose_destination));
    }

    void notifyTextChanged(String text) {
        callbacks.onSearchTextChanged(text);
    }

    public String getText() {
        return autoCompleteTextView.getText().toString();
    }

    public void setText(String text){
        autoCompleteTextView.setText(text);
    }

    public void setLayoutCallbacks(PlacesAutocompleteCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void requestInputFocus(){
        // Focus is requested before showSoftInput, which acts on the focused view; SHOW_IMPLICIT
        // marks the request as not made explicitly by the user.
        autoCompleteTextView.requestFocus();
        autoCompleteTextView.setCursorVisible(true);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(autoCompleteTextView, InputMethodManager.SHOW_IMPLICIT);
    }

    public interface PlacesAutocompleteCallbacks {
        void onSearchTextChanged(String text);

        void onBackPressed();
    }

}
