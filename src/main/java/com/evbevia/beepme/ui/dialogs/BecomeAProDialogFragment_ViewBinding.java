/*
 * Assigns BecomeAProDialogFragment's twenty-three view fields from an inflated layout and clears
 * them again. The constructor looks up each id in source, requires it to exist and casts it to the
 * field's type. So a missing id or a mismatched view class fails here, before getCustomView uses
 * the fields. unbind nulls the same fields and then drops target, which makes a second unbind
 * throw.
 */
package com.evbevia.beepme.ui.dialogs;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

import me.relex.circleindicator.CircleIndicator;

public class BecomeAProDialogFragment_ViewBinding<T extends BecomeAProDialogFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is how a repeated unbind is
     * detected.
     */
    protected T target;

    public BecomeAProDialogFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The string argument names the field in the exception thrown when the view is missing or
        // has the wrong type.
        target.title = Utils.findRequiredViewAsType(source, R.id.become_a_pro_title, "field 'title'", TextView.class);
        target.closeButton = Utils.findRequiredViewAsType(source, R.id.become_a_pro_close_button, "field 'closeButton'", ImageView.class);
        // The layout must use the support ViewPager and CircleIndicator classes at these ids, or
        // the cast fails.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.become_a_pro_viewPager, "field 'viewPager'", ViewPager.class);
        target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.become_a_pro_indicator, "field 'viewPagerIndicator'", CircleIndicator.class);
        target.purchaseButton = Utils.findRequiredViewAsType(source, R.id.become_a_pro_purchase_button, "field 'purchaseButton'", TextView.class);
        // Each plan adds six views in the same order. The outer container is the tap target and
        // the inner container gets its background swapped on selection. Then come the discount
        // header, month count, month label and price.
        target.proPlan1 = Utils.findRequiredViewAsType(source, R.id.pro_plan_1_container, "field 'proPlan1'", LinearLayout.class);
        target.proPlan1InnerContainer = Utils.findRequiredViewAsType(source, R.id.pro_plan_1_inner_container, "field 'proPlan1InnerContainer'", LinearLayout.class);
        target.proPlan1DiscountHeader = Utils.findRequiredViewAsType(source, R.id.pro_plan_1_header, "field 'proPlan1DiscountHeader'", TextView.class);
        target.proPlan1MonthsNumber = Utils.findRequiredViewAsType(source, R.id.pro_plan_1_months_number, "field 'proPlan1MonthsNumber'", TextView.class);
        target.proPlan1Months = Utils.findRequiredViewAsType(source, R.id.pro_plan_1_months, "field 'proPlan1Months'", TextView.class);
        target.proPlan1Price = Utils.findRequiredViewAsType(source, R.id.pro_plan_1_price, "field 'proPlan1Price'", TextView.class);
        target.proPlan2 = Utils.findRequiredViewAsType(source, R.id.pro_plan_2_container, "field 'proPlan2'", LinearLayout.class);
        target.proPlan2InnerContainer = Utils.findRequiredViewAsType(source, R.id.pro_plan_2_inner_container, "field 'proPlan2InnerContainer'", LinearLayout.class);
        target.proPlan2DiscountHeader = Utils.findRequiredViewAsType(source, R.id.pro_plan_2_header, "field 'proPlan2DiscountHeader'", TextView.class);
        target.proPlan2MonthsNumber = Utils.findRequiredViewAsType(source, R.id.pro_plan_2_months_number, "field 'proPlan2MonthsNumber'", TextView.class);
        target.proPlan2Months = Utils.findRequiredViewAsType(source, R.id.pro_plan_2_months, "field 'proPlan2Months'", TextView.class);
        target.proPlan2Price = Utils.findRequiredViewAsType(source, R.id.pro_plan_2_price, "field 'proPlan2Price'", TextView.class);
        target.proPlan3 = Utils.findRequiredViewAsType(source, R.id.pro_plan_3_container, "field 'proPlan3'", LinearLayout.class);
        target.proPlan3InnerContainer = Utils.findRequiredViewAsType(source, R.id.pro_plan_3_inner_container, "field 'proPlan3InnerContainer'", LinearLayout.class);
        target.proPlan3DiscountHeader = Utils.findRequiredViewAsType(source, R.id.pro_plan_3_header, "field 'proPlan3DiscountHeader'", TextView.class);
        target.proPlan3MonthsNumber = Utils.findRequiredViewAsType(source, R.id.pro_plan_3_months_number, "field 'proPlan3MonthsNumber'", TextView.class);
        target.proPlan3Months = Utils.findRequiredViewAsType(source, R.id.pro_plan_3_months, "field 'proPlan3Months'", TextView.class);
        target.proPlan3Price = Utils.findRequiredViewAsType(source, R.id.pro_plan_3_price, "field 'proPlan3Price'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set in the constructor is nulled here, so any fragment code that reads them
        // afterwards sees null.
        target.title = null;
        target.closeButton = null;
        target.viewPager = null;
        target.viewPagerIndicator = null;
        target.purchaseButton = null;
        target.proPlan1 = null;
        target.proPlan1InnerContainer = null;
        target.proPlan1DiscountHeader = null;
        target.proPlan1MonthsNumber = null;
        target.proPlan1Months = null;
        target.proPlan1Price = null;
        target.proPlan2 = null;
        target.proPlan2InnerContainer = null;
        target.proPlan2DiscountHeader = null;
        target.proPlan2MonthsNumber = null;
        target.proPlan2Months = null;
        target.proPlan2Price = null;
        target.proPlan3 = null;
        target.proPlan3InnerContainer = null;
        target.proPlan3DiscountHeader = null;
        target.proPlan3MonthsNumber = null;
        target.proPlan3Months = null;
        target.proPlan3Price = null;

        // Clearing target last makes this binding single-use.
        this.target = null;
    }
}
