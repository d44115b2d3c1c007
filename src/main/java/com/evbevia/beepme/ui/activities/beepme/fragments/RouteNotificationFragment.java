/*
 * Shows a settings list where the user picks how many ride notifications one saved route sends:
 * all, partners, matches, highlights or off. onViewCreated builds a title row and five check rows
 * keyed by NotificationLevel names, highlights the route's stored level, and installs a click
 * handler. A click parses the row key through selectNotificationLevel into the shared
 * notificationLevel field. If that level is valid and differs from the route's current one, it is
 * tracked, set on the route, saved in the background and then sent to the server.
 */
package com.evbevia.beepme.ui.activities.beepme.fragments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.OnRouteNotificationSelectedEvent;
import com.evbevia.beepme.data.ResultTransactionListener;
import com.evbevia.beepme.model.entities.base.Model;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.model.useCases.UpdateRouteNotificationUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.adapters.preferences.PreferencesAdapter;
import com.evbevia.beepme.ui.adapters.preferences.PreferencesItemList;
import com.evbevia.beepme.ui.adapters.preferences.items.AbstractPreferencesItem;
import com.evbevia.beepme.ui.adapters.preferences.items.PreferencesTitleItem;
import com.evbevia.beepme.ui.adapters.preferences.items.PreferencesVCheckItem;
import com.evbevia.beepme.ui.fragments.BaseFragment;
import com.evbevia.beepme.ui.toolbars.BaseToolbar;

import java.util.List;

import timber.log.Timber;

public class RouteNotificationFragment extends BaseFragment {
    public static final String TAG = RouteNotificationFragment.class.getSimpleName();

    UserMasterRoute route;
    private PreferencesAdapter preferencesAdapter;
    /**
     * Last level parsed by selectNotificationLevel, shared with the click handler; INVALID marks a
     * key that getEnum did not map to a level.
     */
    private UserMasterRoute.NotificationLevel notificationLevel;

    // region CREATE

    public static RouteNotificationFragment newInstance(UserMasterRoute route) {
        RouteNotificationFragment routeNotificationFragment = new RouteNotificationFragment();
        // route is set here, and after recreation it comes back from saved state under "mRoute"
        // through the Icepick companion. onViewCreated reads it straight away, so it must be
        // non-null before the view is created.
        routeNotificationFragment.route = route;
        return routeNotificationFragment;
    }

    // endregion

    // region Fragment methods override

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_route_notification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each check row's key is the enum constant's name, so the same string works both for
        // NotificationLevel.getEnum and for preferencesAdapter.select.
        PreferencesItemList itemList = new PreferencesItemList();

        itemList.add(new PreferencesTitleItem(R.string.route_notification_title, R.drawable.ic_set_route_ntf, true));
        itemList.add(new PreferencesVCheckItem(
            R.string.route_notification_all_rides_title,
            R.string.route_notification_all_rides_subtitle,
            true,
            UserMasterRoute.NotificationLevel.ALL.name()
        ));
        itemList.add(new PreferencesVCheckItem(
            R.string.route_notification_partners_rides_title,
            R.string.route_notification_partners_ride_subtitle,
            true,
            UserMasterRoute.NotificationLevel.PARTNERS.name()
        ));
        itemList.add(new PreferencesVCheckItem(
            R.string.route_notification_matching_rides_title,
            R.string.route_notification_matching_rides_subtitle,
            true,
            UserMasterRoute.NotificationLevel.MATCHES.name()
        ));
        itemList.add(new PreferencesVCheckItem(
            R.string.route_notification_highlights_title,
            R.string.route_notification_highlights_subtitle,
            true,
            UserMasterRoute.NotificationLevel.HIGHLIGHTS.name()
        ));

        itemList.add(new PreferencesVCheckItem(
            R.string.route_notification_off_title,
            R.string.route_notification_off_subtitle,
            true,
            UserMasterRoute.NotificationLevel.OFF.name()
        ));

        ListView listView = (ListView) view.findViewById(R.id.settingsList);
        // The adapter is stored as it is set, before selectNotificationLevel runs at the end of
        // this method and calls select on it.
        listView.setAdapter(this.preferencesAdapter = PreferencesAdapter.create(getActivity(), itemList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts every adapter row, including the title row at index 0.
                final AbstractPreferencesItem selectedItem = (AbstractPreferencesItem) preferencesAdapter.getItem(position);
                selectNotificationLevel(selectedItem.getKey());

                // Re-clicking the level already stored on the route, e.g. MATCHES when the route
                // holds MATCHES, only re-highlights the row: no tracking, save or server call.
                if (notificationLevel != UserMasterRoute.NotificationLevel.INVALID
                    &&
                    notificationLevel != route.getNotificationLevelEnum()) {

                    EvbeVia.mixPanel.track(new OnRouteNotificationSelectedEvent().level(notificationLevel));
                    // The level is changed on the route in memory first, so the save below
                    // persists it and the server update sends it.
                    route.setNotificationLevel(notificationLevel);

                    route.saveAsyncCB(new ResultTransactionListener() {
                        @Override
                        public void onResultReceived(Object result) {
                            // The save result is cast to a raw List; updateRouteNotification does
                            // not read it and sends the route field instead.
                            updateRouteNotification((List) result);
                        }

                        public void updateRouteNotification(final List<Model> result) {
                            // The cast requires the host activity to be a BaseActivity, whose
                            // createRetrofit supplies the client for the request.
                            final BaseActivity baseActivity = BaseActivity.class.cast(getActivity());
                            final UpdateRouteNotificationUseCase updateRouteNotificationUseCase = UpdateRouteNotificationUseCase.create(TAG);
                            updateRouteNotificationUseCase.updateRoute(baseActivity.createRetrofit(), route, new UpdateRouteNotificationUseCase.Callback() {

                                // Both outcomes are ignored, so the locally saved level stays as
                                // set whether or not the server accepts it.
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError() {
                                }
                            });
                        }
                    });

                }
            }
        });

        // The initial highlight comes from the route's stored string; if it parses to INVALID
        // nothing is selected here.
        selectNotificationLevel(route.getNotificationLevel());
        setupToolbar(view);
        // This passes the raw stored string to the adapter whether or not it parsed, so a valid
        // stored level is selected a second time.
        preferencesAdapter.select(route.getNotificationLevel());
    }

    private void selectNotificationLevel(String notificationLevel) {
        // For example the key "PARTNERS" yields PARTNERS, which is logged and passed back to
        // select by name.
        this.notificationLevel = UserMasterRoute.NotificationLevel.getEnum(notificationLevel);

        switch (this.notificationLevel) {
            case INVALID:
                break;
            default:
                Timber.i(this.notificationLevel.name());
                preferencesAdapter.select(this.notificationLevel.name());
                break;
        }
    }

    private void setupToolbar(View view) {
        // The toolbar is tied to the host activity cast to AppCompatActivity, so the host must
        // extend it.
        BaseToolbar toolbar = (BaseToolbar) view.findViewById(R.id.route_notification_toolbar);
        toolbar.setAppCompatActivity((AppCompatActivity) getActivity());
        toolbar.setTitleRes(R.string.route_notification_fragment_toolbar_title);
    }

    // endregion
}
