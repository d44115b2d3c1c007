/*
 * Shows a titled list of notification settings with a checkbox on each row and an OK button. The
 * settings and title travel in the fragment's Bundle arguments and are read back in
 * onCreateDialog. The list adapter edits a copy of the settings, so rows can be toggled freely.
 * Only OK copies the selections back, by key, into the original list, and then calls the listener
 * if anything was clicked. Dismissing without OK leaves the original settings untouched.
 */
package com.evbevia.beepme.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.NotificationSetting;
import com.evbevia.beepme.ui.views.checkBox.BeepMeCheckBox;

import java.util.List;

public class NotificationsSelectDialogFragment extends AbstractGenericDialogFragment {
    public static final String TAG = NotificationsSelectDialogFragment.class.getSimpleName();
    private static final String ARG_TITLE = "title";
    private static final String ARG_SETTINGS = "settings";

    /**
     * The settings are put in the arguments as a Serializable, so NotificationSetting.List has to
     * be serializable for the Bundle to be saved.
     */
    public static NotificationsSelectDialogFragment newInstance(String title, NotificationSetting.List settings) {
        NotificationsSelectDialogFragment fragment = new NotificationsSelectDialogFragment();
        fragment.settings = settings;
        fragment.title = title;
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putSerializable(ARG_SETTINGS, settings);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments override the fields here, so a recreated fragment gets its title and
        // settings back before the base class builds the dialog.
        title = getArguments().getString(ARG_TITLE);
        settings = (NotificationSetting.List) getArguments().getSerializable(ARG_SETTINGS);
        return super.onCreateDialog(savedInstanceState);
    }

    public void setOnNotificationSettingChangeListener(OnNotificationSettingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected ListAdapter getListAdapter() {
        // The adapter is given a copy of the list. Checkbox changes land in the copy until
        // onPositive copies them back through saveSelections.
        return new NotificationSettingsAdapter(getActivity(), new NotificationSetting.List().copy(settings));
    }

    @Override
    protected void onListItemClicked(final int position) {
        NotificationSetting notificationSetting = (NotificationSetting) getAdapter().getItem(position);
    }

    @Override
    protected String getTitle() {
        return title;
    }

    @Override
    protected String getPositiveText() {
        return getString(R.string.general_ok);
    }

    /**
     * Selections are saved before dismissing. The listener fires only when hasChanges is true, so
     * opening the dialog and pressing OK with no clicks notifies nobody.
     */
    @Override
    protected void onPositive(MaterialDialog dialog) {
        saveSelections();
        dialog.dismiss();
        if (listener != null && hasChanges) {
            listener.onSettingsChanged();
        }
    }

    /**
     * Each adapter item is matched against every model with an equal key, so n items and m models
     * take n times m comparisons. Every matching model is updated, and an item with no matching
     * key changes nothing.
     */
    private void saveSelections() {
        for (int i = 0; i < getAdapter().getCount(); ++i) {
            NotificationSetting notificationSetting = (NotificationSetting) getAdapter().getItem(i);
            for (NotificationSetting model : settings) {
                if (model.getKey().equals(notificationSetting.getKey())) {
                    model.setIsSelected(notificationSetting.isSelected());
                }
            }
        }
    }

    class NotificationSettingsAdapter extends ArrayAdapter<NotificationSetting> {

        public NotificationSettingsAdapter(Context context, List<NotificationSetting> settings) {
            super(context, 0, settings);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // A new row is inflated only when there is no view to recycle. A recycled view carries
            // its ViewHolder in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_notifications_select_dialog, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final NotificationSetting setting = getItem(position);

            viewHolder.mTitleTextView.setText(setting.getTitle());
            viewHolder.mDescriptionTextView.setText(setting.getDescription());
            // Non-editable settings get a disabled checkbox. The row click below also checks
            // editability, so such rows can't be toggled either way.
            viewHolder.mCheckBox.setEnabled(setting.isEditable());

            // A row click on an editable setting calls performClick on the checkbox. That toggles
            // it and runs the checkbox listener, which writes the new state into the setting.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (setting.isEditable()) {
                        hasChanges = true;
                        viewHolder.mCheckBox.performClick();
                    }
                }
            });
            // The checked state is set again on every call because a recycled row still shows the
            // previous setting's state. setChecked does not fire the click listener.
            viewHolder.mCheckBox.setChecked(setting.isSelected());
            viewHolder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BeepMeCheckBox checkBox = (BeepMeCheckBox) view;
                    setting.setIsSelected(checkBox.isChecked());
                    // hasChanges marks that a click happened, not a net change. Checking and then
                    // unchecking a box still leaves it true.
                    hasChanges = true;
                }
            });

            return convertView;
        }

        /**
         * Extends RecyclerView.ViewHolder only to get its itemView field, which the row click
         * listener uses.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.notification_title_textView) TextView mTitleTextView;
            @BindView(R.id.notification_description_textView) TextView mDescriptionTextView;
            @BindView(R.id.notification_checkbox) BeepMeCheckBox mCheckBox;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    private NotificationSetting.List settings;
    private String title;
    /**
     * Shared by all rows through the adapter's outer instance. It is read only in onPositive.
     */
    private boolean hasChanges = false;
    private OnNotificationSettingChangeListener listener;

    public interface OnNotificationSettingChangeListener {
        void onSettingsChanged();
    }
}
