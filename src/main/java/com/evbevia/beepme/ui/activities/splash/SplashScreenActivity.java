/*
 * Shows a splash screen with a welcome text in a thin typeface, a continue text and a like button
 * for one fixed page.
 */
package com.evbevia.beepme.ui.activities.splash;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.facebook.share.widget.LikeView;

public class SplashScreenActivity extends BaseActivity {

    @BindView(R.id.fb_likeView)
    LikeView mFbLikeView;
    @BindView(R.id.welcome_textView)
    TextView mWelcomeTextView;
    @BindView(R.id.continue_textView)
    TextView mContinueTextView;

    private static final String tag = SplashScreenActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Binding follows setContentView so the views exist; the like-button and typeface calls
        // below rely on the bound fields.
        ButterKnife.bind(this);
        // The button targets a fixed page object and is drawn in the button style.
        mFbLikeView.setObjectIdAndType("https://www.facebook.com/Example-Community-100000000000001", LikeView.ObjectType.PAGE);
        mFbLikeView.setLikeViewStyle(LikeView.Style.BUTTON);

        // Only the welcome text gets the thin typeface taken from the app's assets.
        mWelcomeTextView.setTypeface(EvbeVia.assets().getThinTypeface());
    }

    @Override
    protected String getLogTag() {
        return tag;
    }
}
