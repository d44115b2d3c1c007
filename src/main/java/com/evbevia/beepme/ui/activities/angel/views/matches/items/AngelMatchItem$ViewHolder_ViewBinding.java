/*
 * Wires the four annotated fields of an AngelMatchItem row holder to views found by id in the row:
 * profile image, role badge, copy button and notes text. Unbind releases them again. The lookups
 * require each view to exist with its declared class, including the app's CircularImageView and
 * SpannableTextView types.
 */
package com.evbevia.beepme.ui.activities.angel.views.matches.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class AngelMatchItem$ViewHolder_ViewBinding<T extends AngelMatchItem.ViewHolder> implements Unbinder {
    protected T target;

    public AngelMatchItem$ViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.profileImageView = Utils.findRequiredViewAsType(source, R.id.angel_match_profile_pic_imageView, "field 'profileImageView'", CircularImageView.class);
        target.roleBadge = Utils.findRequiredViewAsType(source, R.id.angel_match_role_badge_imageView, "field 'roleBadge'", ImageView.class);
        target.copyButton = Utils.findRequiredViewAsType(source, R.id.angel_match_copy_button, "field 'copyButton'", TextView.class);
        target.notes = Utils.findRequiredViewAsType(source, R.id.angel_match_text, "field 'notes'", SpannableTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target reference works as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.profileImageView = null;
        target.roleBadge = null;
        target.copyButton = null;
        target.notes = null;

        this.target = null;
    }
}
