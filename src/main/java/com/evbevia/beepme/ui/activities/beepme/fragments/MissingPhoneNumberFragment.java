/*
 * Lets the user add, change or delete their phone number. Opening the view stores the current time
 * as the date this prompt was last seen. The PhoneNumberLayout callback fills phoneNumber and
 * countryCode from a valid entry and enables Save only then. Save writes the number into the local
 * user, sends it to the server and, for a bonus with coins, credits the coins and shows a claim
 * dialog; a failure restores the previous number. Delete, made visible only when the user already
 * has a number, sends a reset request and removes the stored last-seen date.
 */
package com.evbevia.beepme.ui.activities.beepme.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.CoinsTransactionEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.MissingPhoneEvent;
import com.evbevia.beepme.model.entities.UserBonus;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.useCases.ResetUserPhoneUseCase;
import com.evbevia.beepme.model.useCases.UpdateUserPhoneUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.dialogs.ClaimBonusDialogFragment;
import com.evbevia.beepme.ui.fragments.BaseFragment;
import com.evbevia.beepme.ui.views.PhoneNumberLayout;
import com.evbevia.beepme.util.AppUtil;
import com.evbevia.beepme.util.SharedPrefUtil;
import com.evbevia.beepme.util.StringUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import org.joda.time.DateTime;

import timber.log.Timber;

public class MissingPhoneNumberFragment extends BaseFragment {

    public static final String TAG = MissingPhoneNumberFragment.class.getSimpleName();

