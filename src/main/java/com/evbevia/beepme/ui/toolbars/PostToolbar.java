/*
 * Provides a toolbar with a back button, title, coin and karma badges, and a settings popup. Badge
 * and menu clicks are tracked through EvbeVia.mixPanel and then posted on EvbeVia.BUS as
 * OnToolbarClickedEvent, so other components react without holding the toolbar. Back clicks go to
 * a host activity and an optional listener. setAppCompatActivity installs the toolbar as the
 * activity's support action bar. It must run before setDisplayHomeAsUpEnabled or
 * setNavigationIconColor, which use that activity.
 */
package com.evbevia.beepme.ui.toolbars;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.ToolbarDropDownClickedEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.busEvents.OnToolbarClickedEvent;
import com.evbevia.beepme.ui.views.popup.BeepMePopupMenu;
import com.evbevia.beepme.ui.views.popup.MenuAdapter;
import com.evbevia.beepme.ui.views.popup.items.MenuItem;
import com.evbevia.beepme.util.DrawableColorFilter;

public class PostToolbar extends Toolbar {

    /**
     * Set by setAppCompatActivity. While it is null, the back button only notifies the listener.
     */
    private AppCompatActivity activity;

    @BindView(R.id.base_toolbar_back_button)
    ImageView mBackButton;
    @BindView(R.id.base_toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.coin_button_badge)
    TextView mCoinBadge;
    @BindView(R.id.karma_button_badge)
    TextView mKarmaBadge;
    @BindView(R.id.settings_button)
    ImageView mSettingsButton;

    private BeepMePopupMenu popupMenu;
    private OnBackClickListener backClickListener;

    public PostToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.toolbar_post, this);
        // In the layout editor preview, binding and listener setup are skipped, since updateBadges
        // reads the app user from EvbeVia.
        if (!isInEditMode()) {
            ButterKnife.bind(this, view);
            setupClickListeners();
        }
    }

    private void setupClickListeners() {
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When both are set, the activity's back press runs first, then the listener.
                if (activity != null) activity.onBackPressed();
                if (backClickListener != null) backClickListener.onBackClicked();
            }
        });

        mSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostToolbar.this.showSettingsMenu(v);
            }
        });

        mCoinBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracks the click before posting the event that reports the coin badge.
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("route toolbar clicked", "coin button", "route toolbar"));
                EvbeVia.BUS.post(new OnToolbarClickedEvent().setCoinsClicked());
            }
        });

        mKarmaBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("route toolbar clicked", "karma button", "route toolbar"));
                EvbeVia.BUS.post(new OnToolbarClickedEvent().setKarmaClicked());
            }
        });

        // Badges are filled once here. Later changes show only after another updateBadges call.
        updateBadges();
    }

    public void updateBadges() {
        // Negative karma shows as "0", and karma above User.MAX_KARMA shows as that cap. For
        // example, -1 gives "0" and 5 (under the cap) gives "5".
        mKarmaBadge.setText(EvbeVia.appUser().getUser().getKarma() > -1 ? String.valueOf(EvbeVia.appUser().getUser().getKarma() > User.MAX_KARMA ? User.MAX_KARMA : EvbeVia.appUser().getUser().getKarma()) : "0");
        // Coins are floored at "0" the same way but have no cap.
        mCoinBadge.setText(EvbeVia.appUser().getUser().getBeepCoins() > -1 ? String.valueOf(EvbeVia.appUser().getUser().getBeepCoins()) : "0");
    }

    public void setOnBackClickListener(OnBackClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    public void setDisplayHomeAsUpEnabled(boolean isEnabled) {
        // Needs setAppCompatActivity first, because it reaches the support action bar through the
        // stored activity.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(isEnabled);
    }

    public void setAppCompatActivity(AppCompatActivity activity) {
        this.activity = activity;
        // Blanks the activity title shown by the action bar. The visible title comes from
        // mToolbarTitle instead.
        this.activity.setSupportActionBar(this);
        this.activity.setTitle("");
    }

    public void setNavigationIconColor(int colorRes) {
        // Uses the stored activity as context, so setAppCompatActivity must run first.
        new DrawableColorFilter(activity).applyColorFilter(getNavigationIcon(), colorRes);
    }

    public void setTitleRes(int textRes) {
        mToolbarTitle.setText(textRes);
    }

    public void setTitleString(String string) {
        mToolbarTitle.setText(string);
    }

    private void showSettingsMenu(View v) {
        MenuAdapter.MenuItemList items = new MenuAdapter.MenuItemList();
        items.add(new MenuItem(R.string.preferences_rate_us, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each menu item tracks the click, posts its event, and then dismisses the popup.
                EvbeVia.mixPanel.track(
                        new ToolbarDropDownClickedEvent()
                                .context("RouteToolbar")
                                .clickOn("rate us"));
                EvbeVia.BUS.post(new OnToolbarClickedEvent().setRateUsClicked());
                popupMenu.dismiss();

            }
        }));

        // The dev item is tracked as "contact us" and posts a contact-us event.
        items.add(new MenuItem(R.string.menu_dev, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(
                        new ToolbarDropDownClickedEvent()
                                .context("RouteToolbar")
                                .clickOn("contact us"));
                EvbeVia.BUS.post(new OnToolbarClickedEvent().setContactUsClicked());
                popupMenu.dismiss();
            }
        }));

        // A new popup is built per press. The field lets the item handlers dismiss this one.
        popupMenu = new BeepMePopupMenu(getContext(), items);
        popupMenu.showAtView(mSettingsButton, v);
    }

    public interface OnBackClickListener {
        void onBackClicked();
    }

}
