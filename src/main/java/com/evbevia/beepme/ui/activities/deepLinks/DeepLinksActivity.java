/*
 * Routes an incoming link to the right screen and records analytics about where the link came
 * from. onCreate hands the launch intent to onNewIntent, which does the work. It first classifies
 * the referrer, then checks for a Facebook app link. For VIEW intents from logged-in users it
 * unwraps the link in stages (Facebook target, SendGrid, PepiPost, short link), then tries the
 * fixed patterns in handleStaticLinks and falls back to a handler chosen by path-segment count.
 * The attribution fields are filled along that path and read by the final visitor event, and every
 * open* helper finishes this activity before starting the target screen.
 */
package com.evbevia.beepme.ui.activities.deepLinks;

import android.content.Intent;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import bolts.AppLinks;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.AppInviteDeepLinkEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.AppLinksEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.DeepLinkEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.ViralLinkVisitorEvent;
import com.evbevia.beepme.data.entities.BMShortUrl;
import com.evbevia.beepme.model.asyncTasks.GetFullAddressAsyncTask;
import com.evbevia.beepme.model.asyncTasks.GetRedirectedAddressAsyncTask;
import com.evbevia.beepme.model.entities.database.MasterRoute;
import com.evbevia.beepme.model.entities.database.ParentRoute;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.landingPage.LandingPageBActivity;
import com.evbevia.beepme.ui.activities.messenger.MessengerActivity;
import com.evbevia.beepme.ui.activities.post.PostActivity;
import com.evbevia.beepme.ui.activities.route.RouteActivity;
import com.evbevia.beepme.ui.activities.userProfile.ProfileActivity;
import com.evbevia.beepme.ui.activities.verifyProfile.VerifyYourProfileDialogActivity;
import com.evbevia.beepme.util.DebugUtil;
import com.evbevia.beepme.util.InstallReferrerUtil;
import com.evbevia.beepme.util.SharedPrefUtil;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.appindexing.AndroidAppUri;

import java.util.List;
import java.util.concurrent.ExecutionException;

import timber.log.Timber;

public class DeepLinksActivity extends BaseActivity {

    private static final String TAG = DeepLinksActivity.class.getSimpleName();

    /**
     * Set to true when the matching unwrapping step in onNewIntent returns a URI; read by the
     * fabric deep-link log and the visitor event.
     */
    private boolean isShortLink = false;
    private boolean isSendGrid = false;
    private boolean isPepiPost= false;
    /**
     * Attribution values for ViralLinkVisitorEvent. onNewIntent sets them to the text "null",
     * resolveShortLink overwrites all but mediaSource, and the Facebook, SendGrid and PepiPost
     * steps set mediaSource.
     */
    private String app;
    private String referringUser;
    private String mediaSource;
    private String platform;
    private String campaignType;

