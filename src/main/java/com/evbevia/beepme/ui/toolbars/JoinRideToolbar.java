/*
 * Inflates the join-ride toolbar layout into itself, binds its back, more-options, partner,
 * message and title views, and forwards their clicks to one optional
 * OnToolbarButtonsClickListener. The partner button's icon and click handling depend on the
 * request state stored by setPartnerButton. Each press of the more-options button builds a fresh
 * popup with rate-us and dev items. A click is dropped while no listener is set.
 */
package com.evbevia.beepme.ui.toolbars;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.PartnerRequest;
import com.evbevia.beepme.ui.views.popup.BeepMePopupMenu;
import com.evbevia.beepme.ui.views.popup.MenuAdapter;
import com.evbevia.beepme.ui.views.popup.items.MenuItem;

public class JoinRideToolbar extends Toolbar {

    @BindView(R.id.back_button)
    ImageView mBackButton;

    @BindView(R.id.moreOptionsButton)
    ImageView mMoreOptionsButton;
    @BindView(R.id.add_partner)
    ImageView mButtonPartnerUp;
    @BindView(R.id.message)
    ImageView mMessage;

    @BindView(R.id.toolbar_title_textView)
    TextView mToolbarTitle;

    private OnToolbarButtonsClickListener listener;
    /**
     * Last state passed to setPartnerButton. It is null until then, and the partner click handler
     * treats null like any state other than Confirmed.
     */
    private PartnerRequest.RequestType partnerRequestType;
    /**
     * Holds the popup most recently shown, so its item handlers can dismiss it.
     */
    private BeepMePopupMenu popupMenu;

    public JoinRideToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this toolbar as root attaches the layout's views under it, so binding
        // against the returned view finds them.
        View view = inflate(context, R.layout.toolbar_join_ride, this);
        ButterKnife.bind(this, view);

        mMoreOptionsButton.setOnClickListener(v -> showMoreOptionsMenu());

        // With a listener and any state but Confirmed (null included), a click reports the request
        // and switches the icon to pending at once, before any setPartnerButton call. In the
        // Confirmed state, or with no listener, a click does nothing.
        mButtonPartnerUp.setOnClickListener(v -> {
            if (listener != null) if (partnerRequestType != PartnerRequest.RequestType.Confirmed) {
                listener.onPartnerClicked();
                mButtonPartnerUp.setImageResource(R.drawable.ic_pending_partner_white);
            } else if (partnerRequestType == PartnerRequest.RequestType.Confirmed) {
            }
        });

        mMessage.setOnClickListener(v -> {
            if (listener != null) listener.onMessageClicked();
        });
        mBackButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackClicked();
            }
        });

    }

    public void setOnToolbarButtonsClickListener(OnToolbarButtonsClickListener listener) {
        this.listener = listener;
    }

    public void showMoreOptionsMenu() {
        MenuAdapter.MenuItemList items = new MenuAdapter.MenuItemList();
        items.add(new MenuItem(R.string.preferences_rate_us, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first and the listener is told afterwards.
                popupMenu.dismiss();
                if (listener != null) listener.onRateUsClicked();
            }
        }));
        items.add(new MenuItem(R.string.menu_dev, new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.dismiss();
                if (listener != null) listener.onDevClicked();
            }
        }));

        // A new popup is built on every press, and the field then points at it.
        popupMenu = new BeepMePopupMenu(getContext(), items);
        popupMenu.setFocusable(true);
        popupMenu.showAtView(mMoreOptionsButton, mMoreOptionsButton);
    }

    public void setPartnerButton(PartnerRequest.RequestType partnerRequestType) {
        this.partnerRequestType = partnerRequestType;
        // Requested and Confirmed get their own icons, and any other value falls to the add icon.
        // Every branch makes the button visible. The argument must not be null, since switching on
        // a null enum throws.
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

    public void setToolbarTitle(String title) {
        // Both overloads apply the medium typeface on every call, before setting the text.
        mToolbarTitle.setTypeface(EvbeVia.assets().getMediumTypeface());
        mToolbarTitle.setText(title);
    }

    public void setToolbarTitle(int resId) {
        mToolbarTitle.setTypeface(EvbeVia.assets().getMediumTypeface());
        mToolbarTitle.setText(resId);
    }

    /**
     * Receives the toolbar's clicks. Each method runs only while a listener is set.
     */
    public interface OnToolbarButtonsClickListener {
        void onMessageClicked();

        void onBackClicked();

        void onPartnerClicked();

        void onRateUsClicked();

        void onDevClicked();
    }

}
