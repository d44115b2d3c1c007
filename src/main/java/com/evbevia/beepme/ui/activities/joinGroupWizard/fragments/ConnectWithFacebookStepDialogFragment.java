/*
 * Non-cancelable dialog that asks the user to connect Facebook, reports the outcome to an optional
 * Callback and tracks each stage in Mixpanel with the given source. The close button reports
 * onDismissed and closes the dialog. The connect button opens a FacebookSignInDialogFragment: on
 * success it reports onConnected and closes this dialog, on failure it reports onConnectFailed and
 * shows a network-error toast while this dialog stays open, and on cancel it does nothing.
 */
package com.evbevia.beepme.ui.activities.joinGroupWizard.fragments;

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
import com.evbevia.beepme.ui.dialogs.AbstractGenericDialogFragment;
import com.evbevia.beepme.ui.dialogs.FacebookSignInDialogFragment;

public class ConnectWithFacebookStepDialogFragment extends AbstractGenericDialogFragment {

    /**
     * onDismissed and onConnected each come with this dialog closing; onConnectFailed leaves it
     * open, so another attempt can follow.
     */
    public interface Callback {
        void onDismissed();
        void onConnectFailed();
        void onConnected();
    }

    @BindView(R.id.connect_with_facebook_dialog_title) TextView mDialogTitle;
    @BindView(R.id.connect_with_facebook_dialog_description) TextView mDialogDescription;
    @BindView(R.id.connect_dialog_close_image) ImageView mCloseDialogButton;
    @BindView(R.id.connect_dialog_connect_button) RelativeLayout mConnectButton;
    @BindView(R.id.connect_dialog_connect_text) TextView mConnectButtonText;

    /**
     * May be null; each call site checks it before use.
     */
    private Callback callback;
    private String source;

    public static final String fragmentTag = ConnectWithFacebookStepDialogFragment.class.getSimpleName();

    /**
     * Fields are set directly on the new instance, and the "opened" event is tracked here, when
     * the dialog is built rather than when it is shown.
     */
    public static ConnectWithFacebookStepDialogFragment newInstance(String source, Callback callback) {
        ConnectWithFacebookStepDialogFragment dialog = new ConnectWithFacebookStepDialogFragment();
        dialog.source = source;
        dialog.callback = callback;

        EvbeVia.mixPanel.track(
                TypeSourceEvent.newInstance("upload facebook friends dialog - opened", source, source)
        );

        return dialog;
    }

    @Override
    protected View getCustomView() {
        View dialog = getActivity().getLayoutInflater().inflate(R.layout.dialog_connect_with_facebook_step, null);
        ButterKnife.bind(this, dialog);
        // Not cancelable, so back presses and outside touches do not close it; only the close
        // button or a successful login does.
        setCancelable(false);

        mDialogTitle.setText(EvbeVia.appUser().isMale() ? R.string.join_group_wizard_connect_with_facebook_title_male : R.string.join_group_wizard_connect_with_facebook_title_female);
        mDialogDescription.setText(EvbeVia.appUser().isMale() ? R.string.join_group_wizard_connect_with_facebook_body_male : R.string.join_group_wizard_connect_with_facebook_body_female);
        mConnectButtonText.setText(EvbeVia.appUser().isMale() ? R.string.join_group_wizard_connect_with_facebook_button_male : R.string.join_group_wizard_connect_with_facebook_button_female);

        mCloseDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onDismissed();
                }

                EvbeVia.mixPanel.track(
                        TypeSourceEvent.newInstance("upload facebook friends dialog - dismissed", source, source)
                );

                ConnectWithFacebookStepDialogFragment.this.dismiss();
            }
        });
        mConnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FacebookSignInDialogFragment dialog = FacebookSignInDialogFragment.newInstance(new FacebookSignInDialogFragment.Callbacks() {
                    @Override
                    public void onFacebookLogInSuccess() {
                        if (callback != null) {
                            callback.onConnected();
                        }

                        EvbeVia.mixPanel.track(
                                TypeSourceEvent.newInstance("upload facebook friends dialog - user login", source, source)
                        );

                        ConnectWithFacebookStepDialogFragment.this.dismiss();
                    }

                    @Override
                    public void onFacebookLogInCancel() {
                    }

                    @Override
                    public void onFacebookLogInFailure() {
                        if (callback != null) {
                            callback.onConnectFailed();
                        }

                        // This dialog is not dismissed after a failure, so connect can be pressed
                        // again.
                        Toast.makeText(ConnectWithFacebookStepDialogFragment.this.getContext(), R.string.network_error_message, Toast.LENGTH_LONG).show();

                        EvbeVia.mixPanel.track(
                                TypeSourceEvent.newInstance("upload facebook friends dialog - error", source, source)
                        );
                    }
                });

                // The sign-in dialog is shown on the activity's fragment manager, next to this
                // dialog rather than as its child.
                dialog.show(ConnectWithFacebookStepDialogFragment.this.getActivity().getSupportFragmentManager(), FacebookSignInDialogFragment.TAG);
            }
        });

        return dialog;
    }
}
