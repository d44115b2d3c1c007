/*
 * Looks up the five chat toolbar views in the source view and assigns them to the target's
 * package-private fields. unbind nulls the same five fields and then the target.
 */
package com.evbevia.beepme.ui.toolbars;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

public class ChatConversationFragmentToolbar_ViewBinding<T extends ChatConversationFragmentToolbar> implements Unbinder
{
    protected T target;

    public ChatConversationFragmentToolbar_ViewBinding(T target, View source)
    {
        this.target = target;

        target.mBackButton = Utils.findRequiredViewAsType(source, R.id.back_button_imageView, "field 'mBackButton'", ImageView.class);
        // The profile image must be a CircularImageView in the layout, or the typed lookup throws.
        target.mUserImageView = Utils.findRequiredViewAsType(source, R.id.user_imageView, "field 'mUserImageView'", CircularImageView.class);
        target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.user_name_textView, "field 'mUserNameTextView'", TextView.class);
        target.mTypingTextView = Utils.findRequiredViewAsType(source, R.id.typing_textView, "field 'mTypingTextView'", TextView.class);
        target.mMoreOptionsButton = Utils.findRequiredViewAsType(source, R.id.more_options_button, "field 'mMoreOptionsButton'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // unbind can run only once, because this guard throws if target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackButton = null;
        target.mUserImageView = null;
        target.mUserNameTextView = null;
        target.mTypingTextView = null;
        target.mMoreOptionsButton = null;

        // Nulling target here is what arms the guard above for any later call.
        this.target = null;
    }
}
