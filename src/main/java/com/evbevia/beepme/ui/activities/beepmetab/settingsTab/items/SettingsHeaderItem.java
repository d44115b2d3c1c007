/*
 * Builds the section header rows of the settings list. A header is created from an integer type
 * with create, and binding turns that type into a localized title string in the row's single
 * TextView. Rows come either from createViewHolder, for the RecyclerView path, or from getView,
 * which inflates or reuses a view for list-style callers; both end in the same private bind.
 */
package com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.SettingsItemAdapter;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

import java.io.Serializable;

public class SettingsHeaderItem implements IMultipleAdapterItem, Serializable {

    /**
     * Selects the title; values 1 to 13 each map to one string resource, and anything else yields
     * an empty title.
     */
    private int headerType;

    /**
     * Inflates without attaching, since the RecyclerView attaches the row itself; parent supplies
     * the context and layout params.
     */
    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.list_row_settings_header, parent, false));
    }

    public static SettingsHeaderItem create(int headerType) {
        return new SettingsHeaderItem(headerType);
    }

    /**
     * Private, so instances are made only through create.
     */
    private SettingsHeaderItem(int headerType) {
        this.headerType = headerType;
    }

    @Override
    public int getItemViewType() {
        // Returns the ordinal of HEADER_ITEM, so the value shifts if the constants in
        // SettingsItemAdapter.ItemType are reordered.
        return SettingsItemAdapter.ItemType.HEADER_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup container) {
        View view;
        // A null convertView means nothing can be reused, so a fresh row is inflated; otherwise
        // the old row is rebound in place. A new ViewHolder is made each time, which looks the
        // TextView up again.
        if (convertView == null) {
            view = inflater.inflate(R.layout.list_row_settings_header, container, false);
        } else {
            view = convertView;
        }
        bindViewHolder(new ViewHolder(view));
        return view;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Casts down to this class's ViewHolder; a holder of another item type throws
        // ClassCastException here.
        bindViewHolder((SettingsHeaderItem.ViewHolder) viewHolder);
    }

    private void bindViewHolder(ViewHolder holder) {
        Context context = holder.itemView.getContext();
        // Empty default, so a header type outside the cases still overwrites any text left from a
        // recycled row.
        String headerStringValue = "";
        switch (headerType) {
            // For example, create(4) resolves the general header string, while create(0) matches
            // no case and shows an empty title.
            case 1: {
                headerStringValue = context.getString(R.string.beepme_settings_fragment_header_profile);
                break;
            }
            case 2: {
                headerStringValue = context.getString(R.string.beepme_settings_fragment_header_facebook);
                break;
            }
            case 3: {
                headerStringValue = context.getString(R.string.beepme_settings_fragment_header_google);
                break;
            }
            case 4: {
                headerStringValue = context.getString(R.string.beepme_settings_fragment_header_general);
                break;
            }
            case 5: {
                headerStringValue = context.getString(R.string.beepme_settings_fragment_header_account);
                break;
            }
            case 6: {
                headerStringValue = context.getString(R.string.beepme_settings_fragment_header_about);
                break;
            }
            case 7: {
                headerStringValue = context.getString(R.string.beepme_settings_fragment_header_dev);
                break;
            }
            case 8: {
                headerStringValue = context.getString(R.string.beepme_settings_fragment_header_push_notifications);
                break;
            }
            case 9: {
                headerStringValue = context.getString(R.string.beepme_settings_fragment_header_email_notifications);
                break;
            }
            case 10: {
                headerStringValue = context.getString(R.string.beepme_settings_fragment_header_facebook_notifications);
                break;
            }
            case 11: {
                headerStringValue = context.getString(R.string.beepme_settings_fragment_header_app_settings);
                break;
            }
            case 12: {
                headerStringValue = context.getString(R.string.beepme_settings_fragment_header_community);
                break;
            }
            case 13: {
                headerStringValue = context.getString(R.string.beepme_settings_fragment_header_social_networks);
                break;
            }

        }
        holder.settingsHeaderTextView.setText(headerStringValue);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.setting_header_textView)
        TextView settingsHeaderTextView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
