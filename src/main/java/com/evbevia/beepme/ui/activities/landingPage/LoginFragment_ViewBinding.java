/*
 * Connects the login fragment's layout to its seven view fields and disconnects them later.
 * Construction looks up each view by id under the fragment's root and checks its class, failing
 * with the named field if one is absent. unbind nulls the same fields and the target, so a second
 * call does nothing.
 */
package com.evbevia.beepme.ui.activities.landingPage;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.ProgressRetryView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

/**************************************************
 * {@link LoginFragment} | ButterKnife internal binding.
 *
 **************************************************/

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {

    protected T target;

    /**
     * Must receive the root inflated from the fragment's layout, since each id is searched only
     * beneath this view.
     */
    public LoginFragment_ViewBinding(T target, View view) {
        this.target = target;

        target.mFragmentLayout = Utils.findRequiredViewAsType(view, R.id.fragment_layout, "field 'mFragmentLayout'", RelativeLayout.class);
        target.mMottoTextView = Utils.findRequiredViewAsType(view, R.id.textView_moto, "field 'mMottoTextView'", TextView.class);
        target.mFacebookLoginButton = Utils.findRequiredViewAsType(view, R.id.facebookLoginButton, "field 'mFacebookLoginButton'", Button.class);
        target.mGoogleLoginButton = Utils.findRequiredViewAsType(view, R.id.googleLoginButton, "field 'mGoogleLoginButton'", Button.class);
        target.mSkipButton = Utils.findRequiredViewAsType(view, R.id.skipButton, "field 'mSkipButton'", TextView.class);
        target.mProgressRetryView = Utils.findRequiredViewAsType(view, R.id.progressRetryView, "field 'mProgressRetryView'", ProgressRetryView.class);
        target.mTermsTextView = Utils.findRequiredViewAsType(view, R.id.textView_terms, "field 'mTermsTextView'", SpannableTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            return;
        }

        // Mirrors the constructor field for field; a binding added above needs a matching null
        // here, or the fragment keeps holding the old view.
        target.mFragmentLayout = null;
        target.mMottoTextView = null;
        target.mFacebookLoginButton = null;
        target.mGoogleLoginButton = null;
        target.mSkipButton = null;
        target.mProgressRetryView = null;
        target.mTermsTextView = null;

        this.target = null;
    }
}
