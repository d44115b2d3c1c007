/*
 * Shows the account settings list and reacts to taps on its rows, which arrive as
 * OnSettingItemClickedEvent messages on the app bus rather than through adapter listeners. The
 * fragment listens only between onStart and onStop and switches on the item type carried by each
 * event. For each type it handles, it records an analytics click (for the two login rows, only
 * when no such login exists yet) and then may open a dialog, start an activity or run a network
 * use case. After a login or an activity result, the list is rebuilt from SettingsItemList so it
 * shows current account state. The one field it owns, mPendingLoaderDismiss, carries a loader
 * dismissal from a callback that arrived while paused to the next onResume.
 */
package com.evbevia.beepme.ui.activities.settings.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.BeepMeSettingsClickedEvent;
import com.evbevia.beepme.model.useCases.DeleteAccountUseCase;
import com.evbevia.beepme.model.useCases.UpdateUserUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.SettingsItemAdapter;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.SettingsItemList;
import com.evbevia.beepme.ui.activities.missingPhone.MissingPhoneActivity;
import com.evbevia.beepme.ui.activities.settings.SettingsActivity;
import com.evbevia.beepme.ui.busEvents.OnSettingItemClickedEvent;
import com.evbevia.beepme.ui.dialogs.FacebookSignInDialogFragment;
import com.evbevia.beepme.ui.dialogs.GenericYesNoDialogFragment;
import com.evbevia.beepme.ui.dialogs.GoogleSignInDialogFragment;
import com.evbevia.beepme.ui.dialogs.LoaderDialogFragment;
import com.evbevia.beepme.ui.fragments.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MoreSettingsFragment extends BaseFragment {

    /**
     * Simple class name, passed as the analytics source and to each use case built here, so every
     * event and request from this screen carries the same label.
     */
    public static final String sourceName = MoreSettingsFragment.class.getSimpleName();

    /**
     * Filled by ButterKnife.bind in onViewCreated and null before that, so nothing may touch it
     * earlier.
     */
    @BindView(R.id.more_settings_recyclerView)
    RecyclerView mSettingsRecyclerView;
    @BindView(R.id.more_settings_progressBar)
    ProgressBar mSettingsProgressBar;

    /**
     * Loader whose dismissal was put off because a use case answered while the fragment was not
     * resumed; onResume dismisses it and clears the field, and null means nothing is waiting.
     */
    private LoaderDialogFragment mPendingLoaderDismiss;

    public static MoreSettingsFragment newInstance() {
        return new MoreSettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because the recycler view field stays null until this call.
        ButterKnife.bind(this, view);

        // A RecyclerView lays out no items without a layout manager, so one is set before the
        // adapter.
        mSettingsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // createAccountSettings builds the rows from the current account state; the same call is
        // repeated wherever that state may have changed.
        mSettingsRecyclerView.setAdapter(new SettingsItemAdapter(SettingsItemList.createAccountSettings(getContext())));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits click delivery to the time the
        // fragment is started; an event posted outside that window is not handled here.
        EvbeVia.BUS.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Completes a dismissal deferred by a use case callback; once resumed, the fragment
        // manager accepts the dismiss again.
        if (mPendingLoaderDismiss != null) {
            mPendingLoaderDismiss.dismiss();
            mPendingLoaderDismiss = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        EvbeVia.BUS.unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1274 is handled, and resultCode and data are ignored, so the list is
        // rebuilt whatever result the launched screen returned.
        switch (requestCode) {
            case 1274:
                /**
                 * refresh the adapter
                 */
                mSettingsRecyclerView.setAdapter(new SettingsItemAdapter(SettingsItemList.createAccountSettings(getContext())));
                break;
        }
    }

    /**
     * Delivered on the main thread, so the handler can change views and show dialogs directly;
     * item types with no matching case fall through the switch and do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingItemClickedEvent(OnSettingItemClickedEvent event) {
        int settingItemType = event.getSettingItem();

        switch (settingItemType) {
            case 1:
                EvbeVia.mixPanel.track(new BeepMeSettingsClickedEvent().source(sourceName).clickedOn("name"));
                break;

            case 5:
                // Gender is flipped and saved locally before the server call. A failed update
                // flips it back.
                EvbeVia.mixPanel.track(new BeepMeSettingsClickedEvent().source(sourceName).clickedOn("gender"));

                // update locally the user gender
                EvbeVia.appUser().getUser().setGender(!EvbeVia.appUser().isMale());
                // Persisted at once, before the loader and the request, so storage already holds
                // the new value while the request is in flight.
                EvbeVia.appUser().getUser().save();

                // prepare and show loader
                final LoaderDialogFragment loader = LoaderDialogFragment.newInstance();
                // Shown through the activity's fragment manager, not a child manager of this
                // fragment, under the loader's own TAG.
                loader.show(getActivity().getSupportFragmentManager(), LoaderDialogFragment.TAG);

                // prepare the useCase
                UpdateUserUseCase updateUserUseCase = UpdateUserUseCase.create(BaseActivity.class.cast(getActivity()).createRetrofit(), sourceName);
                // Dismissing a dialog after state is saved throws, so the loader is dismissed only
                // while resumed. If the response arrives while paused, it is dismissed on resume.
                updateUserUseCase.updateUser(EvbeVia.appUser().getUser(), true, new UpdateUserUseCase.Callback() {
                    @Override
                    public void onSuccess() {
                        /* dismiss the loader */
                        if (isResumed()) {
                            loader.dismiss();
                        } else {
                            mPendingLoaderDismiss = loader;
                        }
                    }

                    @Override
                    public void onFailure() {
                        // revert the local gender
                        EvbeVia.appUser().getUser().setGender(!EvbeVia.appUser().isMale());
                        // Example: isMale() was true, so the tap stored false; here isMale() reads
                        // false, setGender(true) restores the first value, and the save makes
                        // storage match again.
                        EvbeVia.appUser().getUser().save();

                        /* dismiss the loader */
                        if (isResumed()) {
                            loader.dismiss();
                        } else {
                            mPendingLoaderDismiss = loader;
                        }
                    }
                });

                break;
            case 7:
                EvbeVia.mixPanel.track(new BeepMeSettingsClickedEvent().source(sourceName).clickedOn("phone number"));
                Timber.d("open missing phone activity", new Object[0]);
                MissingPhoneActivity.startFromFragment(MoreSettingsFragment.this);

                break;
            case 9:
                EvbeVia.mixPanel.track(new BeepMeSettingsClickedEvent().source(sourceName).clickedOn("email"));

                break;
            case 11:
                // The Facebook row acts only when no Facebook login exists; otherwise the tap is
                // neither tracked nor acted on.
                if (!EvbeVia.appUser().isFacebookLoggedIn()) {
                    EvbeVia.mixPanel.track(new BeepMeSettingsClickedEvent().source(sourceName).clickedOn("facebook login"));

                    FacebookSignInDialogFragment.newInstance(new FacebookSignInDialogFragment.Callbacks() {
                        @Override
                        public void onFacebookLogInSuccess() {
                            Timber.d("Facebook login succeed", new Object[0]);
                            // Rebuilds the list so the row reflects the new login; failure and
                            // cancel only log and leave the list as it was.
                            mSettingsRecyclerView.setAdapter(new SettingsItemAdapter(SettingsItemList.createAccountSettings(getContext())));
                        }

                        @Override
                        public void onFacebookLogInFailure() {
                            Timber.d("Error, Unable to connect to facebook", new Object[0]);
                        }

                        @Override
                        public void onFacebookLogInCancel() {
                            Timber.d("Facebook login canceled", new Object[0]);
                        }
                    }).showDialog(getActivity().getSupportFragmentManager());
                }
                break;

            case 13:
                // Same pattern as the Facebook row: the dialog opens only when no Google login
                // exists, and only success rebuilds the list.
                if (!EvbeVia.appUser().isGoogleLoggedIn()) {
                    EvbeVia.mixPanel.track(new BeepMeSettingsClickedEvent().source(sourceName).clickedOn("google login"));

                    GoogleSignInDialogFragment.newInstance(new GoogleSignInDialogFragment.Callbacks() {
                        @Override
                        public void onSignInSuccess() {
                            Timber.d("Google login succeed", new Object[0]);
                            mSettingsRecyclerView.setAdapter(new SettingsItemAdapter(SettingsItemList.createAccountSettings(getContext())));
                        }

                        @Override
                        public void onSignInFailure() {
                            Timber.d("Google login failed", new Object[0]);
                        }
                    }).showDialog(getActivity().getSupportFragmentManager());
                }
                break;

            case 40:
                Timber.d("open delete account dialog", new Object[0]);

                EvbeVia.mixPanel.track(new BeepMeSettingsClickedEvent().source(sourceName).clickedOn("delete account"));

                // The male strings are the default, and all three are replaced together when
                // isMale() is false, so the dialog never mixes the two forms.
                int titleRes = R.string.settings_tab_delete_account_dialog_title_male;
                int textRes = R.string.settings_tab_delete_account_dialog_text_male;
                int positiveButtonRes = R.string.settings_tab_delete_account_dialog_positive_button_male;
                if (!EvbeVia.appUser().isMale()) {
                    titleRes = R.string.settings_tab_delete_account_dialog_title_female;
                    textRes = R.string.settings_tab_delete_account_dialog_text_female;
                    positiveButtonRes = R.string.settings_tab_delete_account_dialog_positive_button_female;
                }

                // The cancel label is shared by both forms; the positive path runs the deletion,
                // while the negative path only closes the dialog and logs.
                GenericYesNoDialogFragment.newInstance(titleRes, textRes, positiveButtonRes, R.string.general_cancel, new GenericYesNoDialogFragment.OnButtonClicked() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        Timber.d("delete account", new Object[0]);

                        // The confirm dialog is closed before the loader appears, so only the
                        // loader shows while the request runs.
                        dialog.dismiss();

                        final LoaderDialogFragment fragment = LoaderDialogFragment.newInstance();
                        fragment.showDialog(getActivity().getSupportFragmentManager());
                        // Taken now: the screen may be recreated before the answer comes.
                        final SettingsActivity activity = SettingsActivity.class.cast(getActivity());
                        // The application context outlives this fragment, so the error toast can
                        // still be built if the fragment has been detached by the time the
                        // callback runs.
                        final Context appContext = getContext().getApplicationContext();

                        // Retrofit comes from the host activity, which must be a BaseActivity;
                        // Class.cast throws ClassCastException otherwise.
                        DeleteAccountUseCase
                                .newInstance(sourceName, BaseActivity.class.cast(getActivity()).createRetrofit())
                                .deleteAccount(new DeleteAccountUseCase.Callback() {
                                    @Override
                                    public void onSuccess() {

                                        // Logout runs on the activity captured when the deletion
                                        // was confirmed, not on whatever getActivity() returns at
                                        // callback time.
                                        activity.logout();

                                        // A loader no longer attached returns a null fragment
                                        // manager, and the check skips dismiss in that case.
                                        if (fragment.getFragmentManager() != null) {
                                            fragment.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // On error there is no logout; the user sees a toast and
                                        // the loader is closed.
                                        Toast.makeText(appContext, R.string.network_error_message, Toast.LENGTH_LONG).show();
                                        if (fragment.getFragmentManager() != null) {
                                            fragment.dismiss();
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                        Timber.d("return", new Object[0]);

                    }
                }).showDialog(getActivity().getSupportFragmentManager());
        }
    }
}
