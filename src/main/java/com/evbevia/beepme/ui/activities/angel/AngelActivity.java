/*
 * Runs one task cycle at a time. loadAngelTask fetches an AngelTask, and setUpWebView opens its
 * mobile URL in the WebView with Facebook cookies. After every page load the page HTML comes back
 * through a JavaScript bridge to showHTML, which classifies it as login, content-not-found,
 * join-group, pending-request or group post and swaps the matching native view into the container.
 * Group posts go through loadMatches before the matches view appears. The fields angelTask,
 * membershipStatus, visibleView, fallbackLoading and navigatingBack carry state between these
 * steps, and resetAndReload clears them to start the next cycle. Back key and toolbar close open a
 * feedback fragment before the activity finishes.
 */
package com.evbevia.beepme.ui.activities.angel;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.data.entities.BMFacebookGroup;
import com.evbevia.beepme.model.entities.AngelTask;
import com.evbevia.beepme.model.entities.database.Match;
import com.evbevia.beepme.model.useCases.GetAngelMatchesUseCase;
import com.evbevia.beepme.model.useCases.GetAngelTaskUseCase;
import com.evbevia.beepme.model.useCases.SendUserFeedbackUseCase;
import com.evbevia.beepme.model.useCases.UpdateUserFacebookGroupsUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.angel.views.AngelWebView;
import com.evbevia.beepme.ui.activities.angel.views.joinGroup.AngelJoinGroupView;
import com.evbevia.beepme.ui.activities.angel.views.login.AngelLoginView;
import com.evbevia.beepme.ui.activities.angel.views.matches.AngelMatchesView;
import com.evbevia.beepme.ui.activities.angel.views.splash.AngelSplashView;
import com.evbevia.beepme.ui.busEvents.OnAngelMatchCopyButtonClickedEvent;
import com.evbevia.beepme.ui.busEvents.OnAngelTemplateCopyButtonClickedEvent;
import com.evbevia.beepme.ui.busEvents.OnToolbarClickedEvent;
import com.evbevia.beepme.ui.dialogs.AngelsWizardDialogFragment;
import com.evbevia.beepme.ui.dialogs.FeedbackDialogFragment;
import com.evbevia.beepme.ui.dialogs.GenericYesNoDialogFragment;
import com.evbevia.beepme.ui.toolbars.AngelToolbar;
import com.evbevia.beepme.util.DebugUtil;
import com.evbevia.beepme.util.FacebookUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class AngelActivity extends BaseActivity {
    /**
     * Used as the log tag, as the tag given to each use case, and as the analytics source value.
     */
    private static final String className = AngelActivity.class.getSimpleName();
    /**
     * Package-private so the Icepick helper can save and restore it. It is replaced by each task
     * fetch, by loadMatches, and set to AngelTask.NULL on reset.
     */
    AngelTask angelTask;
    @BindView(R.id.angel_view_container)
    RelativeLayout mAngelViewsContainer;
    @BindView(R.id.angel_toolBar)
    AngelToolbar mToolbar;
    @BindView(R.id.layout_main)
    AngelWebView mWebView;
    @BindView(R.id.layout_main_overlay)
    View mWebViewOverlay;
    /**
     * The Java escape produces \" in the regex, which matches a plain quote. Without DOTALL, '.'
     * stops at line breaks, so the button tag and its value must sit on one line within 100
     * characters.
     */
    private Pattern cancelJoinPattern = Pattern.compile("<button.{1,100}value=\\\"Cancel Join Request\"", Pattern.CASE_INSENSITIVE);
    /**
     * The form tag and the comment_form id must appear on the same line, at most 1000 characters
     * apart.
     */
    private Pattern commentFormPattern = Pattern.compile("<form method=\"post\".{1,1000}id=\"comment_form", Pattern.CASE_INSENSITIVE);
    /**
     * Anchored with ^, so it only matches when the document starts with "<html>", whitespace,
     * "<head>" and a title in one of the listed languages. The prefix comes from the wrapper that
     * onPageFinished adds.
     */
    private Pattern contentNotFoundPattern = Pattern.compile("^<html>\\s*<head>\\s*<title>(Content Not Found|התוכן לא נמצא|Conteúdo não encontrado|Inhalt nicht gefunden|Contenu introuvable|Vsebina ni najdena|Nem található tartalom)<\\/title>", Pattern.CASE_INSENSITIVE);
    /**
     * Set when the fallback URL is requested and cleared only by resetAndReload, so each task
     * loads its fallback at most once.
     */
    private boolean fallbackLoading = false;
    /**
     * Captures the digit run after /groups/; for example "/groups/12345/permalink" yields "12345".
     */
    private Pattern groupIdPattern = Pattern.compile("\\/groups\\/(\\d+)", Pattern.CASE_INSENSITIVE);
    /**
     * Needs the permalink id and the stories container on one line, since '.' does not cross
     * newlines here.
     */
    private Pattern groupStoriesPattern = Pattern.compile("id=\"m_story_permalink_view\".*<div id=\"m_group_stories_container\">", Pattern.CASE_INSENSITIVE);
    private Pattern joinGroupPattern = Pattern.compile("<button.{1,100}value=\\\"Join Group\"", Pattern.CASE_INSENSITIVE);
    /**
     * Set by showHTML from the detected page and read by updateGroupMemberships. INVALID leaves
     * the task's group out of the report.
     */
    private BMFacebookGroup.MembershipStatus membershipStatus = BMFacebookGroup.MembershipStatus.INVALID;
    /**
     * When true, a content-not-found page makes the WebView go back instead of loading the
     * fallback; showHTML clears it after every page.
     */
    private boolean navigatingBack = false;
    private Pattern storyPermalinkPattern = Pattern.compile("<div id=\"m_story_permalink_view\"", Pattern.CASE_INSENSITIVE);
    /**
     * Drives the analytics name in getCloseEventName and lets the join and matches views detect
     * that the previous screen was LOGIN.
     */
    private VisibleView visibleView = VisibleView.EMPTY;

    private enum VisibleView {
        SPLASH,
        LOGIN,
        MATCHES,
        JOIN_GROUP,
        PENDING_GROUP,
        PAGE_NOT_FOUND,
        EMPTY
    }

    /**
     * Registered on the WebView as "HtmlViewer". Its method runs on the WebView's bridge thread,
     * not the UI thread, which is why every view change it triggers goes through runOnUiThread.
     */
    class MyJavaScriptInterface {
        // Receives the loaded page's HTML and decides which screen to show from its content.
        @JavascriptInterface
        public void showHTML(String html) {
            html.length();
            // Checks run in a fixed order and the first match sets foundPage, which suppresses
            // every later check. A login page is therefore never classified as anything else.
            boolean foundPage = false;
            // Either both login form field ids, or the login URL appearing anywhere in the markup,
            // counts as a login page.
            if ((html.contains("m_login_form") && html.contains("m_login_password")) || html.contains("https://m.facebook.com/login.php")) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("angels - page detected", "login page", "angel activity"));
                AngelActivity.this.showLoginView();
                foundPage = true;
            }
            // A not-found page does not swap views; it either steps back in the WebView or loads
            // the task's fallback URL.
            if (!foundPage && AngelActivity.this.contentNotFoundPattern.matcher(html).find()) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("angels - page detected", "page not found", "angel activity"));
                AngelActivity.this.goBackOrLoadFallback();
                foundPage = true;
            }
            // A join form whose action carries a group_id means the user is not in the group. This
            // pattern is compiled on every call, unlike the field patterns.
            if (!foundPage && Pattern.compile("<form method=\"post\" action=\"/a/group/join/\\?group_id=", Pattern.CASE_INSENSITIVE).matcher(html).find()) {
                AngelActivity.this.membershipStatus = BMFacebookGroup.MembershipStatus.NOT_MEMBER;
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("angels - page detected", "join group page", "angel activity"));
                AngelActivity.this.showJoinGroupView(false);
                foundPage = true;
            }
            // A "Cancel Join Request" button means a join request is already pending, so the join
            // view is shown in its pending form.
            if (!foundPage && AngelActivity.this.cancelJoinPattern.matcher(html).find()) {
                AngelActivity.this.membershipStatus = BMFacebookGroup.MembershipStatus.PENDING;
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("angels - page detected", "pending join request page", "angel activity"));
                AngelActivity.this.showJoinGroupView(true);
                foundPage = true;
            }
            // Every permalink page ends up marking the user as a MEMBER and loading matches. The
            // nested checks only pick which analytics label is recorded.
            if (!foundPage && AngelActivity.this.storyPermalinkPattern.matcher(html).find()) {
                Timber.d("general post page", new Object[0]);
                if (!foundPage && AngelActivity.this.groupStoriesPattern.matcher(html).find()) {
                    AngelActivity.this.membershipStatus = BMFacebookGroup.MembershipStatus.MEMBER;
                    EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("angels - page detected", "join group page", "angel activity"));
                    AngelActivity.this.loadMatches();
                    foundPage = true;
                }
                if (!foundPage && AngelActivity.this.commentFormPattern.matcher(html).find()) {
                    AngelActivity.this.membershipStatus = BMFacebookGroup.MembershipStatus.MEMBER;
                    EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("angels - page detected", "post page - comment visible", "angel activity"));
                    AngelActivity.this.loadMatches();
                    foundPage = true;
                }
                if (!foundPage) {
                    AngelActivity.this.membershipStatus = BMFacebookGroup.MembershipStatus.MEMBER;
                    EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("angels - page detected", "post page - comment invisible", "angel activity"));
                    AngelActivity.this.loadMatches();
                    foundPage = true;
                }
            }
            // Memberships are reported only for recognized pages. Unrecognized ones are tracked
            // with both task URLs and the group id instead.
            if (foundPage) {
                AngelActivity.this.updateGroupMemberships(html);
            } else {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("angels - page detected", "unhandled page", "angel activity").addKeyValue("mobile url", AngelActivity.this.angelTask.getMobileUrl()).addKeyValue("fallback url", AngelActivity.this.angelTask.getFallbackUrl()).addKeyValue("group id", AngelActivity.this.angelTask.getFacebookGroupId()));
            }
            AngelActivity.this.navigatingBack = false;
        }
    }

    public static void startFromFragment(Fragment fragment, String source) {
        // Request code 5239 identifies this activity's result in the caller; closeActivity always
        // sets RESULT_OK.
        fragment.startActivityForResult(createIntent(fragment.getContext(), source), 5239);
    }

    public static void startFromActivity(BaseActivity activity, String source) {
        activity.startActivityForResult(createIntent(activity.getBaseContext(), source), 5239);
    }

    private static Intent createIntent(Context context, String source) {
        Intent intent = new Intent(context, AngelActivity.class);
        // The source string is read back in onCreate as the analytics source of the open event.
        intent.putExtra("angels-activity-source-key", source);
        // With NO_HISTORY the activity is not kept in the back stack once the user navigates away
        // from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return intent;
    }

    @Override
    protected String getLogTag() {
        return className;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_angel);
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("angels - hitch - open", null, getIntent().getStringExtra("angels-activity-source-key")));
        // Must precede setOverlayVisible, which touches the bound container and overlay views.
        ButterKnife.bind(this);
        setOverlayVisible(true);
        AngelsWizardDialogFragment.newInstance(className).showDialog(getSupportFragmentManager());
        // Asynchronous; the WebView is set up only once the task arrives.
        loadAngelTask();
        registerForContextMenu(this.mWebView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is tied to onStart/onStop, so the @Subscribe handlers below only receive
        // events while the activity is visible.
        EvbeVia.BUS.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EvbeVia.BUS.unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Once the feedback fragment is showing, Back finishes the activity; before
                    // that it asks for confirmation, and "yes" opens the feedback fragment instead
                    // of closing.
                    if (getSupportFragmentManager().findFragmentByTag(AngelFeedbackFragment.TAG) != null) {
                        closeActivity();
                        return true;
                    }
                    GenericYesNoDialogFragment.newInstance(Integer.valueOf(R.string.angel_activity_exit_dialog_title), Integer.valueOf(R.string.angel_activity_exit_dialog_text), Integer.valueOf(R.string.angel_activity_exit_dialog_positive_button), Integer.valueOf(R.string.angel_activity_exit_dialog_negative_button), new GenericYesNoDialogFragment.OnButtonClicked() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            EvbeVia.mixPanel.track(TypeSourceEvent.newInstance(AngelActivity.this.getCloseEventName(), "back button", AngelActivity.className));
                            AngelActivity.this.openFeedbackFragment();
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                        }
                    }).show(getSupportFragmentManager(), GenericYesNoDialogFragment.TAG);
                    // Consumes the key so the default Back handling does not also run.
                    return true;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void onToolbarClickedEvent(OnToolbarClickedEvent event) {
        // Both branches open a feedback dialog that sends through sendFeedback, differing only in
        // the subject and event names; cancel does nothing.
        if (event.isReportProblemClicked()) {
            EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("toolbar action", "report a problem", className));
            FeedbackDialogFragment.newReportProblemInstance(new FeedbackDialogFragment.OnButtonClickListener() {
                @Override
                public void onSend(String feedback) {
                    EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("angels - report a problem - send", null, AngelActivity.className));
                    AngelActivity.this.sendFeedback("angel report a problem", feedback);
                }

                @Override
                public void onCancel() {
                }
            }).show(getSupportFragmentManager(), FeedbackDialogFragment.TAG);
        } else if (event.isSendFeedbackClicked()) {
            EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("toolbar action", "send feedback", className));
            FeedbackDialogFragment.newSendFeedbackInstance(new FeedbackDialogFragment.OnButtonClickListener() {
                @Override
                public void onSend(String feedback) {
                    EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("angels - send feedback - send", null, AngelActivity.className));
                    AngelActivity.this.sendFeedback("angel send feedback", feedback);
                }

                @Override
                public void onCancel() {
                }
            }).show(getSupportFragmentManager(), FeedbackDialogFragment.TAG);
        }
    }

    @Subscribe
    public void onAngelMatchCopyButtonClickedEvent(OnAngelMatchCopyButtonClickedEvent event) {
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("angels - matches screen - copy link", "copy button", className));
        Match match = event.getMatch();
        ((ClipboardManager) getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("label", match.getUser().getViewName() + " " + match.getAngelNotes() + (angelTask.showUrl() ? "\n" + match.getShortUrl() : "")));
        Toast.makeText(this, R.string.angel_activity_copy_toast, Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onAngelTemplateCopyButtonClickedEvent(OnAngelTemplateCopyButtonClickedEvent event) {
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("angels - matches screen - cope template", "copy button", className));
        ((ClipboardManager) getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("label", angelTask.getTaskTemplate() + (angelTask.showUrl() ? "\n" + angelTask.getDefaultUrl() : "")));
        Toast.makeText(this, R.string.angel_activity_copy_toast, Toast.LENGTH_SHORT).show();
    }

    private void closeActivity() {
        // Every exit path, including network failures, reports RESULT_OK with an empty Intent.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    private void sendFeedback(String subject, String message) {
        // The request is not awaited; success and failure are only logged.
        SendUserFeedbackUseCase.create(className).sendFeedback(createRetrofit(), subject, subject, message, 0.0f, className, new com.evbevia.beepme.model.useCases.SendUserFeedbackUseCase.Callback() {
            @Override
            public void onSuccess() {
                Timber.d("User feedback sent successfully", new Object[0]);
            }

            @Override
            public void onError() {
                Timber.d("Failed to send feedback", new Object[0]);
            }
        });
    }

    private void resetAndReload() {
        // visibleView is not reset here, so the next page's handler can still see the previous
        // screen.
        this.angelTask = AngelTask.NULL;
        this.fallbackLoading = false;
        this.membershipStatus = BMFacebookGroup.MembershipStatus.INVALID;
        // Shows the splash and overlay while the next task loads.
        setOverlayVisible(true);
        loadAngelTask();
    }

    private void loadAngelTask() {
        GetAngelTaskUseCase.newInstance(className).fetchAngelTask(createRetrofit(), new com.evbevia.beepme.model.useCases.GetAngelTaskUseCase.Callback() {
            @Override
            public void onSuccess(AngelTask task) {
                AngelActivity.this.angelTask = task;
                DebugUtil.logAngelTask(task);
                AngelActivity.this.setUpWebView();
            }

            @Override
            public void onFailure() {
                // A failed fetch ends the activity rather than retrying.
                Toast.makeText(AngelActivity.this, AngelActivity.this.getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
                AngelActivity.this.closeActivity();
            }
        });
    }

    /**
     * Runs after every task fetch, so the toolbar listener, JavaScript bridge and client are set
     * again for each task before its URL loads.
     */
    private void setUpWebView() {
        this.mToolbar.setOnBackClickListener(new AngelToolbar.OnBackClickListener() {
            @Override
            public void onBackClick() {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance(AngelActivity.this.getCloseEventName(), "x button", AngelActivity.className));
                if (AngelActivity.this.getSupportFragmentManager().findFragmentByTag(AngelFeedbackFragment.TAG) != null) {
                    AngelActivity.this.closeActivity();
                } else {
                    AngelActivity.this.openFeedbackFragment();
                }
            }
        });
        this.mWebView.getSettings().setJavaScriptEnabled(true);
        this.mWebView.getSettings().setDomStorageEnabled(true);
        // The name "HtmlViewer" must match the window.HtmlViewer call injected in onPageFinished.
        this.mWebView.addJavascriptInterface(new MyJavaScriptInterface(), "HtmlViewer");
        this.mWebView.setWebViewClient(new WebViewClient() {
            // Hands the finished page's HTML to MyJavaScriptInterface.showHTML.
            @Override
            public void onPageFinished(WebView view, String url) {
                // Fires for every finished page, including fallback and back navigations, so
                // showHTML classifies each one. The markup is wrapped in <html> tags so the
                // anchored not-found pattern can match.
                AngelActivity.this.mWebView.loadUrl("javascript:window.HtmlViewer.showHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        String cookies = FacebookUtil.getFacebookCookies();
        HashMap<String, String> additionalHttpHeaders = new HashMap<>();
        // Headers passed to loadUrl apply to this request only; the fallback load does not send
        // them.
        additionalHttpHeaders.put("cookie", cookies);
        Timber.d("loading: %s", new Object[]{this.angelTask.getMobileUrl()});
        this.mWebView.loadUrl(this.angelTask.getMobileUrl(), additionalHttpHeaders);
    }

    private void loadMatches() {
        // Uses the current task's id, and the returned task replaces angelTask so the matches view
        // gets the fetched data.
        GetAngelMatchesUseCase.newInstance(className).fetchMatches(createRetrofit(), this.angelTask.getId(), new com.evbevia.beepme.model.useCases.GetAngelMatchesUseCase.Callback() {
            @Override
            public void onSuccess(AngelTask angelTask) {
                AngelActivity.this.angelTask = angelTask;
                AngelActivity.this.showMatchesView();
            }

            @Override
            public void onFailure() {
                Toast.makeText(AngelActivity.this, AngelActivity.this.getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
                AngelActivity.this.closeActivity();
            }
        });
    }

    private void goBackOrLoadFallback() {
        // Runs from the bridge thread, so the WebView calls are posted to the UI thread. Trace:
        // mobile URL not found loads the fallback and sets fallbackLoading; if the fallback is
        // also not found, neither branch runs and the page stays.
        if (this.navigatingBack) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AngelActivity.this.mWebView.canGoBack()) {
                        AngelActivity.this.mWebView.goBack();
                    }
                }
            });
        } else if (!this.fallbackLoading) {
            this.fallbackLoading = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Timber.d("loading fallback: %s", new Object[]{AngelActivity.this.angelTask.getFallbackUrl()});
                    AngelActivity.this.mWebView.loadUrl(AngelActivity.this.angelTask.getFallbackUrl());
                }
            });
        }
    }

    private void setOverlayVisible(boolean visible) {
        // Showing puts the splash into the container first. Hiding only hides the overlay, since
        // callers have already replaced the container's content.
        if (visible) {
            showSplashView();
        }
        this.mWebViewOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void joinGroup() {
        // Only the task's group is reported, as pending. The same empty set is passed for both the
        // member and not-member arguments.
        Set<String> empty = new HashSet();
        Set<String> pending = new HashSet();
        pending.add(this.angelTask.getFacebookGroupId());
        this.membershipStatus = BMFacebookGroup.MembershipStatus.PENDING;
        UpdateUserFacebookGroupsUseCase.create(className).updateUserFacebookGroups(createRetrofit(), empty, empty, pending, new com.evbevia.beepme.model.useCases.UpdateUserFacebookGroupsUseCase.Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Each /groups/<id> link other than the task's group is reported as a membership. The task's
     * group is classified by membershipStatus, and duplicate ids collapse in the sets. Example:
     * links to 111 twice and to 222, task group 222, status NOT_MEMBER gives member {111} and
     * notMember {222}.
     */
    private void updateGroupMemberships(String html) {
        Set<String> member = new HashSet();
        Set<String> notMember = new HashSet();
        Set<String> pending = new HashSet();
        Matcher groupIdMatcher = this.groupIdPattern.matcher(html);
        while (groupIdMatcher.find()) {
            String groupId = groupIdMatcher.group(1);
            if (!this.angelTask.getFacebookGroupId().equals(groupId)) {
                member.add(groupId);
            }
        }
        switch (this.membershipStatus) {
            case MEMBER:
                member.add(this.angelTask.getFacebookGroupId());
                break;
            case NOT_MEMBER:
                notMember.add(this.angelTask.getFacebookGroupId());
                break;
            case PENDING:
                pending.add(this.angelTask.getFacebookGroupId());
                break;
        }
        // No request is sent when the page had no group links and the status is INVALID.
        if (!member.isEmpty() || !notMember.isEmpty() || !pending.isEmpty()) {
            UpdateUserFacebookGroupsUseCase.create(className).updateUserFacebookGroups(createRetrofit(), member, notMember, pending, new com.evbevia.beepme.model.useCases.UpdateUserFacebookGroupsUseCase.Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure() {
                }
            });
        }
    }

    private void showLoginView() {
        // Set before the UI change so later screens can record login success.
        this.visibleView = VisibleView.LOGIN;
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("angels - facebook login - open", null, className));
        final AngelLoginView loginView = new AngelLoginView(getApplicationContext());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AngelActivity.this.mAngelViewsContainer.removeAllViews();
                AngelActivity.this.mAngelViewsContainer.addView(loginView);
                AngelActivity.this.setOverlayVisible(false);
            }
        });
    }

    private void showJoinGroupView(boolean groupPending) {
        // Reaching this screen straight after the login view is counted as a successful login.
        if (this.visibleView == VisibleView.LOGIN) {
            EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("angels - facebook login - success", null, className));
        }
        this.visibleView = groupPending ? VisibleView.PENDING_GROUP : VisibleView.JOIN_GROUP;
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("angels - join group - open", null, className));
        final AngelJoinGroupView joinGroupView = new AngelJoinGroupView(getApplicationContext(), new AngelJoinGroupView.OnAngelJoinGroupClickListener() {
            @Override
            public void onDoneClicked() {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("angels - join group - done", null, AngelActivity.className));
                // Reports the pending request, then starts a new task cycle.
                AngelActivity.this.joinGroup();
                AngelActivity.this.resetAndReload();
            }

            @Override
            public void onSkipClicked() {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("angels - join group - skip", null, AngelActivity.className));
                AngelActivity.this.resetAndReload();
            }
        });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AngelActivity.this.mAngelViewsContainer.removeAllViews();
                AngelActivity.this.mAngelViewsContainer.addView(joinGroupView);
                AngelActivity.this.setOverlayVisible(false);
            }
        });
    }

    private void showSplashView() {
        // Does not change visibleView, so close events during loading keep the last screen's name.
        final AngelSplashView splashView = new AngelSplashView(getApplicationContext());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AngelActivity.this.mAngelViewsContainer.removeAllViews();
                AngelActivity.this.mAngelViewsContainer.addView(splashView);
            }
        });
    }

    private void showMatchesView() {
        // Same login-success rule as showJoinGroupView.
        if (this.visibleView == VisibleView.LOGIN) {
            EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("angels - facebook login - success", null, className));
        }
        this.visibleView = VisibleView.MATCHES;
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("angels - matches screen - open", null, className));
        final AngelMatchesView matchesView = new AngelMatchesView(getApplicationContext(), this.angelTask, new com.evbevia.beepme.ui.activities.angel.views.matches.AngelMatchesView.OnAngelJoinGroupClickListener() {
            @Override
            public void onNextPostClicked() {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("angels - matches screen - next", null, AngelActivity.className));
                // "Next" discards the current task and fetches another.
                AngelActivity.this.resetAndReload();
            }
        });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AngelActivity.this.mAngelViewsContainer.removeAllViews();
                AngelActivity.this.mAngelViewsContainer.addView(matchesView);
                AngelActivity.this.setOverlayVisible(false);
            }
        });
    }

    public String getCloseEventName() {
        // EMPTY, the initial value, falls to the default "not loaded" name.
        switch (this.visibleView) {
            case LOGIN:
                return "angels - facebook login - close";
            case MATCHES:
                return "angels - matches screen - close";
            case JOIN_GROUP:
            case PENDING_GROUP:
                return "angels - join group - close";
            case PAGE_NOT_FOUND:
                return "angels - page not found - close";
            case SPLASH:
                return "angels - splash screen - close";
            default:
                return "angels - not loaded - close";
        }
    }

    /**
     * Sends without waiting for the result and finishes at once with RESULT_OK.
     */
    public void sendFeedbackAndClose(String message) {
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("angels - send feedback - send", null, className));
        sendFeedback("angel send feedback", message);
        closeActivity();
    }

    private void openFeedbackFragment() {
        // The fragment goes into angel_container under AngelFeedbackFragment.TAG; the Back key and
        // toolbar X look up that tag to decide between opening feedback and closing.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right).replace(R.id.angel_container, AngelFeedbackFragment.newInstance(), AngelFeedbackFragment.TAG).commit();
        this.mToolbar.setToolbarFeedbackTitleOn(true);
        Timber.i("open fragment");
    }

    @Override
    public void onBackPressed() {
        // Finishes directly with RESULT_OK, without the confirmation dialog shown from onKeyDown.
        closeActivity();
    }
}
