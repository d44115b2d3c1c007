/*
 * Header row showing how many ratings the profile has. getView inflates a layout or reuses
 * convertView, then binds it through the same private method that RecyclerView binding uses. That
 * method formats the count into a string resource.
 */
package com.evbevia.beepme.ui.activities.userProfile.ratingsTab.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.userProfile.ratingsTab.ProfileRatingsTabItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

import java.io.Serializable;
import java.text.MessageFormat;

public class ProfileRatingsHeaderItem implements IMultipleAdapterItem, Serializable {

    /**
     * Fixed at construction, so a changed count needs a new header item.
     */
    private final int ratingsCount;

    public ProfileRatingsHeaderItem(int ratingsCount) {
        this.ratingsCount = ratingsCount;
    }

    @Override
    public int getItemViewType() {
        return ProfileRatingsTabItemList.ItemType.RATINGS_HEADER.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.list_row_profile_activities_header, parent, false);
        }

        // A holder is created on each call, re-binding ratingsHeader even when the view is reused.
        ViewHolder holder = new ViewHolder(view);
        bindViewHolder(holder);

        return view;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        bindViewHolder(holder);
    }

    private void bindViewHolder(ViewHolder holder) {
        String profileTabTitle = (String) holder.itemView.getContext().getText(R.string.profile_tab_num_of_ratings);
        // MessageFormat replaces {0} with the count and formats it as a number for the default
        // locale. For example, 1234 becomes "1,234" in an English locale. A single quote in the
        // resource acts as a quoting character, not a literal.
        holder.ratingsHeader.setText(MessageFormat.format(profileTabTitle, ratingsCount));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ratings_header)
        TextView ratingsHeader;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
