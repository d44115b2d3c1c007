/*
 * Connects the views in a comment row to the fields of CommentItem.ViewHolder and clears them
 * again. The constructor finds each field's view by id in the given row and assigns it; unbind
 * sets the same fields back to null and works only once.
 */
package com.evbevia.beepme.ui.activities.post.fragments.commentsTab.adapter.items;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

public class CommentItem$ViewHolder_ViewBinding<T extends CommentItem.ViewHolder> implements Unbinder {
  protected T target;

  public CommentItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the quoted
    // string names the field in that error.
    target.commentContainer = Utils.findRequiredViewAsType(source, R.id.comment_container, "field 'commentContainer'", RelativeLayout.class);
    target.profilePicImageView = Utils.findRequiredViewAsType(source, R.id.imageView_profile_pic, "field 'profilePicImageView'", CircularImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'nameTextView'", TextView.class);
    target.commentTextView = Utils.findRequiredViewAsType(source, R.id.editText_goingNotes, "field 'commentTextView'", TextView.class);
    target.stateTextView = Utils.findRequiredViewAsType(source, R.id.textView_state, "field 'stateTextView'", TextView.class);
    // The divider is kept as a plain View, so no type check is needed.
    target.commentBottomDivider = Utils.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commentContainer = null;
    target.profilePicImageView = null;
    target.nameTextView = null;
    target.commentTextView = null;
    target.stateTextView = null;
    target.commentBottomDivider = null;

    // Clearing target is what marks this binding as used up.
    this.target = null;
  }
}
