/*
 * Selectable preference row with a title, a subtitle, a divider and a check icon shown only while
 * the item is selected. The adapter sets the selected flag through select and deselect and then
 * refreshes the list, so the icon changes at the next bind, not at the moment the flag changes.
 */
package com.evbevia.beepme.ui.adapters.preferences.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.adapters.preferences.PreferencesType;

public class PreferencesVCheckItem extends AbstractPreferencesItem {
    private int titleResId;
    private int subtitleResId;
    private boolean dividerVisible;
    /**
     * Starts unselected. When changed through the adapter's select, at most one item is marked,
     * because every item is cleared first and only the first key match is marked.
     */
    private boolean selected = false;
    /**
     * Matched by the adapter's findItemByKey; for example, select("x") marks the first item whose
     * key equals "x".
     */
    private String key;

    public PreferencesVCheckItem(int titleResId, int subtitleResId, boolean dividerVisible, String key) {
        this.titleResId = titleResId;
        this.subtitleResId = subtitleResId;
        this.dividerVisible = dividerVisible;
        this.key = key;
    }

    @Override
    public int getItemViewType() {
        return PreferencesType.CHECKED.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is given; the views are looked up again through a new
        // ViewHolder on each call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_preferences_v_check, parent, false);
        }
        bind(new ViewHolder(convertView));
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        bind((ViewHolder) holder);
    }

    @Override
    public void select() {
        selected = true;
    }

    @Override
    public void deselect() {
        selected = false;
    }

    @Override
    public String getKey() {
        return key;
    }

    private void bind(ViewHolder holder){
        holder.preferencesTitleDivider.setVisibility(dividerVisible ? View.VISIBLE : View.GONE);
        // GONE rather than INVISIBLE, so an unselected row leaves no space for the icon.
        holder.vIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.preferencesTitle.setText(titleResId);
        holder.preferencesSubtitle.setText(subtitleResId);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.prefTitle)
        TextView preferencesTitle;
        @BindView(R.id.prefTitleDivider)
        View preferencesTitleDivider;
        @BindView(R.id.prefSubtitle)
        TextView preferencesSubtitle;
        @BindView(R.id.v_icon)
        ImageView vIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
