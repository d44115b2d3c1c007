/*
 * A support Toolbar whose title shows the chosen post audience (public, partners or private) and
 * opens a popup menu to change it. The constructor inflates toolbar_details_step into itself and
 * binds the back button and title. initToolbar then sets the public title and a click handler.
 * Each title click builds a fresh BeepMePopupMenu when none is showing. Picking an item tracks a
 * Mixpanel event, posts OnPrivacyPolicyChangedEvent on the app bus, updates the title and
 * dismisses the menu, and the dismiss listener nulls privacyMenu.
 */
package com.evbevia.beepme.ui.activities.joinGroupWizard.views;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.NewRideChangeAudienceEvent;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.ui.busEvents.OnPrivacyPolicyChangedEvent;
import com.evbevia.beepme.ui.views.popup.BeepMePopupMenu;
import com.evbevia.beepme.ui.views.popup.MenuAdapter;
import com.evbevia.beepme.ui.views.popup.items.AudienceItem;

import timber.log.Timber;

public class DetailsStepToolbar extends Toolbar {

    private static final String TAG = DetailsStepToolbar.class.getSimpleName();

    /**
     * Non-null only from buildPrivacyMenu until that menu is dismissed, so a null value also means
     * no menu is open.
     */
    private BeepMePopupMenu privacyMenu;

    @BindView(R.id.details_back_button)
    ImageView mBackButton;
    @BindView(R.id.details_title)
    TextView mTitle;

    public DetailsStepToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        View rootView = inflate(context, R.layout.toolbar_details_step, this);

        // Binding must come before initToolbar, which dereferences mTitle.
        ButterKnife.bind(this, rootView);

        initToolbar();
    }

    public void initToolbar() {
        Timber.i("initToolbar");

        // Public is the starting title, and setPrivacyPolicy can replace it later.
        setTitleText(Post.PrivacyPolicy.PUBLIC);

        mTitle.setOnClickListener(view -> {
            // Prevents stacking a second popup when the title is tapped while the menu is already
            // open.
            if(privacyMenu == null || !privacyMenu.isShowing()) {
                showPrivacyMenu(view);
            }
        });

    }

    public void setOnBackButoonClickListener(OnClickListener listener) {
        mBackButton.setOnClickListener(listener);
    }

    /**
     * Changes only the title text. Unlike the menu items, it posts no bus event and tracks
     * nothing.
     */
    public void setPrivacyPolicy(Post.PrivacyPolicy privacyPolicy) {
        setTitleText(privacyPolicy);
    }

    /**
     * The menu is rebuilt before every show, so the private item's subtext reflects the user's
     * gender as it is at that moment.
     */
    public void showPrivacyMenu(View sender) {

        buildPrivacyMenu();

        privacyMenu.showAtView(mTitle, sender);
    }

    private void buildPrivacyMenu() {

        MenuAdapter.MenuItemList privacyItems = new MenuAdapter.MenuItemList();

        privacyItems.add(new AudienceItem(
                R.string.submit_ride_privacy_public,
                R.string.submit_ride_privacy_public_subtext,
                R.drawable.ic_audience_public_small,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each item runs the same order: track the enum name in Mixpanel, notify
                        // bus listeners, update the title, then dismiss, which triggers the
                        // listener that nulls privacyMenu.
                        EvbeVia.mixPanel.track(new NewRideChangeAudienceEvent().type(Post.PrivacyPolicy.PUBLIC.name()));
                        EvbeVia.BUS.post(new OnPrivacyPolicyChangedEvent(Post.PrivacyPolicy.PUBLIC));

                        setTitleText(Post.PrivacyPolicy.PUBLIC);

                        // privacyMenu is read when the item is clicked, not when the handler is
                        // created, and it is still set because only the dismiss listener clears
                        // it.
                        privacyMenu.dismiss();
                    }
                }
        ));

        privacyItems.add(new AudienceItem(
                R.string.submit_ride_privacy_beepme,
                R.string.submit_ride_privacy_beepme_subtext,
                R.drawable.ic_audience_partners_small,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EvbeVia.mixPanel.track(new NewRideChangeAudienceEvent().type(Post.PrivacyPolicy.PARTNERS.name()));
                        EvbeVia.BUS.post(new OnPrivacyPolicyChangedEvent(Post.PrivacyPolicy.PARTNERS));

                        setTitleText(Post.PrivacyPolicy.PARTNERS);

                        privacyMenu.dismiss();
                    }
                }
        ));

        privacyItems.add(new AudienceItem(
                R.string.submit_ride_privacy_private,
                EvbeVia.appUser().isMale() ? R.string.submit_ride_privacy_private_subtext_male : R.string.submit_ride_privacy_private_subtext_female,
                R.drawable.ic_audience_private_small,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EvbeVia.mixPanel.track(new NewRideChangeAudienceEvent().type(Post.PrivacyPolicy.PRIVATE.name()));
                        EvbeVia.BUS.post(new OnPrivacyPolicyChangedEvent(Post.PrivacyPolicy.PRIVATE));

                        setTitleText(Post.PrivacyPolicy.PRIVATE);

                        privacyMenu.dismiss();
                    }
                }
        ));

        // Assigned after all three items exist; their click handlers look up this field later,
        // when clicked.
        privacyMenu = new BeepMePopupMenu(
                getContext(),
                privacyItems,
                false,
                getContext().getResources().getDimensionPixelSize(R.dimen.popup_audience_menu)
        );

        privacyMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the reference lets the next title click build and show a new menu.
                privacyMenu = null;
            }
        });
    }

    private void setTitleText(Post.PrivacyPolicy privacyPolicy) {
        int privacyTextResId;

        // Any policy other than PRIVATE or PARTNERS, including PUBLIC, gets the publicly text. A
        // null policy throws NullPointerException at the switch.
        switch (privacyPolicy) {
            case PRIVATE:
                privacyTextResId = R.string.submit_ride_post_privately;
                break;
            case PARTNERS:
                privacyTextResId = R.string.submit_ride_post_partners;
                break;
            default:
                privacyTextResId = R.string.submit_ride_post_publicly;
                break;
        }

        mTitle.setText(privacyTextResId);
    }
}
