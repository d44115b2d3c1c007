/*
 * Draws one selectable person row, with avatar, readable name, type name and a checkbox, and
 * toggles that person's selection when the row is tapped. The checkbox shows the
 * AutocompleteUser's own selected state, so the selection lives on the user object, not in this
 * item. A tap flips the selection, updates the box and posts a click event on the app bus. Each
 * bind also stores the holder it drew into, and the tap handler reads that stored holder.
 */
package com.evbevia.beepme.ui.adapters.selectPeopleDialog.items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.AutocompleteUser;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.selectPeopleDialog.SelectPeopleList;
import com.evbevia.beepme.ui.busEvents.OnContactItemClickEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.bumptech.glide.Glide;

public class SelectPeopleItem implements IMultipleAdapterItem {

    private AutocompleteUser user;
    private boolean selected;
    /**
     * Holds the holder from this item's latest bind; the click handler sets the checkbox through
     * it.
     */
    private ViewHolder holder;

    public SelectPeopleItem(AutocompleteUser user, boolean selected) {
        this.user = user;
        this.selected = selected;
    }

    @Override
    public int getItemViewType() {
        return SelectPeopleList.ItemType.PEOPLE_ITEM.ordinal();
    }

    @Override
    public View getView(final LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_select_people, parent, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        bindViewHolder(holder);

        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder vHolder) {
        ViewHolder holder = (ViewHolder) vHolder;
        bindViewHolder(holder);
    }

    private void bindViewHolder(final ViewHolder holder) {
        this.holder = holder;
        Context context = holder.itemView.getContext();

        // Glide loads the avatar, using the app user's placeholder both while loading and on
        // error. If Glide throws IllegalArgumentException or IllegalStateException while the load
        // starts, the exception is dropped, and the name, type and checkbox are still bound below.
        try {
            Glide.with(context)
                    .load(user.getImageUrl())
                    .placeholder(EvbeVia.appUser().getUser().getProfileImagePlaceholder())
                    .error(EvbeVia.appUser().getUser().getProfileImagePlaceholder())
                    .dontAnimate()
                    .into(this.holder.userImage);
        } catch ( final IllegalArgumentException e ) {
            // Do nothing.
        } catch ( final IllegalStateException e) {
            // Do nothing.
        }

        this.holder.userName.setText(user.getReadableName());
        // The checkbox is made non-clickable so taps on it fall through to the row's listener,
        // which is the only place that changes the selection.
        this.holder.selectCheckBox.setClickable(false);
        this.holder.selectCheckBox.setChecked(user.isSelected());
        this.holder.userType.setText(user.getTypeName(context));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler toggles first and then shows the new state. The posted event carries
                // no data about which user changed.
                SelectPeopleItem.this.user.toggleSelected();
                SelectPeopleItem.this.holder.selectCheckBox.setChecked(user.isSelected());
                EvbeVia.BUS.post(new OnContactItemClickEvent());
            }
        });

    }

    // ===============================================================================================================
    // UI
    // ===============================================================================================================

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.select_people_user_imageView)
        CircularImageView userImage;
        @BindView(R.id.select_people_user_checkBox)
        CheckBox selectCheckBox;
        @BindView(R.id.select_people_user_name)
        TextView userName;
        @BindView(R.id.select_people_user_type)
        TextView userType;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
