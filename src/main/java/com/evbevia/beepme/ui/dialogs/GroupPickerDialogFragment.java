/*
 * Lists the user's active groups in a dialog and reports either a picked group or a request for a
 * new one, dismissing in both cases. newInstance saves the driver flag both in a field and in the
 * arguments Bundle; getCustomView reads it back, picks the title, fills the list from all active
 * master routes and wires the clicks. The listener is set through a chained setter and is not
 * saved, so after recreation the rows still dismiss but notify no one.
 */
package com.evbevia.beepme.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.groupPickerDialog.GroupPickerAdapter;

import java.io.Serializable;

public class GroupPickerDialogFragment extends AbstractGenericDialogFragment {

    public static final String TAG = GroupPickerDialogFragment.class.getSimpleName();
    private static final String ARG_IS_DRIVER = "isDriver";
    private OnGroupSelectedListener listener;
    /**
     * Chooses between the driver and rider titles.
     */
    private boolean isDriver;

    public static GroupPickerDialogFragment newInstance(boolean isDriver) {
        GroupPickerDialogFragment instance = new GroupPickerDialogFragment();
        instance.isDriver = isDriver;
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_DRIVER, isDriver);
        instance.setArguments(args);
        return instance;
    }

    public GroupPickerDialogFragment setOnGroupSelectedListener(OnGroupSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected View getCustomView() {
        Bundle args = getArguments();
        if (args != null) {
            // The Bundle value wins, which restores the flag after recreation; the field serves as
            // default when the key is absent.
            isDriver = args.getBoolean(ARG_IS_DRIVER, isDriver);
        }
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View contentView = inflater.inflate(R.layout.dialog_group_picker, null);
        final ViewHolder holder = new ViewHolder(contentView);
        // The title comes from four strings by role and user gender: a female driver gets the
        // driver_female string and a male rider the rider_male one.
        holder.titleTextView.setText(getString(isDriver ? EvbeVia.appUser().isMale() ? R.string.group_picker_dialog_title_driver_male : R.string.group_picker_dialog_title_driver_female : EvbeVia.appUser().isMale() ? R.string.group_picker_dialog_title_rider_male : R.string.group_picker_dialog_title_rider_female));
        // The routes are fetched each time the view is built, so a rebuilt dialog shows the
        // current active groups.
        holder.listView.setAdapter(GroupPickerAdapter.create(inflater.getContext(), inflater, UserMasterRoute.getAllActiveUserMasterRoutes()));
        holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IMultipleAdapterItem item = (IMultipleAdapterItem) holder.listView.getItemAtPosition(position);
                // Only rows of the GROUP type act; a tap on a row of any other type is ignored and
                // the dialog stays open.
                if (item.getItemViewType() == GroupPickerAdapter.GroupsItemList.ItemType.GROUP.ordinal()) {
                    // A recreated dialog has lost its listener, so the click only dismisses it.
                    if (listener != null)
                        listener.onGroupSelected(GroupPickerAdapter.GroupItem.class.cast(item).getRoute());
                    dismiss();
                }
            }
        });
        // The new-group row notifies the listener, when one is set, and then dismisses, like a
        // group pick.
        holder.newGroupContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onNewGroupClicked();
                dismiss();
            }
        });

        return contentView;
    }

    static class ViewHolder {
        @BindView(R.id.listView)                ListView listView;
        @BindView(R.id.dialog_title_textView)   TextView titleTextView;
        @BindView(R.id.new_group)               RelativeLayout newGroupContainer;
        ViewHolder(View contentView) {
            ButterKnife.bind(this, contentView);
        }
    }

    /**
     * With the base buttons hidden, the list rows and the new-group row are this class's own ways
     * to close the dialog.
     */
    @Override
    protected boolean showButtons() { return false; }

    //
    // callback
    //
    public interface OnGroupSelectedListener extends Serializable {
        /**
         * Called before the dialog dismisses, so the handler runs while the dialog is still
         * attached.
         */
        void onNewGroupClicked();
        void onGroupSelected(UserMasterRoute route);
    }
}
