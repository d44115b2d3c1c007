/*
 * Connects and clears the four view fields of GetContactsPermissionDialogFragment. The constructor
 * finds each required view by id and type under source, failing if a view is missing or has
 * another type. unbind nulls those fields and the target, and throws IllegalStateException if it
 * is called again.
 */
package com.evbevia.beepme.ui.activities.joinGroupWizard.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class GetContactsPermissionDialogFragment_ViewBinding <T extends GetContactsPermissionDialogFragment> implements Unbinder
{
    protected T target;

    public GetContactsPermissionDialogFragment_ViewBinding(T target, View source)
    {
        this.target = target;

        // The lookups search the inflated dialog view passed in as source, not the activity.
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.get_contacts_permission_title, "field 'mTitleTextView'", TextView.class);
        target.mBodyTextView = Utils.findRequiredViewAsType(source, R.id.get_contacts_permission_body, "field 'mBodyTextView'", TextView.class);
        target.mPermissionGrantedButton = Utils.findRequiredViewAsType(source, R.id.search_contacts_button, "field 'mPermissionGrantedButton'", TextView.class);
        target.mCloseButton = Utils.findRequiredViewAsType(source, R.id.get_contacts_permission_close_button, "field 'mCloseButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleTextView = null;
        target.mBodyTextView = null;
        target.mPermissionGrantedButton = null;
        target.mCloseButton = null;

        this.target = null;
    }
}
