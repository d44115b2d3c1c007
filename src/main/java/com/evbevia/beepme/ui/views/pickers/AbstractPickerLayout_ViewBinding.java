/*
 * Wires an AbstractPickerLayout, or any subclass through the type parameter, to its views by
 * looking each one up by id in the given source view and storing it in the matching protected
 * field. unbind reverses this by nulling the same fields. The constructor must run before the
 * target reads its fields, and unbind may succeed only once, after which this object keeps no
 * reference to the target.
 */
package com.evbevia.beepme.ui.views.pickers;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

/**
 * {@link AbstractPickerLayout_ViewBinding} is an auto-generated ButterKnife factory for the
 * {@link AbstractPickerLayout} class.
 */
public class AbstractPickerLayout_ViewBinding<T extends AbstractPickerLayout>
        implements Unbinder {
  /**
   * The bound view. The constructor sets it and unbind nulls it, and unbind uses that null as its
   * already-cleared marker.
   */
  protected T target;

  public AbstractPickerLayout_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if source lacks the id, or the view is not of the given class, the
    // call throws and names the field from the quoted string. So the inflated layout must contain
    // all nine ids.
    target.mPickerAContainer = Utils.findRequiredViewAsType(source, R.id.pickerAContainer, "field 'mPickerAContainer'", RelativeLayout.class);
    target.mPickerHeader = Utils.findRequiredViewAsType(source, R.id.textView_picker_header, "field 'mPickerHeader'", TextView.class);
    target.mValueTextView = Utils.findRequiredViewAsType(source, R.id.textView_value, "field 'mValueTextView'", SpannableTextView.class);
    target.mPickerIcon = Utils.findRequiredViewAsType(source, R.id.imageView_picker_icon, "field 'mPickerIcon'", ImageView.class);
    target.mPickerBContainer = Utils.findRequiredViewAsType(source, R.id.pickerBContainer, "field 'mPickerBContainer'", RelativeLayout.class);
    // The splitter is bound as a plain View, so no type check applies to it.
    target.mPickersSplitterB = Utils.findRequiredView(source, R.id.splitter, "field 'mPickersSplitterB'");
    target.mPickerHeaderB = Utils.findRequiredViewAsType(source, R.id.textView_picker_header_b, "field 'mPickerHeaderB'", TextView.class);
    target.mValueTextViewB = Utils.findRequiredViewAsType(source, R.id.textView_value_b, "field 'mValueTextViewB'", SpannableTextView.class);
    target.mPickerIconB = Utils.findRequiredViewAsType(source, R.id.imageView_picker_icon_b, "field 'mPickerIconB'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor set, so the target stops holding these views.
    target.mPickerAContainer = null;
    target.mPickerHeader = null;
    target.mValueTextView = null;
    target.mPickerIcon = null;
    target.mPickerBContainer = null;
    target.mPickersSplitterB = null;
    target.mPickerHeaderB = null;
    target.mValueTextViewB = null;
    target.mPickerIconB = null;

    this.target = null;
  }
}
