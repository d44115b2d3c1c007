/*
 * Tab view made of an image button and a numeric badge. Callers set the image resource, the badge
 * count and the selected state, and each is applied straight to the child views. The constructor
 * always inflates the layout but binds fields only outside the layout editor, so in edit mode the
 * fields stay null.
 */
package com.evbevia.beepme.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;

/**
 * simple layout holding image and badge number used as the tab layout for tab slider
 */

public class TabCustomViewLayout extends RelativeLayout {

    private static final String TAG = TabCustomViewLayout.class.getSimpleName();
    private int imageResId;

    @BindView(R.id.tab_image_view)
    ImageButton mTabImage;

    @BindView(R.id.tab_image_view_badge)
    TextView mTabBadge;


    public TabCustomViewLayout(Context context) {
        super(context);

        inflate(getContext(), R.layout.tab_layout_custom_view, this);

        if (!isInEditMode()) {
            ButterKnife.bind(this, this);
        }
    }


    public void setImageSelector(int imageResId) {
        this.imageResId = imageResId;

        mTabImage.setImageResource(this.imageResId);
    }

    public void setBadgeNumber(final long badgeNumber) {

        // The badge shows only positive numbers: 3 shows "3", while 0 is hidden even though its
        // text is set to "0".
        mTabBadge.setText(String.valueOf(badgeNumber));
        mTabBadge.setVisibility(badgeNumber > 0 ? View.VISIBLE : View.GONE);

    }

    @Override
    public void setSelected(boolean selected) {

        // super is not called, so only the image button's selected state changes, not this
        // layout's.
        mTabImage.setSelected(selected);

    }
}
