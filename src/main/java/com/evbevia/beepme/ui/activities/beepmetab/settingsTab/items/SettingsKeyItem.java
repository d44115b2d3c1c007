/*
 * Builds a tappable settings row that shows a label and an optional icon. An item is created with
 * its label, an event id, an optional icon resource and its position in the group. Binding fills
 * the row and installs a click listener that posts an OnSettingItemClickedEvent carrying the event
 * id on EvbeVia.BUS. Rows come from createViewHolder or getView, and both end in the private bind.
 */
package com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items;

import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.SettingsItemAdapter;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.OnSettingItemClickedEvent;

import java.io.Serializable;

public class SettingsKeyItem implements IMultipleAdapterItem, Serializable {

    private String label;
    /**
     * Only used as the payload of the click event.
     */
    private int eventId;
    /**
     * Null means no icon; the spacer is shown instead.
     */
    private Integer iconResId;
    /**
     * Must not be null: binding switches on it, and a null enum in a switch throws
     * NullPointerException.
     */
    private SettingsItemPositionEnum position;

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.list_row_settings_key, parent, false));
    }

    public static SettingsKeyItem create(String label, int eventId, Integer iconResId, SettingsItemPositionEnum position) {
        return new SettingsKeyItem(label, eventId, iconResId, position);
    }

    private SettingsKeyItem(String label, int eventId, Integer iconResId, SettingsItemPositionEnum position) {
        this.label = label;
        this.eventId = eventId;
        this.iconResId = iconResId;
        this.position = position;
    }

    @Override
    public int getItemViewType() {
        // Ordinal of KEY_ITEM in SettingsItemAdapter.ItemType; reordering that enum changes the
        // view type.
        return SettingsItemAdapter.ItemType.KEY_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup container) {
        View view;
        // Reuses convertView when given, otherwise inflates a new row; either way a new ViewHolder
        // rebinds the views before the row is filled.
        if (convertView == null) {
            view = inflater.inflate(R.layout.list_row_settings_key, container, false);
        } else {
            view = convertView;
        }
        bindViewHolder(new SettingsKeyItem.ViewHolder(view));
        return view;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((SettingsKeyItem.ViewHolder) viewHolder);
    }

    private void bindViewHolder(final SettingsKeyItem.ViewHolder holder) {
        // Both branches set the icon and the spacer, because a recycled row may keep the
        // visibility of the item it showed before.
        if (iconResId != null) {
            holder.keyItemImage.setVisibility(View.VISIBLE);
            holder.keyItemImage.setImageResource(iconResId);
            holder.imageTextSpacer.setVisibility(View.GONE);
        } else {
            holder.imageTextSpacer.setVisibility(View.VISIBLE);
            holder.keyItemImage.setVisibility(View.GONE);
        }
        // The listener replaces any earlier one and reads this item's eventId, so a recycled row
        // posts the event of the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvbeVia.BUS.post(new OnSettingItemClickedEvent(eventId));
            }
        });
        holder.keyItem.setText(label);
        // Set on every bind so a recycled row always ends up white.
        holder.settingRelativeLayout.setBackgroundResource(R.color.white);
        // TOP and MIDDLE show the divider while BOTTOM and SINGLE hide it; for a group of three
        // created as TOP, MIDDLE and BOTTOM, only the first two rows show it.
        switch (position) {
            case TOP: {
                holder.itemDivider.setVisibility(View.VISIBLE);
                break;
            }
            case MIDDLE: {
                holder.itemDivider.setVisibility(View.VISIBLE);
                break;
            }
            case BOTTOM: {
                holder.itemDivider.setVisibility(View.GONE);
                break;
            }
            case SINGLE: {
                holder.itemDivider.setVisibility(View.GONE);
                break;
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.setting_key_textView)
        TextView keyItem;
        @BindView(R.id.setting_item_layout)
        RelativeLayout settingRelativeLayout;
        @BindView(R.id.setting_key_icon)
        ImageView keyItemImage;
        @BindView(R.id.item_divider)
        View itemDivider;
        @BindView(R.id.text_margin_space)
        Space imageTextSpacer;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
