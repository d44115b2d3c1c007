/*
 * Shows the regular-destinations card: a gendered title and three buttons for university, work and
 * family. getView and the RecyclerView bindViewHolder both lead to the private bindViewHolder,
 * which sets the title and attaches a listener to each button. Every button posts a new
 * OnRegularDestinationClickedEvent on EvbeVia.BUS. The item keeps no state between binds.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.GroupsItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.OnRegularDestinationClickedEvent;

import timber.log.Timber;

public class RegularDestinationsGroupItem implements IMultipleAdapterItem {
    private static final String logTag = RegularDestinationsGroupItem.class.getSimpleName();

    public RegularDestinationsGroupItem() {
    }

    @Override
    public int getItemViewType() {
        return GroupsItemList.ItemType.REGULAR_DESTINATIONS.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // The passed convertView is bound and returned without inflation, so it must already hold
        // this card's layout.
        bindViewHolder(new ViewHolder(convertView));

        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        bindViewHolder((ViewHolder) holder);
    }

    private void bindViewHolder(ViewHolder holder) {
        // Takes the male title when EvbeVia.appUser().isMale() is true and the female one
        // otherwise.
        holder.title.setText(EvbeVia.appUser().isMale() ? R.string.group_regular_distination_item_title_male
                : R.string.group_regular_distination_item_title_female);

        // The three listeners differ only in their debug log text. The posted event carries no
        // data, so a subscriber cannot tell which button was pressed.
        holder.universityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty array fills Timber's varargs parameter, because the message has no
                // format arguments.
                Timber.d("on regular destinations clicked - university", new Object[0]);
                EvbeVia.BUS.post(new OnRegularDestinationClickedEvent());
            }
        });
        holder.workButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("on regular destinations clicked - work", new Object[0]);
                EvbeVia.BUS.post(new OnRegularDestinationClickedEvent());
            }
        });
        holder.familyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("on regular destinations clicked - family", new Object[0]);
                EvbeVia.BUS.post(new OnRegularDestinationClickedEvent());
            }
        });
    }

    /**
     * Holder for the title and the three button containers, filled by ButterKnife.bind in the
     * constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title) TextView title;
        @BindView(R.id.group_university_container) RelativeLayout universityButton;
        @BindView(R.id.group_work_container) RelativeLayout workButton;
        @BindView(R.id.group_family_container) RelativeLayout familyButton;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
