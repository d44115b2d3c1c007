/*
 * Builds a tappable settings row showing a key, its current value and an optional icon. Instances
 * are made only through create. Binding fills both texts, chooses the icon or the spacer, sets the
 * divider from the row's position and installs a click listener that posts an
 * OnSettingItemClickedEvent with the item's event id on EvbeVia.BUS. Rows come from
 * createViewHolder or getView, both ending in the private bind.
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

public class SettingsKeyValueItem implements IMultipleAdapterItem, Serializable {
    private String key;
    private String value;
    private int eventId;
    private SettingsItemPositionEnum position;
    private Integer iconResId;

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.list_row_settings_key_value, parent, false));
    }

    /**
     * In this argument order iconResId comes before eventId, unlike SettingsKeyItem.create, where
     * eventId comes first.
     */
    public static SettingsKeyValueItem create(String key, String value, Integer iconResId, int eventId, SettingsItemPositionEnum position) {
        return new SettingsKeyValueItem(key, value, iconResId, eventId, position);
    }

    private SettingsKeyValueItem(String key, String value, Integer iconResId, int eventId, SettingsItemPositionEnum position) {
        this.key = key;
        this.value = value;
        this.eventId = eventId;
        this.position = position;
        this.iconResId = iconResId;
    }

    @Override
    public int getItemViewType() {
        // Ordinal of KEY_VALUE_ITEM in SettingsItemAdapter.ItemType; the order of that enum fixes
        // this number.
        return SettingsItemAdapter.ItemType.KEY_VALUE_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup container) {
        View view;
        // Reuses convertView when present and inflates otherwise; a new ViewHolder then looks the
        // views up again before binding.
        if (convertView == null) {
            view = inflater.inflate(R.layout.list_row_settings_key_value, container, false);
        } else {
            view = convertView;
        }
        bindViewHolder(new ViewHolder(view));
        return view;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Casts to this class's ViewHolder, so a holder made by another item type throws
        // ClassCastException.
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(final ViewHolder holder) {
        // Replacing the listener on each bind makes a recycled row post the eventId of the item it
        // now displays.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvbeVia.BUS.post(new OnSettingItemClickedEvent(eventId));
            }
        });


        holder.keyTextView.setText(key);

        // Icon and spacer are both set in each branch so no visibility from a previous item
        // survives recycling; a null iconResId shows the spacer in the icon's place.
        if (iconResId != null) {
            holder.keyItemImage.setVisibility(View.VISIBLE);
            holder.keyItemImage.setImageResource(iconResId);
            holder.imageTextSpacer.setVisibility(View.GONE);
        } else {
            holder.keyItemImage.setVisibility(View.GONE);
            holder.imageTextSpacer.setVisibility(View.VISIBLE);
        }
        holder.valueTextView.setText(value);

        holder.settingRelativeLayout.setBackgroundResource(R.color.white);

        // A null position throws NullPointerException here; TOP and MIDDLE show the divider, while
        // BOTTOM and SINGLE hide it. For example, a lone row created with SINGLE has no divider.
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
        @BindView(R.id.setting_value_textView)
        TextView valueTextView;
        @BindView(R.id.setting_key_textView)
        TextView keyTextView;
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