    @BindView(R.id.phoneNumberLayout)
    PhoneNumberLayout mPhoneNumberLayout;
    @BindView(R.id.savePhoneNumberButton)
    TextView mSaveButton;
    @BindView(R.id.deletePhoneNumberButton)
    TextView mDeleteButton;
    @BindView(R.id.closeButton)
    ImageView mCloseButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Set from the latest valid entry. A text event clears phoneNumber but leaves countryCode at
     * its last value.
     */
    private String phoneNumber = null;
    private String countryCode = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_missing_phone_number, container, false);
        ButterKnife.bind(this, v);

        Timber.i("start missing phone fr");
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // reset popup timer
        SharedPrefUtil.putDate(
                getActivity(),
                "EvbeVia.SharedPref",
                "missing_phone_popup_last_seen",
                DateTime.now().toDate()
        );

        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
                // hideKeyboard only needs a window token from a view in this window, and the Save
                // button's is used.
                hideKeyboard(getActivity(), mSaveButton.getWindowToken());
            }
        });

        mPhoneNumberLayout.setPhoneNumberCallback(new PhoneNumberLayout.PhoneNumberCallback() {
            @Override
            public void onValidPhoneNumber(Phonenumber.PhoneNumber phoneNumber) {
                // Example: a national number 123 with 2 leading zeros gives rawNumber "123", which
                // is padded to length 5 as "00123".
                String rawNumber = "" + phoneNumber.getNationalNumber();
                // restore the leading zeros that the parsed national number drops
                MissingPhoneNumberFragment.this.phoneNumber = StringUtil.padStart(rawNumber,
                        rawNumber.length() + phoneNumber.getNumberOfLeadingZeros(), "0");
                // The country code is kept as plain digits with no plus sign, e.g. 44 becomes
                // "44".
                MissingPhoneNumberFragment.this.countryCode = "" + phoneNumber.getCountryCode();
                Timber.i("on valid phone - %s", MissingPhoneNumberFragment.this.phoneNumber);
                mSaveButton.setEnabled(true);
            }

            @Override
            public void onPhoneNumberText(String text) {
                // A text event disables Save and forgets the number, so Save is enabled only after
                // a valid number is reported.
                mSaveButton.setEnabled(false);
                MissingPhoneNumberFragment.this.phoneNumber = null;
            }
        });

        // Pre-fills an existing number; only in this case is Delete made visible here.
        if (EvbeVia.appUser().getUser().hasPhoneNumber()) {
            Timber.i("editing phone number - %s", EvbeVia.appUser().getUser().getPhone());
            mPhoneNumberLayout.setInitialPhoneNumber(EvbeVia.appUser().getUser().getPhone());
            mDeleteButton.setVisibility(View.VISIBLE);
        }

        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timber.i("saving user's phone");
                EvbeVia.mixPanel.track(new MissingPhoneEvent("Missing Phone - Submit").source("fragment"));
                final User user = EvbeVia.appUser().getUser();
                // The old values are captured before the change so onUpdateFailure can put them
                // back.
                final String oldPhone = user.getPhone();
                final String oldCountryCode = user.toBMUser().phoneCountryCode;
                // The application context is taken now so the failure toast can still be shown if
                // the fragment has been detached by the time the callback runs.
                final Context appContext = getActivity().getApplicationContext();
                // The local user gets the new number before the server call; a failed call puts
                // the previous number back.
                user.setPhoneNumber(MissingPhoneNumberFragment.this.countryCode,
                        MissingPhoneNumberFragment.this.phoneNumber);
                // The request uses the hosting BaseActivity's Retrofit, and the cast throws
                // ClassCastException if the host is any other kind of activity.
                UpdateUserPhoneUseCase.create(TAG).updateUserPhone(
                        BaseActivity.class.cast(getActivity()).createRetrofit(),
                        user,
                        false,
                        new UpdateUserPhoneUseCase.Callback() {
                            @Override
                            public void onUpdateSucceed(UserBonus bonus) {
                                Timber.i("saving user's phone");
                                // Only a bonus with coins leads to any action; a success with zero
                                // coins shows nothing more.
                                if (bonus.getBeepCoins() > 0) {
                                    EvbeVia.mixPanel.track(new CoinsTransactionEvent(false, TAG)
                                            .bonusType("coins").numOfCoins(bonus.getBeepCoins())
                                            .type("bonus - " + bonus.getName()).bonusTransaction());
                                    EvbeVia.appUser().getUser().addBeepCoins(bonus.getBeepCoins());
                                    EvbeVia.appUser().getUser().save();
                                    ClaimBonusDialogFragment claimBonusDialogFragment =
                                            ClaimBonusDialogFragment.newInstance(bonus, TAG,
                                                    new ClaimBonusDialogFragment.Callback() {
                                                        @Override
                                                        public void onDismissed() {

                                                        }
                                                    });
                                    // The coins are credited and saved whether or not the fragment
                                    // is still attached; only the dialog needs an activity's
                                    // fragment manager.
                                    if (getActivity() != null) {
                                        claimBonusDialogFragment.showDialog(
                                                getActivity().getSupportFragmentManager());
                                    }
                                }
                            }

                            @Override
                            public void onUpdateFailure(Throwable error) {
                                // A null old country code is replaced by
                                // User.INVALID_PHONE_COUNTRY_CODE instead of being passed on.
                                user.setPhoneNumber(oldCountryCode != null ? oldCountryCode
                                        : User.INVALID_PHONE_COUNTRY_CODE, oldPhone);
                                AppUtil.showNetworkErrorToast(appContext);
                            }
                        });
                // The saved toast appears as soon as the request is sent, before its outcome is
                // known; a failure adds a network error toast later.
                Toast.makeText(
                        getActivity(),
                        getString(R.string.missing_phone_number_fragment_saved_toast_message),
                        Toast.LENGTH_LONG
                ).show();
                hideKeyboard(getActivity(), mSaveButton.getWindowToken());
            }
        });

        mDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timber.i("resetting user's phone");
                EvbeVia.mixPanel.track(new MissingPhoneEvent("Missing Phone - Delete").source("fragment"));
                // Unlike Save, the reset takes no callback, so this screen gets no report of
                // success or failure.
                ResetUserPhoneUseCase.create(TAG).resetUserPhone(
                        BaseActivity.class.cast(getActivity()).createRetrofit(),
                        EvbeVia.appUser().getUser());
                // The last-seen date is removed outright, not updated, so no record remains that
                // the prompt was seen.
                SharedPrefUtil.remove(
                        getActivity(),
                        "EvbeVia.SharedPref",
                        "missing_phone_popup_last_seen");
                Toast.makeText(
                        getActivity(),
                        getString(R.string.missing_phone_number_fragment_deleted_toast_message),
                        Toast.LENGTH_LONG
                ).show();
                hideKeyboard(getActivity(), mDeleteButton.getWindowToken());
            }
        });

    }

    /**
     * Static and context-based, so any screen can call it. Flags 0 hide the keyboard attached to
     * the window that owns the given token.
     */
    public static void hideKeyboard(Context context, IBinder binder) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).
                hideSoftInputFromWindow(binder, 0);
    }

}
