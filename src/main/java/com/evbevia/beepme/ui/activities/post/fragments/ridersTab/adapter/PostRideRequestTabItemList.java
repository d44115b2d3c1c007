/*
 * Turns a post's ride requests into the ordered rows of the riders tab. buildItems picks the
 * driver or rider request list by the post's role. It then appends either a single no-riders row,
 * or confirmed, pending and declined sections followed by a closing EMPTY header. Each section has
 * a header and appears only when it has requests. buildItems appends without clearing, so a
 * rebuild must clear first, as the fragment does; the constructor builds once from the given post.
 */
package com.evbevia.beepme.ui.activities.post.fragments.ridersTab.adapter;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.RideRequest;
import com.evbevia.beepme.ui.activities.post.fragments.ridersTab.adapter.items.NoRidersItem;
import com.evbevia.beepme.ui.activities.post.fragments.ridersTab.adapter.items.RiderConfirmedItem;
import com.evbevia.beepme.ui.activities.post.fragments.ridersTab.adapter.items.RiderDeclinedItem;
import com.evbevia.beepme.ui.activities.post.fragments.ridersTab.adapter.items.RiderHeaderItem;
import com.evbevia.beepme.ui.activities.post.fragments.ridersTab.adapter.items.RiderPendingItem;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class PostRideRequestTabItemList extends IMultipleAdapterItem.List {

    /**
     * The order of these constants is the view type mapping, because the adapter turns a view type
     * back into a constant by index.
     */
    public enum ItemType {
        HEADER,
        NO_RIDERS,
        CONFIRMED_RIDER,
        PENDING_RIDER,
        DECLINED_RIDER
    }

    public PostRideRequestTabItemList(Post post) {
        buildItems(post);
    }

    @Override
    public int getItemTypeCount() {
        // One view type per ItemType constant, five in all.
        return ItemType.values().length;
    }

    public void buildItems(Post post) {
        // The empty check looks at the request list matching the post's role, the same list the
        // sections below use.
        if ((post.isDriver() ? post.getDriverRideRequests() : post.getRiderRideRequests()).isEmpty()) {
            // A post with no requests in its role's list gets this single row and nothing else.
            add(new NoRidersItem(post));
        } else {
            // driver or rider requests, depending on the post's role
            RideRequest.List rideRequests = post.isDriver() ? post.getDriverRideRequests() : post.getRiderRideRequests();
            // Computed once for the app user's id and passed to every rider row.
            boolean isParticipant = rideRequests.isParticipant(EvbeVia.appUser().getBeepMeId());

            // confirmed rides
            RideRequest.List confirmedDriverRideRequests = rideRequests.getAllByStatus(RideRequest.RideStatus.APPROVED_BY_DRIVER, RideRequest.RideStatus.APPROVED_BY_RIDER);
            if (!confirmedDriverRideRequests.isEmpty()) {
                add(new RiderHeaderItem(post.isDriver(), RiderHeaderItem.HeaderSection.CONFIRMED));

                int size = confirmedDriverRideRequests.size();
                // For three requests the decoration types run 2, 2, 3, and a single request gets
                // 3.
                for (int i = 0; i < size; i++) {
                    // the last item of a section gets a different decoration
                    int decorationType = i < size - 1 ? 2 : 3;
                    add(new RiderConfirmedItem(post, confirmedDriverRideRequests.get(i), isParticipant, decorationType));
                }
            }

            // pending rides
            RideRequest.List pendingDriverRideRequests = rideRequests.getAllByStatus(RideRequest.RideStatus.PENDING_DRIVER, RideRequest.RideStatus.PENDING_RIDER);
            if (!pendingDriverRideRequests.isEmpty()) {
                add(new RiderHeaderItem(post.isDriver(), RiderHeaderItem.HeaderSection.PENDING));

                int size = pendingDriverRideRequests.size();
                for (int i = 0; i < size; i++) {
                    int decorationType = i < size - 1 ? 2 : 3;
                    add(new RiderPendingItem(post, pendingDriverRideRequests.get(i), isParticipant, decorationType));
                }
            }

            // declined and cancelled rides
            RideRequest.List declinedDriverRideRequests = rideRequests.getAllByStatus(RideRequest.RideStatus.REJECTED_BY_DRIVER, RideRequest.RideStatus.REJECTED_BY_RIDER);
            // Rejected requests come first, then cancelled ones, all in one section; addAll adds
            // to the list that getAllByStatus returned.
            declinedDriverRideRequests.addAll(rideRequests.getAllByStatus(RideRequest.RideStatus.CANCEL_BY_DRIVER, RideRequest.RideStatus.CANCEL_BY_RIDER));

            if (!declinedDriverRideRequests.isEmpty()) {
                add(new RiderHeaderItem(post.isDriver(), RiderHeaderItem.HeaderSection.REJECTED));

                int size = declinedDriverRideRequests.size();
                for (int i = 0; i < size; i++) {
                    int decorationType = i < size - 1 ? 2 : 3;
                    add(new RiderDeclinedItem(post, declinedDriverRideRequests.get(i), isParticipant, decorationType));
                }
            }

            // Closes the list with an EMPTY header whenever there are requests, so the list never
            // ends on a rider row.
            add(new RiderHeaderItem(post.isDriver(), RiderHeaderItem.HeaderSection.EMPTY));
        }
    }
}
