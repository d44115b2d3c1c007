/*
 * Binds DetailsStepToolbar's back button and title to the views with those ids under the source
 * View, and nulls them on unbind. A second unbind throws because target is already null.
 */
package com.evbevia.beepme.ui.activities.joinGroupWizard.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class DetailsStepToolbar_ViewBinding<T extends DetailsStepToolbar> implements Unbinder {
  protected T target;

  public DetailsStepToolbar_ViewBinding(T target, View source) {
    this.target = target;

    // A missing or mistyped id throws at bind time rather than leaving the field null.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.details_back_button, "field 'mBackButton'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.details_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackButton = null;
    target.mTitle = null;

    this.target = null;
  }
}
