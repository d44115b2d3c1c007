/*
 * Looks up the avatar, checkbox, name and type views of a person row by id and stores them in the
 * holder's fields; unbind sets all four back to null. A lookup that finds no view, or a view of
 * the wrong type, fails and reports the quoted field name. Unbind works once: a second call throws
 * IllegalStateException because target is already null.
 */
package com.evbevia.beepme.ui.adapters.selectPeopleDialog.items;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

public class SelectPeopleItem$ViewHolder_ViewBinding<T extends SelectPeopleItem.ViewHolder> implements Unbinder {
    protected T target;

    public SelectPeopleItem$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.userImage = Utils.findRequiredViewAsType(source, R.id.select_people_user_imageView, "field 'userImage'", CircularImageView.class);
        target.selectCheckBox = Utils.findRequiredViewAsType(source, R.id.select_people_user_checkBox, "field 'selectCheckBox'", CheckBox.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.select_people_user_name, "field 'userName'", TextView.class);
        target.userType = Utils.findRequiredViewAsType(source, R.id.select_people_user_type, "field 'userType'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.userImage = null;
        target.selectCheckBox = null;
        target.userName = null;
        target.userType = null;

        this.target = null;
    }
}
