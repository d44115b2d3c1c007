/*
 * Binds a NewDateTimePickerDialogFragment's view fields to the views of its layout, and later
 * clears them again. The constructor looks up each id under the source view through ButterKnife's
 * Utils and writes the result straight into the target's package-visible fields. unbind nulls
 * those same fields. Build the binding once per inflated layout and unbind it at most once,
 * because a second unbind throws. Between the two calls, the fragment's fields point at views of
 * that one layout.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.views.DatePickerDayTextView;

public class NewDateTimePickerDialogFragment_ViewBinding<T extends NewDateTimePickerDialogFragment> implements Unbinder {
  /**
   * The fragment whose fields get filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Each findRequired call throws if the id is missing under source. The AsType variant also
   * throws if the view is not of the given class, and the quoted field name goes into that error
   * message. So the layout passed as source must contain every id below, including all seven day_N
   * cells.
   */
  public NewDateTimePickerDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.tabsContainer = Utils.findRequiredViewAsType(source, R.id.tabs_container, "field 'tabsContainer'", LinearLayout.class);
    target.exactTimeTabContainer = Utils.findRequiredViewAsType(source, R.id.exact_time_tab_container, "field 'exactTimeTabContainer'", RelativeLayout.class);
    target.exactTimeTabTextView = Utils.findRequiredViewAsType(source, R.id.exact_time_tab_textView, "field 'exactTimeTabTextView'", TextView.class);
    // The two tab markers are looked up without a target class, so any View type satisfies these
    // fields.
    target.exactTimeTabMarker = Utils.findRequiredView(source, R.id.exact_time_tab_marker, "field 'exactTimeTabMarker'");
    target.generalTimeTabContainer = Utils.findRequiredViewAsType(source, R.id.general_time_tab_container, "field 'generalTimeTabContainer'", RelativeLayout.class);
    target.generalTimeTabTextView = Utils.findRequiredViewAsType(source, R.id.general_time_tab_textView, "field 'generalTimeTabTextView'", TextView.class);
    target.generalTimeTabMarker = Utils.findRequiredView(source, R.id.general_time_tab_marker, "field 'generalTimeTabMarker'");
    target.exactTimePicker = Utils.findRequiredViewAsType(source, R.id.exact_time_picker, "field 'exactTimePicker'", TimePicker.class);
    target.generalTimePicker = Utils.findRequiredViewAsType(source, R.id.general_time_picker, "field 'generalTimePicker'", NumberPicker.class);
    target.previousDayButton = Utils.findRequiredViewAsType(source, R.id.previous_day_button, "field 'previousDayButton'", ImageView.class);
    target.nextDayButton = Utils.findRequiredViewAsType(source, R.id.next_day_button, "field 'nextDayButton'", ImageView.class);
    target.selectedDateTextView = Utils.findRequiredViewAsType(source, R.id.selected_date_textView, "field 'selectedDateTextView'", TextView.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButton'", TextView.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'submitButton'", TextView.class);
    target.singleDayContainer = Utils.findRequiredViewAsType(source, R.id.picker_single_day_container, "field 'singleDayContainer'", RelativeLayout.class);
    target.recurringDaysContainer = Utils.findRequiredViewAsType(source, R.id.picker_recurring_days_container, "field 'recurringDaysContainer'", RelativeLayout.class);
    // The day cells are bound one by one, from day_1 to day_7. A layout with fewer than seven
    // cells fails at the first missing id.
    target.recurringDay1 = Utils.findRequiredViewAsType(source, R.id.day_1, "field 'recurringDay1'", DatePickerDayTextView.class);
    target.recurringDay2 = Utils.findRequiredViewAsType(source, R.id.day_2, "field 'recurringDay2'", DatePickerDayTextView.class);
    target.recurringDay3 = Utils.findRequiredViewAsType(source, R.id.day_3, "field 'recurringDay3'", DatePickerDayTextView.class);
    target.recurringDay4 = Utils.findRequiredViewAsType(source, R.id.day_4, "field 'recurringDay4'", DatePickerDayTextView.class);
    target.recurringDay5 = Utils.findRequiredViewAsType(source, R.id.day_5, "field 'recurringDay5'", DatePickerDayTextView.class);
    target.recurringDay6 = Utils.findRequiredViewAsType(source, R.id.day_6, "field 'recurringDay6'", DatePickerDayTextView.class);
    target.recurringDay7 = Utils.findRequiredViewAsType(source, R.id.day_7, "field 'recurringDay7'", DatePickerDayTextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are nulled. A
    // second call therefore finds null and throws instead of running again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views of a torn-down layout be collected while the
    // fragment object itself may stay alive.
    target.dialogTitle = null;
    target.tabsContainer = null;
    target.exactTimeTabContainer = null;
    target.exactTimeTabTextView = null;
    target.exactTimeTabMarker = null;
    target.generalTimeTabContainer = null;
    target.generalTimeTabTextView = null;
    target.generalTimeTabMarker = null;
    target.exactTimePicker = null;
    target.generalTimePicker = null;
    target.previousDayButton = null;
    target.nextDayButton = null;
    target.selectedDateTextView = null;
    target.cancelButton = null;
    target.submitButton = null;
    target.singleDayContainer = null;
    target.recurringDaysContainer = null;
    target.recurringDay1 = null;
    target.recurringDay2 = null;
    target.recurringDay3 = null;
    target.recurringDay4 = null;
    target.recurringDay5 = null;
    target.recurringDay6 = null;
    target.recurringDay7 = null;
  }
}
