/*
 * Section heading in the preferences list, showing a title string in a given text style with an
 * optional divider. It takes part in selection in name only: select and deselect do nothing, and
 * its key is null.
 */
package com.evbevia.beepme.ui.adapters.preferences.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.adapters.preferences.PreferencesType;
import com.evbevia.beepme.util.TextViewUtil;

public class PreferencesTitleItem extends AbstractPreferencesItem {
    private int titleResId;
    /**
     * Style resource applied to the title through TextViewUtil after the text is set.
     */
    private int titleStyleResId;
    private boolean dividerVisible;

    public PreferencesTitleItem(int titleResId, int titleStyleResId, boolean dividerVisible) {
        this.titleResId = titleResId;
        this.titleStyleResId = titleStyleResId;
        this.dividerVisible = dividerVisible;
    }

    @Override
    public int getItemViewType() {
        return PreferencesType.TITLE.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is given; no holder is kept in the tag, so a new
        // ViewHolder looks up the views again on every call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_preferences_title, parent, false);
        }

        // Disabled on every call, including rows that are reused.
        convertView.setEnabled(false);
        bind(new ViewHolder(convertView));

        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        bind((ViewHolder) holder);
    }

    @Override
    public void select() {}

    @Override
    public void deselect() {}

    @Override
    public String getKey() {
        // Null means findItemByKey never returns a title item.
        return null;
    }

    private void bind(ViewHolder holder){
        holder.preferencesTitleDivider.setVisibility(dividerVisible ? View.VISIBLE : View.GONE);
        holder.preferencesTitle.setText(titleResId);
        TextViewUtil.setTextAppearance(holder.preferencesTitle, holder.itemView.getContext(), titleStyleResId);
    }

    /**
     * Static nested class, so a holder keeps no reference to any item.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.prefTitle)
        TextView preferencesTitle;
        @BindView(R.id.prefTitleDivider)
        View preferencesTitleDivider;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
