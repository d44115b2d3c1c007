/*
 * Inflates the map-fragment toolbar and switches its title area between a start/end address pair
 * and a single location text. After either call, only one of the two is visible. The back button's
 * click handler is supplied from outside.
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
import com.evbevia.beepme.ui.views.AddressLayout;

public class MapFragmentToolbar extends Toolbar {

    @BindView(R.id.toolbarTitle)
    AddressLayout mAddressLayout;
    @BindView(R.id.toolbar_title_location)
    TextView mLocation;
    @BindView(R.id.backButton)
    ImageView mBackButton;

    public MapFragmentToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.toolbar_map_fragment, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Shows the pair in white through the address layout and hides the single-location text.
     */
    public void showAddress(String startAddress, String endAddress) {
        mAddressLayout.setVisibility(View.VISIBLE);
        mLocation.setVisibility(View.GONE);
        mAddressLayout.setAddressesMedium(startAddress, endAddress, R.color.white, false);
    }

    public void showLocation(String address) {
        mAddressLayout.setVisibility(View.GONE);
        mLocation.setVisibility(View.VISIBLE);
        mLocation.setText(address);
    }

    /**
     * Replaces any earlier back handler. Passing null leaves the button with no click handler.
     */
    public void setOnBackClickListener(OnClickListener onBackClickListener) {
        mBackButton.setOnClickListener(onBackClickListener);
    }

}
