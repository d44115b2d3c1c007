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

    target.commentContainer = Utils.b(source, R.id.comment_container, "field 'commentContainer'", RelativeLayout.class);
    target.profilePicImageView = Utils.b(source, R.id.imageView_profile_pic, "field 'profilePicImageView'", CircularImageView.class);
    target.nameTextView = Utils.b(source, R.id.textView_name, "field 'nameTextView'", TextView.class);
    target.commentTextView = Utils.b(source, R.id.editText_goingNotes, "field 'commentTextView'", TextView.class);
    target.stateTextView = Utils.b(source, R.id.textView_state, "field 'stateTextView'", TextView.class);
    // commentBottomDivider is declared as a plain View, so it is looked up without a class
    // argument.
    target.commentBottomDivider = Utils.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
  }
}
