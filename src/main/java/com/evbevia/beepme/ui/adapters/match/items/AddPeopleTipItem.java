/*
 * Renders the add-friends tip row in the route list, picking the title and subtitle strings from
 * the current user's A/B test group and gender. A tap records an analytics event, tagged with
 * whether this row is the sticky-header copy and with the user's test group, and then posts
 * OnClickAddFriendsTipEvent on the app bus. RecyclerView adapters use createViewHolder plus
 * bindViewHolder; list adapters use getView, which wraps the row in a new holder and binds it the
 * same way.
 */
package com.evbevia.beepme.ui.adapters.match.items;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.AddFriendsTipClickedEvent;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.route.RouteItemList;
import com.evbevia.beepme.ui.busEvents.OnClickAddFriendsTipEvent;

public class AddPeopleTipItem implements IMultipleAdapterItem {

    /**
     * True for the copy shown as a sticky header; it only goes to analytics and does not change
     * the layout.
     */
    private final boolean stickyHeader;

    public AddPeopleTipItem(boolean stickyHeader) {
        this.stickyHeader = stickyHeader;
    }

    public static RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_add_people_item, parent, false);
        return new AddPeopleTipItem.ViewHolder(view);
    }

    @Override
    public int getItemViewType() {
        return RouteItemList.ItemType.ADD_FRIENDS_TIP.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_add_people_item, parent, false);
        }
        bindViewHolder(new ViewHolder(convertView));
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        bindViewHolder((ViewHolder) holder);
    }

    private void bindViewHolder(@NonNull ViewHolder viewHolder) {
        // Only the exact string "a" selects variant A; any other value, including null or "A",
        // falls through to variant B.
        if ("a".equals(EvbeVia.appUser().getUser().getAbTestType())) {
            // isMale is read separately for each text, so the title and the subtitle each pick
            // their male or female string.
            viewHolder.mAddFriendsTipTitle.setText(EvbeVia.appUser().isMale() ? R.string.add_friends_tip_title_A_male : R.string.add_friends_tip_title_A_female);
            viewHolder.mAddFriendsTipSubTitle.setText(EvbeVia.appUser().isMale() ? R.string.add_friends_tip_subtitle_A_male : R.string.add_friends_tip_subtitle_A_female);
        } else {
            viewHolder.mAddFriendsTipTitle.setText(EvbeVia.appUser().isMale() ? R.string.add_friends_tip_title_B_male : R.string.add_friends_tip_title_B_female);
            viewHolder.mAddFriendsTipSubTitle.setText(EvbeVia.appUser().isMale() ? R.string.add_friends_tip_subtitle_B_male : R.string.add_friends_tip_subtitle_B_female);
        }
        // A new listener replaces any earlier one on a recycled row, so a click always reports the
        // stickyHeader of the item bound last.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracking happens before the bus post, and the test group is read again at click
                // time rather than reused from bind.
                EvbeVia.mixPanel.track(new AddFriendsTipClickedEvent()
                        .isStickyHeader(stickyHeader)
                        .abTest(EvbeVia.appUser().getUser().getAbTestType()));
                EvbeVia.BUS.post(new OnClickAddFriendsTipEvent());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.add_friends_tip_title)
        TextView mAddFriendsTipTitle;

        @BindView(R.id.add_friends_tip_subtitle)
        TextView mAddFriendsTipSubTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
