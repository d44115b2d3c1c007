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

        target.mTitleTextView = Utils.b(source, R.id.get_contacts_permission_title, "field 'mTitleTextView'", TextView.class);
        target.mBodyTextView = Utils.b(source, R.id.get_contacts_permission_body, "field 'mBodyTextView'", TextView.class);
        target.mPermissionGrantedButton = Utils.b(source, R.id.search_contacts_button, "field 'mPermissionGrantedButton'", TextView.class);
        target.mCloseButton = Utils.b(source, R.id.get_contacts_permission_close_button, "field 'mCloseButton'", ImageView.class);
    }
}
