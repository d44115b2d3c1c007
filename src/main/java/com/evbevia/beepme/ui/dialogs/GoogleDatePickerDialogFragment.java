/*
 * Shows a date picker in a borderless, full-screen, transparent dialog and hands the chosen date
 * to a listener as year, 1-based month and day. newInstance clamps the start date and stores it in
 * the arguments Bundle; onCreateDialog reads it back, builds the window and calls setupDatePicker,
 * which limits the range, picks the layout style and wires both buttons. The date survives
 * recreation through the Bundle, but the listener is a plain field and does not.
 */
package com.evbevia.beepme.ui.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;

import java.io.Serializable;
import java.util.Calendar;

import org.joda.time.DateTime;

public class GoogleDatePickerDialogFragment extends BaseDialogFragment {

    public static final String TAG = GoogleDatePickerDialogFragment.class.getSimpleName();
    private static final String ARG_DATE = "date";
    /**
     * Set after newInstance through the chained setter; if it is null, submit only dismisses.
     */
    private OnDateSelectedListener listener;
    private DateTime initialDate;

    public static GoogleDatePickerDialogFragment newInstance(DateTime date) {
        GoogleDatePickerDialogFragment instance = new GoogleDatePickerDialogFragment();
        // A past date starts the picker today: a date yesterday becomes DateTime.now(), while a
        // date next week is kept.
        instance.initialDate = date.isBeforeNow() ? DateTime.now() : date;
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATE, instance.initialDate);
        instance.setArguments(args);
        return instance;
    }

    public GoogleDatePickerDialogFragment setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        initialDate = (DateTime) getArguments().getSerializable(ARG_DATE);
        Dialog dialog = new Dialog(getActivity());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        setCancelable(true);
        // The no-title feature has to be requested before setContentView below; Android rejects it
        // once content is added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        final View content = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_google_date_picker, null);
        dialog.setContentView(content);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        // The holder binds against content that is already set, so its three views are found.
        setupDatePicker(new ViewHolder(content));

        return dialog;
    }

    protected void setupDatePicker(final ViewHolder holder) {
        // The minimum is one second before now, so days before today cannot be picked while today
        // still can.
        holder.datePicker.setMinDate(DateTime.now().toDate().getTime() - 1000);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The setting is a string resource read as a boolean: only "true", in any case, gives
            // Sunday, and anything else gives Monday.
            boolean isSunday = Boolean.parseBoolean(getContext().getString(R.string.datetime_picker_first_day_sunday));
            holder.datePicker.setFirstDayOfWeek(isSunday ? Calendar.SUNDAY : Calendar.MONDAY);
        }else{
            // Before Lollipop the calendar view is hidden and spinners are shown instead.
            holder.datePicker.setCalendarViewShown(false);
            holder.datePicker.setSpinnersShown(true);
        }

        // Joda months run 1 to 12 and DatePicker months 0 to 11, so March, 3, becomes 2 here; the
        // change listener is empty because the date is only read on submit.
        holder.datePicker.init(initialDate.getYear(), initialDate.getMonthOfYear() - 1, initialDate.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int month, int day) { }
        });

        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        holder.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The month is shifted back to 1-based, so picker month 11 reaches the
                    // listener as 12.
                    listener.onDateSelected(holder.datePicker.getYear(), holder.datePicker.getMonth() + 1, holder.datePicker.getDayOfMonth());
                }
                dismiss();
            }
        });
    }

    /**
     * Holds the picker and both buttons, bound from the dialog's content view.
     */
    static class ViewHolder {

        @BindView(R.id.dialog_datePicker)   DatePicker datePicker;
        @BindView(R.id.cancel_button)       TextView cancelButton;
        @BindView(R.id.submit_button)       TextView submitButton;

        ViewHolder(View content) {
            ButterKnife.bind(this, content);
        }
    }

    //
    // callback
    //

    public interface OnDateSelectedListener extends Serializable {
        /**
         * month is 1-based, January being 1.
         */
        void onDateSelected(int year, int month, int dayOfMonth);
    }

}
