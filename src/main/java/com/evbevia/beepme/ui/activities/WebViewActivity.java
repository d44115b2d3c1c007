/*
 * Shows a web page or a PDF link in a WebView under a toolbar that navigates back, configured by
 * three intent extras. createIntent writes the URL, the toolbar title and the Google Docs flag.
 * onCreate sets up the WebView, then loads the URL and applies the title when they are present.
 * When any page finishes loading, the progress bar is hidden and the page shown. Reaching a URL
 * that contains formResponse closes the activity, and load errors show the base class's network
 * snackbar.
 */
package com.evbevia.beepme.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.toolbars.BaseToolbar;

public class WebViewActivity extends BaseActivity {

    private final static String TAG = WebViewActivity.class.getSimpleName();
    private WebView webView;

    /**
     * The extra keys written here must match the ones read in loadPdfLink and setToolbarTitle. A
     * true googleDocs flag makes the page load through the Google Docs viewer instead of directly.
     */
    public static Intent createIntent(Context context, String title, String pdfLinkUrl, boolean googleDocs) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("pdf-link-url", pdfLinkUrl);
        intent.putExtra("toolbar-title", title);
        intent.putExtra("google-docs", googleDocs);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        BaseToolbar toolbar = setupToolbar();
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSetting = webView.getSettings();
        // JavaScript is enabled. Wide viewport with overview mode fits the page to the screen
        // width, and pinch zoom works without on-screen buttons. Passwords and form data are not
        // stored.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setSupportZoom(true);
        webSetting.setSavePassword(false);
        webSetting.setSaveFormData(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                progressBar.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);

                // Any finished URL containing formResponse ends the activity, whatever page it is.
                if (url.contains("formResponse")){
                    finish();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Shows the base class's indefinite network snackbar, which only hideNetworkError
                // dismisses, for example on a later reconnect broadcast. The progress bar is left
                // as it was.
                showNetworkError();
            }
        });

        // The title is applied after setupToolbar has set the default settings title, so a title
        // extra replaces that default.
        if (getIntent() != null) {

            loadPdfLink(webView);
            setToolbarTitle(toolbar);
        }
    }

    private void loadPdfLink(WebView webView) {
        String pdfLinkUrl = getIntent().getStringExtra("pdf-link-url");
        // A null URL skips loading entirely, leaving the WebView as laid out.
        if (pdfLinkUrl != null) {

            boolean googleDocs = getIntent().getBooleanExtra("google-docs", false);
            if (googleDocs) {

                // The PDF address is appended as the viewer's url parameter and embedded in the
                // page.
                webView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + pdfLinkUrl);
            } else {

                webView.loadUrl(pdfLinkUrl);
            }
        }
    }

    private void setToolbarTitle(BaseToolbar toolbar) {
        String title = getIntent().getStringExtra("toolbar-title");
        if (title != null) {
            toolbar.setTitleString(title);
        }
    }

    private BaseToolbar setupToolbar() {
        BaseToolbar toolbar = (BaseToolbar) findViewById(R.id.my_awesome_toolbar);
        toolbar.setAppCompatActivity(this);
        // Default title, used unless the intent carries a toolbar-title extra.
        toolbar.setTitleRes(R.string.menu_settings);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon behaves like the system Back button.
                onBackPressed();
            }
        });
        return toolbar;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setVisibility(View.GONE);
        // After destroy() the WebView must not be used again. It was hidden first, just before.
        webView.destroy();
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }
}
