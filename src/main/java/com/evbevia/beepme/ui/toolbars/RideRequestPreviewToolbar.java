/*
 * Custom toolbar for previewing a ride request. It inflates its own layout into itself and binds
 * five child views. Clicks on back, message and partner-up, and on the two popup menu entries, go
 * to one OnToolbarButtonsClickListener and are dropped while none is set. The host calls
 * setPartnerButton to record the partner request state and choose the partner icon, and that
 * stored state then decides whether a partner-up click is passed on. The more-options button
 * builds a new popup each time, and the popup's entries dismiss it through the popupMenu field.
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

public class RideRequestPreviewToolbar extends Toolbar {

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

    /**
     * Null until setOnToolbarButtonsClickListener is called. Every click handler checks it first,
     * so earlier clicks reach no listener; the more-options popup still opens and its entries
     * still dismiss it.
     */
    private OnToolbarButtonsClickListener toolbarButtonsClickListener;
    /**
     * Written only by setPartnerButton. While it is still null, a partner click counts as not
     * confirmed and is passed to the listener.
     */
    private PartnerRequest.RequestType partnerRequestType;
    /**
     * Holds the popup built most recently, so the item handlers, which run later at click time,
     * can dismiss it.
     */
    private BeepMePopupMenu popupMenu;

    public RideRequestPreviewToolbar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this toolbar as root attaches the layout and returns the toolbar, so
        // ButterKnife finds the bound views inside it. This must come before the
        // setOnClickListener calls below, which dereference those fields.
        ButterKnife.bind(this, inflate(context, R.layout.toolbar_ride_request_preview, this));

        mMoreOptionsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreOptionsMenu();
            }
        });

        mButtonPartnerUp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toolbarButtonsClickListener != null) {
                    // Any state other than Confirmed, including null, passes the click on and then
                    // shows the pending icon. That icon is set after the listener returns, so it
                    // overrides any icon the listener set through setPartnerButton during the
                    // call, but partnerRequestType itself is left unchanged.
                    if (partnerRequestType != PartnerRequest.RequestType.Confirmed) {
                        toolbarButtonsClickListener.onPartnerUpClicked();
                        mButtonPartnerUp.setImageResource(R.drawable.ic_pending_partner_white);
                    } else if (partnerRequestType == PartnerRequest.RequestType.Confirmed) {
                        // partner already confirmed
                    }
                }
            }
        });

        mMessage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (toolbarButtonsClickListener != null) {
                    toolbarButtonsClickListener.onMessageClicked();
                }
            }
        });

        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toolbarButtonsClickListener != null) {
                    toolbarButtonsClickListener.onBackClicked();
                }
            }
        });
    }

    public void setOnToolbarButtonsClickListener(OnToolbarButtonsClickListener toolbarButtonsClickListener) {
        this.toolbarButtonsClickListener = toolbarButtonsClickListener;
    }

    public void showMoreOptionsMenu() {
        // The items are rebuilt on every call. Each handler calls the listener if one is set, then
        // dismisses whatever popup the field holds at click time, which is the one assigned below
        // before any click can happen.
        MenuAdapter.MenuItemList items = new MenuAdapter.MenuItemList();
        items.add(new MenuItem(R.string.preferences_rate_us, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toolbarButtonsClickListener != null) {
                    toolbarButtonsClickListener.onRateUsClicked();
                }
                popupMenu.dismiss();
            }
        }));
        items.add(new MenuItem(R.string.menu_dev, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toolbarButtonsClickListener != null) {
                    toolbarButtonsClickListener.onContactUsClicked();
                }
                popupMenu.dismiss();
            }
        }));

        popupMenu = new BeepMePopupMenu(getContext(), items);
        popupMenu.setFocusable(true);
        popupMenu.showAtView(mMoreOptionsButton, mMoreOptionsButton);
    }

    /**
     * requestType must not be null, because switching on a null enum throws NullPointerException.
     * Confirmed and Requested each get their own icon, and every other value gets the add-partner
     * icon; all three paths make the button visible.
     */
    public void setPartnerButton(PartnerRequest.RequestType requestType) {
        this.partnerRequestType = requestType;
        switch (requestType) {
            case Confirmed:
                {
                    mButtonPartnerUp.setImageResource(R.drawable.ic_confirmed_partner_white);
                    mButtonPartnerUp.setVisibility(View.VISIBLE);
                    return;
                }
            case Requested:
                {
                    mButtonPartnerUp.setImageResource(R.drawable.ic_pending_partner_white);
                    mButtonPartnerUp.setVisibility(View.VISIBLE);
                    return;
                }
            default:
                {
                    mButtonPartnerUp.setImageResource(R.drawable.ic_add_partner_white);
                    mButtonPartnerUp.setVisibility(View.VISIBLE);
                }
        }
    }

    /**
     * Each method matches one control. Rate-us and contact-us come from the more-options popup
     * rather than from buttons on the toolbar.
     */
    public interface OnToolbarButtonsClickListener {

        void onMessageClicked();

        void onBackClicked();

        void onPartnerUpClicked();

        void onRateUsClicked();

        void onContactUsClicked();
    }

    /**
     * The medium typeface from the app-wide assets is applied again on every call, before the text
     * is set.
     */
    public void setToolbarTitle(String title) {
        mToolbarTitle.setTypeface(EvbeVia.assets().getMediumTypeface());
        mToolbarTitle.setText(title);
    }
}
