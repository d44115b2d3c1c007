package com.evbevia.beepme.ui.adapters.dateTimePicker.dateTimeItems;

import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.dateTimePicker.GeneralTimeEnum;

public abstract class AbstractTimeItem implements IMultipleAdapterItem {

    /**
     * This listener only needed to identify, which item in the list was clicked.
     * It gets the view type of the clicked item.
     */
    protected OnTimeItemClickCallback listener;

    /**
     * Date time enum for current item. Use for create items and show right layout.
     */
    protected GeneralTimeEnum timeEnum;

    /**
     * This field needed to show selected icon next to the selected time item
     */
    protected boolean selected;

    @Override
    public int getItemViewType() {
        // Items of the same enum value share one view type, e.g. every MORNING item gets 3.
        return timeEnum.ordinal();
    }

    public interface OnTimeItemClickCallback {
        /**
         * The items here pass getItemViewType() as the argument, not an adapter position.
         */
        void onItemClicked(int position);
    }
}
