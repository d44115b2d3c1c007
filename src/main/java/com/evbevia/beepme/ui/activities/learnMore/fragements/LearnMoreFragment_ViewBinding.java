/*
 * Connects LearnMoreFragment's annotated view fields to the views of an inflated layout, and
 * releases them again. The constructor looks up each id under the given root. It fails if a view
 * is missing or has another type, and the error names the field. unbind nulls every field and may
 * be called only once.
 */
package com.evbevia.beepme.ui.activities.learnMore.fragements;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class LearnMoreFragment_ViewBinding<T extends LearnMoreFragment> implements Unbinder {
  protected T target;

  public LearnMoreFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mFirstButton = Utils.findRequiredViewAsType(source, R.id.first_button, "field 'mFirstButton'", TextView.class);
    target.mSecondButton = Utils.findRequiredViewAsType(source, R.id.second_button, "field 'mSecondButton'", TextView.class);
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'mSubTitle'", TextView.class);
    target.mFragmentImage = Utils.findRequiredViewAsType(source, R.id.fragment_imageView, "field 'mFragmentImage'", ImageView.class);
    target.mXButton = Utils.findRequiredViewAsType(source, R.id.learn_more_x_button, "field 'mXButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFirstButton = null;
    target.mSecondButton = null;
    target.mMainTitle = null;
    target.mSubTitle = null;
    target.mFragmentImage = null;
    target.mXButton = null;

    // Dropping the reference marks this binding as used, so a later unbind hits the check above.
    this.target = null;
  }
}
