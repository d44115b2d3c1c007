/*
 * Wires a SettingsProfileItem.ViewHolder to the profile card layout. The constructor finds the
 * score level title, five level bars, the profile button container, the avatar image, the button
 * label and the name text by id and stores them on the holder. Unbind clears the same ten fields
 * and then releases the holder.
 */
package com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class SettingsProfileItem$ViewHolder_ViewBinding<T extends SettingsProfileItem.ViewHolder> implements Unbinder {
  protected T target;

  public SettingsProfileItem$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    // SpannableTextView and CircularImageView are custom view classes, so the layout must declare
    // those exact types at these ids for the typed lookup to succeed.
    target.mScoreLevelTitle = Utils.findRequiredViewAsType(view, R.id.Score_level_textView, "field 'mScoreLevelTitle'", SpannableTextView.class);
    // The bars are looked up as plain Views because binding only changes their background.
    target.level1Progress = Utils.findRequiredView(view, R.id.level_1_progress, "field 'level1Progress'");
    target.level2Progress = Utils.findRequiredView(view, R.id.level_2_progress, "field 'level2Progress'");
    target.level3Progress = Utils.findRequiredView(view, R.id.level_3_progress, "field 'level3Progress'");
    target.level4Progress = Utils.findRequiredView(view, R.id.level_4_progress, "field 'level4Progress'");
    target.level5Progress = Utils.findRequiredView(view, R.id.level_5_progress, "field 'level5Progress'");
    target.openProfileButtonContainer = Utils.findRequiredViewAsType(view, R.id.profile_button_container, "field 'openProfileButtonContainer'", RelativeLayout.class);
    target.userProfileImageView = Utils.findRequiredViewAsType(view, R.id.user_profile_imageView, "field 'userProfileImageView'", CircularImageView.class);
    target.userProfileButtonText = Utils.findRequiredViewAsType(view, R.id.user_profile_button_text, "field 'userProfileButtonText'", TextView.class);
    target.userProfileName = Utils.findRequiredViewAsType(view, R.id.user_profile_name_textView, "field 'userProfileName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws when the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScoreLevelTitle = null;
    target.level1Progress = null;
    target.level2Progress = null;
    target.level3Progress = null;
    target.level4Progress = null;
    target.level5Progress = null;
    target.openProfileButtonContainer = null;
    target.userProfileImageView = null;
    target.userProfileButtonText = null;
    target.userProfileName = null;

    // Dropping the reference last lets the guard above detect a repeated call.
    this.target = null;
  }
}
