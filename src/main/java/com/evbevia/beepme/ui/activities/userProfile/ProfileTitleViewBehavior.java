/*
 * CoordinatorLayout behavior that moves, shrinks and finally hides the floating profile title as
 * the app bar collapses. It reacts only to an AppBarLayout, finds the tabs, profile tip and
 * toolbar inside it, and turns the bar's scroll offset into a progress value from 0 to 1. That
 * value sets the name's text size, the title's vertical position and its side margins, which swap
 * sides in right-to-left locales. When progress reaches 1, the title is handed over to the
 * toolbar's own header view. It is handed back once progress drops below 1.
 */
package com.evbevia.beepme.ui.activities.userProfile;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.ui.toolbars.ProfileToolbar;

public class ProfileTitleViewBehavior extends CoordinatorLayout.Behavior {
    /**
     * Kept from the constructor so dimension resources can be read during layout.
     */
    private Context context;
    /**
     * Records which of the two headers is showing, so visibility is switched only on a change
     * rather than on every scroll event.
     */
    private boolean headerHidden;
    /**
     * Pixel margins loaded lazily by initMarginValues; zero means not loaded yet.
     */
    private int startMarginLeft;
    private int startMarginRight;
    private int startMarginBottom;
    private int endMarginLeft;
    private int endMarginRight;

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent,
                                   View child, View dependency) {
        // The cast assumes this behavior is attached only to a ProfileTitleView; any other child
        // throws ClassCastException.
        return isAppBarDependency(parent, (ProfileTitleView) child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent,
                                          View child, View dependency) {
        // Returning true tells the CoordinatorLayout that the child's position changed.
        return updateHeaderPosition(parent, (ProfileTitleView) child, dependency);
    }

    /**
     * CoordinatorLayout uses this two-argument constructor when the behavior is named in a layout
     * attribute.
     */
    public ProfileTitleViewBehavior(Context context, AttributeSet attrs) {
        super();
        this.context = context;
    }

    public boolean isAppBarDependency(CoordinatorLayout parent, ProfileTitleView headerView,
                                      View dependency) {
        return dependency instanceof AppBarLayout;
    }

    public boolean updateHeaderPosition(CoordinatorLayout parent, ProfileTitleView headerView,
                                        View dependency) {
        initMarginValues(headerView, dependency);
        // These lookups require the app bar to contain views with these IDs; a missing one comes
        // back null and the height calls below would throw.
        LinearLayout profileTip = (LinearLayout) dependency.findViewById(R.id.profile_tip);
        ProfileToolbar toolbar = (ProfileToolbar) dependency.findViewById(R.id.user_profile_toolbar);
        TabLayout tabs = (TabLayout) dependency.findViewById(R.id.profile_tabs);
        // Scroll distance over which the title animates: the full scroll range minus the space
        // kept for the tabs and tip, plus the bottom margin, minus the title padding.
        int dependencyDistance = ((AppBarLayout) dependency).getTotalScrollRange()
                - tabs.getHeight() - profileTip.getHeight() + startMarginBottom - context.getResources()
                .getDimensionPixelSize(R.dimen.activity_profile_title_padding);
        // The bar's Y is zero or negative while it collapses, hence the absolute value.
        float dependencyScrollScale = Math.abs(dependency.getY()) / (float) dependencyDistance;
        float headerScrollScale;
        // The title stays put for the first half of the distance, then progress runs from 0 to 1
        // over the second half. For example, a bar scale of 0.75 gives 1 - 0.25 * 2 = 0.5.
        if(dependencyScrollScale < 0.5){
            headerScrollScale = 0;
        } else {
            headerScrollScale = 1 - (1 - dependencyScrollScale) * 2;
        }
        // Scrolling past the distance gives values above 1, such as a bar scale of 1.2 giving 1.4,
        // which is capped here.
        if(headerScrollScale > 1){
            headerScrollScale = 1;
        }
        // setTextSize(float) uses scaled pixels, so the name shrinks from 24sp at progress 0 to
        // 20sp at progress 1.
        float scaleFactor = 24 - 4 * headerScrollScale;
        headerView.mUserName.setTextSize(scaleFactor);
        // Keeps the title just above the tabs and tip as the bar moves, centred against the
        // toolbar height. It is lifted by the bottom margin, which fades to nothing as progress
        // reaches 1.
        float childPosition = dependency.getHeight()
                + dependency.getY()
                - headerView.getHeight()
                - tabs.getHeight()
                - profileTip.getHeight()
                - (toolbar.getHeight() - headerView.getHeight())/2
                - startMarginBottom*(1-headerScrollScale);
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) headerView.getLayoutParams();
        // In right-to-left layouts the left values feed the right margin and vice versa, so the
        // title slides in from the leading side.
        if(AppLocale.isRTL()){
            lp.rightMargin = (int) (endMarginLeft*headerScrollScale) + startMarginLeft;
            lp.leftMargin = (int) (endMarginRight*headerScrollScale) + startMarginRight;
        } else {
            lp.leftMargin = (int) (endMarginLeft*headerScrollScale) + startMarginLeft;
            lp.rightMargin = (int) (endMarginRight*headerScrollScale) + startMarginRight;
        }
        headerView.setLayoutParams(lp);
        headerView.setY(childPosition);
        // Testing for exact equality with 1 works because the cap above sets the value to exactly
        // 1.
        if(headerHidden && headerScrollScale < 1){
            headerView.setVisibility(View.VISIBLE);
            toolbar.setToolbarHeaderViewVisibility(View.GONE);
            headerHidden = false;
        } else if (!headerHidden && headerScrollScale == 1){
            toolbar.setToolbarHeaderViewVisibility(View.VISIBLE);
            headerView.setVisibility(View.GONE);
            headerHidden = true;
        }
        return true;
    }

    private void initMarginValues(ProfileTitleView floatingView, View dependency) {
        // A dimension that resolves to 0 is looked up again on every call; any other value is read
        // only once.
        if (startMarginLeft == 0) {
            startMarginLeft = context.getResources()
                    .getDimensionPixelOffset(R.dimen.header_view_start_margin_left);
        }
        if (startMarginRight == 0) {
            startMarginRight = context.getResources()
                    .getDimensionPixelOffset(R.dimen.header_view_start_margin_right);
        }
        if (endMarginLeft == 0) {
            endMarginLeft = context.getResources()
                    .getDimensionPixelOffset(R.dimen.header_view_end_margin_left);
        }
        if (endMarginRight == 0) {
            endMarginRight = context.getResources()
                    .getDimensionPixelOffset(R.dimen.header_view_end_margin_right);
        }
        if (startMarginBottom == 0) {
            startMarginBottom = context.getResources()
                    .getDimensionPixelOffset(R.dimen.header_view_start_margin_bottom);
        }
    }
}
