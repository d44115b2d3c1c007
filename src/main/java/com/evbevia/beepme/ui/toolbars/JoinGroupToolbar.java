/*
 * Toolbar for the join-group screen with back, share and settings buttons and an AddressLayout
 * showing an origin and a destination. The settings button opens a popup whose rate-us and dev
 * items are forwarded to the OnMoreOptionsClickListener. Back and share clicks go straight to
 * listeners the caller passes in. setAddressAlpha fades the address in as a slide offset nears its
 * end.
 */
package com.evbevia.beepme.ui.toolbars;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.AddressLayout;
import com.evbevia.beepme.ui.views.popup.BeepMePopupMenu;
import com.evbevia.beepme.ui.views.popup.MenuAdapter;
import com.evbevia.beepme.ui.views.popup.items.MenuItem;

public class JoinGroupToolbar extends Toolbar
{
    @BindView(R.id.backButton)
    ImageView mBackButton;
    @BindView(R.id.shareButton)
    ImageView mShareButton;
    @BindView(R.id.toolbarTitle)
    AddressLayout mAddressLayout;
    @BindView(R.id.settings_button)
    ImageView mSettingsButton;

    /**
     * Must be set before a menu item is tapped, because the item handlers call it with no null
     * check.
     */
    private OnMoreOptionsClickListener moreOptionsClickListener;
    private BeepMePopupMenu popupMenu;

    public interface OnMoreOptionsClickListener
    {
        void onRateUsClick();

        void onDevClick();
    }

    public JoinGroupToolbar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The layout is inflated into the toolbar and bound before the settings listener is
        // attached, because that listener needs the bound button.
        View v = inflate(context, R.layout.toolbar_join_group, this);
        ButterKnife.bind(this, v);

        mSettingsButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showMoreOptionsMenu();
            }
        });
    }

    public void showMoreOptionsMenu()
    {
        MenuAdapter.MenuItemList items = new MenuAdapter.MenuItemList();

        items.add(new MenuItem(R.string.preferences_rate_us, new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The listener runs before dismiss, so the popup is still showing while the
                // callback executes.
                moreOptionsClickListener.onRateUsClick();
                popupMenu.dismiss();
            }
        }));

        items.add(new MenuItem(R.string.menu_dev, new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                moreOptionsClickListener.onDevClick();
                popupMenu.dismiss();
            }
        }));

        popupMenu = new BeepMePopupMenu(getContext(), items);
        popupMenu.setFocusable(true);
        popupMenu.showAtView(mSettingsButton, mSettingsButton);
    }

    public void setOnMoreOptionsClickListener(OnMoreOptionsClickListener listener)
    {
        moreOptionsClickListener = listener;
    }

    public void setOnBackClickListener(OnClickListener onClickListener)
    {
        mBackButton.setOnClickListener(onClickListener);
    }

    public void setShareClickListener(OnClickListener onClickListener)
    {
        mShareButton.setOnClickListener(onClickListener);
    }

    public void setAddress(String originString, String destinationString)
    {
        // Shows the layout before filling it, with the origin and destination drawn in the white
        // colour resource.
        mAddressLayout.setVisibility(VISIBLE);
        mAddressLayout.setAddressesMedium(originString, destinationString, R.color.white,false);
    }

    // Fades the address in over the last quarter of the slide offset.
    public void setAddressAlpha(float slideOffset)
    {
        // Offsets of 0.75 or below hide the address entirely; above that the alpha grows linearly,
        // so 0.875 gives 4 × 0.125 = 0.5 and 1.0 gives 1.0.
        if (slideOffset > 0.75F)
        {
            mAddressLayout.setAlpha(4 * (slideOffset - 0.75F));
        }
        else
        {
            mAddressLayout.setAlpha(0F);
        }
    }
}
