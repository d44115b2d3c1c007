/*
 * Inflates the profile toolbar, binds its views, and routes clicks to two optional listeners.
 * OnToolbarButtonsClickListener handles partner, message and photo actions, and
 * OnMoreOptionsClickListener handles the popup's phone-number, rate-us and dev items. The header
 * view shows the user's name, rating and whether the profile is the app user's own.
 * setPartnerButton stores the request state that decides which partner callback a click triggers.
 * The background colour follows the header's visibility.
 */
package com.evbevia.beepme.ui.toolbars;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.PartnerRequest;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.activities.userProfile.ProfileTitleView;
import com.evbevia.beepme.ui.views.popup.BeepMePopupMenu;
import com.evbevia.beepme.ui.views.popup.MenuAdapter;
import com.evbevia.beepme.ui.views.popup.items.MenuItem;

public class ProfileToolbar extends Toolbar {

    @BindView(R.id.back_button)
    ImageView mBackButton;
    @BindView(R.id.moreOptionsButton)
    ImageView mMoreOptionsButton;

    @BindView(R.id.add_partner)
    ImageView mButtonPartnerUp;
    @BindView(R.id.message)
    ImageView mMessage;
    @BindView(R.id.toolbar_header_view)
    ProfileTitleView mToolbarProfileTitleView;

    private OnToolbarButtonsClickListener toolbarButtonsListener;
    private OnMoreOptionsClickListener moreOptionsListener;
    private boolean moreOptionsVisible;
    private BeepMePopupMenu popupMenu;
    private PartnerRequest.RequestType partnerRequestType;
    /**
     * Kept for the colour lookup in setToolbarHeaderViewVisibility.
     */
    private Context context;


