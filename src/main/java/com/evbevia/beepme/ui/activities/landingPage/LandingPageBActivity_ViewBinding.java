/*
 * Binds the landing-page activity's views to its fields and releases them again. The constructor
 * looks up each view by resource id inside the given root view and casts it to the field's type,
 * so the layout must contain every id with a matching view class or binding fails during
 * construction. unbind clears the same fields and drops the target reference, after which any
 * further call returns at once.
 */
package com.evbevia.beepme.ui.activities.landingPage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.ProgressRetryView;
import com.evbevia.beepme.ui.views.viewPager.CustomViewPager;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

/**************************************************
 * {@link LandingPageBActivity} | ButterKnife internal binding.
 *
 **************************************************/

public class LandingPageBActivity_ViewBinding<T extends LandingPageBActivity> implements Unbinder {

    /**
     * Activity whose fields are filled in; null once unbind has run, which is how a repeated
     * unbind call is detected.
     */
    protected T target;

    /**
     * The third argument of each lookup is the field description used in the failure message when
     * an id is missing or its view has a different class.
     */
    public LandingPageBActivity_ViewBinding(T target, View view) {
        this.target = target;

        // Setup view pager and text switcher
        target.mPager = Utils.findRequiredViewAsType(view, R.id.viewpager_loginFlow
                , "field 'mPager'", CustomViewPager.class);
        target.mRoutesTextSwitcher = Utils.findRequiredViewAsType(view, R.id.routesTextSwitcher
                , "field 'mRoutesTextSwitcher'", TextSwitcher.class);
        target.mCircles = Utils.findRequiredViewAsType(view, R.id.indicator_viewPager
                , "field 'mCircles'", LinearLayout.class);

        // Setup language drop down module
        target.mLanguageDropDown = Utils.findRequiredViewAsType(view, R.id.languageDropDown
                , "field 'mLanguageDropDown'", LinearLayout.class);
        target.mLanguageDropDownFlag = Utils.findRequiredViewAsType(view, R.id.imageView_flag
                , "field 'mLanguageDropDownFlag'", ImageView.class);
        target.mLanguageDropdownArrow = Utils.findRequiredViewAsType(view, R.id.imageView_rides_arrow
                , "field 'mLanguageDropdownArrow'", ImageView.class);

        // Setup pager button container
        target.mPagerButtonsContainer = Utils.findRequiredViewAsType(view, R.id.pagerButtonContainer
                , "field 'mPagerButtonsContainer'", LinearLayout.class);

        // Setup buttons
        target.mFacebookLoginButton = Utils.findRequiredViewAsType(view, R.id.facebook_login_button
                , "field 'mFacebookLoginButton'", TextView.class);
        target.mGoogleLoginButton = Utils.findRequiredViewAsType(view, R.id.google_login_button
                , "field 'mGoogleLoginButton'", TextView.class);

        // Setup terms and privacy policy TextView
        target.mPrivacyPolicyTermsTextView = Utils.findRequiredViewAsType(view, R.id.terms_privacy_textView
                , "field 'mPrivacyPolicyTermsTextView'", SpannableTextView.class);

        // Setup progress view
        target.mLoginProgressBar = Utils.findRequiredViewAsType(view, R.id.login_progressBar
                , "field 'mLoginProgressBar'", ProgressRetryView.class);
    }

    @Override
    public void unbind() {
        // Read into a local first so the null check and the clearing below work on one reference.
        T target = this.target;
        if (target == null) {
            return;
        }

        // Every field set by the constructor is nulled here, so the activity holds no view
        // references after unbind; a field added to the constructor must be cleared here too.
        target.mPager = null;
        target.mRoutesTextSwitcher = null;
        target.mCircles = null;
        target.mLanguageDropDown = null;
        target.mLanguageDropDownFlag = null;
        target.mLanguageDropdownArrow = null;
        target.mPagerButtonsContainer = null;
        target.mFacebookLoginButton = null;
        target.mGoogleLoginButton = null;
        target.mPrivacyPolicyTermsTextView = null;
        target.mLoginProgressBar = null;

        // Cleared last so that a second unbind stops at the null check above.
        this.target = null;
    }
}
