/*
 * Offers a list dialog of sharing or invite targets and reports which one the user picks. A caller
 * creates it with newInstance, enables rows with the with methods, sets a click listener and shows
 * it. The base class then asks configureBuilder for content, which builds one row per enabled
 * target and records each row's position in applicationsByIndex. A tap is mapped back through that
 * map, tracked in analytics with the source and the target name, and passed to the listener.
 * Showing the dialog is tracked as well, and dismissal notifies an optional listener.
 */
package com.evbevia.beepme.ui.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.ListAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.ShareDialogClickedEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.ShareDialogShowEvent;

import java.util.HashMap;

import timber.log.Timber;

public class CompleteActionUsingDialogFragment extends AbstractGenericDialogFragment {

    //region Fields

    private MaterialSimpleListAdapter listAdapter;
    private OnApplicationClickListener applicationClickListener;
    private OnDialogDismissListener dismissListener;
    /**
     * Analytics source attached to the show and click events. It is a plain field, so it is not
     * kept if the fragment is recreated.
     */
    private String source;

    /**
     * Each enabled flag adds one row. Rows follow the order of the checks in createListAdapter, not
     * the order in which the with methods were called.
     */
    private boolean facebookMessengerEnabled = false;
    private boolean whatsappEnabled = false;
    private boolean facebookEnabled = false;
    private boolean smsEnabled = false;
    private boolean emailEnabled = false;
    private boolean facebookAppInvitesEnabled = false;
    private boolean googleAppInvitesEnabled = false;

    /**
     * A value above -1 is used as the dialog title; -1 falls back to the default title in
     * getTitleResId.
     */
    private int titleResId = -1;

    /**
     * Maps a row position to the target shown there. For example, with only the two invite flags
     * set, 0 is FACEBOOK_APP_INVITES and 1 is GOOGLE_APP_INVITES.
     */
    private HashMap<Integer, CompleteActionUsingApplication> applicationsByIndex = new HashMap<>();

    //endregion

    //region Methods - Public

    public static CompleteActionUsingDialogFragment newInstance(String source) {
        CompleteActionUsingDialogFragment fragment = new CompleteActionUsingDialogFragment();
        fragment.source = source;
        // An empty arguments bundle is set up front so the with methods can write their flags into
        // it. The framework keeps arguments across recreation, unlike plain fields.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setApplicationClickListener(OnApplicationClickListener applicationClickListener) {
        this.applicationClickListener = applicationClickListener;
    }

    /**
     * Returns this so it can be chained after newInstance. It must run before the dialog builds
     * its list, or the row will not appear.
     */
    public CompleteActionUsingDialogFragment withFacebookAppInvites() {
        this.facebookAppInvitesEnabled = true;
        // The flag is written both to the field and to the arguments, and createListAdapter reads
        // it back from the arguments.
        getArguments().putBoolean("facebook_app_invites", true);
        return this;
    }

    /**
     * Works like withFacebookAppInvites; when both are set, its row comes after the Facebook
     * invite row.
     */
    public CompleteActionUsingDialogFragment withGoogleAppInvites() {
        this.googleAppInvitesEnabled = true;
        getArguments().putBoolean("google_app_invites", true);
        return this;
    }

    //endregion

    //region Overriding Methods - AbstractGenericDialogFragment

    @Override
    public void showDialog(FragmentManager fragmentManager) {
        super.showDialog(fragmentManager);
        // Tracked after the base class shows the dialog, using the source passed to newInstance.
        EvbeVia.mixPanel.track(new ShareDialogShowEvent().source(source));
    }

    @Override
    protected void configureBuilder(MaterialDialog.Builder builder) {
        // Row clicks are handled by the adapter's own callback, so no separate list callback is
        // passed.
        builder.adapter(createListAdapter(), null);
    }

