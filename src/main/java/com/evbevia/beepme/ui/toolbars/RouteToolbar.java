/*
 * Collapsible toolbar for a route screen. Its title shrinks and rises with collapse progress, and
 * a plain-text or origin/destination subtitle fades in near full collapse; it also has karma and
 * coin badges and a settings button that opens a route menu. setClickListeners must be called with
 * the route and the user's membership in it before the settings button or the badges respond, and
 * it also fills the badges. Clicks are tracked through EvbeVia.mixPanel and turned into events
 * posted on EvbeVia.BUS, so handling lives with bus subscribers. The back button gets its handler
 * only from setOnBackClickListener.
 */
package com.evbevia.beepme.ui.toolbars;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.OnRouteNotificationButtonClickedEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.OnShareRouteButtonClickedEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.ToolbarDropDownClickedEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.database.MasterRoute;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.ui.busEvents.OnMasterRouteItemLeaveRouteButtonClickedEvent;
import com.evbevia.beepme.ui.busEvents.OnMasterRouteItemNotificationButtonClickedEvent;
import com.evbevia.beepme.ui.busEvents.OnMasterRouteItemShareButtonClickedEvent;
import com.evbevia.beepme.ui.busEvents.OnToolbarClickedEvent;
import com.evbevia.beepme.ui.views.AddressLayout;
import com.evbevia.beepme.ui.views.popup.BeepMePopupMenu;
import com.evbevia.beepme.ui.views.popup.MenuAdapter;
import com.evbevia.beepme.ui.views.popup.items.MenuItem;

public class RouteToolbar extends Toolbar {

    @BindView(R.id.back_button)
    ImageView mBackButton;

