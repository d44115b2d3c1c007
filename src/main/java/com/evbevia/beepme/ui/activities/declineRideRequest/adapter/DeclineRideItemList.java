package com.evbevia.beepme.ui.activities.declineRideRequest.adapter;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.activities.declineRideRequest.adapter.items.DeclineRideReasonItem;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

/**
 * Fixed list of predefined reason rows, filled once in the constructor. No row is added for
 * USER_REASON here.
 */
public class DeclineRideItemList extends IMultipleAdapterItem.List {

    /**
     * Item view types are these ordinals, and both type counts are the enum length. Adding a value
     * raises both counts, and reordering changes which type each row reports.
     */
    public enum ItemType {
        REASON,         // Predefined reason
        USER_REASON     // User defined reason
    }

    /**
     * forRide true gives five ride-request reasons; false gives eight invitation reasons. Row
     * order is display order.
     */
    public DeclineRideItemList(boolean forRide) {
        if (forRide) {
            // Each reason has a male and a female string, chosen from the current app user's
            // isMale(). The choice is fixed into the item's resource id when the list is built, so
            // a different user needs a new list.
            add(new DeclineRideReasonItem(EvbeVia.appUser().isMale()
                    ? R.string.decline_ride_request_reason_1_male
                    : R.string.decline_ride_request_reason_1_female
            ));
            add(new DeclineRideReasonItem(EvbeVia.appUser().isMale()
                    ? R.string.decline_ride_request_reason_2_male
                    : R.string.decline_ride_request_reason_2_female
            ));
            add(new DeclineRideReasonItem(EvbeVia.appUser().isMale()
                    ? R.string.decline_ride_request_reason_3_male
                    : R.string.decline_ride_request_reason_3_female
            ));
            add(new DeclineRideReasonItem(EvbeVia.appUser().isMale()
                    ? R.string.decline_ride_request_reason_4_male
                    : R.string.decline_ride_request_reason_4_female
            ));
            add(new DeclineRideReasonItem(EvbeVia.appUser().isMale()
                    ? R.string.decline_ride_request_reason_5_male
                    : R.string.decline_ride_request_reason_5_female
            ));

        } else {

            add(new DeclineRideReasonItem(EvbeVia.appUser().isMale()
                    ? R.string.decline_ride_invitation_reason_1_male
                    : R.string.decline_ride_invitation_reason_1_female
            ));
            add(new DeclineRideReasonItem(EvbeVia.appUser().isMale()
                    ? R.string.decline_ride_invitation_reason_2_male
                    : R.string.decline_ride_invitation_reason_2_female
            ));
            add(new DeclineRideReasonItem(EvbeVia.appUser().isMale()
                    ? R.string.decline_ride_invitation_reason_3_male
                    : R.string.decline_ride_invitation_reason_3_female
            ));
            add(new DeclineRideReasonItem(EvbeVia.appUser().isMale()
                    ? R.string.decline_ride_invitation_reason_4_male
                    : R.string.decline_ride_invitation_reason_4_female
            ));
            add(new DeclineRideReasonItem(EvbeVia.appUser().isMale()
                    ? R.string.decline_ride_invitation_reason_5_male
                    : R.string.decline_ride_invitation_reason_5_female
            ));
            add(new DeclineRideReasonItem(EvbeVia.appUser().isMale()
                    ? R.string.decline_ride_invitation_reason_6_male
                    : R.string.decline_ride_invitation_reason_6_female
            ));
            add(new DeclineRideReasonItem(EvbeVia.appUser().isMale()
                    ? R.string.decline_ride_invitation_reason_7_male
                    : R.string.decline_ride_invitation_reason_7_female
            ));
            add(new DeclineRideReasonItem(EvbeVia.appUser().isMale()
                    ? R.string.decline_ride_invitation_reason_8_male
                    : R.string.decline_ride_invitation_reason_8_female
            ));
        }
    }

    @Override
    public int getItemTypeCount() {
        // Kept equal to DeclineRideAdapter.getViewTypeCount, since both derive from ItemType.
        return ItemType.values().length;
    }
}