    public ProfileToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.toolbar_profile, this);
        ButterKnife.bind(this, view);
        this.context = context;
        // Runs after binding, because the header view field is null before ButterKnife.bind.
        mToolbarProfileTitleView.setUserNameSize(this.context);

        // A new photo is reported as onCameraClicked and choosing a photo as onChoosePhotoClicked.
        // With no listener, both are ignored.
        mToolbarProfileTitleView.setOnCameraButtonClicked(new ProfileTitleView.OnCameraButtonClickListener() {
            @Override
            public void onNewPhotoClick() {
                if (toolbarButtonsListener != null) toolbarButtonsListener.onCameraClicked();
            }

            @Override
            public void onChoosePhotoClick() {
                if (toolbarButtonsListener != null) toolbarButtonsListener.onChoosePhotoClicked();
            }
        });

        mMoreOptionsButton.setOnClickListener(v -> showMoreOptionsMenu());

        // In any state but Confirmed (null included), a click reports a request and shows the
        // pending icon at once. Confirmed reports the confirmed click and keeps its icon. Without
        // a listener, nothing happens.
        mButtonPartnerUp.setOnClickListener(v -> {
            if (toolbarButtonsListener != null) if (partnerRequestType != PartnerRequest.RequestType.Confirmed) {
                toolbarButtonsListener.onPartnerRequestClicked();
                mButtonPartnerUp.setImageResource(R.drawable.ic_pending_partner_white);
            } else if (partnerRequestType == PartnerRequest.RequestType.Confirmed) {
                toolbarButtonsListener.onPartnerConfirmedClicked();
            }
        });

        mMessage.setOnClickListener(v -> {
            if (toolbarButtonsListener != null) toolbarButtonsListener.onMessageClicked();
        });
    }

    /**
     * The back button has no handler until this is called, since the toolbar sets none itself.
     */
    public void setOnBackClickListener(OnClickListener listener) {
        mBackButton.setOnClickListener(listener);
    }

    /**
     * INVISIBLE hides the button but keeps its space in the layout. showMoreOptionsMenu can still
     * be called directly.
     */
    public void setMoreOptionsClickListener(boolean moreOptionsVisible, OnMoreOptionsClickListener moreOptionsListener) {
        this.moreOptionsListener = moreOptionsListener;
        this.moreOptionsVisible = moreOptionsVisible;
        mMoreOptionsButton.setVisibility(moreOptionsVisible ? VISIBLE : INVISIBLE);
    }

    public void setOnToolbarButtonsClickListener(OnToolbarButtonsClickListener toolbarButtonsListener) {
        this.toolbarButtonsListener = toolbarButtonsListener;
    }

    public void showMoreOptionsMenu() {
        MenuAdapter.MenuItemList items = new MenuAdapter.MenuItemList();
        // Each item notifies the more-options listener and then dismisses the popup.
        items.add(new MenuItem(R.string.user_profile_phone_number, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreOptionsListener != null) moreOptionsListener.onPhoneNumberClicked();
                popupMenu.dismiss();
            }
        }));
        items.add(new MenuItem(R.string.preferences_rate_us, new OnClickListener() {
            @Override
            public void onClick(View v) {
                moreOptionsListener.onRateUsClicked();
                popupMenu.dismiss();
            }
        }));
        items.add(new MenuItem(R.string.menu_dev, new OnClickListener() {
            @Override
            public void onClick(View v) {
                moreOptionsListener.onDevClicked();
                popupMenu.dismiss();
            }
        }));

        // A fresh popup is built per press, and the field lets the item handlers dismiss it.
        popupMenu = new BeepMePopupMenu(getContext(), items);
        popupMenu.setFocusable(true);
        popupMenu.showAtView(mMoreOptionsButton, mMoreOptionsButton);
    }

    public void setPartnerButton(PartnerRequest.RequestType partnerRequestType) {
        this.partnerRequestType = partnerRequestType;
        // Requested and Confirmed get their own icons, and other values fall to the add icon. All
        // branches show the button, and a null argument throws in the switch.
        switch (partnerRequestType) {
            default:
                mButtonPartnerUp.setImageResource(R.drawable.ic_add_partner_white);
                mButtonPartnerUp.setVisibility(VISIBLE);
                break;
            case Requested:
                mButtonPartnerUp.setImageResource(R.drawable.ic_pending_partner_white);
                mButtonPartnerUp.setVisibility(VISIBLE);
                break;
            case Confirmed:
                mButtonPartnerUp.setImageResource(R.drawable.ic_confirmed_partner_white);
                mButtonPartnerUp.setVisibility(VISIBLE);
                break;
        }
    }

    public void setMessageVisible(boolean visible) {
        // INVISIBLE keeps the icon's space in the layout.
        mMessage.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setToolbarHeaderViewVisibility(int visibility) {
        mToolbarProfileTitleView.setVisibility(visibility);
        // The background is the primary colour only when the header is VISIBLE. Both INVISIBLE and
        // GONE give transparent, so passing GONE hides the header and clears the colour.
        setBackgroundColor(ContextCompat.getColor(context, visibility == VISIBLE ? R.color.beepme_primary_color : android.R.color.transparent));
    }

    public void setToolbarTitle(User user) {
        mToolbarProfileTitleView.setUserName(user.getViewName());
        mToolbarProfileTitleView.setUserRatings(user.getRating());
        // Own-profile mode is on when the user's id equals the app user's BeepMe id. getId must
        // not return null, since equals is called on it.
        mToolbarProfileTitleView.setIsMyProfile(user.getId().equals(EvbeVia.appUser().getBeepMeId()));
    }

    /**
     * Partner clicks arrive as either a request or a confirmed call, chosen by the stored request
     * state.
     */
    public interface OnToolbarButtonsClickListener {
        void onMessageClicked();

        void onPartnerRequestClicked();

        void onPartnerConfirmedClicked();

        void onCameraClicked();

        void onChoosePhotoClicked();
    }

    /**
     * Receives the popup's item clicks. It is set together with the more-options button's
     * visibility.
     */
    public interface OnMoreOptionsClickListener {
        void onPhoneNumberClicked();

        void onRateUsClicked();

        void onDevClicked();
    }

}
