/*
 * Binds ChatSendMessageLayout's send icon and input field. The constructor finds both required
 * views in source by id and type and stores them in the target. unbind clears both fields and the
 * target, and throws if the bindings were already cleared.
 */
package com.evbevia.beepme.ui.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class ChatSendMessageLayout_ViewBinding<T extends ChatSendMessageLayout> implements Unbinder {
  protected T target;

  public ChatSendMessageLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.mSendImageView = Utils.findRequiredViewAsType(source, R.id.imageView_send, "field 'mSendImageView'", ImageView.class);
    target.mInputEditText = Utils.findRequiredViewAsType(source, R.id.editText_input, "field 'mInputEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSendImageView = null;
    target.mInputEditText = null;

    this.target = null;
  }
}
