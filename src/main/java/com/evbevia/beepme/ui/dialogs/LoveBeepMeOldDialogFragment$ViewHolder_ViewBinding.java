/*
 * Binds the six views of the love dialog layout to LoveBeepMeOldDialogFragment.ViewHolder fields
 * by id, and clears them again on unbind. The constructor does every lookup at once. A layout that
 * lacks one of the ids, or holds a view of another class, therefore fails right there, and the
 * quoted field text names the field in the error.
 */
package com.evbevia.beepme.ui.dialogs;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class LoveBeepMeOldDialogFragment$ViewHolder_ViewBinding<T extends LoveBeepMeOldDialogFragment.ViewHolder>
        implements Unbinder {

    protected T target;

    public LoveBeepMeOldDialogFragment$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.rateUsButton = Utils.findRequiredViewAsType(source, R.id.rate_us_button, "field 'rateUsButton'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.rate_us_title, "field 'title'", TextView.class);
        target.body = Utils.findRequiredViewAsType(source, R.id.rate_us_subtitle, "field 'body'", TextView.class);
        target.inviteFriendsButton = Utils.findRequiredViewAsType(source, R.id.invite_friends_button, "field 'inviteFriendsButton'", TextView.class);
        target.closeButton = Utils.findRequiredViewAsType(source, R.id.rate_us_close_button, "field 'closeButton'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.rate_us_dialog_progress_bar, "field 'progressBar'", ProgressBar.class);
    }

  @Override
  @CallSuper
  public void unbind() {
          T target = this.target;
          // Binding is one-shot: unbind nulls target at its end, so a second call lands here and
          // throws instead of doing nothing.
          if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
          }

          // Nulling each field makes the holder drop its references to the inflated views.
          target.rateUsButton = null;
          target.title = null;
          target.body = null;
          target.inviteFriendsButton = null;
          target.closeButton = null;
          target.progressBar = null;

          this.target = null;
          }
          }
