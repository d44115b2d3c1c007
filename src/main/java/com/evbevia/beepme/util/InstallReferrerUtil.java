/*
 * Tracks an install referrer from receipt to delivery. saveReceivedDate sets the referrer flag and
 * a received date in the default preferences. sendStoredReferrer posts the stored raw referrer,
 * the guest user id and the app request id through ReferralSignUpUseCase. It spends a persisted
 * retry counter on each attempt. On success, saveReferral keeps the fields the server returned and
 * the received date is removed, which ends further sending. initReferrer loads the fields only
 * once the flag is set, and trackReferrerOnce sends one analytics event per install, and only on a
 * fresh install.
 */
package com.evbevia.beepme.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.InstallReferrerEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.data.entities.BMUserSignUpReferral;
import com.evbevia.beepme.model.useCases.ReferralSignUpUseCase;
import com.facebook.FacebookSdk;

import java.util.Date;

import jonathanfinerty.once.Once;

import retrofit2.Retrofit;

import timber.log.Timber;

/**
 * Referrer fields live in static memory and are mirrored in the "EvbeVia.SharedPref" store.
 * initReferrer copies the store into memory, and saveReferral writes to both.
 */
public class InstallReferrerUtil {

    /**
     * Each in-memory copy stays null until initReferrer finds the flag set, or until saveReferral
     * receives a non-null value for that field.
     */
    public static String referrerRaw;
    public static String utmSource;
    public static String utmName;
    public static String utmMedium;
    public static String utmContent;
    public static String actionClicked;
    public static String utmTerm;
    public static String campaignId;
    public static String referrer;
    /**
     * Once this is true, initReferrer reads nothing more from the store for the rest of the
     * process. saveReferral also sets it, and trackReferrerOnce requires it.
     */
    public static boolean hasReferrer = false;
    private static final String TAG = InstallReferrerUtil.class.getSimpleName();

    public static void initReferrer(Context context) {
        // After hasReferrer becomes true, later calls return at once, so store values written
        // afterwards by other code are not reloaded here.
        if (!hasReferrer) {
            // Only saveReceivedDate writes this flag, so the fields load only after a referrer has
            // been received at least once.
            if (!isReferrerFlagSet(context)) {
                hasReferrer = false;
                Timber.d("Unable to find install referrer");
            } else {
                Timber.d("Init install referrer");
                hasReferrer = true;
                referrerRaw = getReferrerRaw(context);
                utmSource = getUtmSource(context);
                utmName = getUtmName(context);
                utmMedium = getUtmMedium(context);
                utmContent = getUtmContent(context);
                actionClicked = getActionClicked(context);
                utmTerm = getUtmTerm(context);
                campaignId = getCampaignId(context);
                referrer = getReferringUser(context);


                Timber.d("InstallReferrerUtil sHasInstallReferrer = %s", hasReferrer);
                Timber.d("InstallReferrerUtil sRaw = %s", referrerRaw);
                Timber.d("InstallReferrerUtil sUtmSource = %s", utmSource);
                Timber.d("InstallReferrerUtil sUtmName = %s", utmName);
                Timber.d("InstallReferrerUtil sUtmMedium = %s", utmMedium);
                Timber.d("InstallReferrerUtil sUtmContent = %s", utmContent);
                Timber.d("InstallReferrerUtil sActionClicked %s", actionClicked);
                Timber.d("InstallReferrerUtil sUtmTerm = %s", utmTerm);
                Timber.d("InstallReferrerUtil sCampaignId = %s", campaignId);

            }
        }
    }

    /**
     * Only the first call writes, so the original launch time is kept. This key and the received
     * date live in the default preferences, not in "EvbeVia.SharedPref".
     */
    public static void saveFirstLaunchDate(Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
        if (!prefs.contains( "referrer-first-launch" )) {
            prefs.edit().putLong( "referrer-first-launch", new Date().getTime() ).apply();
        }
    }

    /**
     * Removing the received date ends pending delivery, because sendStoredReferrer returns at its
     * first check once the key is gone.
     */
    public static void clearReceivedDate(Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
        if (prefs.contains( "referrer-received-date" )) {
            prefs.edit().remove("referrer-received-date").apply();
        }
    }

    public static boolean hasReceivedDate(Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
        return prefs.contains("referrer-received-date");
    }


    /**
     * The flag is written on every call but the date only on the first, so a repeated call keeps
     * the earliest received time.
     */
    public static void saveReceivedDate(Context ctx, long time) {
        SharedPrefUtil.putBoolean(ctx, "EvbeVia.SharedPref", "has-referrer-key", true);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
        if (!prefs.contains( "referrer-received-date" )) {
            prefs.edit().putLong( "referrer-received-date", time ).apply();
        }
    }

    public static boolean isReferrerFlagSet(Context ctx) {
        return SharedPrefUtil.getBoolean(ctx, "EvbeVia.SharedPref", "has-referrer-key", false);
    }

    public static void saveReferrerRaw(Context ctx, String raw) {
        SharedPrefUtil.putString(ctx, "EvbeVia.SharedPref", "referrer-raw", raw);
    }

