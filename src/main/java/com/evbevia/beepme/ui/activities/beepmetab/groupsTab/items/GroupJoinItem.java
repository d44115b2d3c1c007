/*
 * A "join a group" row in the groups list, typed by the GROUP_JOIN ordinal. Binding sets a title
 * picked by the app user's gender and makes this item the click listener of all three images. Any
 * click then tracks a join-route analytics event and posts OnJoinGroupsButtonClickedEvent on
 * EvbeVia.BUS.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.JoinRouteEvent;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.GroupsItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.OnJoinGroupsButtonClickedEvent;

public class GroupJoinItem implements View.OnClickListener, IMultipleAdapterItem {

    private static final String TAG = GroupJoinItem.class.getSimpleName();

    @Override
    public int getItemViewType() {
        return GroupsItemList.ItemType.GROUP_JOIN.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // ViewHolder pattern
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_group_join, parent, false);
        }

        // As in the other items, a new holder is built per call, so the four required lookups run
        // even for a recycled view.
        bindViewHolder(new ViewHolder(convertView));

        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(ViewHolder viewHolder) {

        viewHolder.joinGroupTextView.setText(EvbeVia.appUser().isMale() ? R.string.join_group_item_title_male : R.string.join_group_item_title_female);

        // All three images share one listener, so which image was tapped is not passed on; each
        // tap gives the same result.
        viewHolder.joinGroup1.setOnClickListener(this);
        viewHolder.joinGroup2.setOnClickListener(this);
        viewHolder.joinGroup3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The analytics event is tracked before the bus post, and both happen on every click with
        // no check for repeats.
        EvbeVia.mixPanel.track(new JoinRouteEvent().fromJoinGroupItem());
        EvbeVia.BUS.post(new OnJoinGroupsButtonClickedEvent());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.join_group_textView)
        TextView joinGroupTextView;

        @BindView(R.id.join_group_1)
        ImageView joinGroup1;

        @BindView(R.id.join_group_2)
        ImageView joinGroup2;

        @BindView(R.id.join_group_3)
        ImageView joinGroup3;

        /**
         * ButterKnife.bind fills the four fields, so list_row_group_join must contain all four
         * ids.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
