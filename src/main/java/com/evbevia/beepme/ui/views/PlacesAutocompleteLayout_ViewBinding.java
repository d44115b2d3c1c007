/*
 * Copies PlacesAutocompleteLayout's edit text, spinner, reset icon and back button from the source
 * view into the layout's fields by resource ID, and nulls them on unbind. initViews reaches it
 * through ButterKnife.bind(this) after inflating autocomplete_layout.
 */
package com.evbevia.beepme.ui.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class PlacesAutocompleteLayout_ViewBinding<T extends PlacesAutocompleteLayout> implements Unbinder {
    protected T target;

    public PlacesAutocompleteLayout_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the ID is missing or the view has the wrong
        // type.
        target.autoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.places_autocomplete_editText, "field 'autoCompleteTextView'", EditText.class);
        target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.places_autocomplete_progressBar, "field 'loadingIndicator'", ProgressBar.class);
        target.resetImageView = Utils.findRequiredViewAsType(source, R.id.places_autocomplete_imageView, "field 'resetImageView'", ImageView.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.places_autocomplete_back_button, "field 'backButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Only the first unbind succeeds; target is cleared at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.autoCompleteTextView = null;
        target.loadingIndicator = null;
        target.resetImageView = null;
        target.backButton = null;

        this.target = null;
    }
}
