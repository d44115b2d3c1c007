/*
 * Binds and releases the three text views of ProfileUnverifiedLayout; the binding keeps a
 * reference to its target until unbind, which clears both the target's view fields and that
 * reference.
 */
package com.evbevia.beepme.ui.activities.userProfile.profileTips;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class ProfileUnverifiedLayout_ViewBinding<T extends ProfileUnverifiedLayout> implements Unbinder {
    protected T target;

    public ProfileUnverifiedLayout_ViewBinding(T target, View source) {
        this.target = target;

        // Required lookups: a missing id or a view that is not a TextView throws when the binding
        // is built, and the message names the field.
        target.unverifiedTitle = Utils.findRequiredViewAsType(source, R.id.unverified_title, "field 'unverifiedTitle'", TextView.class);
        target.unverifiedSubtitle = Utils.findRequiredViewAsType(source, R.id.unverified_subtitle, "field 'unverifiedSubtitle'", TextView.class);
        target.unverifiedLink = Utils.findRequiredViewAsType(source, R.id.unverified_link, "field 'unverifiedLink'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.unverifiedTitle = null;
        target.unverifiedSubtitle = null;
        target.unverifiedLink = null;

        this.target = null;
    }
}
