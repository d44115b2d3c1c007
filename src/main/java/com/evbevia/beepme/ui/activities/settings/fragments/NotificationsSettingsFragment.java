/*
 * Shows the notification settings list and, when a row is tapped, opens a selection dialog over
 * one setting list from SettingsTabFragment, chosen by channel (push, email or Facebook) and by
 * category (critical, activity or community). Taps arrive as OnSettingItemClickedEvent messages on
 * the app bus and are received only between onStart and onStop. When the dialog reports a change,
 * saveNotificationSettings builds one request body from the current push, email and Facebook
 * settings and sends it through a use case, so every save carries all three channels. A failed
 * save is logged and, if the fragment is still attached, shown as a toast.
 */
package com.evbevia.beepme.ui.activities.settings.fragments;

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

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.BeepMeSettingsClickedEvent;
import com.evbevia.beepme.data.entities.BMNotificationSettings;
import com.evbevia.beepme.data.network.requests.bodies.BMGetNotificationSettingsBody;
import com.evbevia.beepme.model.entities.NotificationSetting;
import com.evbevia.beepme.model.useCases.NotificationSettingsUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.SettingsItemAdapter;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.SettingsItemList;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.SettingsTabFragment;
import com.evbevia.beepme.ui.busEvents.OnSettingItemClickedEvent;
import com.evbevia.beepme.ui.dialogs.NotificationsSelectDialogFragment;
import com.evbevia.beepme.ui.fragments.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class NotificationsSettingsFragment extends BaseFragment {

    /**
     * Simple class name, passed to each analytics event and to NotificationSettingsUseCase.create.
     */
    public static final String sourceName = NotificationsSettingsFragment.class.getSimpleName();

    /**
     * Null until ButterKnife.bind runs in onViewCreated.
     */
    @BindView(R.id.notifications_settings_recyclerView)
    RecyclerView mSettingsRecyclerView;
    @BindView(R.id.notifications_settings_progressBar)
    ProgressBar mSettingsProgressBar;

    public static NotificationsSettingsFragment newInstance() {
        return new NotificationsSettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notificatios_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        mSettingsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The rows are built once here; no code in this class rebuilds the adapter after a save.
        mSettingsRecyclerView.setAdapter(new SettingsItemAdapter(SettingsItemList.createNotificationSettings(getContext())));

    }

    @Override
    public void onStart() {
        super.onStart();
        // Events reach this fragment only while it is started; onStop unregisters it.
        EvbeVia.BUS.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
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

    /**
     * Runs on the main thread. Types 30 to 38 each pick one channel and one category, as their
     * analytics labels show.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingItemClickedEvent(OnSettingItemClickedEvent event) {
        int settingItemType = event.getSettingItem();

        switch (settingItemType) {
            case 30:
                EvbeVia.mixPanel.track(new BeepMeSettingsClickedEvent().source(sourceName).clickedOn("push notifications - critical"));
                Timber.d("open push critical notifications settings", new Object[0]);
               // The title names only the category; the same three titles serve all three
               // channels, so the dialog title does not say which channel is being edited.
               showSelectDialog(R.string.notification_settings_dialog_title_critical, SettingsTabFragment.getPushSettings().getCritical());
                break;
            case 31:
                EvbeVia.mixPanel.track(new BeepMeSettingsClickedEvent().source(sourceName).clickedOn("push notifications - activity"));
                Timber.d("open push activity notifications settings", new Object[0]);
                showSelectDialog(R.string.notification_settings_dialog_title_activity, SettingsTabFragment.getPushSettings().getActivity());
                break;
            case 32:
                EvbeVia.mixPanel.track(new BeepMeSettingsClickedEvent().source(sourceName).clickedOn("push notifications - community"));
                Timber.d("open push community notifications settings", new Object[0]);
                showSelectDialog(R.string.notification_settings_dialog_title_community, SettingsTabFragment.getPushSettings().getCommunity());
                break;
            case 33:
                EvbeVia.mixPanel.track(new BeepMeSettingsClickedEvent().source(sourceName).clickedOn("email notifications - critical"));
                Timber.d("open email critical notifications settings", new Object[0]);
                showSelectDialog(R.string.notification_settings_dialog_title_critical, SettingsTabFragment.getEmailSettings().getCritical());

                break;
            case 34:
                EvbeVia.mixPanel.track(new BeepMeSettingsClickedEvent().source(sourceName).clickedOn("email notifications - activity"));
                Timber.d("open email activity notifications settings", new Object[0]);
                showSelectDialog(R.string.notification_settings_dialog_title_activity, SettingsTabFragment.getEmailSettings().getActivity());
                break;
            case 35:
                EvbeVia.mixPanel.track(new BeepMeSettingsClickedEvent().source(sourceName).clickedOn("email notifications - community"));
                Timber.d("open email community notifications settings", new Object[0]);
                showSelectDialog(R.string.notification_settings_dialog_title_community, SettingsTabFragment.getEmailSettings().getCommunity());
                break;
            case 36:
                EvbeVia.mixPanel.track(new BeepMeSettingsClickedEvent().source(sourceName).clickedOn("facebook notifications - critical"));
                Timber.d("open facebook critical notifications settings", new Object[0]);
                showSelectDialog(R.string.notification_settings_dialog_title_critical, SettingsTabFragment.getFacebookSettings().getCritical());

                break;
            case 37:
                EvbeVia.mixPanel.track(new BeepMeSettingsClickedEvent().source(sourceName).clickedOn("facebook notifications - activity"));
                Timber.d("open facebook activity notifications settings", new Object[0]);
                showSelectDialog(R.string.notification_settings_dialog_title_activity, SettingsTabFragment.getFacebookSettings().getActivity());
                break;
            case 38:
                EvbeVia.mixPanel.track(new BeepMeSettingsClickedEvent().source(sourceName).clickedOn("facebook notifications - community"));
                Timber.d("open facebook community notifications settings", new Object[0]);
                showSelectDialog(R.string.notification_settings_dialog_title_community, SettingsTabFragment.getFacebookSettings().getCommunity());
                break;
            default:
                // Any item type outside 30 to 38 that arrives while this fragment is registered
                // closes the host activity, whichever screen posted the event.
                getActivity().finish();
        }
    }

    /**
     * Resolves the title with getString, which needs the fragment attached, and wires the dialog's
     * change callback to saveNotificationSettings.
     */
    private void showSelectDialog(int titleRes, NotificationSetting.List array) {

        NotificationsSelectDialogFragment notificationsSelectDialogFragment = NotificationsSelectDialogFragment.newInstance(getString(titleRes), array);
        notificationsSelectDialogFragment.setOnNotificationSettingChangeListener(new NotificationsSelectDialogFragment.OnNotificationSettingChangeListener() {
            @Override
            public void onSettingsChanged() {
                saveNotificationSettings();
            }
        });
        // Shown through the activity's fragment manager under the dialog's own TAG.
        notificationsSelectDialogFragment.show(getActivity().getSupportFragmentManager(), NotificationsSelectDialogFragment.TAG);
    }

    /**
     * The body is filled from whatever the three SettingsTabFragment settings hold at the moment
     * of the call, not from values passed by the dialog; its fourth slot gets a newly constructed
     * BMNotificationSettings.
     */
    private void saveNotificationSettings() {
        // prepare the body
        BMGetNotificationSettingsBody body = BMGetNotificationSettingsBody.newInstance(
                SettingsTabFragment.getPushSettings().toBMNotificationSetting(),
                SettingsTabFragment.getEmailSettings().toBMNotificationSetting(),
                SettingsTabFragment.getFacebookSettings().toBMNotificationSetting(),
                new BMNotificationSettings());

        // prepare and call retrofit
        NotificationSettingsUseCase
                .create(sourceName).updateSettings(BaseActivity.class.cast(getActivity()).createRetrofit(), body, new NotificationSettingsUseCase.Callback() {
            // Success only logs; the returned body is not applied to the settings or to the
            // screen.
            @Override
            public void onSuccess(BMGetNotificationSettingsBody body) {
                Timber.d("onSaveNotificationSettingsSuccess", new Object[0]);
            }

            @Override
            public void onFailure(Throwable e) {
                // The error is logged with its stack trace before the attached check, so it is
                // recorded even when no toast can be shown.
                Timber.e(e, "onSaveNotificationSettingsFailure");
                // getString needs the fragment to still be attached, so a failure that arrives
                // after the user left the screen shows no toast.
                if (isAdded()) {
                    Toast.makeText(getContext(), getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
                }
            }

        });
    }
}