    public static String getReferrerRaw(Context ctx) {
        return SharedPrefUtil.getString(ctx, "EvbeVia.SharedPref", "referrer-raw", null);
    }

    public static void saveReferringUser(Context ctx, String referringUser) {
        SharedPrefUtil.putString(ctx, "EvbeVia.SharedPref", "referrering-user-key", referringUser);
    }

    public static String getReferringUser(Context ctx) {
        return SharedPrefUtil.getString(ctx, "EvbeVia.SharedPref", "referrering-user-key", null);
    }

    private static void saveUtmTerm(Context ctx, String value) {
        SharedPrefUtil.putString(ctx, "EvbeVia.SharedPref", "referrer-utm-term", value);
    }

    private static String getUtmTerm(Context ctx) {
        return SharedPrefUtil.getString(ctx, "EvbeVia.SharedPref", "referrer-utm-term", null);
    }

    private static void saveActionClicked(Context ctx, String value) {
        SharedPrefUtil.putString(ctx, "EvbeVia.SharedPref", "referrer-utm-action-clicked", value);
    }

    private static String getActionClicked(Context ctx) {
        return SharedPrefUtil.getString(ctx, "EvbeVia.SharedPref", "referrer-utm-action-clicked", null);
    }

    private static void saveUtmContent(Context ctx, String value) {
        SharedPrefUtil.putString(ctx, "EvbeVia.SharedPref", "referrer-utm-content", value);
    }

    private static String getUtmContent(Context ctx) {
        return SharedPrefUtil.getString(ctx, "EvbeVia.SharedPref", "referrer-utm-content", null);
    }

    private static void saveUtmName(Context ctx, String value) {
        SharedPrefUtil.putString(ctx, "EvbeVia.SharedPref", "referrer-utm-name", value);
    }

    private static String getUtmName(Context ctx) {
        return SharedPrefUtil.getString(ctx, "EvbeVia.SharedPref", "referrer-utm-name", null);
    }

    private static void saveUtmMedium(Context ctx, String value) {
        SharedPrefUtil.putString(ctx, "EvbeVia.SharedPref", "referrer-utm-medium", value);
    }

    private static String getUtmMedium(Context ctx) {
        return SharedPrefUtil.getString(ctx, "EvbeVia.SharedPref", "referrer-utm-medium", null);
    }

    private static void saveCampaignId(Context ctx, String value) {
        SharedPrefUtil.putString(ctx, "EvbeVia.SharedPref", "referrer-utm-campaign", value);
    }

    private static String getCampaignId(Context ctx) {
        return SharedPrefUtil.getString(ctx, "EvbeVia.SharedPref", "referrer-utm-campaign", null);
    }

    private static void saveUtmSource(Context ctx, String value) {
        SharedPrefUtil.putString(ctx, "EvbeVia.SharedPref", "referrer-utm-source", value);
    }

    private static String getUtmSource(Context ctx) {
        return SharedPrefUtil.getString(ctx, "EvbeVia.SharedPref", "referrer-utm-source", null);
    }

    /**
     * The count is persisted so the retry limit in sendStoredReferrer holds across process
     * restarts. An absent key reads as 0.
     */
    private static int getSendRetryCount(Context ctx) {
        return SharedPrefUtil.getInt(ctx, "EvbeVia.SharedPref", "referrer-send-retry-counter", 0);
    }

    private static void saveSendRetryCount(Context ctx, int counter) {
        SharedPrefUtil.putInt(ctx, "EvbeVia.SharedPref", "referrer-send-retry-counter", counter);
    }

