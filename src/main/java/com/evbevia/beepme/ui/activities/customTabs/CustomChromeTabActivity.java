/*
 * A short-lived host activity that opens one URL, passed as an intent extra, in a Chrome Custom
 * Tab styled with the app's toolbar colour, a back-arrow close icon and slide animations. openUrl
 * builds the launch intent with FLAG_ACTIVITY_NO_HISTORY. onCreate reads the URL, gives it to a
 * CustomTabActivityHelper through mayLaunchUrl, then launches the tab with a WebviewFallback
 * handler. The helper is bound in onStart and unbound in onStop, and its connection callback
 * reports each change in a snackbar.
 */
package com.evbevia.beepme.ui.activities.customTabs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.customTabs.CustomTabActivityHelper;
import com.evbevia.beepme.ui.customTabs.WebviewFallback;
import com.evbevia.beepme.ui.snackBar.SnackbarFactory;

import timber.log.Timber;

public class CustomChromeTabActivity extends BaseActivity{
    private static final String logTag = CustomChromeTabActivity.class.getSimpleName();
    public static final String URL_EXTRA_KEY = "url-extra-key";
    public static void openUrl(BaseActivity activity, String url){
        Timber.i("Start custom tab activity with url %s", url);
        // getBaseContext supplies the context for the component name, while the start itself goes
        // through the passed activity.
        activity.startActivity(buildLaunchIntent(activity.getBaseContext(), url));
    }

    @BindView(R.id.layout_main)
    LinearLayout mMainLayout;

    private CustomTabActivityHelper tabHelper;

    private Bitmap backIcon;
    private String pageUrl;

    private static Intent buildLaunchIntent(Context context, String url){
        Intent intent = new Intent(context, CustomChromeTabActivity.class);
        intent.putExtra(URL_EXTRA_KEY, url);
        // With NO_HISTORY this activity is finished once another activity, such as the tab, covers
        // it, so back from the tab returns to the caller rather than to this host.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_custom_tab);
        ButterKnife.bind(this);

        // decodeResource returns null when the drawable cannot be decoded as a bitmap, which is
        // why launchCustomTab checks backIcon before using it.
        backIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_action_back_white);
        // The extra must be present, because both setUpTabHelper and launchCustomTab pass this
        // value to Uri.parse.
        pageUrl = getIntent().getStringExtra(URL_EXTRA_KEY);

        // The helper is created here, before onStart calls bind on it, so tabHelper is non-null
        // there.
        setUpTabHelper();
        launchCustomTab();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        tabHelper.bind(this);
    }
    @Override
    protected void onStop() {
        super.onStop();
        tabHelper.unbind(this);
    }

    @Override
    protected String getLogTag() {
        return logTag;
    }

    private void setUpTabHelper() {
        tabHelper = new CustomTabActivityHelper();
        tabHelper.setCallback(connectionCallback);
        // Hints the URL to the helper before the actual launch below.
        tabHelper.mayLaunchUrl(Uri.parse(pageUrl), null, null);
    }
    private void launchCustomTab(){
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.beep_me_action_bar_color));
        builder.setShowTitle(true);

        if (backIcon != null) {
            builder.setCloseButtonIcon(backIcon);
        }

        // Only NoClassDefFoundError is caught; any other error from these setters still
        // propagates.
        try {
            builder.setStartAnimations(this, R.anim.enter_from_right, R.anim.exit_to_left);
            builder.setExitAnimations(this,android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        } catch (NoClassDefFoundError issue) {
            // the tab opens without custom animations
        }

        // The launch runs on every onCreate, so a recreated instance of this activity opens the
        // tab again.
        CustomTabActivityHelper.launch(this, builder.build(), Uri.parse(pageUrl), new WebviewFallback());
    }


    /**
     * Field initialisers run before onCreate, so this callback is ready when setUpTabHelper
     * assigns it; its snackbars rely on mMainLayout, which is bound in onCreate.
     */
    private CustomTabActivityHelper.ConnectionCallback connectionCallback = new CustomTabActivityHelper.ConnectionCallback() {
        @Override
        public void onConnected() {
            SnackbarFactory.createSnackbar(
                    CustomChromeTabActivity.this,
                    mMainLayout,
                    "Connected to service").show();
        }

        @Override
        public void onDisconnected() {
            SnackbarFactory.createSnackbar(
                    CustomChromeTabActivity.this,
                    mMainLayout,
                    "Disconnected from service").show();
        }
    };
}
