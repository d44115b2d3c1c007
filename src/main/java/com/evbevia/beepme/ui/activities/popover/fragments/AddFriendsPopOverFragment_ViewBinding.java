/*
 * Links AddFriendsPopOverFragment's seven view fields to views in its inflated layout and clears
 * them again on unbind. The constructor looks up each field by id in the given root view and
 * requires both that the view exists and that it has the declared class. unbind nulls all of the
 * fields so the fragment no longer holds the views.
 */
package com.evbevia.beepme.ui.activities.popover.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class AddFriendsPopOverFragment_ViewBinding<T extends AddFriendsPopOverFragment> implements Unbinder {
    /**
     * The fragment being bound; null after unbind, which marks this binding as spent.
     */
    protected T target;

    public AddFriendsPopOverFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field when the id is absent
        // or the view has a different class.
        target.mCloseButton = Utils.findRequiredViewAsType(source, R.id.add_friends_close_button, "field 'mCloseButton'", ImageView.class);
        target.mAddFriendsTitle = Utils.findRequiredViewAsType(source, R.id.add_friends_title, "field 'mAddFriendsTitle'", TextView.class);
        target.mAddFriendsSubtitle = Utils.findRequiredViewAsType(source, R.id.add_friends_body_subtitle, "field 'mAddFriendsSubtitle'", TextView.class);
        target.mAddFriendsButtonText = Utils.findRequiredViewAsType(source, R.id.add_friends_button_text, "field 'mAddFriendsButtonText'", TextView.class);
        target.mSpreadTheWordButtonText = Utils.findRequiredViewAsType(source, R.id.spread_the_word_button_text, "field 'mSpreadTheWordButtonText'", TextView.class);
        target.mAddFriendsButton = Utils.findRequiredViewAsType(source, R.id.add_friends_button, "field 'mAddFriendsButton'", RelativeLayout.class);
        target.mSpreadTheWordButton = Utils.findRequiredViewAsType(source, R.id.spread_the_word_button, "field 'mSpreadTheWordButton'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, fragment code touching any of these fields gets null.
        target.mCloseButton = null;
        target.mAddFriendsTitle = null;
        target.mAddFriendsSubtitle = null;
        target.mAddFriendsButtonText = null;
        target.mSpreadTheWordButtonText = null;
        target.mAddFriendsButton = null;
        target.mSpreadTheWordButton = null;
    }
}
