/*
 * A list row that shows a tip whose subtitle depends on the app user's gender. The list-view path
 * (getView) and the RecyclerView path (bindViewHolder) both end in bindTip, so the two paths bind
 * the same way. getView never inflates a layout, so the caller must pass a view that already holds
 * tip_title and tip_subtitle.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.GroupsItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class GroupTipItem implements IMultipleAdapterItem {

    private static final String TAG = GroupTipItem.class.getSimpleName();

    @Override
    public int getItemViewType() {
        // The view type is the ordinal of TIP, so reordering ItemType changes this number, and the
        // adapter must build this row's holder for that same value.
        return GroupsItemList.ItemType.TIP.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder(convertView);
        bindTip(holder);
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindTip((ViewHolder)viewHolder);
    }

    private void bindTip(ViewHolder holder) {
        // Only the subtitle is set here; the title is left as the holder found it.
        holder.tipSubtitle.setText(EvbeVia.appUser().isMale() ?
                R.string.groups_tab_tip_subtitle_male : R.string.groups_tab_tip_subtitle_female);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tip_title)
        TextView tipTitle;

        @BindView(R.id.tip_subtitle)
        TextView tipSubtitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
