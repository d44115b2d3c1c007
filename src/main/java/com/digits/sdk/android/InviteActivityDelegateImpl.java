/*
 * Runs the find-friends invite screen. start() inflates the layout and wires a FriendFinderAdapter
 * into the list and a contacts loader. It attaches a filter TextWatcher, logs an impression, asks
 * the server for earlier invites, and starts loader 0. Invites collect in the shared invites set
 * from two sources: the server fetch and row clicks routed through ReloadInviteCallback. Each
 * addition calls reloadContacts, which restarts the loader with the current filter text and the
 * invite list. handleBackPressed returns that set as the activity result. start() assigns most
 * fields, so it must run before any other method or callback.
 */
package com.digits.sdk.android;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import com.digits.sdk.android.events.FindFriendsScreenImpressionDetails;
import com.digits.sdk.android.internal.Dependencies;
import com.digits.sdk.android.internal.InviteStrategy;
import com.digits.sdk.android.internal.InviteStrategyChooser;
import com.digits.sdk.android.internal.ThemeUtils;
import com.digits.sdk.android.models.Invite;
import com.digits.sdk.android.models.Invites;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.TwitterException;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.services.common.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class InviteActivityDelegateImpl implements InviteActivityDelegate {
    final Activity activity;
    /**
     * Passed to InviteStrategyChooser, which writes "display_name", "phone_number" and "email"
     * into it on each invite.
     */
    Bundle bundle;
    DigitsEventCollector eventCollector;
    ListView listView;
    EditText filterEditText;
    TextWatcher textWatcher;
    FriendFinderAdapter adapter;
    LoaderManager.LoaderCallbacks loaderCallbacks;
    LoaderManager loaderManager;
    Digits digits;
    /**
     * Grows only, from server results and clicks; searchContacts and handleBackPressed copy it
     * into ArrayLists.
     */
    Set<Invite> invites = new HashSet<>();
    SessionManager<DigitsSession> sessionManager;
    ContactsClient contactsClient;
    InvitesFactory invitesFactory;

    /**
     * Takes the factory and collector directly, so they can be supplied from outside; the public
     * constructor reads them from Dependencies and the Digits singleton.
     */
    protected InviteActivityDelegateImpl(Activity activity, Bundle bundle,
            InvitesFactory invitesFactory, DigitsEventCollector eventCollector) {
        this.activity = activity;
        this.eventCollector = eventCollector;
        this.invitesFactory = invitesFactory;
        this.bundle = bundle;
    }

    public InviteActivityDelegateImpl(Activity activity, Bundle bundle) {
        this(activity, bundle, Dependencies.INSTANCE.getInvitesFactory(),
                Digits.getInstance().getDigitsEventCollector());
    }

    @Override
    public void start() {
        // Must precede the findViewById calls, because the views exist only after the content view
        // is set.
        setLayout();
        listView = (ListView) activity.findViewById(R.id.dgts__invites_list);
        filterEditText = (EditText) activity
                .findViewById(R.id.dgts__contacts_filter_edit_text);
        final int theme = ThemeUtils
                .getAccentColor(activity.getResources(), activity.getTheme());
        digits = Digits.getInstance();
        eventCollector = digits.getDigitsEventCollector();
        // The adapter starts with a null cursor; the loader callbacks supply the cursor later. MMS
        // is the chooser's default strategy, and the session flag is sampled once here.
        adapter = new FriendFinderAdapter(activity, null, theme, getAppName(),
                new InviteStrategyChooser(activity, bundle, InviteStrategy.MMS, invitesFactory),
                new ReloadInviteCallback(this),
                eventCollector, Digits.hasActiveSession());
        loaderCallbacks = new SearchableContactsLoaderCallbacks(activity, adapter);
        loaderManager = this.activity.getLoaderManager();
        textWatcher = createTextWatcher();
        contactsClient = digits.getContactsClient();
        sessionManager = Digits.getSessionManager();
        // A missing session only writes a warning here; fetchInvites and recordInvites then do
        // nothing.
        if (sessionManager.getActiveSession() == null) {
            Fabric.getLogger().d("DigitsInviteFriends", activity
                    .getString(R.string.dgts__invite_no_session_warning));
        }

        // These need the views, adapter and textWatcher created above, so they cannot move
        // earlier.
        setupList();
        setupFilter();
        logImpression(Digits.hasActiveSession());
        CommonUtils.a(activity, filterEditText);
        // The fetch is asynchronous; on success it restarts loader 0 with the fetched invites.
        // initLoader then gets an empty Bundle, so createLoader sees no prefix and no invites and
        // keeps its default URI.
        fetchInvites();
        loaderManager.initLoader(0, new Bundle(),
                loaderCallbacks);
    }

    void logImpression(boolean hasSession) {
        eventCollector.findFriendsScreenImpression(new FindFriendsScreenImpressionDetails(hasSession));
    }

    /**
     * Sets RESULT_OK with every collected invite but does not finish the activity itself.
     */
    @Override
    public void handleBackPressed() {
        final Intent resultIntent = new Intent();
        resultIntent.putParcelableArrayListExtra(Digits.EXTRA_INVITES, new ArrayList<>(invites));
        activity.setResult(Activity.RESULT_OK, resultIntent);
    }

    void setLayout() {
        activity.setContentView(R.layout.dgts__activity_friend_finder_discovery);
    }

    String getAppName() {
        return activity.getApplicationInfo()
                .loadLabel(activity.getPackageManager()).toString();
    }

    TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                // Reads the field rather than s, and restarts the loader on every keystroke, so
                // typing "Al" triggers two restarts.
                searchContacts(loaderManager, loaderCallbacks, filterEditText.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) { /* Nothing to do */ }

            @Override
            public void afterTextChanged(Editable s) {
                /* Nothing to do */
            }
        };
    }

    void setupFilter() {
        // Focus is cleared before the watcher is attached.
        filterEditText.clearFocus();
        filterEditText.addTextChangedListener(textWatcher);
    }

    void setupList() {
        listView.setAdapter(adapter);
    }

    /**
     * The keys must match those read in SearchableContactsLoaderCallbacks.createLoader. Reusing id
     * 0 replaces the loader created by initLoader. For example, prefix "Al" with two invites
     * yields a bundle holding "Al" and a two-element list.
     */
    void searchContacts(LoaderManager loaderManager, LoaderManager.LoaderCallbacks callbacks,
            String prefix) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("invitedPhoneNumbers", new ArrayList<>(invites));
        bundle.putString("search_prefix", prefix);
        loaderManager.restartLoader(0, bundle, callbacks);
    }

    void reloadContacts() {
        searchContacts(loaderManager, loaderCallbacks, filterEditText.getText().toString());
    }

    void addInvite(Invite invite) {
        invites.add(invite);
    }

    DigitsSession getSession() {
        return sessionManager.getActiveSession();
    }

    /**
     * Skipped without an active session; results arrive through RetrievedInvitesRecordCallback.
     */
    void fetchInvites() {
        if (sessionManager.getActiveSession() != null) {
            contactsClient.getInvites(new RetrievedInvitesRecordCallback(activity));
        }
    }

    void recordInvites(String[] phoneNumbers) {
        if (sessionManager.getActiveSession() != null) {
            contactsClient.recordInvites(phoneNumbers, new RecordInviteCallback());
        }
    }

    /**
     * Holds the delegate weakly, so the adapter's reference to this callback does not by itself
     * keep the delegate reachable; clicks after collection are ignored.
     */
    protected class ReloadInviteCallback implements InviteActionCallback {
        private final WeakReference<InviteActivityDelegateImpl> delegateRef;

        public ReloadInviteCallback(
                InviteActivityDelegateImpl inviteActivityDelegate) {
            this.delegateRef = new WeakReference<>(inviteActivityDelegate);
        }

        @Override
        public void onInviteClicked(String contactId, String name, String phoneNumber) {
            final InviteActivityDelegateImpl inviteActivityDelegate = delegateRef
                    .get();
            if (inviteActivityDelegate != null) {
                inviteActivityDelegate.recordInvites(new String[]{phoneNumber});  // Post invite to server
                // userId stays null when there is no session; otherwise the session id is boxed.
                Long userId = null;
                if (inviteActivityDelegate.getSession() != null)
                    userId = Long.valueOf(inviteActivityDelegate.getSession().getId());
                // Record the contact phone number so it is returned in the activity result
                inviteActivityDelegate
                        .addInvite(new Invite(userId, phoneNumber, Invite.Status.PENDING));
                // Optimistically reload the list to reflect new state
                inviteActivityDelegate.reloadContacts();
            }
        }
    }

    /**
     * A non-static inner class, so it writes the enclosing delegate's invites directly; the weak
     * reference guards only the activity.
     */
    private class RetrievedInvitesRecordCallback extends Callback<Invites> {
        private final WeakReference<Activity> activityRef;

        public RetrievedInvitesRecordCallback(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void success(Result<Invites> result) {
            Activity activity = activityRef.get();

            // Null or empty responses, or a collected activity, leave the set and list untouched.
            if (result.data != null && result.data.invites != null && result.data.invites.size() > 0 &&
                    activity != null) {
                invites.addAll(result.data.invites);
                reloadContacts();
            }
        }

        @Override
        public void failure(TwitterException exception) {
            Fabric.getLogger().a("Failure retriving invitedPhoneNumbers", exception.toString());
        }
    }

    /**
     * The server's per-number result map is ignored on success.
     */
    protected class RecordInviteCallback extends Callback<Map<String, Boolean>> {
        @Override
        public void success(Result<Map<String, Boolean>> result) {
            // Post only, do nothing
        }

        @Override
        public void failure(TwitterException exception) {
            Fabric.getLogger().a("Failure recording invite", exception.toString());
        }
    }
}
