/*
 * Binds the splash screen's like button and two text views to views found by id under the given
 * root view, and clears those fields again on unbind.
 */
package com.evbevia.beepme.ui.activities.splash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.facebook.share.widget.LikeView;

public class SplashScreenActivity_ViewBinding<T extends SplashScreenActivity> implements Unbinder {
  protected T target;

  public SplashScreenActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type, naming the quoted
    // field in the error message.
    target.mFbLikeView = Utils.findRequiredViewAsType(source, R.id.fb_likeView, "field 'mFbLikeView'", LikeView.class);
    target.mWelcomeTextView = Utils.findRequiredViewAsType(source, R.id.welcome_textView, "field 'mWelcomeTextView'", TextView.class);
    target.mContinueTextView = Utils.findRequiredViewAsType(source, R.id.continue_textView, "field 'mContinueTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target reference is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFbLikeView = null;
    target.mWelcomeTextView = null;
    target.mContinueTextView = null;

    this.target = null;
  }
}
