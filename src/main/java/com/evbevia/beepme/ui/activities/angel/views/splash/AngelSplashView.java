/*
 * A RelativeLayout that inflates view_angel_splash into itself, binds its text view and sets the
 * splash text to the male or female string, chosen by the current app user. All setup runs from
 * the constructor, so the text is fixed once the view is built.
 */
package com.evbevia.beepme.ui.activities.angel.views.splash;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;

public class AngelSplashView extends RelativeLayout {

    private static final String TAG = AngelSplashView.class.getSimpleName();

    @BindView(R.id.angel_splash_textView)
    TextView mTextView;

    public AngelSplashView(Context context) {
        super(context);
        setupView();
    }

    private void setupView() {
        inflate(getContext(), R.layout.view_angel_splash, this);
        // Binding has to come after inflate, because the text view exists only once the layout has
        // been inflated into this view.
        ButterKnife.bind(this, this);
        // EvbeVia.appUser() must already be available when this view is constructed, since the
        // text depends on the user's gender.
        mTextView.setText(EvbeVia.appUser().isMale()
                ? R.string.angel_activity_splash_text_male
                : R.string.angel_activity_splash_text_female
        );
    }
}
