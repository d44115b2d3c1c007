package com.evbevia.beepme.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.digits.sdk.android.AuthCallback;
import com.digits.sdk.android.DigitsException;
import com.digits.sdk.android.DigitsSession;
import com.evbevia.beepme.app.analytics.fabric.BMFabric;
import com.evbevia.beepme.app.analytics.googleAnalytics.BMGoogleAnalytics;
import com.evbevia.beepme.app.analytics.mixpanel.BMMixPanel;
import com.evbevia.beepme.data.network.BeepMeRetrofitClientBuilder;
import com.evbevia.beepme.model.entities.AppUser;
import com.evbevia.beepme.model.entities.UserBonus;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.useCases.UpdateUserPhoneUseCase;
import com.evbevia.beepme.ui.busEvents.PhoneVerifiedEvent;
import com.evbevia.beepme.util.SharedPrefUtil;
import com.evbevia.beepme.util.StringUtil;
import com.facebook.FacebookSdk;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import net.danlew.android.joda.JodaTimeAndroid;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;
import okhttp3.OkHttpClient;
import timber.log.Timber;

/**
 * The application. onCreate sets going, in order: logging (debug builds), leak watching (debug
 * builds), Joda time zones, Once, the database, the event bus, the Facebook SDK, the analytics
 * (Fabric, Google Analytics, Mixpanel), the app user, the fonts and the app locale. The app's
 * parts reach these through the static members.
 */
public class EvbeVia extends Application {

    private static final String TAG = EvbeVia.class.getSimpleName();

    /**
     * The event bus screens, fragments and list items talk through. A new one per application
     * instance.
     */
    public static EventBus BUS;

    public static BMMixPanel mixPanel;
    public static BMFabric fabric;
    public static BMGoogleAnalytics analytics;

    /**
     * The HTTP client every Retrofit builder of the app uses, except the Facebook mobile one.
     */
    public static final RetrofitHttpClient RETROFIT_HTTP_CLIENT = new RetrofitHttpClient();

    private static EvbeVia sInstance;
    private static AppUser sAppUser;
    private static Assets sAssets;
    private static RefWatcher sRefWatcher = RefWatcher.DISABLED;

    /**
     * Told the outcome of the Digits phone verification MissingPhoneActivity starts; it reports
     * it to that screen as a PhoneVerifiedEvent on the bus.
     */
    private final AuthCallback fabricAuthCallback = new AuthCallback() {
        @Override
        public void success(DigitsSession session, String phoneNumber) {
            Timber.i("phone verified %s", phoneNumber);
            savePhoneNumber(phoneNumber);
        }

        @Override
        public void failure(DigitsException exception) {
            Timber.w(exception, "phone verification failed");
            BUS.post(new PhoneVerifiedEvent(false, null, exception));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (debuggable && LeakCanary.isInAnalyzerProcess(this)) {
            // LeakCanary's heap analysis process runs no app code.
            return;
        }
        sInstance = this;
        if (debuggable) {
            Timber.plant(new Timber.DebugTree());
            sRefWatcher = LeakCanary.install(this);
        }
        JodaTimeAndroid.init(this);
        Once.initialise(this);
        FlowManager.init(this);
        BUS = EventBus.builder()
                .logNoSubscriberMessages(debuggable)
                .sendNoSubscriberEvent(false)
                .build();
        FacebookSdk.sdkInitialize(getApplicationContext());
        fabric = new BMFabric(this);
        analytics = BMGoogleAnalytics.newInstance(this, debuggable);
        mixPanel = BMMixPanel.newInstance(this);
        sAppUser = AppUser.newInstance(this);
        sAssets = new Assets(getAssets());
        AppLocale.init(this);
    }

    public static AppUser appUser() {
        return sAppUser;
    }

    /**
     * The app's typefaces; null until the application has been created.
     */
    public static Assets assets() {
        return sAssets;
    }

    /**
     * Watches fragments for leaks in debug builds; does nothing in release builds.
     */
    public static RefWatcher refWatcher() {
        return sRefWatcher;
    }

    /**
     * Keeps in the app's preferences whether the local data is to be reset; a completed sign-up
     * stores false.
     */
    public static void saveResetSharePref(boolean reset) {
        SharedPrefUtil.putBoolean(sInstance, "EvbeVia.SharedPref", "reset-shared-pref", reset);
    }

    public AuthCallback getFabricAuthCallback() {
        return fabricAuthCallback;
    }

    /**
     * Stores the verified number (E.164, e.g. "+972501234567") on the app user and sends it to the
     * server, then reports the result and the phone bonus on the bus.
     */
    private void savePhoneNumber(String phoneNumber) {
        Phonenumber.PhoneNumber parsed;
        try {
            parsed = PhoneNumberUtil.getInstance().parse(phoneNumber, null);
        } catch (NumberParseException e) {
            BUS.post(new PhoneVerifiedEvent(false, null, e));
            return;
        }
        // The parsed national number drops its leading zeros; they are put back.
        String nationalNumber = String.valueOf(parsed.getNationalNumber());
        nationalNumber = StringUtil.padStart(nationalNumber, nationalNumber.length() + (parsed.isItalianLeadingZero() ? parsed.getNumberOfLeadingZeros() : 0), "0");

        User user = appUser().getUser();
        user.setPhoneNumber(String.valueOf(parsed.getCountryCode()), nationalNumber);
        UpdateUserPhoneUseCase.create(TAG).updateUserPhone(BeepMeRetrofitClientBuilder.get().build(), user, false,
                new UpdateUserPhoneUseCase.Callback() {
                    @Override
                    public void onUpdateSucceed(UserBonus bonus) {
                        BUS.post(new PhoneVerifiedEvent(true, bonus, null));
                    }

                    @Override
                    public void onUpdateFailure(Throwable throwable) {
                        BUS.post(new PhoneVerifiedEvent(false, null, throwable));
                    }
                });
    }

    /**
     * Builds the shared OkHttp client on first use.
     */
    public static class RetrofitHttpClient {

        private OkHttpClient okClient;

        public synchronized OkHttpClient getOkClient() {
            if (okClient == null) {
                okClient = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .build();
            }
            return okClient;
        }
    }

    /**
     * The app's fonts, from src/main/assets/fonts.
     */
    public static class Assets {

        private final Typeface thinTypeface;
        private final Typeface lightTypeface;
        private final Typeface regularTypeface;
        private final Typeface mediumTypeface;
        private final Typeface boldTypeface;

        Assets(AssetManager assetManager) {
            thinTypeface = Typeface.createFromAsset(assetManager, "fonts/beepme_thin.ttf");
            lightTypeface = Typeface.createFromAsset(assetManager, "fonts/beepme_light.ttf");
            regularTypeface = Typeface.createFromAsset(assetManager, "fonts/beepme_regular.ttf");
            mediumTypeface = Typeface.createFromAsset(assetManager, "fonts/beepme_medium.ttf");
            boldTypeface = Typeface.createFromAsset(assetManager, "fonts/beepme_bold.ttf");
        }

        public Typeface getThinTypeface() {
            return thinTypeface;
        }

        public Typeface getLightTypeface() {
            return lightTypeface;
        }

        public Typeface getRegularTypeface() {
            return regularTypeface;
        }

        public Typeface getMediumTypeface() {
            return mediumTypeface;
        }

        public Typeface getBoldTypeface() {
            return boldTypeface;
        }
    }
}
