/*
 * Looks up the fragment's three views by id and assigns them to its fields, and clears those
 * fields on unbind. ButterKnife.bind in the fragment creates this binding, so the ids here must
 * match the fragment's layout.
 */
package com.evbevia.beepme.ui.activities.places;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.PlacesAutocompleteLayout;

public class PlacesAutocompleteFragment_ViewBinding<T extends PlacesAutocompleteFragment> implements Unbinder {
    protected T target;

    public PlacesAutocompleteFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or has another type, and names the
        // field in the message.
        target.mAutoCompleteLayout = Utils.findRequiredViewAsType(source, R.id.auto_complete_places_textView, "field 'mAutoCompleteLayout'", PlacesAutocompleteLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.auto_complete_places_listView, "field 'mListView'", ListView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.auto_complete_places_progressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAutoCompleteLayout = null;
        target.mListView = null;
        target.mProgressBar = null;

        this.target = null;
    }
}
