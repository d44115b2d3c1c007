/*
 * A list row prompting for a missing phone number, with gendered title text and two tap targets
 * that each log a MissingPhoneEvent and then call the navigation listener passed at construction.
 * A tap on the row logs clicked and calls onItemSelectedAt with MISSING_PHONE and 0. A tap on the
 * close image logs dismissed and calls onItemSelected with MISSING_PHONE. Binding also stores the
 * last bound holder on the item.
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
import com.evbevia.beepme.app.analytics.mixpanel.events.MissingPhoneEvent;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.GroupsItemList;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.GroupsTabFragmentPresenter;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class MissingPhoneItem implements IMultipleAdapterItem {

    private static final String TAG = MissingPhoneItem.class.getSimpleName();

    /**
     * Must be non-null before either click fires, since both handlers call it without a check.
     */
    private GroupsTabFragmentPresenter.OnNavigationClickListeners navigationListener;
    /**
     * Last holder passed to bindPhoneViews; each bind overwrites it, and the local holder in
     * getView shadows this field.
     */
    private ViewHolder holder;

    public MissingPhoneItem(GroupsTabFragmentPresenter.OnNavigationClickListeners navigationListener) {
        this.navigationListener = navigationListener;
    }

    @Override
    public int getItemViewType() {
        return GroupsItemList.ItemType.MISSING_PHONE.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder(convertView);
        bindPhoneViews(holder);
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindPhoneViews((ViewHolder) viewHolder);
    }

    private void bindPhoneViews(ViewHolder holder) {
        // Stores the holder first so the calls below go through this.holder; a later bind of this
        // item to another view replaces it.
        this.holder = holder;

        this.holder.mMissingPhoneTitle.setText(EvbeVia.appUser().isMale() ? R.string.missing_phone_item_title_male
                : R.string.missing_phone_item_title_female);

        this.holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new MissingPhoneEvent("Missing Phone - Clicked").source("popup").clicked());
                navigationListener.onItemSelectedAt(GroupsItemList.ItemType.MISSING_PHONE, 0);
            }
        });

        this.holder.mCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both taps build the event with the same name and source and differ only in
                // clicked versus dismissed.
                EvbeVia.mixPanel.track(new MissingPhoneEvent("Missing Phone - Clicked").source("popup").dismissed());
                navigationListener.onItemSelected(GroupsItemList.ItemType.MISSING_PHONE);
            }
        });

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.closeImage)
        ImageView mCloseImage;

        @BindView(R.id.missing_phone_title)
        TextView mMissingPhoneTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
