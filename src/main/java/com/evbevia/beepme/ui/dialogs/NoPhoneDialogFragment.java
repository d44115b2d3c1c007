/*
 * Supplies a message string and a cancel label to AbstractGenericDialogFragment, which builds the
 * dialog from these resource ids; the dialog has no positive action.
 */
package com.evbevia.beepme.ui.dialogs;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.User;

public class NoPhoneDialogFragment extends AbstractGenericDialogFragment {
    public static NoPhoneDialogFragment newInstance(User user) {
        return new NoPhoneDialogFragment();
    }

    @Override
    protected int getContentResId() {
        return R.string.contact_user_has_no_phone_number;
    }

    @Override
    protected int getNegativeTextResId() {
        return R.string.cancel;
    }

}
