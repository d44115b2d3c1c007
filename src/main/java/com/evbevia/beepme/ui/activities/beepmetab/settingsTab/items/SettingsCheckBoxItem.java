/*
 * Describes one check-box row of the settings list. The static createViewHolder inflates the row
 * for a RecyclerView, and getView serves list-style callers by reusing or inflating a row and
 * binding it the same way. Binding copies the stored key and checked flag into the views. It also
 * wires the box so that each click posts the setting id and the box's state on the app bus.
 */
package com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.SettingsItemAdapter;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.OnSettingItemClickedEvent;
import com.evbevia.beepme.ui.views.checkBox.BeepMeCheckBox;

import java.io.Serializable;

public class SettingsCheckBoxItem implements IMultipleAdapterItem, Serializable {
    private String key;
    private boolean checked;
    private int settingId;

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_settings_checkbox,
                parent, false));
    }

    @Override
    public int getItemViewType() {
        return SettingsItemAdapter.ItemType.CHECKBOX_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.list_row_settings_checkbox, parent, false);
        }
        // A fresh holder is built even for a recycled row, so the views are looked up again on
        // every call.
        ViewHolder viewHolder = new ViewHolder(rowView);
        bindViewHolder(viewHolder);
        return rowView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(ViewHolder viewHolder) {
        viewHolder.keyTextView.setText(this.key);
        viewHolder.settingCheckBox.setChecked(this.checked);
        // The listener is replaced on every bind, so a recycled row reports only this item's
        // settingId.
        viewHolder.settingCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BeepMeCheckBox beepMeCheckBox = (BeepMeCheckBox) v;
                // The state is read from the clicked view when the click is handled, not from the
                // stored checked field, which this listener leaves unchanged.
                EvbeVia.BUS.post(new OnSettingItemClickedEvent(settingId, beepMeCheckBox.isChecked()));
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.setting_key_textView)
        TextView keyTextView;
        @BindView(R.id.setting_checkbox)
        BeepMeCheckBox settingCheckBox;
        @BindView(R.id.setting_item_layout)
        RelativeLayout settingRelativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
