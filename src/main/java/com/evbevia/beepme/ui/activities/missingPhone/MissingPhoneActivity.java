/*
 * Asks the user to verify a phone number through Digits, with the number prefilled with the
 * calling code of the app's locale. The outcome arrives as a PhoneVerifiedEvent on the app event
 * bus, which the activity registers for in onCreate and leaves in onDestroy. A verified result can
 * credit bonus coins and show a claim dialog. Every exit shown here goes through finishWithResult.
 * mVerificationInProgress is set when authentication starts and is kept across recreation by the
 * companion Icepick class; while it is true, onCreate does not start authentication again.
 */
package com.evbevia.beepme.ui.activities.missingPhone;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.CoinsTransactionEvent;
import com.evbevia.beepme.model.entities.UserBonus;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.landingPage.LandingPageBActivity;
import com.evbevia.beepme.ui.busEvents.PhoneVerifiedEvent;
import com.evbevia.beepme.ui.dialogs.ClaimBonusDialogFragment;
import com.evbevia.beepme.ui.fragments.BaseFragment;
import com.digits.sdk.android.AuthConfig;
import com.digits.sdk.android.Digits;
import com.digits.sdk.android.DigitsException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class MissingPhoneActivity extends BaseActivity {

    private static final String TAG = MissingPhoneActivity.class.getSimpleName();
    boolean mVerificationInProgress = false;

    public static void startFromFragment(BaseFragment fragment) {
        // Request code 1274 is what the caller's onActivityResult receives back.
        fragment.startActivityForResult(new Intent(fragment.getContext(), MissingPhoneActivity.class), 1274);
    }

    public static void startFromActivity(BaseActivity activity) {
        activity.startActivityForResult(new Intent(activity, MissingPhoneActivity.class), 1274);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_missing_phone);
        EvbeVia.BUS.register(this);


        if (mVerificationInProgress) {
            Timber.d("Verification in progress");
        } else {
            String beepMeLocale = AppLocale.getBeepMeLocale().getCountry().toString();
            // Maps the locale's region to its calling code, e.g. "US" gives 1, which prefills
            // "+1".
            String countryCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(beepMeLocale) + "";
            // Logs out any earlier Digits session so authentication starts from the phone-number
            // step.
            Digits.logout();
            AuthConfig.Builder builder = new AuthConfig.Builder().withAuthCallBack(EvbeVia.class.cast(getApplication()).getFabricAuthCallback())
                    .withPhoneNumber("+" + countryCode);

            // Set before authenticate so a recreated activity sees the flag and does not start a
            // second flow.
            mVerificationInProgress = true;
            Digits.authenticate(builder.build());
        }

    }

    @Override
    protected void onDestroy() {
        if (EvbeVia.BUS.isRegistered(this)) {
            EvbeVia.BUS.unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Subscribe public void phoneVerifiedEvent(final PhoneVerifiedEvent event) {
        Timber.i("phoneVerifiedEvent");
        if (! event.isVerified()) {
            // Cancellation is recognised only by the DigitsException message text; any other
            // failure is treated as an error.
            if (event.getError() instanceof DigitsException && event.getError().getMessage().contains("canceled by user")) {
                Timber.d("Canceled by user");
                finishWithResult();
            } else {
                Timber.e(event.getError(),"Error verifying phone - %s",event.getError().getMessage());
                // The toast is shown only while the activity is started.
                if (isStarted()) {
                    Toast.makeText(this, R.string.network_error_message, Toast.LENGTH_LONG).show();
                }
                finishWithResult();
            }
        } else {
            UserBonus bonus = event.getBonus();
            // With bonus coins, the coins are tracked, added to the local user and saved. The
            // activity finishes only when the claim dialog is dismissed.
            if (bonus.getBeepCoins() > 0) {
                Timber.i("get bonus");
                EvbeVia.mixPanel.track(
                        new CoinsTransactionEvent(false, TAG)
                                .bonusType("coins")
                                .numOfCoins(bonus.getBeepCoins())
                                .type("bonus - " + bonus.getName())
                                .bonusTransaction()
                );
                EvbeVia.appUser().getUser().addBeepCoins(bonus.getBeepCoins());
                EvbeVia.appUser().getUser().save();
                ClaimBonusDialogFragment.newInstance(bonus, TAG, new ClaimBonusDialogFragment.Callback() {
                    @Override public void onDismissed() {
                        finishWithResult();
                    }
                }).showDialog(getSupportFragmentManager());
            } else {
                Timber.i("No bonus");
                finishWithResult();
            }
        }
    }

    private void finishWithResult() {
        // RESULT_OK with an empty intent is set on every path, so the result does not tell the
        // caller whether verification succeeded.
        setResult(RESULT_OK, new Intent());
        if (isTaskRoot()) {
            LandingPageBActivity.launch(this);
        }
        finish();
    }
}
