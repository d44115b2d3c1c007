/*
 * Renders the header row of the partners list, showing how many partners there are. Whether it is
 * reached through getView or bindViewHolder, binding stretches the row across every column of the
 * staggered grid. It then formats the count into a string resource with MessageFormat.
 */
package com.evbevia.beepme.ui.activities.userProfile.partnersTab.items;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.userProfile.partnersTab.ProfilePartnersTabItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

import java.io.Serializable;
import java.text.MessageFormat;

public class ProfilePartnersHeaderItem implements IMultipleAdapterItem, Serializable {

    /**
     * Fixed at construction, so a changed count needs a new header item.
     */
    private final int count;

    public ProfilePartnersHeaderItem(int count) {
        this.count = count;
    }

    @Override
    public int getItemViewType() {
        return ProfilePartnersTabItemList.ItemType.PARTNERS_HEADER.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_profile_partners_header, parent, false);
        }
        final ViewHolder holder = new ViewHolder(convertView);
        bindViewHolder(holder);
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(final ViewHolder holder) {
        // The cast assumes the row is laid out by a StaggeredGridLayoutManager; under any other
        // layout manager it throws ClassCastException.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.setFullSpan(true);
        // Setting the params back asks the view to lay out again with the full-span flag applied.
        holder.itemView.setLayoutParams(layoutParams);

        String matchPattern = (String) holder.itemView.getContext().getText(R.string.profile_tab_num_of_partners);
        // The count fills placeholder {0} of the pattern. MessageFormat groups digits by locale,
        // so 1234 may show as 1,234.
        holder.partnersHeader.setText(MessageFormat.format(matchPattern, count));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.partners_header)
        TextView partnersHeader;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
