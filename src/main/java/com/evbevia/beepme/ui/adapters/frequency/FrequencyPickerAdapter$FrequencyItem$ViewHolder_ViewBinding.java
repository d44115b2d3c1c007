/*
 * Attaches a FrequencyItem row's holder to its layout: the constructor finds frequency_textView
 * under the source view, checks it is a TextView and stores it in the holder, and unbind clears
 * that field and then the target.
 */
package com.evbevia.beepme.ui.adapters.frequency;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class FrequencyPickerAdapter$FrequencyItem$ViewHolder_ViewBinding<T extends FrequencyPickerAdapter.FrequencyItem.ViewHolder> implements Unbinder {
  protected T target;

  public FrequencyPickerAdapter$FrequencyItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.frequencyTextView = Utils.findRequiredViewAsType(source, R.id.frequency_textView, "field 'frequencyTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here, because the target is cleared
    // last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frequencyTextView = null;

    this.target = null;
  }
}
