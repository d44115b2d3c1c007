/*
 * Asks the user to connect a Facebook account, with title, description and button texts chosen by
 * the dialog type and the user's gender. newInstance stores the source, type and callback and
 * tracks an open event; getCustomView then picks the strings and wires the buttons. The connect
 * button opens a separate Facebook sign-in dialog whose result is passed to the callback and
 * tracked, while the close button reports a dismissal. The dialog cannot be cancelled, and its own
 * code closes it when the close button is pressed, after a successful login, or for an unknown
 * type.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;

import icepick.State;
import timber.log.Timber;

public class ConnectWithFacebookDialogFragment extends AbstractGenericDialogFragment {

    //region Static Fields

    public static final String TAG = ConnectWithFacebookDialogFragment.class.getSimpleName();

    //endregion

    //region Fields

    @State String mSource;
    @State InviteFriendsDialogFragment.Type mType;

    /**
     * Not saved with the state, so every use checks it for null.
     */
    private Callback callback;

    // Views
    @BindView(R.id.dialog_title) TextView mDialogTitle;
    @BindView(R.id.dialog_description) TextView mDialogDescription;
    @BindView(R.id.connect_button) RelativeLayout mConnectButton;
    @BindView(R.id.connect_button_text) TextView mConnectButtonText;
    @BindView(R.id.close_dialog_button) ImageView mCloseDialogButton;

    //endregion

    //region Methods - Public

    public static ConnectWithFacebookDialogFragment newInstance(String source, InviteFriendsDialogFragment.Type type, Callback callback) {
        // type must be non-null because its name is read at once for the open event. That event is
        // tracked when the fragment is created, not when it is shown.
        ConnectWithFacebookDialogFragment fragment = new ConnectWithFacebookDialogFragment();
        fragment.mSource = source;
        fragment.mType = type;
        fragment.callback = callback;

        Timber.d("ConnectWithFacebookDialogFragment - open");
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("upload facebook friends dialog - opened", type.name(), source));
        return fragment;
    }

    //endregion

    //region Overriding Methods - AbstractGenericDialogFragment

    @Override
    protected View getCustomView() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_connect_with_facebook, null);
        ButterKnife.bind(this, view);

        // Together with isDialogCancelable and isCancelable returning false, this stops back
        // presses and outside touches from closing the dialog.
        setCancelable(false);

        int titleMaleResId;
        int titleFemaleResId;
        int descMaleResId;
        int descFemaleResId;
        int buttonMaleResId;
        int buttonFemaleResId;

        // Several types share one set of strings; for example, KARMA_ASK, KARMA_INVITE and
        // SEND_KARMA all use the karma texts. Each named case assigns all six ids, as Java
        // requires before they are read below.
        switch (mType) {
            case COINS:
            case INVITE_5_FRIENDS:
            case APP_INVITE:
            case POST:
            case MY_POST:
                titleMaleResId = R.string.connect_with_facebook_coins_title_male;
                titleFemaleResId = R.string.connect_with_facebook_coins_title_female;
                descMaleResId = R.string.connect_with_facebook_coins_desc_male;
                descFemaleResId = R.string.connect_with_facebook_coins_desc_female;
                buttonMaleResId = R.string.connect_with_facebook_coins_button_male;
                buttonFemaleResId = R.string.connect_with_facebook_coins_button_female;
                break;
            case UNLOCK_POST_ASK:
            case UNLOCK_POST_FOR_FRIENDS:
            case UNLOCK_POST_INVITE:
                titleMaleResId = R.string.connect_with_facebook_unlock_post_title_male;
                titleFemaleResId = R.string.connect_with_facebook_unlock_post_title_female;
                descMaleResId = R.string.connect_with_facebook_unlock_post_desc_male;
                descFemaleResId = R.string.connect_with_facebook_unlock_post_desc_female;
                buttonMaleResId = R.string.connect_with_facebook_unlock_post_button_male;
                buttonFemaleResId = R.string.connect_with_facebook_unlock_post_button_female;
                break;
            case ANGEL_POST_ASK:
            case ANGEL_POST_INVITE:
                titleMaleResId = R.string.connect_with_facebook_angel_post_title_male;
                titleFemaleResId = R.string.connect_with_facebook_angel_post_title_female;
                descMaleResId = R.string.connect_with_facebook_angel_post_desc_male;
                descFemaleResId = R.string.connect_with_facebook_angel_post_desc_female;
                buttonMaleResId = R.string.connect_with_facebook_angel_post_button_male;
                buttonFemaleResId = R.string.connect_with_facebook_angel_post_button_female;
                break;
            case KARMA_ASK:
            case KARMA_INVITE:
            case SEND_KARMA:
                titleMaleResId = R.string.connect_with_facebook_karma_title_male;
                titleFemaleResId = R.string.connect_with_facebook_karma_title_female;
                descMaleResId = R.string.connect_with_facebook_karma_desc_male;
                descFemaleResId = R.string.connect_with_facebook_karma_desc_female;
                buttonMaleResId = R.string.connect_with_facebook_karma_button_male;
                buttonFemaleResId = R.string.connect_with_facebook_karma_button_female;
                break;
            case VERIFY_ME:
                titleMaleResId = R.string.connect_with_facebook_verify_profile_title_male;
                titleFemaleResId = R.string.connect_with_facebook_verify_profile_title_female;
                descMaleResId = R.string.connect_with_facebook_verify_profile_desc_male;
                descFemaleResId = R.string.connect_with_facebook_verify_profile_desc_female;
                buttonMaleResId = R.string.connect_with_facebook_verify_profile_button_male;
                buttonFemaleResId = R.string.connect_with_facebook_verify_profile_button_female;
                break;
            case GROUP:
                titleMaleResId = R.string.connect_with_facebook_group_title_male;
                titleFemaleResId = R.string.connect_with_facebook_group_title_female;
                descMaleResId = R.string.connect_with_facebook_group_desc_male;
                descFemaleResId = R.string.connect_with_facebook_group_desc_female;
                buttonMaleResId = R.string.connect_with_facebook_group_button_male;
                buttonFemaleResId = R.string.connect_with_facebook_group_button_female;
                break;
            default:
                // A type with no case is logged and the dialog is dismissed. The view is still
                // returned, but without the texts set below and without click listeners.
                Timber.e(new Exception("Error: could not find type " + mType.name()),"Error: could not find type %s", mType.name());
                dismiss();
                return view;
        }

        // For a male user with type VERIFY_ME, the title becomes
        // connect_with_facebook_verify_profile_title_male, and the other two views follow the same
        // choice.
        mDialogTitle.setText(EvbeVia.appUser().isMale() ? titleMaleResId : titleFemaleResId);
        mDialogDescription.setText(EvbeVia.appUser().isMale() ? descMaleResId : descFemaleResId);
        mConnectButtonText.setText(EvbeVia.appUser().isMale() ? buttonMaleResId : buttonFemaleResId);

        mCloseDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback learns of the dismissal before the event is tracked and the dialog
                // closes.
                if (callback != null){
                    callback.onDialogDismissed();
                }

                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("upload facebook friends dialog - dismissed", mType.name(), mSource));
                dismiss();
            }
        });

        mConnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sign-in dialog is shown on the activity's fragment manager, so it is
                // separate from this dialog, which stays open until the result arrives.
                FacebookSignInDialogFragment.newInstance(new FacebookSignInDialogFragment.Callbacks() {
                    @Override
                    public void onFacebookLogInSuccess() {
                        if (callback != null){
                            callback.onFacebookConnected();
                        }

                        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("upload facebook friends dialog - user login", mType.name(), mSource));
                        // Only a successful login closes this dialog.
                        dismiss();
                    }

                    @Override
                    public void onFacebookLogInFailure() {
                        if (callback != null){
                            callback.onFacebookConnectFailure();
                        }

                        // On failure the dialog stays open and shows a network error toast, so the
                        // user can press connect again.
                        Toast.makeText(getContext(), R.string.network_error_message, Toast.LENGTH_LONG).show();
                        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("upload facebook friends dialog - error", mType.name(), mSource));
                    }

                    // Cancelling sign-in leaves this dialog open and notifies no one.
                    @Override
                    public void onFacebookLogInCancel() {
                        // Do nothing
                    }
                }).show(getActivity().getSupportFragmentManager(), FacebookSignInDialogFragment.TAG);
            }
        });

        return  view;
    }

    @Override
    protected boolean isDialogCancelable() {
        return false;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    protected boolean isFullWidth() {
        // Returns false, so the base class is not asked for a full-width dialog.
        return false;
    }

    //endregion

    //region Interfaces

    //region Inner Classes - Callback

    public interface Callback{
        /**
         * Sent when the close button is pressed, before the dialog is dismissed.
         */
        void onDialogDismissed();
        /**
         * Sent after a successful sign-in, just before this dialog dismisses itself.
         */
        void onFacebookConnected();
        /**
         * Sent when sign-in fails; this dialog stays open.
         */
        void onFacebookConnectFailure();
    }

    //endregion

    //endregion
}
