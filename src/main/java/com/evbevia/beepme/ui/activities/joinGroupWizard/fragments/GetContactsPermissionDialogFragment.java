/*
 * Shows a non-cancelable, full-screen dialog that asks for READ_CONTACTS and reports the outcome
 * to a GetContactsPermissionCB. onAttach picks the callback, and onCreateDialog inflates the
 * layout and calls setupViews. That reports a grant at once if the permission is already held;
 * otherwise it fills in gendered text and wires the buttons. The grant button requests the
 * permission, sometimes after a rationale snackbar, and onRequestPermissionsResult waits 300 ms
 * before calling onPermissionGranted or onPermissionDenied. The close button reports denial and
 * dismisses.
 */
package com.evbevia.beepme.ui.activities.joinGroupWizard.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.dialogs.BaseDialogFragment;
import com.evbevia.beepme.util.PermissionUtil;

import timber.log.Timber;

public class GetContactsPermissionDialogFragment extends BaseDialogFragment
{
    public static final String TAG = GetContactsPermissionDialogFragment.class.getSimpleName();
    @BindView(R.id.get_contacts_permission_title) TextView mTitleTextView;
    @BindView(R.id.get_contacts_permission_body) TextView mBodyTextView;
    @BindView(R.id.search_contacts_button) TextView mPermissionGrantedButton;
    @BindView(R.id.get_contacts_permission_close_button) ImageView mCloseButton;

    /**
     * Stays null if none of the three candidates implements the interface; every use checks for
     * null first.
     */
    private GetContactsPermissionCB callback;

    /**
     * Precedence is the target fragment, then the parent fragment, then the hosting context; the
     * first one that implements the interface wins.
     */
    @Override public void onAttach(Context context)
    {
        super.onAttach(context);
        if(getTargetFragment() instanceof GetContactsPermissionCB)
            callback = (GetContactsPermissionCB) getTargetFragment();
        else if(getParentFragment() instanceof GetContactsPermissionCB)
            callback = (GetContactsPermissionCB) getParentFragment();
        else if(context instanceof GetContactsPermissionCB)
            callback = (GetContactsPermissionCB) context;
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Both the Dialog and the fragment are made non-cancelable, so back presses and outside
        // touches leave it open; only the close button or the callback's owner ends it.
        Dialog dialog = new Dialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        setCancelable(false);

        // Android requires requestFeature to be called before setContentView; calling it
        // afterwards throws an AndroidRuntimeException.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_connect_with_facebook_step, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // Runs after the content view is set, so ButterKnife can find the views inside it.
        setupViews(view);
        return dialog;
    }

    @Override public void onStart()
    {
        super.onStart();
        Dialog dialog = getDialog();
        if(dialog != null)
        {
            // Re-applied in onStart, once the window is attached: full width, with the height
            // wrapping the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                         ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    protected View setupViews(final View rootView)
    {
        ButterKnife.bind(this, rootView);

        // Reports the grant immediately and skips setting text and listeners; if callback is null,
        // the code falls through and shows the prompt even though the permission is held.
        if(ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
           callback != null)
        {
            callback.onPermissionGranted();
            return rootView;
        }

        if(EvbeVia.appUser().isMale())
        {
            mTitleTextView.setText(R.string.join_group_wizard_get_contacts_permission_dialog_title_male);
            mBodyTextView.setText(R.string.join_group_wizard_get_contacts_permission_dialog_subtitle_male);
            mPermissionGrantedButton.setText(R.string.add_contacts_button_male);
        }
        else
        {
            mTitleTextView.setText(R.string.join_group_wizard_get_contacts_permission_dialog_title_female);
            mBodyTextView.setText(R.string.join_group_wizard_get_contacts_permission_dialog_subtitle_female);
            mPermissionGrantedButton.setText(R.string.add_contacts_button_female);
        }
        mPermissionGrantedButton.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                // rootView is passed along as the anchor view for the rationale snackbar.
                requestContactsPermission(rootView);
            }
        });
        mCloseButton.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                if(callback != null)
                    callback.onPermissionDenied();
                dismiss();
            }
        });
        return rootView;
    }


    /**
     * When a rationale is due, the request waits until OK is tapped on an indefinite snackbar;
     * otherwise the permission is requested directly. Both paths use request code 214, which
     * onRequestPermissionsResult matches.
     */
    private void requestContactsPermission(View view)
    {
        if(ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_CONTACTS))
        {
            Timber.i("Displaying READ_CONTACTS permission rationale to provide additional context.");
            Snackbar snackbar =
                    Snackbar.make(view, R.string.permission_read_contacts_rationale, Snackbar.LENGTH_INDEFINITE)
                            .setActionTextColor(Color.YELLOW)
                            .setAction(R.string.general_ok, new View.OnClickListener()
                            {
                                @Override public void onClick(View v)
                                {
                                    Timber.i("requesting READ_CONTACTS");
                                    requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                                                       214);
                                }
                            });
            // Styles the snackbar with white text on black, while the action text was set to
            // yellow above.
            View snackbarView = snackbar.getView();
            TextView mainTextView = (TextView) (snackbarView.findViewById(R.id.snackbar_text));
            mainTextView.setTextColor(Color.WHITE);
            snackbarView.setBackgroundColor(Color.BLACK);
            snackbar.show();
        }
        else
        {
            Timber.i("requesting READ_CONTACTS");
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                               214);
        }
    }

    /**
     * grantResults is final so the delayed Runnable can capture it.
     */
    @Override public void onRequestPermissionsResult(int requestCode,
                                                     String[] permissions,
                                                     final int[] grantResults)
    {
        // Only code 214 is handled here; any other code goes to the superclass.
        if(requestCode == 214)
        {
            Timber.i("Received response for READ_CONTACTS permission request.");

            // A Handler created without arguments posts to the current thread's looper; the result
            // is acted on 300 ms later.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable()
            {
                @Override public void run()
                {
                    Timber.i("Received response for READ_CONTACTS permission request.");
                    // Check if the READ_CONTACTS permission has been granted

                    if(PermissionUtil.allGranted(grantResults))
                    {
                        // READ_CONTACTS permission has been granted
                        Timber.i("READ_CONTACTS permission was GRANTED.");

                        if(callback != null)
                            callback.onPermissionGranted();
                    }
                    else
                    {
                        Timber.i("READ_CONTACTS permission was NOT granted.");
                        // On denial, the toast is shown before the callback is told.
                        Toast.makeText(getContext(), R.string.permission_read_contacts_deny_msg, Toast.LENGTH_LONG).show();

                        if(callback != null)
                            callback.onPermissionDenied();
                    }
                }
            }, 300);
        }
        else
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Implemented by whichever target fragment, parent fragment or context onAttach selects;
     * exactly one method is called per outcome.
     */
    public interface GetContactsPermissionCB
    {
        void onPermissionGranted();

        void onPermissionDenied();
    }
}
