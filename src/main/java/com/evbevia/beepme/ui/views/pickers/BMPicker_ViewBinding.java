/*
 * Binds a BMPicker's minus, plus and text views by id from a source view, and nulls them again on
 * unbind.
 */
package com.evbevia.beepme.ui.views.pickers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

/**
 * {@link BMPicker_ViewBinding} is an auto-generated ButterKnife factory for the {@link BMPicker}
 * class.
 */
public class BMPicker_ViewBinding<T extends BMPicker> implements Unbinder {
  protected T target;

  public BMPicker_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.mMinus = Utils.findRequiredViewAsType(source, R.id.bm_picker_minus, "field 'mMinus'", ImageView.class);
    target.mPlus = Utils.findRequiredViewAsType(source, R.id.bm_picker_plus, "field 'mPlus'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.bm_picker_text, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMinus = null;
    target.mPlus = null;
    target.mText = null;

    this.target = null;
  }
}
