/*
 * Looks up the header TextView by resource id inside a row view and stores it in the holder's
 * activitiesHeader field. unbind() clears that field again, and it can run only once per binding.
 */
package com.evbevia.beepme.ui.activities.userProfile.activityTab.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class ProfileActivityHeaderItem$ViewHolder_ViewBinding<T extends ProfileActivityHeaderItem.ViewHolder>
        implements Unbinder {
    protected T target;

    /**
     * The lookup is required: if the layout has no view with this id, or the view is not a
     * TextView, it throws at once with a message naming the field.
     */
    public ProfileActivityHeaderItem$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.activitiesHeader = Utils.findRequiredViewAsType(source, R.id.activities_header, "field 'activitiesHeader'",
                TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() finds target already null and throws instead of quietly doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.activitiesHeader = null;

        // Dropping the target reference is what makes a later unbind() call fail the check above.
        this.target = null;
    }
}