    /**
     * Sends only the guest id and app request id, through updateSignUp. Unlike sendStoredReferrer,
     * it does not check the received date, does not use the retry counter and stores nothing from
     * the response.
     */
    public static void sendReferrer(Context ctx, Retrofit retrofit, String guestUserId, String appRequestId) {
        Timber.d("sending referrer");

        BMUserSignUpReferral userSignUpReferral = new BMUserSignUpReferral(
                guestUserId, appRequestId);

        ReferralSignUpUseCase
                .create("InstallReferrerUtil")
                .updateSignUp(retrofit, userSignUpReferral, new ReferralSignUpUseCase.Callback() {
                    @Override
                    public void onSuccess(BMUserSignUpReferral userSignUpReferral) {
                        Timber.d("on referrer sent");
                        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("App request id - sent", "facebook", null));

                    }


                    @Override
                    public void onFailure(Throwable exception) {

                    }
                });
    }

    /**
     * Sends only when three things exist: a received date, a stored guest user id and retries
     * left. If one is missing, the method returns without sending, so callers can simply call it
     * again later.
     */
    public static void sendStoredReferrer(final Context ctx, Retrofit retrofit) {
        Timber.d("sending referrer");

        if (!hasReceivedDate(ctx)) {
            Timber.d("could not find referrer");
            return;
        }

        String guestUserId = SharedPrefUtil.getString(ctx,
                            "EvbeVia.SharedPref", "guest-user-id-key", null);
        if (guestUserId == null) {
            Timber.d("could not found guest id");
            return;
        }

        // The check runs before the increment, so stored counts 0 through 5 each allow one send,
        // six attempts in all. The seventh call reads 6, logs the error and clears the received
        // date, and no further sends happen.
        int retryCount = getSendRetryCount(ctx);
        if (retryCount > 5) {
            //max retries to send referrer.
            Timber.e(new Exception("Unable to send install referrer"), "Unable to send install referrer");
            clearReceivedDate(ctx);
            return;
        }
        saveSendRetryCount(ctx, ++retryCount);

        // This value may be null. It is passed unchanged into the referral and into the success
        // event.
        final String appRequestId = SharedPrefUtil.getString(ctx,
                "EvbeVia.SharedPref", "app-request-id-key", null);

        BMUserSignUpReferral userSignUpReferral =
            new BMUserSignUpReferral(guestUserId, getReferrerRaw(ctx), appRequestId);

        ReferralSignUpUseCase
            .create("InstallReferrerUtil")
            .signUp(retrofit, userSignUpReferral, new ReferralSignUpUseCase.Callback() {
                @Override
                public void onSuccess(BMUserSignUpReferral userSignUpReferral) {
                    Timber.d("on referrer sent");
                    // The response is saved before the received date is cleared, so a later call
                    // finds nothing pending and initReferrer can find the saved fields.
                    saveReferral(ctx, userSignUpReferral);
                    EvbeVia.mixPanel.track(new InstallReferrerEvent(false).withFbRequestId(appRequestId));
                    clearReceivedDate(ctx);
                }

                @Override
                public void onFailure(Throwable exception) {
                    // Only the in-memory raw value is refreshed. The received date stays, so a
                    // later call sends again and uses up another retry.
                    referrerRaw = getReferrerRaw(ctx);
                }
            });
    }

    /**
     * Each field is written to the store and to memory only when the response has a non-null value
     * for it, so stored values survive a partial response. A null response is logged and ignored.
     */
    private static void saveReferral(Context ctx, BMUserSignUpReferral userSignUpReferral) {
        if (userSignUpReferral == null) {
            Timber.d("userSignUpReferral null");
            return;
        }
        Timber.d("saving referrer id %s", userSignUpReferral.id);
        // The referral id is written with the Facebook SDK's application context rather than ctx,
        // into the same named store.
        SharedPrefUtil.putString(FacebookSdk.getApplicationContext(),
                        "EvbeVia.SharedPref", "user-install-referrer-id-key", userSignUpReferral.id);

        hasReferrer = true;

        if (userSignUpReferral.raw != null) {
            saveReferrerRaw(ctx, userSignUpReferral.raw);
            referrerRaw = userSignUpReferral.raw;
        }
        if (userSignUpReferral.utmSource != null) {
            saveUtmSource(ctx, userSignUpReferral.utmSource);
            utmSource = userSignUpReferral.utmSource;
        }
        if (userSignUpReferral.utmName != null) {
            saveUtmName(ctx, userSignUpReferral.utmName);
            utmName = userSignUpReferral.utmName;
        }
        if (userSignUpReferral.utmMedium != null) {
            saveUtmMedium(ctx, userSignUpReferral.utmMedium);
            utmMedium = userSignUpReferral.utmMedium;
        }
        if (userSignUpReferral.utmContent != null) {
            saveUtmContent(ctx, userSignUpReferral.utmContent);
            utmContent = userSignUpReferral.utmContent;
        }
        if (userSignUpReferral.actionClicked != null) {
            saveActionClicked(ctx, userSignUpReferral.actionClicked);
            actionClicked = userSignUpReferral.actionClicked;
        }
        if (userSignUpReferral.utmTerm != null) {
            saveUtmTerm(ctx, userSignUpReferral.utmTerm);
            utmTerm = userSignUpReferral.utmTerm;
        }
        if (userSignUpReferral.campaignId != null) {
            saveCampaignId(ctx, userSignUpReferral.campaignId);
            campaignId = userSignUpReferral.campaignId;
        }
        if (userSignUpReferral.getReferrer() != null) {
            saveReferringUser(ctx, userSignUpReferral.getReferrer());
            referrer = userSignUpReferral.getReferrer();
        }
    }

    /**
     * Tracks at most once per app install. Three things are needed: a loaded referrer, a Once tag
     * scoped to this install that is not yet done, and a fresh install. The tag is marked before
     * the event is tracked.
     */
    public static void trackReferrerOnce(Context context) {
        if (hasReferrer && !Once.beenDone(Once.THIS_APP_INSTALL, "send-signup-referrer") && isFreshInstall(context)) {
            Once.markDone("send-signup-referrer");
            EvbeVia.mixPanel.track(new InstallReferrerEvent(true));
        }
    }

    /**
     * Fresh means the first install time equals the last update time, so no update has been
     * installed since. If the hard-coded package name is not found, the error is logged and the
     * result is not fresh.
     */
    private static boolean isFreshInstall(Context context) {
        boolean fresh = false;
        try {
            if (context.getPackageManager().getPackageInfo("com.evbevia.beepme", 0).firstInstallTime == context.getPackageManager().getPackageInfo("com.evbevia.beepme", 0).lastUpdateTime) {
                fresh = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e, e.getMessage());
        }
        return fresh;
    }
}
