/*
 * Builds the header row of the profile activity list, which shows how many activities there are.
 * The count is fixed when the item is made. The row gets its view in one of two ways: the
 * list-style getView path inflates or reuses a row view, or a RecyclerView holder is passed in.
 * Both ways end in the same private bind step. That step fills a localized template with the count
 * and puts the text on the holder's single TextView.
 */
package com.evbevia.beepme.ui.activities.userProfile.activityTab.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.userProfile.activityTab.ProfileActivityTabItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

import java.io.Serializable;
import java.text.MessageFormat;

public class ProfileActivityHeaderItem implements IMultipleAdapterItem, Serializable {

    /**
     * The count is only read while binding. Since it is final, a new item is needed to show a
     * different count.
     */
    private final int activityCount;

    public ProfileActivityHeaderItem(int activityCount) {
        this.activityCount = activityCount;
    }

    @Override
    public int getItemViewType() {
        // The view type is the enum constant's ordinal, so reordering ItemType changes the number
        // that each row type reports.
        return ProfileActivityTabItemList.ItemType.ACTIVITIES_HEADER.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // A reused convertView is assumed to come from this same layout. Only a null one is
        // inflated, without being attached to the parent.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_profile_activities_header, parent, false);
        }
        // Each call wraps the row in a new ViewHolder, so the view lookup runs again on every
        // getView call.
        bindViewHolder(new ViewHolder(convertView));
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // The adapter has to pass a holder of this class's nested ViewHolder type, or the cast
        // throws ClassCastException.
        bindViewHolder((ViewHolder) holder);
    }

    private void bindViewHolder(ViewHolder holder) {
        String template = (String) holder.itemView.getContext().getText(R.string.profile_tab_num_of_activities);
        // The count fills the template's {0}. For example, "{0} activities" with 3 gives "3
        // activities". MessageFormat formats numbers for the locale, so 1234 may show as "1,234".
        holder.activitiesHeader.setText(MessageFormat.format(template, activityCount));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.activities_header)
        TextView activitiesHeader;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