    private MaterialSimpleListAdapter createListAdapter() {
        // Counts the rows added so far; each enabled target takes the current value as its
        // position and then increments it.
        int index = 0;
        // The invite flags are read again from the arguments, so a recreated fragment, whose
        // fields start false, still shows those rows. A missing key reads as false.
        facebookAppInvitesEnabled = getArguments().getBoolean("facebook_app_invites");
        googleAppInvitesEnabled = getArguments().getBoolean("google_app_invites");

        // A new adapter is made on every call, and selections go to onListItemClicked with the row
        // position.
        listAdapter = new MaterialSimpleListAdapter(new MaterialSimpleListAdapter.Callback() {
            @Override
            public void onMaterialListItemSelected(MaterialDialog dialog, int index, MaterialSimpleListItem item) {
                onListItemClicked(index);
            }
        });
        if (facebookMessengerEnabled) {
            listAdapter.add(new MaterialSimpleListItem.Builder(getActivity())
                    .content(CompleteActionUsingApplication.FACEBOOK_MESSENGER.getTitleResId())
                    .icon(CompleteActionUsingApplication.FACEBOOK_MESSENGER.getIconResId())
                    .backgroundColorRes(R.color.white)
                    .build());
            // The map entry uses the same position the row has just received, which keeps rows and
            // targets aligned.
            applicationsByIndex.put(index, CompleteActionUsingApplication.FACEBOOK_MESSENGER);
            index++;
        }
        if (whatsappEnabled) {
            listAdapter.add(new MaterialSimpleListItem.Builder(getActivity())
                    .content(CompleteActionUsingApplication.WHATSAPP.getTitleResId())
                    .icon(CompleteActionUsingApplication.WHATSAPP.getIconResId())
                    .backgroundColorRes(R.color.white)
                    .build());
            applicationsByIndex.put(index, CompleteActionUsingApplication.WHATSAPP);
            index++;
        }
        if (facebookEnabled) {
            listAdapter.add(new MaterialSimpleListItem.Builder(getActivity())
                    .content(CompleteActionUsingApplication.FACEBOOK.getTitleResId())
                    .icon(CompleteActionUsingApplication.FACEBOOK.getIconResId())
                    .backgroundColorRes(R.color.white)
                    .build());
            applicationsByIndex.put(index, CompleteActionUsingApplication.FACEBOOK);
            index++;
        }
        if (smsEnabled) {
            listAdapter.add(new MaterialSimpleListItem.Builder(getActivity())
                    .content(CompleteActionUsingApplication.SMS.getTitleResId())
                    .icon(CompleteActionUsingApplication.SMS.getIconResId())
                    .backgroundColorRes(R.color.white).build());
            applicationsByIndex.put(index, CompleteActionUsingApplication.SMS);
            index++;
        }
        if (emailEnabled) {
            listAdapter.add(new MaterialSimpleListItem.Builder(getActivity())
                    .content(CompleteActionUsingApplication.EMAIL.getTitleResId())
                    .icon(CompleteActionUsingApplication.EMAIL.getIconResId())
                    .backgroundColorRes(R.color.white).build());
            applicationsByIndex.put(index, CompleteActionUsingApplication.EMAIL);
            index++;
        }
        if (facebookAppInvitesEnabled) {
            listAdapter.add(new MaterialSimpleListItem.Builder(getActivity())
                    .content(CompleteActionUsingApplication.FACEBOOK_APP_INVITES.getTitleResId())
                    .icon(CompleteActionUsingApplication.FACEBOOK_APP_INVITES.getIconResId())
                    .backgroundColorRes(R.color.white)
                    .build());
            applicationsByIndex.put(index, CompleteActionUsingApplication.FACEBOOK_APP_INVITES);
            index++;
        }
        if (googleAppInvitesEnabled) {
            listAdapter.add(new MaterialSimpleListItem.Builder(getActivity())
                    .content(CompleteActionUsingApplication.GOOGLE_APP_INVITES.getTitleResId())
                    .icon(CompleteActionUsingApplication.GOOGLE_APP_INVITES.getIconResId())
                    .backgroundColorRes(R.color.white)
                    .build());
            applicationsByIndex.put(index, CompleteActionUsingApplication.GOOGLE_APP_INVITES);
            index++;
        }

        return listAdapter;
    }

    @Override
    protected void onListItemClicked(int index) {
        // The click is tracked and forwarded only when a listener is set. Otherwise an exception
        // is logged and nothing else happens. index must be a position built by createListAdapter.
        if (applicationClickListener != null) {
            EvbeVia.mixPanel.track(new ShareDialogClickedEvent().source(source).type(applicationsByIndex.get(index).name()));
            applicationClickListener.onApplicationClicked(applicationsByIndex.get(index));
        } else {
            Timber.e(new Exception("onApplicationClickListener is null"), "onApplicationClickListener is null");
        }
    }

    @Override
    protected int getTitleResId() {
        return titleResId > -1 ? titleResId : R.string.complete_action_using_dialog_title;
    }

    @Override
    protected boolean showButtons() {
        // Returns false so the base dialog is built without buttons; tapping a row is the only
        // choice offered.
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The base handling runs first; the listener is optional and is skipped when null.
        super.onDismiss(dialogInterface);
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    //endregion

    //region Enums

    public enum CompleteActionUsingApplication {
        /**
         * Each target carries an icon resource, a title resource and a package name string. The
         * rows in createListAdapter use only the icon and the title.
         */
        FACEBOOK_MESSENGER(R.drawable.ic_fb_messenger, R.string.complete_action_using_dialog_facebook_messenger, "com.facebook.orca"),
        WHATSAPP(R.drawable.ic_whatsapp, R.string.complete_action_using_dialog_whatsapp, "com.whatsapp"),
        FACEBOOK(R.drawable.ic_facebook, R.string.complete_action_using_dialog_facebook, "com.facebook.katana"),
        SMS(R.drawable.ic_sms, R.string.complete_action_using_dialog_sms, "com.facebook.katana"),
        EMAIL(R.drawable.ic_email, R.string.complete_action_using_dialog_email, "com.facebook.katana"),
        GOOGLE_PLUS(R.drawable.common_google_signin_btn_icon_light_normal, R.string.complete_action_using_dialog_google_plus, "com.google.android.apps.plus"),
        TWITTER(R.drawable.ic_sms, R.string.complete_action_using_dialog_twitter, "com.twitter.android"),
        GOOGLE_APP_INVITES(R.drawable.common_google_signin_btn_icon_light_normal, R.string.complete_action_using_dialog_google_app_invite, "com.google"),
        FACEBOOK_APP_INVITES(R.drawable.ic_facebook, R.string.complete_action_using_dialog_facebook_app_invite, "com.facebook");

        //region Fields

        private int iconResId;
        private int titleResId;
        private String packageName;

        //endregion

        //region Constructor

        CompleteActionUsingApplication(int iconResId, int titleResId, String packageName) {
            this.iconResId = iconResId;
            this.titleResId = titleResId;
            this.packageName = packageName;
        }

        //endregion

        //region Getters

        public int getIconResId() {
            return iconResId;
        }

        public int getTitleResId() {
            return titleResId;
        }

        //endregion


    }

    //endregion

    //region Inner Classes - OnApplicationClickListener

    public interface OnApplicationClickListener {
        /**
         * Receives the target whose row was tapped, looked up in applicationsByIndex.
         */
        void onApplicationClicked(CompleteActionUsingApplication application);
    }

    //endregion

    //region Inner Classes - OnDialogDismissListener

    public interface OnDialogDismissListener {
        /**
         * Called from onDismiss after the base class has handled the dismissal.
         */
        void onDismissed();
    }

    //endregion
}
