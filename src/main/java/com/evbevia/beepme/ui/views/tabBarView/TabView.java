/*
 * Tab bar item showing an icon button with a count badge. The constructor inflates the tab layout
 * into this view, binds both children and keeps two drawable resource ids. setSelected swaps the
 * icon between those ids, and setBadgeNumber shows the count, hiding the badge unless the count is
 * positive.
 */
package com.evbevia.beepme.ui.views.tabBarView;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;

public class TabView extends LinearLayout {

    @BindView(R.id.tab_image_view)
    ImageButton mTabImage;

    @BindView(R.id.tab_image_view_badge)
    TextView mTabText;

    private int selectedIcon;
    private int unselectedIcon;

    public void setBadgeNumber(long count) {
        mTabText.setText(String.valueOf(count));
        // Any count of zero or below hides the badge: 0 gives GONE, while 3 shows "3".
        int visibility = count > 0 ? VISIBLE : GONE;
        mTabText.setVisibility(visibility);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        int icon = selected ? selectedIcon : unselectedIcon;
        mTabImage.setImageDrawable(ContextCompat.getDrawable(getContext(), icon));
    }

    protected TabView() {
        super(null);
    }

    public TabView(Context context, int selectedIcon, int unselectedIcon) {
        super(context);
        inflate(getContext(), R.layout.tab_layout_custom_view, this);
        // Binding has to follow inflate, because it finds the two child views in the hierarchy
        // just attached to this view.
        ButterKnife.bind(this, this);
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }
}
