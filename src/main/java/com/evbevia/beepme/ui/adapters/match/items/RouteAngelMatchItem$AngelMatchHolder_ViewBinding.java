/*
 * Copies the views of an angel-match row into the fields of an AngelMatchHolder, and clears them
 * again on unbind. The constructor looks up each view by its id under the source view and casts it
 * to the field's type. The holder's views are usable only after this runs. unbind sets every field
 * to null and then drops the target, so the binding can be undone only once.
 */
package com.evbevia.beepme.ui.adapters.match.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class RouteAngelMatchItem$AngelMatchHolder_ViewBinding<T extends RouteAngelMatchItem.AngelMatchHolder> implements Unbinder {
    protected T target;

    public RouteAngelMatchItem$AngelMatchHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception that quotes the field name if the id is
        // absent under source or the view has another type, so the row layout must contain every
        // id listed here.
        target.angelPostContainer = Utils.findRequiredViewAsType(source, R.id.angel_post_container, "field 'angelPostContainer'", RelativeLayout.class);
        target.angelProfilePic = Utils.findRequiredViewAsType(source, R.id.angel_profile_pic, "field 'angelProfilePic'", CircularImageView.class);
        target.angelText = Utils.findRequiredViewAsType(source, R.id.angel_text, "field 'angelText'", SpannableTextView.class);
        target.postProfilePic = Utils.findRequiredViewAsType(source, R.id.angel_post_profile_pic, "field 'postProfilePic'", CircularImageView.class);
        target.postBadge = Utils.findRequiredViewAsType(source, R.id.angel_post_role_badge, "field 'postBadge'", ImageView.class);
        target.postDateAndAddress = Utils.findRequiredViewAsType(source, R.id.angel_post_date_and_address, "field 'postDateAndAddress'", TextView.class);
        target.postUserName = Utils.findRequiredViewAsType(source, R.id.angel_post_user_name, "field 'postUserName'", TextView.class);
        target.postTime = Utils.findRequiredViewAsType(source, R.id.angel_post_time, "field 'postTime'", TextView.class);
        target.postNotes = Utils.findRequiredViewAsType(source, R.id.post_notes, "field 'postNotes'", TextView.class);
        target.contactButton = Utils.findRequiredViewAsType(source, R.id.contact_button, "field 'contactButton'", TextView.class);
        target.debugTextView = Utils.findRequiredViewAsType(source, R.id.post_debug_textView, "field 'debugTextView'", TextView.class);
    }

    /**
     * Call this at most once per binding. It nulls the fields in the same set the constructor
     * filled, so a field added above also needs a matching line here.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run; a repeated call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.angelPostContainer = null;
        target.angelProfilePic = null;
        target.angelText = null;
        target.postProfilePic = null;
        target.postBadge = null;
        target.postDateAndAddress = null;
        target.postUserName = null;
        target.postTime = null;
        target.postNotes = null;
        target.contactButton = null;
        target.debugTextView = null;

        // Dropping the target marks the binding as cleared for the check above, and stops the
        // binding from holding on to the holder.
        this.target = null;
    }
}
