/*
 * Draws one route of the groups list as a card: the route's origin and destination names, a row
 * for each active post in departure order, three filtered rows, find/offer ride buttons and a
 * settings popup. getView and the adapter's bindViewHolder both lead to the private
 * bindViewHolder. It stores the holder, rebuilds both row containers and wires each click to an
 * event posted on EvbeVia.BUS, which the list owner handles. The expanded flag lives on the item
 * rather than the view, so it survives recycling. A show-more click flips it and posts an event,
 * and the layout only follows on the next bind.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.OnRouteNotificationButtonClickedEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.OnShareRouteButtonClickedEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.GroupsItemList;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.views.GroupsActiveRideView;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.views.GroupsFilteredRideView;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.LeaveRouteEvent;
import com.evbevia.beepme.ui.busEvents.OnClickEditRideEvent;
import com.evbevia.beepme.ui.busEvents.OnDeleteRideRequestEvent;
import com.evbevia.beepme.ui.busEvents.OnMasterRouteItemNotificationButtonClickedEvent;
import com.evbevia.beepme.ui.busEvents.OnMasterRouteItemShareButtonClickedEvent;
import com.evbevia.beepme.ui.busEvents.OnNewRideClickedEvent;
import com.evbevia.beepme.ui.busEvents.OnShareRideEvent;
import com.evbevia.beepme.ui.busEvents.OnShowMoreButtonClickedEvent;
import com.evbevia.beepme.ui.views.popup.BeepMePopupMenu;
import com.evbevia.beepme.ui.views.popup.MenuAdapter;
import com.evbevia.beepme.ui.views.popup.items.MenuItem;

import timber.log.Timber;

public class GroupContainerItem implements IMultipleAdapterItem {

    private static final String TAG = GroupContainerItem.class.getSimpleName();

    /**
     * Read on each bind. It decides whether invisibleRowsContainer, showMoreButton and
     * newRideButtonContainer show, and whether the last visible row hides its divider.
     */
    private boolean expanded = false;

    /**
     * Assigned in showSettingsMenu before the menu is shown; each menu item's click dismisses it.
     */
    private BeepMePopupMenu popupMenu;

    private UserMasterRoute userMasterRoute;
    /**
     * The holder from the most recent bind; showSettingsMenu takes its context and anchor view
     * from it, so it needs at least one bind first.
     */
    private ViewHolder holder;

    public GroupContainerItem(UserMasterRoute userMasterRoute) {
        this.userMasterRoute = userMasterRoute;
    }

    @Override
    public int getItemViewType() {
        // The view type is the GROUP constant's ordinal in GroupsItemList.ItemType, so reordering
        // that enum changes the type ids the adapter sees.
        return GroupsItemList.ItemType.GROUP.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // ViewHolder pattern
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_group_container, parent, false);
        }

        // A new ViewHolder is built on every call, so the ButterKnife lookups run again even for a
        // recycled convertView.
        bindViewHolder(new ViewHolder(convertView));

        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        // The cast throws ClassCastException unless the adapter made a
        // GroupContainerItem.ViewHolder for this item's view type.
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(final ViewHolder holder) {
        // TODO: check memory leaks
        this.holder = holder;

        // fill button text based on user of male / female
        holder.findRideButton.setText(EvbeVia.appUser().isMale() ? R.string.groups_item_find_male : R.string.groups_item_find_female);
        // Find posts OnNewRideClickedEvent with false and offer posts it with true; that flag is
        // the only difference between the two buttons.
        holder.findRideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.BUS.post(new OnNewRideClickedEvent(userMasterRoute, false));
            }
        });

        // fill button text based on user or male / female
        holder.offerRideButton.setText(EvbeVia.appUser().isMale() ? R.string.groups_item_offer_male : R.string.groups_item_offer_female);
        holder.offerRideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.BUS.post(new OnNewRideClickedEvent(userMasterRoute, true));
            }
        });

        // set route name
        if (   userMasterRoute.getMasterRoute().getOriginName().equals("invalid_location_address")
            || userMasterRoute.getMasterRoute().getDestinationName().equals("invalid_location_address")) {
            // When either end's name equals the literal "invalid_location_address", an analytics
            // event carrying the joined "origin / destination" text is tracked. The text view
            // below is filled with the same names either way.
            EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("invalid-invalid",
                userMasterRoute.getMasterRoute().getOriginName() + " / " +
                userMasterRoute.getMasterRoute().getDestinationName(),
            "test"));
        }
        holder.routeTextView.setText(
                userMasterRoute.getMasterRoute().getOriginName() + " / " +
                userMasterRoute.getMasterRoute().getDestinationName());

        // The list is sorted by departure time, so index 0 is the earliest post. Its size picks
        // the branch of the switch below.
        Post.List activePosts = userMasterRoute.getActivePostsSortedByDepartureTime();
        Timber.d("active= %d", activePosts.size());
        int actualPosts = activePosts.size();

        // Flipping expanded changes no view here. The event carries this item so its receiver can
        // trigger a rebind, and that bind applies the new state.
        holder.showMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                EvbeVia.BUS.post(new OnShowMoreButtonClickedEvent(GroupContainerItem.this));
            }
        });

        // Set before the switch so it holds in every branch. With 0 or 1 posts nothing is added to
        // this container, so it stays empty whatever expanded is.
        holder.invisibleRowsContainer.setVisibility(expanded ? View.VISIBLE : View.GONE);

        // A recycled holder still holds the rows of the item it showed last. Without clearing both
        // containers, rows would pile up on each rebind.
        holder.visibleRowsContainer.removeAllViews();
        holder.invisibleRowsContainer.removeAllViews();

        // One listener shared by every active-post row. It turns share, delete and edit into bus
        // events; delete also carries this item so the receiver knows which card to update.
        GroupsActiveRideView.OnPostOptionSelectedListener onPostOptionSelectedListener
                = new GroupsActiveRideView.OnPostOptionSelectedListener() {
            @Override
            public void onShare(Post post) {
                EvbeVia.BUS.post(new OnShareRideEvent(post));
            }

            @Override
            public void onDelete(Post post) {
                EvbeVia.BUS.post(new OnDeleteRideRequestEvent(GroupContainerItem.this, post));
            }

            @Override
            public void onEdit(Post post) {
                EvbeVia.BUS.post(new OnClickEditRideEvent(post));
            }
        };

        // The three filtered rows get this route and the numbers 1, 2 and 3. Every branch below
        // adds all three, either to the visible or to the hidden container.
        GroupsFilteredRideView filteredRow1 = new GroupsFilteredRideView(holder.itemView.getContext(), userMasterRoute, 1);
        GroupsFilteredRideView filteredRow2 = new GroupsFilteredRideView(holder.itemView.getContext(), userMasterRoute, 2);
        GroupsFilteredRideView filteredRow3 = new GroupsFilteredRideView(holder.itemView.getContext(), userMasterRoute, 3);

        // Example with 2 posts, collapsed: the visible container gets both posts, then filtered
        // rows 1 and 2, with row 2's divider hidden. Row 3 goes to the hidden container and
        // show-more is visible. After expanding, row 2 keeps its divider and the new-ride buttons
        // show.
        switch (actualPosts) {
            // With no posts there is nothing to hide: the new-ride buttons and all three filtered
            // rows are visible.
            case 0:
                // show more button is always invisible
                holder.showMoreButton.setVisibility(View.GONE);

                holder.newRideButtonContainer.setVisibility(View.VISIBLE);

                holder.visibleRowsContainer.addView(filteredRow1);
                holder.visibleRowsContainer.addView(filteredRow2);
                holder.visibleRowsContainer.addView(filteredRow3);

                break;
            // One post is listed first, followed by the three filtered rows, all visible and with
            // no show-more button.
            case 1:
                /// show more button is always invisible
                holder.showMoreButton.setVisibility(View.GONE);

                holder.newRideButtonContainer.setVisibility(View.VISIBLE);

                holder.visibleRowsContainer.addView
                        (new GroupsActiveRideView(holder.itemView.getContext(), activePosts.get(0), onPostOptionSelectedListener));

                holder.visibleRowsContainer.addView(filteredRow1);
                holder.visibleRowsContainer.addView(filteredRow2);
                holder.visibleRowsContainer.addView(filteredRow3);

                break;
            // From two posts on, the visible container always gets four rows: up to four posts,
            // topped up with filtered rows. Every further row goes to the hidden container.
            default:

                // if we are expanded we don't see "show more" button
                // if we are expanded we see "new ride" button

                holder.showMoreButton.setVisibility(expanded ? View.GONE : View.VISIBLE);
                // Collapsed cards with two or more posts hide the find/offer buttons; they appear
                // only once expanded.
                holder.newRideButtonContainer.setVisibility(expanded ? View.VISIBLE : View.GONE);

                // Switches on the same count again, to split the four visible slots between posts
                // and filtered rows.
                switch (actualPosts) {
                    case 2:

                        holder.visibleRowsContainer.addView
                                (new GroupsActiveRideView(holder.itemView.getContext(), activePosts.get(0), onPostOptionSelectedListener));
                        holder.visibleRowsContainer.addView
                                (new GroupsActiveRideView(holder.itemView.getContext(), activePosts.get(1), onPostOptionSelectedListener));

                        holder.visibleRowsContainer.addView(filteredRow1);
                        // The fourth and last visible row gets setDividerHidden(!expanded), so its
                        // divider shows only while the hidden rows below it are expanded.
                        holder.visibleRowsContainer.addView(filteredRow2.setDividerHidden(!expanded));

                        holder.invisibleRowsContainer.addView(filteredRow3);

                        break;
                    case 3:

                        holder.visibleRowsContainer.addView
                                (new GroupsActiveRideView(holder.itemView.getContext(), activePosts.get(0), onPostOptionSelectedListener));
                        holder.visibleRowsContainer.addView
                                (new GroupsActiveRideView(holder.itemView.getContext(), activePosts.get(1), onPostOptionSelectedListener));
                        holder.visibleRowsContainer.addView
                                (new GroupsActiveRideView(holder.itemView.getContext(), activePosts.get(2), onPostOptionSelectedListener));

                        // Three posts take three slots, and filtered row 1 is the fourth, carrying
                        // the divider rule.
                        holder.visibleRowsContainer.addView(filteredRow1.setDividerHidden(!expanded));;

                        holder.invisibleRowsContainer.addView(filteredRow2);
                        holder.invisibleRowsContainer.addView(filteredRow3);
                        break;
                    case 4:

                        holder.visibleRowsContainer.addView
                                (new GroupsActiveRideView(holder.itemView.getContext(), activePosts.get(0), onPostOptionSelectedListener));
                        holder.visibleRowsContainer.addView
                                (new GroupsActiveRideView(holder.itemView.getContext(), activePosts.get(1), onPostOptionSelectedListener));
                        holder.visibleRowsContainer.addView
                                (new GroupsActiveRideView(holder.itemView.getContext(), activePosts.get(2), onPostOptionSelectedListener));
                        // Four posts fill all four slots; the fourth post carries the divider rule
                        // and every filtered row is hidden.
                        holder.visibleRowsContainer.addView
                                (new GroupsActiveRideView(holder.itemView.getContext(), activePosts.get(3), onPostOptionSelectedListener).setDividerHidden(!expanded));

                        // invisible
                        holder.invisibleRowsContainer.addView(filteredRow1);
                        holder.invisibleRowsContainer.addView(filteredRow2);
                        holder.invisibleRowsContainer.addView(filteredRow3);
                        break;
                    // Five or more posts: posts 0 to 3 are visible, posts from index 4 on are
                    // hidden in order, then the filtered rows. With 6 posts, for example, posts 4
                    // and 5 and then filtered rows 1 to 3 go into the hidden container.
                    default:

                        holder.visibleRowsContainer.addView
                                (new GroupsActiveRideView(holder.itemView.getContext(), activePosts.get(0), onPostOptionSelectedListener));
                        holder.visibleRowsContainer.addView
                                (new GroupsActiveRideView(holder.itemView.getContext(), activePosts.get(1), onPostOptionSelectedListener));
                        holder.visibleRowsContainer.addView
                                (new GroupsActiveRideView(holder.itemView.getContext(), activePosts.get(2), onPostOptionSelectedListener));
                        holder.visibleRowsContainer.addView
                                (new GroupsActiveRideView(holder.itemView.getContext(), activePosts.get(3), onPostOptionSelectedListener).setDividerHidden(!expanded));

                        // now + 4
                        for (int i = 4; i < actualPosts; i++) {
                            holder.invisibleRowsContainer.addView
                                    (new GroupsActiveRideView(holder.itemView.getContext(), activePosts.get(i), onPostOptionSelectedListener));
                        }

                        // filtered
                        holder.invisibleRowsContainer.addView(filteredRow1);
                        holder.invisibleRowsContainer.addView(filteredRow2);
                        holder.invisibleRowsContainer.addView(filteredRow3);

                        break;
                }
                break;
        }

        holder.settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSettingsMenu(v);
            }
        });
    }

    /**
     * Builds a three-item menu (notification toggle, share, leave route). Each item posts a bus
     * event and then dismisses the popup.
     */
    private void showSettingsMenu(View v) {
        MenuAdapter.MenuItemList items = new MenuAdapter.MenuItemList();

        // The label reflects the current notification level. The toggle is not applied here: the
        // event at the click hands the change to its receiver.
        int notificationToggleText = getNotificationToggleText();

        MenuItem notificationsToggle = new MenuItem(notificationToggleText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EvbeVia.mixPanel.track(new OnRouteNotificationButtonClickedEvent().fromGroupsTab());
                EvbeVia.BUS.post(new OnMasterRouteItemNotificationButtonClickedEvent(userMasterRoute));
                popupMenu.dismiss();
            }
        });

        items.add(notificationsToggle);

        if (EvbeVia.appUser().getGender() == User.Gender.MALE) {}

        // share route
        MenuItem shareFriend = new MenuItem(R.string.general_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new OnShareRouteButtonClickedEvent().fromGroupsTab());
                // Share sends the master route itself, while the notification and leave events
                // send the user's route or this item.
                EvbeVia.BUS.post(new OnMasterRouteItemShareButtonClickedEvent(userMasterRoute.getMasterRoute()));
                popupMenu.dismiss();
            }
        });

        items.add(shareFriend);

        // leave route
        int leaveStringResource = EvbeVia.appUser().getGender() == User.Gender.MALE
                ? R.string.match_master_route_share_leave_route_male
                : R.string.match_master_route_share_leave_route_female;

        MenuItem leaveRoute = new MenuItem(leaveStringResource, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leave posts this item, which its receiver can match against list items through
                // equals.
                EvbeVia.BUS.post(new LeaveRouteEvent(GroupContainerItem.this));
                popupMenu.dismiss();
            }
        });

        items.add(leaveRoute);

        Context c = holder.itemView.getContext();

        // A new popup is built on each settings click and replaces the stored one, so item clicks
        // dismiss the most recent popup.
        popupMenu = new BeepMePopupMenu(c, items);
        popupMenu.showAtView(holder.itemView, v);
    }

    private int getNotificationToggleText() {
        // OFF and INVALID both count as off and offer "turn on"; any other level offers "turn
        // off".
        switch (userMasterRoute.getNotificationLevelEnum()) {
            case OFF:
            case INVALID:
                return R.string.group_item_notifications_turn_on;
            default:
                return R.string.group_item_notifications_turn_off;
        }
    }

    public UserMasterRoute getUserMasterRoute() {
        return userMasterRoute;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality depends only on the route ids, so two items wrapping different UserMasterRoute
        // objects with the same id are equal. A null or foreign object gives false, and the other
        // item's id must be non-null.
        if (!(obj instanceof GroupContainerItem)) return false;
        GroupContainerItem groupContainerItem = (GroupContainerItem) obj;

        return groupContainerItem.userMasterRoute.getId().equals(this.userMasterRoute.getId());
    }

    /**
     * ButterKnife.bind fills the annotated fields from the row view in the constructor, so every
     * listed id must exist in list_row_group_container.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.offer_ride_button)
        TextView offerRideButton;

        @BindView(R.id.find_ride_button)
        TextView findRideButton;

        @BindView(R.id.route_textView)
        TextView routeTextView;

        @BindView(R.id.visible_rows_container)
        LinearLayout visibleRowsContainer;

        @BindView(R.id.invisible_rows_container)
        LinearLayout invisibleRowsContainer;

        @BindView(R.id.setting_button)
        ImageView settingsButton;

        @BindView(R.id.show_more_button)
        LinearLayout showMoreButton;

        @BindView(R.id.new_ride_buttons_container)
        LinearLayout newRideButtonContainer;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
