/*
 * Builds the rows of a group picker list from a user's routes, and supplies both ListView-style
 * views and RecyclerView binding for them. create wraps the routes in a GroupsItemList, which adds
 * one GroupItem per route and, when fewer than two routes exist, a trailing notice row. The
 * private constructor hands that list to the shared multi-layout adapter base. Each item reports
 * its ItemType ordinal as its view type and draws itself through getView or bindViewHolder, both
 * of which end in the same private bind method.
 */
package com.evbevia.beepme.ui.adapters.groupPickerDialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.ui.adapters.AbstractMultipleLayoutAdapter;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.views.AddressLayout;

public class GroupPickerAdapter extends AbstractMultipleLayoutAdapter {

    /**
     * Private, so every instance gets its list through create.
     */
    private GroupPickerAdapter(Context context, LayoutInflater inflater, IMultipleAdapterItem.List itemList){
        super(context, inflater, itemList);

    }

    @Override
    public int getViewTypeCount() {
        // Returns 2, matching the number of ItemType values that items report as their view type.
        return GroupsItemList.ItemType.values().length;
    }

    public static GroupPickerAdapter create(Context context, LayoutInflater inflater, UserMasterRoute.List groups) {
        GroupsItemList groupsItemList = new GroupsItemList(groups);
        return new GroupPickerAdapter(context, inflater, groupsItemList);
    }

    public static class GroupsItemList extends IMultipleAdapterItem.List {
        public GroupsItemList(UserMasterRoute.List userGroups){
            for (UserMasterRoute group : userGroups) {
                add(new GroupItem(group));
            }

            // A list with zero or one route still gets the notice row, placed after any group row:
            // one route gives two rows, three routes give three.
            if (userGroups.isEmpty() || userGroups.size() == 1) {
                add(new NotEnoughGroupsItem());
            }
        }

        @Override
        public int getItemTypeCount() {
            return ItemType.values().length;
        }

        public enum ItemType{
            GROUP,
            NO_GROUP
        }
    }


    public static class GroupItem implements IMultipleAdapterItem{
        private UserMasterRoute mGroup;

        public GroupItem(UserMasterRoute Group) {
            this.mGroup = Group;
        }

        public UserMasterRoute getRoute() {
            return mGroup;
        }

        @Override
        public int getItemViewType() {
            return GroupsItemList.ItemType.GROUP.ordinal();
        }

        @Override
        public View getView(LayoutInflater layoutInflater, View view, ViewGroup viewGroup) {
            // A fresh row is inflated and its holder stored as the tag; a recycled row's holder is
            // read back from the tag, which assumes it was built by this same item type.
            ViewHolder holder = null;
            if (view == null) {
                view = layoutInflater.inflate(R.layout.list_row_group_picker, viewGroup, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            bindViewHolder(holder);

            return view;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder_) {
            // The cast expects a holder created as GroupItem.ViewHolder; any other holder type
            // throws ClassCastException.
            ViewHolder holder = (ViewHolder)holder_;

            bindViewHolder(holder);
        }

        private void bindViewHolder(ViewHolder holder) {
            // Only the address layout is filled, with the route's origin and destination names;
            // the group image keeps whatever the layout or a previous bind left in it.
            holder.groupAddressLayout.setAddressesFull(mGroup.getMasterRoute().getOriginName(), mGroup.getMasterRoute().getDestinationName(), R.color.group_picker_group_name, true, R.dimen.group_picker_name_size, false);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.group_imageView)
            ImageView groupImage;
            @BindView(R.id.group_name_addressLayout)
            AddressLayout groupAddressLayout;

            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

        }

        /**
         * Returns the same route as getRoute.
         */
        public UserMasterRoute getGroup() {
            return mGroup;
        }
    }

    public static class NotEnoughGroupsItem implements IMultipleAdapterItem{

        @Override
        public int getItemViewType() {
            return GroupsItemList.ItemType.NO_GROUP.ordinal();
        }

        @Override
        public View getView(LayoutInflater layoutInflater, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (view == null) {
                view = layoutInflater.inflate(R.layout.list_row_group_picker_no_groups, viewGroup, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            bindViewHolder(holder);

            return view;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder_) {
            ViewHolder holder = (ViewHolder)holder_;

            bindViewHolder(holder);
        }

        /**
         * The notice row has no data, so binding does nothing.
         */
        private void bindViewHolder(ViewHolder holder) {}

        public class ViewHolder extends RecyclerView.ViewHolder {
            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