    /**
     * Reads the referrer name extra from the current intent instead of using the platform value,
     * returning null when the extra is absent or fails to parse.
     */
    @Override
    public Uri getReferrer() {

        String referrer = getIntent().getStringExtra("android.intent.extra.REFERRER_NAME");
        if (referrer != null) {
            try {
                return Uri.parse(referrer);
            } catch (ParseException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Delegating here means the first launch and later intents go through the same routing
        // path.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Timber.i("onNewIntent");
        Log.e(TAG, "onNewIntent");

        // The literal string "null" is used, so an analytics event carries that text when no
        // source supplies a value.
        referringUser = "null";
        mediaSource = "null";
        platform = "null";
        app = "null";
        campaignType = "null";

        Timber.i("referrer %s", getIntent().getStringExtra("android.intent.extra.REFERRER_NAME"));
        // Only the crawler branch below sets this, and it makes the routing skip the login check
        // and use handleDeepLink.
        boolean isGoogleBot = false;
        try {
            Uri referrerUri = getReferrer();
            if (referrerUri != null) {
                // A referrer without a scheme makes getScheme return null; the resulting exception
                // is caught below, so only the analytics event is lost.
                if (referrerUri.getScheme().equals("http") || referrerUri.getScheme().equals("https")) { //from browser
                    String url = referrerUri.getHost();
                    EvbeVia.mixPanel.track(new DeepLinkEvent().host(url)
                            .referrer("browser").isLoggedIn(EvbeVia.appUser().loggedIn()));
                } else if (referrerUri.getScheme().equals("android-app")) { // from android apps
                    AndroidAppUri ref = AndroidAppUri.newAndroidAppUri(referrerUri);
                    String referrerPackage = ref.getPackageName();
                    if ("com.google.android.googlequicksearchbox".equals(referrerPackage)) { // from google
                        String url = ref.getDeepLinkUri().getHost();
                        EvbeVia.mixPanel.track(new DeepLinkEvent().host(url)
                                .referrer("Google app").referrerPackage(referrerPackage).isLoggedIn(EvbeVia.appUser().loggedIn()));
                    } else if ("com.google.appcrawler".equals(referrerPackage)) { // from google crawler
                        isGoogleBot = true;
                        EvbeVia.mixPanel.track(new DeepLinkEvent().referrer("Google crawler")
                                .referrerPackage(referrerPackage).isLoggedIn(EvbeVia.appUser().loggedIn()));
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Error parsing referrer");
        }

        // Runs for every intent, whatever its action. When no target is in the intent, its
        // Facebook lookup finishes later on a callback.
        handleFacebookAppLink();

        final String action = intent.getAction();
        Uri data = intent.getData();

        // Anything that is not a VIEW intent with data, such as a plain launcher start, goes
        // straight to the landing page.
        if (Intent.ACTION_VIEW.equals(action)
                && data != null) {

            if (isGoogleBot) { // handle GoogleBot (AppCrawler)
                Timber.d("handle google crawler");
                handleDeepLink(data);
            } else {
                // Logged-out visitors are tracked with isLoggedIn(false) and sent to the landing
                // page without the link being resolved.
                if (!EvbeVia.appUser().loggedIn()) {
                    Timber.d("User must be logged-in");
                    EvbeVia.mixPanel.track(new ViralLinkVisitorEvent(data).isLoggedIn(false));
                    openLandingPage();
                } else {
                    Timber.d("URI %s", data.toString());
                    // Each unwrapping step takes the previous step's result. For example, a
                    // SendGrid tracking link that redirects to a short link is first replaced by
                    // the short link, and that is then expanded to the full URL.
                    Uri targetUri = getFacebookTargetUri(data);
                    if (targetUri == null) {
                        targetUri = data;
                    } else {
                        Timber.d("Using facebook target id %s", targetUri.toString());
                        mediaSource = "facebook link";
                    }
                    // The redirect lookup is awaited through get(), so routing continues only
                    // after the network answer; a null result keeps the current targetUri.
                    Uri sendGridUri = resolveSendGridLink(targetUri);
                    if (sendGridUri != null) {
                        isSendGrid = true;
                        mediaSource = "sendgrid mail";
                        targetUri = sendGridUri;
                    }
                    Uri pepiPostUri = resolvePepiPostLink(targetUri);
                    if (pepiPostUri != null) {
                        isPepiPost = true;
                        mediaSource = "pepipost mail";
                        targetUri = pepiPostUri;
                    }

                    // When the URI is not a short link, or the lookup fails, the unwrapped URI
                    // itself is routed.
                    Uri shortLinkUri = resolveShortLink(targetUri);
                    if (shortLinkUri == null) {
                        shortLinkUri = targetUri;
                    } else {
                        isShortLink = true;
                    }

                    EvbeVia.fabric.logDeepLinkEvent(shortLinkUri, isSendGrid || isPepiPost, isShortLink);

                    // Fixed patterns win over the segment-count rules. When one matches it opens
                    // its own screen, and no ViralLinkVisitorEvent is sent.
                    if (!handleStaticLinks(shortLinkUri)) {
                        boolean handled = false;
                        // For example, a path like /ab/x/y has three segments and goes to
                        // handleThreeSegmentLink; zero or more than four segments stay unhandled.
                        switch (shortLinkUri.getPathSegments().size()) {
                            case 1:
                                handled = handleOneSegmentLink(shortLinkUri);
                                break;
                            case 2:
                                handled = handleTwoSegmentLink(shortLinkUri);
                                break;
                            case 3:
                                handled = handleThreeSegmentLink(shortLinkUri);
                                break;
                            case 4:
                                handled = handleFourSegmentLink(shortLinkUri);
                                break;
                            default:
                                Timber.d("Couldn't find pattern, open landing page");
                                break;
                        }

                        // Unhandled links are reported with whether they came through a mail
                        // provider, and the user lands on the landing page.
                        if (!handled) {
                            EvbeVia.mixPanel.track(new AppLinksEvent().link(shortLinkUri.toString()).unHandled().viaMail(
                                    sendGridUri != null || pepiPostUri != null));

                            openLandingPage();
                        }

                        // Sent for both handled and unhandled links, carrying whatever attribution
                        // the short-link lookup and unwrapping steps gathered.
                        EvbeVia.mixPanel.track(new ViralLinkVisitorEvent(shortLinkUri).handled(handled)
                                .isShortLink(isShortLink).isLoggedIn(true)
                                .campaignType(campaignType).app(app).media(mediaSource)
                                .platform(platform).referringUser(referringUser)
                                .user(EvbeVia.appUser().getBeepMeId()));
                    }
                }
            }
        } else {
            Timber.d("No an action view or uri is null");
            openLandingPage();
        }
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    /**
     * Used only for the crawler path. It needs at least two path segments and a non-empty last
     * one, and the first segment chooses the screen; for example, /post/123 opens post "123" with
     * view -1.
     */
    private void handleDeepLink(Uri data) {
        Timber.d("uri=%s", data.toString());
        final List<String> params = data.getPathSegments();
        if (params.size() < 2 || data.getLastPathSegment().isEmpty()) {
            Timber.d("error :open landing activity");
            openLandingPage();
        } else {
            if (params.get(0).equals("post") && params.get(1) != null) {
                Timber.d("open post activity");
                openPostActivity(params.get(1), -1);
            } else if (params.get(0).equals("user") && params.get(1) != null) {
                Timber.d("open profile activity");
                openProfileActivity(params.get(1));
            } else if (params.get(0).equals("parent_route") && params.get(1) != null) {
                Timber.d("open route activity");
                finish();
                RouteActivity.startParentRoute(this, params.get(1));
            } else {
                Timber.d("open landing activity");
                openLandingPage();
            }
        }
    }

    /**
     * Checks patterns in a fixed order and returns true once it has opened a screen. isDeepLink is
     * a substring test on the whole URI text, so the first, fourth and sixth checks split
     * custom-scheme links from web links.
     */
    private boolean handleStaticLinks(Uri uri) {
        Timber.d("handleStaticLinks");
        boolean isDeepLink = uri.toString().contains("bm://app.example");
        String link = uri.toString();
        if (isDeepLink && uri.getPathSegments() != null &&
                uri.getPathSegments().size() > 0 && uri.getPathSegments().get(0) != null
                && uri.getPathSegments().get(0).equals("verify")) {
            // Without a user_id query parameter the verify deep link falls through to the later
            // checks instead of opening anything.
            String id = uri.getQueryParameter("user_id");
            if (id != null) {
                EvbeVia.mixPanel.track(new AppLinksEvent().link(link).linkSource("verification ad"));
                openProfileActivity(id);
                return true;
            }
        }
        // A web link whose last segment is "verify" opens the verification dialog whatever the
        // earlier segments are.
        if (!isDeepLink && uri.getLastPathSegment() != null &&
                uri.getPathSegments().size() > 0 &&
                uri.getLastPathSegment().equals("verify")) {//need verification link
            EvbeVia.mixPanel.track(new AppLinksEvent().link(link).linkSource("need verification link"));
            openVerifyProfileActivity();
            return true;
        }
        if (!isDeepLink && uri.getLastPathSegment() != null &&
                uri.getPathSegments().size() > 0 &&
                uri.getLastPathSegment().equals("verify-me")) {
            // The user id is the last dash-separated part of the first segment, so
            // "jane-doe-42/verify-me" opens profile "42".
            String id = extractLastIdPart(uri.getPathSegments().get(0));
            if (id != null) {
                EvbeVia.mixPanel.track(new AppLinksEvent().link(link).linkSource("verification web"));
                openProfileActivity(id);
                return true;
            }
        }
        if (isDeepLink && uri.getPathSegments() != null &&
                uri.getPathSegments().size() > 0 && uri.getPathSegments().get(0) != null
                && uri.getPathSegments().get(0).equals("post")) {
            String id = uri.getQueryParameter("post_id");
            if (id != null) {
                EvbeVia.mixPanel.track(new AppLinksEvent().link(link).linkSource("post ad"));
                String view = uri.getQueryParameter("view");
                // view=rr is passed as 1 and any other or missing value as -1;
                // handleFourSegmentLink uses the same mapping.
                openPostActivity(id, (view != null && view.equals("rr")) ? 1 : -1);
                return true;
            }
        }
        // Checked for both link kinds; an invitation link is only tracked and then shows the
        // landing page.
        if (uri.getQueryParameterNames().contains("invitation_id")) {
            EvbeVia.mixPanel.track(new AppInviteDeepLinkEvent().google().link(uri.toString()));
            openLandingPage();
            return true;
        }
        if (!isDeepLink && uri.getQueryParameterNames().contains("_conv")) {
            EvbeVia.mixPanel.track(new AppLinksEvent().link(link).linkSource("chat message mail"));
            // The _conv value is passed as the conversation id to the messenger screen.
            openChatConversation(uri.getQueryParameter("_conv"));
            return true;
        }
        return false;
    }

    /**
     * Always reports handled. A two-character segment opens the landing page, "app-invite" is
     * tracked and opens the landing page, and any other segment opens a profile; for example,
     * "jane-doe-42" opens profile "42".
     */
    private boolean handleOneSegmentLink(Uri uri) {
        Timber.i("handleOneSegmentLink");
        boolean handled = true;
        if (uri.getPathSegments().get(0).length() == 2) { //home page
            openLandingPage();
        } else if (uri.getPathSegments().get(0).equals("app-invite")) {
            EvbeVia.mixPanel.track(new AppInviteDeepLinkEvent().facebook().link(uri.toString()));
            openLandingPage();
        } else openProfileActivity(extractLastIdPart(uri.getPathSegments().get(0)));
        return handled;
    }

    /**
     * Returns false, so two-segment links end up on the landing page after the unhandled event.
     */
    private boolean handleTwoSegmentLink(Uri uri) {
        Timber.i("handleTwoSegmentLink");
        return false;
    }

    /**
     * Needs a two-character first segment. Segments two and three look up a parent route in local
     * storage, then its master route, then the user master route; a miss at any step leaves the
     * link unhandled.
     */
    private boolean handleThreeSegmentLink(Uri uri) {
        Timber.i("handleThreeSegmentLink");
        boolean handled = false;
        if (uri.getPathSegments().get(0).length() != 2) {
            Timber.d("Country segment too long");
        } else {
            ParentRoute route = ParentRoute.getByParentLocations(uri.getPathSegments().get(1),
                    uri.getPathSegments().get(2));
            if (route == null) {
                Timber.d("Couldn't find p_route in local storage");
            } else {
                MasterRoute masterRoute = MasterRoute.getById(route.getMasterRouteId());
                if (masterRoute == null) {
                    Timber.d("Couldn't find master_route in local storage");
                } else {
                    UserMasterRoute umr = UserMasterRoute.getByMasterRouteId(masterRoute.getId());
                    if (umr == null) {
                        Timber.d("Couldn't find umr in local storage");
                    } else {
                        handled = true;
                        openRouteActivity(umr.getId(), umr.getMasterRoute().getId(), route.getId());
                    }
                }
            }
        }
        return handled;
    }

    /**
     * Needs a two-character first segment, and segments two and three are ignored. For example,
     * /ab/x/y/some-title-991?view=rr opens post "991" with view 1.
     */
    private boolean handleFourSegmentLink(Uri uri) {
        Timber.i("handleFourSegmentLink");
        boolean handled = false;
        if (uri.getPathSegments().get(0).length() != 2) {
            Timber.d("Country segment too long");
        } else {
            String subject = uri.getPathSegments().get(3);
            String[] params = subject.split("-");
            String viewParam = uri.getQueryParameter("view");
            openPostActivity(params[params.length - 1], (viewParam != null && viewParam.equals("rr")) ? 1 : -1);
            handled = true;
        }
        return handled;
    }

    /**
     * Applies only to links containing the custom-scheme prefix. A missing target_url parameter
     * makes Uri.parse throw the caught NullPointerException, so the method returns null.
     */
    private Uri getFacebookTargetUri(Uri uri) {
        Uri targetUri = null;
        if (uri.toString().contains("bm://app.example")) {
            try {
                targetUri = Uri.parse(uri.getQueryParameter("target_url"));
            } catch (NullPointerException e) {
                Timber.d("Not a facebook app link");
            }
        } else
            Timber.d("Not a facebook app link");
        return targetUri;
    }

    /**
     * Matches the host by substring and waits for the redirected address. Any caught failure,
     * including a null address that fails to parse, returns null so the caller keeps its current
     * URI.
     */
    private Uri resolveSendGridLink(Uri uri) {
        Uri sendGridUri = null;
        if (uri.getHost().contains("ct.links.example")) {
            try {
                Timber.i("open SendGrid link");
                String targetUrl = new GetRedirectedAddressAsyncTask().execute(uri.toString()).get();
                Timber.i("get redirected address: %s", targetUrl);
                sendGridUri = Uri.parse(targetUrl);
            } catch (InterruptedException | ExecutionException | NullPointerException e) {
                Timber.e(e.getMessage(), e);
            }
        } else Timber.d("Not a SG link");
        return sendGridUri;
    }

    /**
     * Same flow as resolveSendGridLink, but for the PepiPost tracking host.
     */
    private Uri resolvePepiPostLink(Uri uri) {
        Uri pepiPostUri = null;
        if (uri.getHost().contains("delivery.links.example")) {
            try {
                Timber.i("open PepiPost link");
                String targetUrl = new GetRedirectedAddressAsyncTask().execute(uri.toString()).get();
                Timber.i("get redirected address: %s", targetUrl);
                pepiPostUri = Uri.parse(targetUrl);
            } catch (InterruptedException | ExecutionException | NullPointerException e) {
                Timber.e(e.getMessage(), e);
            }
        } else Timber.d("Not a PepiPost link");
        return pepiPostUri;
    }

    /**
     * The first path segment is the short-link key. A successful lookup copies the campaign,
     * platform, app and referral values into the fields used by the visitor event, and a null
     * lookup result returns null without touching them.
     */
    private Uri resolveShortLink(Uri uri) {
        Uri fullUri = null;
        if (uri.getHost().contains("s.links.example")) {
            List<String> params = uri.getPathSegments();
            if (params.size() != 0) {
                Timber.i("open short link");
                try {
                    BMShortUrl targetUrl = new GetFullAddressAsyncTask().execute(params.get(0)).get();
                    if (targetUrl == null) {
                        return null;
                    }
                    Timber.i("get full address: %s", targetUrl.getUrl());
                    campaignType = targetUrl.campaignType;
                    platform = targetUrl.platform;
                    app = targetUrl.app;
                    referringUser = targetUrl.referral;
                    fullUri = Uri.parse(targetUrl.getUrl());
                } catch (InterruptedException | ExecutionException e) {
                    Timber.e(e, e.getMessage());
                }
            } else Timber.d("Not a short link");
        } else Timber.d("Not a short link");
        return fullUri;
    }

    /**
     * Each open* helper finishes this routing activity before starting its target.
     */
    private void openVerifyProfileActivity() {
        Timber.i("Opening VerifyProfileActivity");
        finish();
        VerifyYourProfileDialogActivity.start(this, "Deep-link");
    }

    private void openLandingPage() {
        Timber.i("Opening LandingPageActivity");
        finish();
        LandingPageBActivity.launch(this);
    }

    @Override
    protected void onConnected() {

    }

    /**
     * Called by BaseActivity's connectivity handling; only losing the connection shows a message.
     */
    @Override
    protected void onDisconnected() {
        Toast.makeText(this, getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
    }

    private void openProfileActivity(String userId) {
        Timber.i("openProfileActivity %s", userId);
        finish();
        ProfileActivity.startWithIdentifier(this, userId, TAG);
    }

    private void openChatConversation(String conversationId) {
        Timber.i("openChatConversation conversation=%s", conversationId);
        finish();
        MessengerActivity.openFromConversation(this, conversationId, true, "conversations screen");
    }

    private void openRouteActivity(String id, String masterId, String pRouteId) {
        Timber.i("openRouteActivity umr=%s, m_route=%s, p_route=%s", id, masterId, pRouteId);
        finish();
        RouteActivity.startRoute(this, id, RouteActivity.RideType.PARENT_ROUTE, pRouteId, masterId, 0);
    }

    private void openPostActivity(String postId, int view) {
        Timber.i("openPostActivity %s", postId);
        finish();
        PostActivity.launchPostWithoutRoute(this, postId, false, false, "deep-link", view);
    }

    /**
     * Splits on "-" and returns the last piece, so "abc" returns "abc" and "abc-12-" returns "12",
     * because split drops trailing empty pieces.
     */
    private String extractLastIdPart(String id) {
        String[] idParts = id.split("-");
        return idParts[idParts.length - 1];
    }

    /**
     * Reads the target URL from getIntent(). When the intent carries none, the Facebook SDK is
     * asked for deferred link data, and the callback runs later, after onNewIntent has already
     * routed the link.
     */
    private void handleFacebookAppLink() {

        Log.e(TAG, "getFbLink");

        Uri targetUrl = AppLinks.getTargetUrlFromInboundIntent(this, getIntent());
        if (targetUrl != null) {

            Timber.d("Facebook App Link Target URL: %s", targetUrl.toString());
            Log.e(TAG, "targetUrl not null - " + targetUrl.toString());

            handleFacebookAppRequest(targetUrl, false);

        } else {
            Timber.d("fetching url");
            Log.e(TAG, "fetching targetUrl");
            AppLinkData.fetchDeferredAppLinkData(
                    this,
                    new AppLinkData.CompletionHandler() {
                        @Override
                        public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {

                            if (appLinkData == null) {
                                Timber.d("fb appLinkData = null");
                                Log.e(TAG, "appLinkData is null");
                            } else {
                                Log.e(TAG, "appLinkData " + DebugUtil.toDebugString(appLinkData));

                                // A deferred result without a target URI is ignored after the
                                // debug log.
                                Uri targetUrl = appLinkData.getTargetUri();

                                if (targetUrl != null) {
                                    Timber.d("Facebook App Link Target URL: %s", targetUrl.toString());

                                    handleFacebookAppRequest(targetUrl, true);
                                }
                            }

                        }
                    }
            );
        }
    }

    /**
     * Tracks whether the URL came from the deferred fetch. It stores the request_ids value in
     * shared preferences, and when an install-referrer id was saved earlier it sends both through
     * InstallReferrerUtil.
     */
    private void handleFacebookAppRequest(Uri targetUrl, boolean isDefferedURL) {

        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("Debug - fb app request", isDefferedURL ? "fetched" : "not fetched" , "Deep link activity")
                .addKeyValue("url", targetUrl.toString()));

        String requestId = targetUrl.getQueryParameter("request_ids");

        if (requestId != null) {
            Timber.d("Facebook app request id = %s", requestId);
            SharedPrefUtil.putString(getApplicationContext(), "EvbeVia.SharedPref", "app-request-id-key", requestId);

            String userInstallReferrerId = SharedPrefUtil.getString(getApplicationContext(), "EvbeVia.SharedPref", "user-install-referrer-id-key", (String)null);
            Timber.d("userInstallReferrerId %s", userInstallReferrerId);
            if (userInstallReferrerId != null) {
                InstallReferrerUtil.sendReferrer(getApplicationContext(), createRetrofit(), userInstallReferrerId, requestId);
            }
        } else {
            // The exception is built only so the error log carries a stack trace; nothing is
            // thrown.
            Timber.e(new Exception("Error: Can't find request id in url " + targetUrl.toString()), "Error: Can't find request id in url %s", targetUrl.toString());
        }
    }
}
