/*
 * Renders a gender setting row and reports taps on it through the app bus. At bind time it shows
 * the key text, shows either the icon or a spacer in its place, highlights whichever gender isMale
 * currently reports, and sets the divider from the row's position. Tapping the whole row posts the
 * setting id. Tapping the gender that is not selected repaints the pair through selectGender and
 * posts the same event.
 */
package com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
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

/**
 * Settings row with a key label, an optional icon and a male/female choice. The highlight follows
 * EvbeVia.appUser().isMale() at bind time, not a stored field.
 */
public class SettingsGenderItem implements IMultipleAdapterItem, Serializable {

    /**
     * position decides the divider, and iconRes may be null, which swaps the icon for the spacer.
     */
    private SettingsItemPositionEnum position;
    private String key;
    private Integer iconRes;
    private int settingId;

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_settings_gender, parent, false));
    }

    /**
     * The constructor is private, so all instances come through this factory, and a null icon is
     * allowed.
     */
    public static SettingsGenderItem newInstance(String key, Integer icon, int settingId, SettingsItemPositionEnum position) {
        return new SettingsGenderItem(key, icon, settingId, position);
    }

    private SettingsGenderItem(String key, Integer iconId, int settingId, SettingsItemPositionEnum position) {
        this.key = key;
        this.settingId = settingId;
        this.position = position;
        this.iconRes = iconId;
    }

    @Override
    public int getItemViewType() {
        return SettingsItemAdapter.ItemType.GENDER_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.list_row_settings_gender, parent, false);
        }
        // A new holder is created on each call, so a recycled row has its views looked up again
        // too.
        ViewHolder viewHolder = new ViewHolder(rowView);
        bindViewHolder(viewHolder);
        return rowView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(final ViewHolder viewHolder) {
        // The row click carries only settingId, the same event a gender switch posts, so a
        // receiver cannot tell the two apart from this event alone.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.BUS.post(new OnSettingItemClickedEvent(settingId));
            }
        });

        viewHolder.keyTextView.setText(key);
        // Icon and spacer never show together: with an icon the spacer is gone, and without one
        // the spacer takes the icon's place.
        if (iconRes != null) {
            viewHolder.keyItemImage.setVisibility(View.VISIBLE);
            viewHolder.keyItemImage.setImageResource(iconRes);
            viewHolder.imageTextSpacer.setVisibility(View.GONE);
        } else {
            viewHolder.keyItemImage.setVisibility(View.GONE);
            viewHolder.imageTextSpacer.setVisibility(View.VISIBLE);
        }

        // The selected gender is drawn bold in the primary color, and the other in normal weight
        // with the header text color. Both branches set all four properties, so a recycled row
        // loses its previous highlight.
        if (EvbeVia.appUser().isMale()) {
            viewHolder.maleTextView.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.beepme_primary_color));
            viewHolder.maleTextView.setTypeface(null, Typeface.BOLD);
            viewHolder.femaleTextView.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(),
                    R.color.beepme_primary_header_text_color));
            viewHolder.femaleTextView.setTypeface(null, Typeface.NORMAL);
        } else {
            viewHolder.maleTextView.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.beepme_primary_header_text_color));
            viewHolder.maleTextView.setTypeface(null, Typeface.NORMAL);
            viewHolder.femaleTextView.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.beepme_primary_color));
            viewHolder.femaleTextView.setTypeface(null, Typeface.BOLD);
        }

        // Each label acts only when it is not already selected, so tapping the highlighted one
        // does nothing. For a male user, only the female label responds.
        viewHolder.maleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!EvbeVia.appUser().isMale())
                    selectGender(viewHolder);
            }
        });

        viewHolder.femaleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EvbeVia.appUser().isMale())
                    selectGender(viewHolder);
            }
        });


        viewHolder.settingRelativeLayout.setBackgroundResource(R.color.white);
        // TOP and MIDDLE show the divider. BOTTOM runs on into SINGLE, and both end with it
        // hidden. Any other value leaves the divider as the recycled row had it.
        switch (position) {
            case TOP:
                viewHolder.itemDivider.setVisibility(View.VISIBLE);
                break;

            case MIDDLE:
                viewHolder.itemDivider.setVisibility(View.VISIBLE);
                break;

            case BOTTOM:
                viewHolder.itemDivider.setVisibility(View.GONE);
            case SINGLE:
                viewHolder.itemDivider.setVisibility(View.GONE);
            default:
                break;
        }
    }

    /**
     * Repaints the pair as if the gender had already flipped: a user whom isMale reports as female
     * gets the male highlight, and the reverse. The stored gender is not changed here, so the next
     * bind highlights whatever isMale returns then.
     */
    private void selectGender(ViewHolder viewHolder) {
        if (!EvbeVia.appUser().isMale()) {
            viewHolder.maleTextView.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.beepme_primary_color));
            viewHolder.maleTextView.setTypeface(null, Typeface.BOLD);
            viewHolder.femaleTextView.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(),
                    R.color.beepme_primary_header_text_color));
            viewHolder.femaleTextView.setTypeface(null, Typeface.NORMAL);
        } else {
            viewHolder.maleTextView.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.beepme_primary_header_text_color));
            viewHolder.maleTextView.setTypeface(null, Typeface.NORMAL);
            viewHolder.femaleTextView.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.beepme_primary_color));
            viewHolder.femaleTextView.setTypeface(null, Typeface.BOLD);
        }

        // Posted after the repaint, with only settingId and no gender value.
        EvbeVia.BUS.post(new OnSettingItemClickedEvent(settingId));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.male_textView)
        TextView maleTextView;

        @BindView(R.id.female_textView)
        TextView femaleTextView;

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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
