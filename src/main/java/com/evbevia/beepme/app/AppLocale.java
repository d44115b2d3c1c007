package com.evbevia.beepme.app;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.locales.NetworkLocationStrategy;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.util.LanguageUtil;
import com.evbevia.beepme.util.SharedPrefUtil;

import java.text.NumberFormat;
import java.util.Locale;

import timber.log.Timber;

/**
 * The app's locale: the language its texts use and the country its prices, numbers and phone
 * numbers follow. It is the signed-in user's locale, else the one last chosen on this device,
 * else the one of the SIM or network country, else the one of the device locale, else USA.
 */
public class AppLocale {

    /**
     * The chosen locale's name, in the "EvbeVia.SharedPref" file.
     */
    private static final String APP_LOCALE_KEY = "app-locale";

    private static BeepMeLocale sBeepMeLocale;

    public enum BeepMeLocale {
        /**
         * No locale; a user whose locale the server has not set has this one.
         */
        INVALID(null, 0, 0),
        ISRAEL(new Locale("iw", "IL"), R.drawable.ic_flag_il, R.drawable.ic_flag_il_small),
        USA(Locale.US, R.drawable.ic_flag_us, R.drawable.ic_flag_us_small),
        SPAIN(new Locale("es", "ES"), R.drawable.ic_flag_es, R.drawable.ic_flag_es_small);

        private final Locale locale;
        private final int flagResource;
        private final int smallFlagResource;

        BeepMeLocale(Locale locale, int flagResource, int smallFlagResource) {
            this.locale = locale;
            this.flagResource = flagResource;
            this.smallFlagResource = smallFlagResource;
        }

        public Locale getLocale() {
            return locale;
        }

        /**
         * The locale as the server names it, language and country, e.g. "iw_IL"; null for
         * INVALID.
         */
        public String getLocaleCode() {
            return locale == null ? null : locale.toString();
        }

        /**
         * The ISO country, e.g. "IL".
         */
        public String getCountry() {
            return locale == null ? null : locale.getCountry();
        }

        /**
         * The country's name in the locale's own language; null for INVALID.
         */
        public String getCountryDisplayName() {
            return locale == null ? null : locale.getDisplayCountry(locale);
        }

        public int getFlagResource() {
            return flagResource;
        }

        public int getSmallFlagResource() {
            return smallFlagResource;
        }

        public static BeepMeLocale[] validValues() {
            BeepMeLocale[] all = values();
            BeepMeLocale[] valid = new BeepMeLocale[all.length - 1];
            System.arraycopy(all, 1, valid, 0, valid.length);
            return valid;
        }

        /**
         * Matches the server's locale text on the whole code ("iw_IL"), else on its language
         * ("iw"); anything else is INVALID.
         */
        public static BeepMeLocale getByServerLocale(String serverLocale) {
            for (BeepMeLocale beepMeLocale : validValues()) {
                if (beepMeLocale.getLocaleCode().equalsIgnoreCase(serverLocale)) {
                    return beepMeLocale;
                }
            }
            for (BeepMeLocale beepMeLocale : validValues()) {
                if (beepMeLocale.locale.getLanguage().equalsIgnoreCase(serverLocale)) {
                    return beepMeLocale;
                }
            }
            return INVALID;
        }

        private static BeepMeLocale getByCountry(String country) {
            for (BeepMeLocale beepMeLocale : validValues()) {
                if (beepMeLocale.getCountry().equalsIgnoreCase(country)) {
                    return beepMeLocale;
                }
            }
            return INVALID;
        }
    }

    /**
     * Decides the app locale (see the class comment) and applies it to the context's resources.
     */
    public static void init(Context context) {
        BeepMeLocale decided = validOrNull(EvbeVia.appUser() != null && EvbeVia.appUser().loggedIn()
                ? EvbeVia.appUser().getUser().getLocale() : BeepMeLocale.INVALID);
        if (decided == null) {
            String stored = SharedPrefUtil.getString(context, "EvbeVia.SharedPref", APP_LOCALE_KEY, null);
            decided = stored == null ? null : validOrNull(BeepMeLocale.valueOf(stored));
        }
        if (decided == null) {
            String countryId = NetworkLocationStrategy.newInstance(context).getCountryId();
            decided = countryId == null ? null : validOrNull(BeepMeLocale.getByCountry(countryId));
        }
        if (decided == null) {
            decided = fromDeviceLocale();
        }
        Timber.d("app locale %s", decided);
        sBeepMeLocale = decided;
        applyToResources(context, decided);
    }

    /**
     * Makes the locale the app locale, remembers it on this device, gives it to the signed-in user
     * and applies it to the context's and the app's resources. INVALID and null are ignored, so the
     * locale of a user without one leaves the app locale as it is.
     */
    public static void changeAppLocale(Context context, BeepMeLocale beepMeLocale) {
        if (beepMeLocale == null || beepMeLocale == BeepMeLocale.INVALID) {
            return;
        }
        sBeepMeLocale = beepMeLocale;
        SharedPrefUtil.putString(context, "EvbeVia.SharedPref", APP_LOCALE_KEY, beepMeLocale.name());
        if (EvbeVia.appUser() != null && EvbeVia.appUser().loggedIn()) {
            User user = EvbeVia.appUser().getUser();
            if (user.getLocale() != beepMeLocale) {
                EvbeVia.appUser().setUserLocale(beepMeLocale);
            }
        }
        applyToResources(context, beepMeLocale);
        applyToResources(context.getApplicationContext(), beepMeLocale);
    }

    public static BeepMeLocale getBeepMeLocale() {
        if (sBeepMeLocale == null) {
            sBeepMeLocale = fromDeviceLocale();
        }
        return sBeepMeLocale;
    }

    public static boolean isRTL() {
        return LanguageUtil.isRtlLocale(getBeepMeLocale().getLocale());
    }

    /**
     * A right-to-left mark for RTL locales, put before text whose own first letters may be
     * left-to-right (names, numbers), so it still lines up from the right. Empty otherwise.
     */
    public static String getRtlPrefix() {
        return isRTL() ? "\u200F" : "";
    }

    /**
     * The amount in the app locale's currency, without a zero fraction, e.g. "$12" or "$12.50".
     */
    public static String getCurrencyString(double amount) {
        return LanguageUtil.formatCurrency(amount, getBeepMeLocale().getLocale());
    }

    public static NumberFormat createNumberFormat() {
        return NumberFormat.getNumberInstance(getBeepMeLocale().getLocale());
    }

    private static BeepMeLocale validOrNull(BeepMeLocale beepMeLocale) {
        return beepMeLocale == BeepMeLocale.INVALID ? null : beepMeLocale;
    }

    private static BeepMeLocale fromDeviceLocale() {
        Locale device = Locale.getDefault();
        BeepMeLocale byCountry = BeepMeLocale.getByCountry(device.getCountry());
        if (byCountry != BeepMeLocale.INVALID) {
            return byCountry;
        }
        BeepMeLocale byLanguage = BeepMeLocale.getByServerLocale(device.getLanguage());
        return byLanguage != BeepMeLocale.INVALID ? byLanguage : BeepMeLocale.USA;
    }

    @SuppressWarnings("deprecation")
    private static void applyToResources(Context context, BeepMeLocale beepMeLocale) {
        if (context == null) {
            return;
        }
        Locale.setDefault(beepMeLocale.getLocale());
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(beepMeLocale.getLocale());
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
