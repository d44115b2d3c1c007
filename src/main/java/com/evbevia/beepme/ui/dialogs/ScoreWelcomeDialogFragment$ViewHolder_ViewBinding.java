package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

/**
 * Fills title, body, button and layout from their ids under source. The quoted names match the
 * ViewHolder fields.
 */
public class ScoreWelcomeDialogFragment$ViewHolder_ViewBinding<T extends ScoreWelcomeDialogFragment.ViewHolder> implements Unbinder {
  protected T target;

  public ScoreWelcomeDialogFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.welcomeTitle = Utils.b(source, R.id.score_welcome_title, "field 'welcomeTitle'", TextView.class);
    target.welcomeBody = Utils.b(source, R.id.score_welcome_body, "field 'welcomeBody'", TextView.class);
    target.welcomeButton = Utils.b(source, R.id.score_welcome_button, "field 'welcomeButton'", TextView.class);
    target.welcomeLayout = Utils.b(source, R.id.score_welcome_dialog_layout, "field 'welcomeLayout'", RelativeLayout.class);
  }
}