    @BindView(R.id.toolbar_title_layout)
    RelativeLayout mTitleLayout;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.toolbar_sub_title)
    TextView mToolbarSubTitle;

    @BindView(R.id.toolbar_address_sub_title)
    AddressLayout mToolbarAddressSubTitle;

    @BindView(R.id.settings_button)
    ImageView mSettingsButton;

    @BindView(R.id.coin_button_badge)
    TextView mCoinBadge;

    @BindView(R.id.karma_button_badge)
    TextView mKarmaBadge;

    /**
     * The menu built most recently by showSettingsMenu; its item handlers dismiss it through this
     * field.
     */
    private BeepMePopupMenu popupMenu;

    public RouteToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(this, inflate(context, R.layout.toolbar_route, this));
    }

    /**
     * masterRoute is captured for the share and leave events. userMasterRoute only supplies an id,
     * and the record is fetched again by that id each time the menu opens.
     */
    public void setClickListeners(
            final MasterRoute masterRoute,
            final UserMasterRoute userMasterRoute) {
        mSettingsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSettingsMenu(v, masterRoute, userMasterRoute);
            }
        });

        mCoinBadge.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("route toolbar clicked", "coin button",
                        "route toolbar"));
                // Both badges post the same OnToolbarClickedEvent type, so subscribers tell coins
                // and karma apart only by which flag was set.
                EvbeVia.BUS.post(new OnToolbarClickedEvent().setCoinsClicked());
            }
        });

        mKarmaBadge.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("route toolbar clicked", "karma button",
                        "route toolbar"));
                EvbeVia.BUS.post(new OnToolbarClickedEvent().setKarmaClicked());
            }
        });

        // The badges show the user's values as of this call, so updateBadges has to be called
        // again whenever those values change.
        updateBadges();
    }

    /**
     * OFF and INVALID offer turning notifications on, and any other level offers turning them off.
     * Example: a route at OFF shows the turn-on label.
     */
    private int getNotificationLabelRes(UserMasterRoute userMasterRoute) {
        int labelRes;

        switch (userMasterRoute.getNotificationLevelEnum()) {
            case OFF:
            case INVALID:
                labelRes = R.string.group_item_notifications_turn_on;
                break;

            default:
                labelRes = R.string.group_item_notifications_turn_off;
                break;
        }

        return labelRes;
    }

    /**
     * A negative value shows "0". Karma above User.MAX_KARMA shows the literal "5", otherwise the
     * karma number itself; coins have no upper cap. Example: karma -1 gives "0", and coins 12
     * gives "12".
     */
    public void updateBadges() {
        mKarmaBadge.setText(
                EvbeVia.appUser().getUser().getKarma() > -1 ? String.valueOf(
                        EvbeVia.appUser().getUser().getKarma() > User.MAX_KARMA ? "5"
                                : EvbeVia.appUser().getUser().getKarma()) : "0");
        mCoinBadge.setText(EvbeVia.appUser().getUser().getBeepCoins() > -1 ? String.valueOf(
                EvbeVia.appUser().getUser().getBeepCoins()) : "0");
    }

    private void showSettingsMenu(View anchor,
                                  final MasterRoute masterRoute,
                                  final UserMasterRoute userMasterRoute) {
        // Fetched again by id so the notification label and the event below use the current record
        // rather than the object captured in setClickListeners.
        final UserMasterRoute currentUserMasterRoute = UserMasterRoute.getById(
                userMasterRoute.getId());
        MenuAdapter.MenuItemList items = new MenuAdapter.MenuItemList();
        final int notificationLabelRes = getNotificationLabelRes(currentUserMasterRoute);
        OnClickListener onNotificationClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new ToolbarDropDownClickedEvent().context("RouteToolbar")
                        .clickOn("notification setting"));
                EvbeVia.mixPanel.track(new OnRouteNotificationButtonClickedEvent().fromRouteFragment());
                EvbeVia.BUS.post(new OnMasterRouteItemNotificationButtonClickedEvent(currentUserMasterRoute));
                popupMenu.dismiss();
            }
        };

        // The menu order is fixed: notifications, share, leave route, rate us, contact us.
        items.add(new MenuItem(notificationLabelRes, onNotificationClickListener));

        // Gender only decides which leave-route string is shown.
        final boolean isMale = EvbeVia.appUser().getGender() == User.Gender.MALE;
        OnClickListener onShareClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new ToolbarDropDownClickedEvent().context("RouteToolbar")
                        .clickOn("share group"));
                EvbeVia.mixPanel.track(new OnShareRouteButtonClickedEvent().fromRouteFragment());
                EvbeVia.BUS.post(new OnMasterRouteItemShareButtonClickedEvent(masterRoute));
                popupMenu.dismiss();
            }
        };
        items.add(new MenuItem(R.string.general_share, onShareClickListener));

        final int leaveRouteLabelRes = isMale
                ? R.string.match_master_route_share_leave_route_male
                : R.string.match_master_route_share_leave_route_female;
        OnClickListener onLeaveClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new ToolbarDropDownClickedEvent().context("RouteToolbar")
                        .clickOn("leave route"));
                EvbeVia.BUS.post(new OnMasterRouteItemLeaveRouteButtonClickedEvent(masterRoute));
                popupMenu.dismiss();
            }
        };
        items.add(new MenuItem(leaveRouteLabelRes, onLeaveClickListener));

        OnClickListener onRateUsClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new ToolbarDropDownClickedEvent().context("RouteToolbar")
                        .clickOn("rate us"));
                EvbeVia.BUS.post(new OnToolbarClickedEvent().setRateUsClicked());
                popupMenu.dismiss();
            }
        };
        items.add(new MenuItem(R.string.preferences_rate_us, onRateUsClickListener));

        OnClickListener onContactClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new ToolbarDropDownClickedEvent().context("RouteToolbar")
                        .clickOn("contact us"));
                EvbeVia.BUS.post(new OnToolbarClickedEvent().setContactUsClicked());
                popupMenu.dismiss();
            }
        };
        items.add(new MenuItem(R.string.menu_dev, onContactClickListener));

        // Called from the settings click, the view passed as anchor is mSettingsButton itself, so
        // both arguments are the same view.
        popupMenu = new BeepMePopupMenu(getContext(), items);
        popupMenu.showAtView(mSettingsButton, anchor);
    }

    public void setToolbarTitle(String title) {
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarTitle.setText(title);
    }

    /**
     * The two subtitle views exclude each other: each setter shows one and hides the other, and
     * hideSubTitles hides both.
     */
    public void setToolbarSubTitle(String text) {
        mToolbarSubTitle.setVisibility(View.VISIBLE);
        mToolbarAddressSubTitle.setVisibility(View.GONE);

        mToolbarSubTitle.setText(text);
    }

    public void setAddressSubTitle(String originAddress, String destinationAddress) {
        mToolbarSubTitle.setVisibility(View.GONE);
        mToolbarAddressSubTitle.setVisibility(View.VISIBLE);
        mToolbarAddressSubTitle.setAddresses(originAddress, destinationAddress);
    }

    public void hideSubTitles() {
        mToolbarSubTitle.setVisibility(View.GONE);
        mToolbarAddressSubTitle.setVisibility(View.GONE);
    }

    /**
     * INVISIBLE keeps the space these views take in the layout, unlike GONE.
     */
    public void hideBadgesAndSettings() {
        mKarmaBadge.setVisibility(View.INVISIBLE);
        mCoinBadge.setVisibility(View.INVISIBLE);
        mSettingsButton.setVisibility(View.INVISIBLE);
    }

    /**
     * The back button has no handler of its own, so it does nothing until the host sets one here.
     */
    public void setOnBackClickListener(OnClickListener onClickListener) {
        mBackButton.setOnClickListener(onClickListener);
    }

    // title shrinks from 18sp to 14sp as the toolbar collapses
    private float getTitleTextSize(float collapseProgress) {
        return 18.0f - 4.0f * collapseProgress;
    }

    /**
     * Top margin in pixels is 15dp scaled by (1 - progress). Example: density 2 and progress 0.5
     * give 30 - 15 = 15 px, and progress 1 gives 0. The int cast truncates toward zero.
     */
    private int getTitleTopMargin(float collapseProgress) {
        float adjustment = getResources().getDisplayMetrics().density * 15.0f * collapseProgress;
        float topMargin = getResources().getDisplayMetrics().density
                * 15.0f - adjustment;
        return (int) topMargin;
    }

    /**
     * progress is expected to run from 0 (expanded) to 1 (collapsed); values outside that range
     * give sizes and alphas outside their ranges too. Example: progress 0.875 gives subtitle alpha
     * 0.5 and a title size of 14.5sp.
     */
    public void applyCollapseProgress(float progress) {
        // subtitle fades in during the last 25% of the collapse progress
        if (progress > 0.75f) {
            mToolbarSubTitle.setAlpha((progress - 0.75f) * 4);
            mToolbarAddressSubTitle.setAlpha((progress - 0.75f) * 4);
        } else {
            mToolbarSubTitle.setAlpha(0);
            mToolbarAddressSubTitle.setAlpha(0);
        }
        // TextView.setTextSize(float) reads the value in sp units.
        mToolbarTitle.setTextSize(getTitleTextSize(progress));
        ViewGroup.MarginLayoutParams params
                = (MarginLayoutParams) mToolbarTitle.getLayoutParams();
        params.setMargins(0, getTitleTopMargin(progress), 0, 0);
    }
}
