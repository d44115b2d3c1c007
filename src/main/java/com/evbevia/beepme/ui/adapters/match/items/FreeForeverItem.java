/*
 * Renders the free-forever row for one perk type: the type picks an illustration and a gendered
 * message, and the two buttons get gendered labels. The help-the-community button posts
 * OpenFreeForeverDialogEvent with the same type, and the become-a-pro button posts
 * OpenBecomeAProDialogEvent, both on the app bus. RecyclerView adapters use createViewHolder and
 * bindViewHolder; list adapters use getView, which wraps the row in a fresh holder and binds it
 * the same way. Unlike the tip rows, no analytics event is tracked.
 */
package com.evbevia.beepme.ui.adapters.match.items;

import android.support.annotation.NonNull;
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
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.becomeAProDialog.BecomeAProItem;
import com.evbevia.beepme.ui.adapters.route.RouteItemList;
import com.evbevia.beepme.ui.busEvents.OpenBecomeAProDialogEvent;
import com.evbevia.beepme.ui.busEvents.OpenFreeForeverDialogEvent;

public class FreeForeverItem implements IMultipleAdapterItem {

    /**
     * Decides the image, the message and the event sent by the help button; a null type makes the
     * switch in bind throw NullPointerException.
     */
    private BecomeAProItem.Type type;

    public FreeForeverItem(BecomeAProItem.Type type) {
        this.type = type;
    }

    public static RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_row_free_forever, parent, false));
    }

    @Override
    public int getItemViewType() {
        return RouteItemList.ItemType.FREE_FOREVER.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_free_forever, parent, false);
        }
        bindViewHolder(new ViewHolder(convertView));
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        bindViewHolder((ViewHolder) holder);
    }

    private void bindViewHolder(@NonNull ViewHolder viewHolder) {
        // The button labels depend only on gender, not on type.
        viewHolder.becomeAProButton.setText(EvbeVia.appUser().isMale()
                ? R.string.free_forever_item_become_a_pro_button_text_male
                : R.string.free_forever_item_become_a_pro_button_text_female);
        viewHolder.helpTheCommunityButton.setText(EvbeVia.appUser().isMale()
                ? R.string.free_forever_item_help_the_community_button_text_male
                : R.string.free_forever_item_help_the_community_button_text_female);
        // free forever
        int drawableRes = 0;
        int textResMale = 0;
        int textResFemale = 0;
        // The three ids start at 0 and keep that value for any type not listed below.
        switch (type) {
            case BOOSTERS:
                drawableRes = R.drawable.ic_rocket_w58_h52;
                textResMale = R.string.free_forever_item_free_boosters_text_male;
                textResFemale = R.string.free_forever_item_free_boosters_text_female;
                break;
            case PRIORITY_NOTIFICATION:
                drawableRes = R.drawable.ic_3_cars_with_road_barrier;
                textResMale = R.string.free_forever_item_priority_text_male;
                textResFemale = R.string.free_forever_item_priority_text_female;
                break;
            // NO_LOCKED_POSTS falls through to ANGELS, so both show the cars-with-keys image and
            // the free-keys text.
            case NO_LOCKED_POSTS:
            case ANGELS:
                drawableRes = R.drawable.ic_2_cars_with_keys;
                textResMale = R.string.free_forever_item_free_keys_text_male;
                textResFemale = R.string.free_forever_item_free_keys_text_female;
                break;
            case KARMA:
                drawableRes = R.drawable.ic_megaphone;
                textResMale = R.string.free_forever_item_karma_text_male;
                textResFemale = R.string.free_forever_item_karma_text_female;
                break;
        }
        // isMale chooses between the two ids set by the switch; for example, KARMA for a female
        // user gives the megaphone image and the female karma text.
        viewHolder.freeForeverTextView.setText(EvbeVia.appUser().isMale() ? textResMale : textResFemale);
        viewHolder.freeForeverImageView.setImageResource(drawableRes);

        // on click listeners
        viewHolder.helpTheCommunityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener reads this item's type when tapped, so the dialog opens for the
                // perk the row shows.
                EvbeVia.BUS.post(new OpenFreeForeverDialogEvent(type));
            }
        });
        viewHolder.becomeAProButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvbeVia.BUS.post(new OpenBecomeAProDialogEvent());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.free_forever_image)
        ImageView freeForeverImageView;
        @BindView(R.id.free_forever_title)
        TextView freeForeverTextView;
        @BindView(R.id.help_the_community_button)
        TextView helpTheCommunityButton;
        @BindView(R.id.become_a_pro_button)
        TextView becomeAProButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
