/*
 * Shows a full-width dialog that lets the user share a post, their own or someone else's, through
 * Facebook, contacts, WhatsApp or Messenger, and reports each step to analytics. newInstance fixes
 * shareType and the title and subtitle resources from the post and the user's gender.
 * onCreateDialog then inflates and binds the layout, fills the list and starts an asynchronous
 * short-link request. Every later text and link builder switches on shareType and uses shortURL
 * when that request has already succeeded, falling back to the full URL otherwise. A share
 * confirmed by Facebook or by an activity result sets shared and calls callback at once, and
 * onDismiss calls dismissCallback only after such a share.
 */
package com.evbevia.beepme.ui.dialogs.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.GoogleAppInvitesSentEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.database.MasterRoute;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.useCases.ShortUrlGeneratorUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.dialogs.BaseDialogFragment;
import com.evbevia.beepme.ui.dialogs.FacebookShareUrlDialogFragment;
import com.evbevia.beepme.ui.dialogs.GenericYesNoDialogFragment;
import com.evbevia.beepme.ui.dialogs.InviteFriendsDialogFragment;
import com.evbevia.beepme.ui.dialogs.share.items.ShareWithItem;
import com.evbevia.beepme.util.ShareUtil;
import com.evbevia.beepme.util.StringWithParamsUtil;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.google.android.gms.appinvite.AppInviteInvitation;

import org.joda.time.DateTime;

import icepick.State;
import timber.log.Timber;

public class ShareDialogFragment extends BaseDialogFragment {

    public static final String TAG = ShareDialogFragment.class.getSimpleName();

    // 1 = post, 2 = group, 3 = app invite, 4 = verify me, 5 = own post
    @State
    int shareType;

    /**
     * Implemented by the host to hear of a completed share.
     */
    public interface Callback {
        void onShared();
    }

    /**
     * callback fires right when a share is confirmed; dismissCallback fires from onDismiss, and
     * only if shared was set by then.
     */
    private Callback callback, dismissCallback;

    @BindView(R.id.share_title)
    TextView shareDialogTitle;

    @BindView(R.id.share_subtitle)
    TextView shareDialogSubtitle;

    @BindView(R.id.share_footer_title)
    TextView shareDialogFooterTitle;

    @BindView(R.id.share_footer_text)
    TextView shareDialogFooterText;

    @BindView(R.id.share_close_button)
    ImageView shareDialogCloseButton;

    @BindView(R.id.share_list)
    ListView shareDialogList;

    private boolean shared = false;

    /**
     * Only read when shareType is 2, for the group share text, target id and route link.
     */
    @State
    MasterRoute masterRoute;

    /**
     * Read for types 1 and 5; newInstance calls post.isMine() at once, so it needs a non-null
     * post.
     */
    @State
    Post post = null;

    /**
     * Analytics source passed in by the caller and attached to every event this dialog records.
     */
    @State
    String source;

    /**
     * String resource ids picked in newInstance by post ownership and the user's gender, applied
     * in setupViews.
     */
    @State
    int titleResId;

    @State
    int subtitleResId;

    /**
     * Null until the short-link request succeeds and left null if it fails; every link builder
     * checks it and uses the full URL while it is null.
     */
    @State
    String shortURL;


    /**
     * True while the short-link request runs, reset on success and on error.
     */
    private boolean generatingUrl = false;

    /**
     * Chooses type 5 when the post belongs to the user and type 1 otherwise; e.g. a male user
     * sharing someone else's post gets type 1 with share_dialog_post_title_male, and a dialog-open
     * event tagged TYPE_POST is recorded before the dialog is shown.
     */
    public static ShareDialogFragment newInstance(Post post, String source) {
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        shareDialogFragment.post = post;
        shareDialogFragment.source = source;

        if (post.isMine()) {
            shareDialogFragment.shareType = 5;
            shareDialogFragment.titleResId = EvbeVia.appUser().isMale() ? R.string.share_dialog_your_post_title_male : R.string.share_dialog_your_post_title_female;
            shareDialogFragment.subtitleResId = EvbeVia.appUser().isMale() ? R.string.share_dialog_your_post_subtitle_male : R.string.share_dialog_your_post_subtitle_female;
            EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("share dialog - open", null, source).addKeyValue("dialog type", "TYPE_MY_POST"));
        }
        else {
            shareDialogFragment.shareType = 1;
            shareDialogFragment.titleResId = EvbeVia.appUser().isMale() ? R.string.share_dialog_post_title_male : R.string.share_dialog_post_title_female;
            shareDialogFragment.subtitleResId = EvbeVia.appUser().isMale() ? R.string.share_dialog_post_subtitle_male : R.string.share_dialog_post_subtitle_female;
            EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("share dialog - open", null, source).addKeyValue("dialog type", "TYPE_POST"));
        }

        return shareDialogFragment;
    }

    /**
     * ****************** Main ********************
     */

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // The dialog can be closed by touching outside or pressing back.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        setCancelable(true);

        // requestFeature has to run before setContentView, or the platform throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_share, null);
        dialog.setContentView(contentView);
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Binding must come before setupViews, which uses every bound view field.
        ButterKnife.bind(this, contentView);

        setupViews();
        // The short-link request is asynchronous; a share tapped before it returns goes out with
        // the full URL.
        generateShortUrl();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Width and background are reset on each start so the dialog spans the screen width
            // and wraps its content height.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void show(FragmentManager manager, String tag) {

        super.show(manager, tag);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // dismissCallback only learns of the dismissal when a share was completed first.
        if (dismissCallback != null && shared) {
            dismissCallback.onShared();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Timber.d("onActivityResult: requestCode=%d, resultCode=%d, data=%s", requestCode, resultCode, data);

        // Codes 225 and 7352 count as shared whatever resultCode is; 1960 counts only on
        // RESULT_OK.
        switch (requestCode) {
            case 225: {
                shared = true;
                if (this.callback != null)
                    this.callback.onShared();
                break;
            }
            case 7352: {
                shared = true;
                if (this.callback != null)
                    this.callback.onShared();
                break;
            }
            case 1960: {
                if (resultCode == Activity.RESULT_OK) {
                    shared = true;
                    if (this.callback != null)
                        this.callback.onShared();

                    // The number of invitation ids is the count recorded in the sent event.
                    String[] ids = AppInviteInvitation.getInvitationIds(resultCode, data);
                    Timber.d("Shared to %d friends", ids.length);

                    EvbeVia.mixPanel.track(new GoogleAppInvitesSentEvent(false).source("ShareDialog").invitesSent(ids.length));

                } else {
                    // The else branch records the same event with its flag set to true and no
                    // count.
                    EvbeVia.mixPanel.track(new GoogleAppInvitesSentEvent(true).source("ShareDialog"));
                    Timber.d("Failed to share via Google app invites");
                }
                break;

            }
        }
    }


    /** ******************* Setups *********************** */

    protected void setupViews() {
        // Closing by the button records a dismiss event; closing by touching outside does not pass
        // through here.
        shareDialogCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("share dialog - dismiss", null, source).addKeyValue("dialog type", getDialogTypeName()));
                dismiss();
            }
        });

        // Both texts come from the ids set in newInstance.
        shareDialogTitle.setText(getContext().getString(titleResId));
        shareDialogSubtitle.setText(subtitleResId);
        // The footer title reads gender from appUser() and the footer text from
        // appUser().getUser().
        shareDialogFooterTitle.setText(EvbeVia.appUser().isMale() ? R.string.add_friends_dialog_footer_title_male : R.string.add_friends_dialog_footer_title_female);
        shareDialogFooterText.setText(EvbeVia.appUser().getUser().isMale() ? R.string.add_friends_dialog_footer_text_male : R.string.add_friends_dialog_footer_text_female);


        // Four rows in order Facebook, contacts, WhatsApp, Messenger; each row's view type is its
        // ItemType ordinal, which the click listener turns back into a channel.
        final ShareItemList shareItems = new ShareItemList();
        shareItems.add(new ShareWithItem(R.drawable.ic_share_facebook, R.string.share_with_item_facebook, R.string.share_with_item_facebook_description, ShareItemList.ItemType.FACEBOOK.ordinal()));
        shareItems.add(new ShareWithItem(R.drawable.ic_share_contacts, R.string.share_with_item_contacts, R.string.share_with_item_contacts_description, ShareItemList.ItemType.CONTACTS.ordinal()));
        shareItems.add(new ShareWithItem(R.drawable.ic_share_whatsapp, R.string.share_with_item_whatsapp, R.string.share_with_item_whatsapp_description, ShareItemList.ItemType.WHATSAPP.ordinal()));
        shareItems.add(new ShareWithItem(R.drawable.ic_share_messenger, R.string.share_with_item_messenger, R.string.share_with_item_messenger_description, ShareItemList.ItemType.MESSENGER.ordinal()));

        // The Messenger row, being last, loses its divider.
        shareItems.markLastItem();

        final ShareAdapter shareAdapter = ShareAdapter.newInstance(getActivity(), shareItems);
        shareDialogList.setAdapter(shareAdapter);
        shareDialogList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows of any other class are ignored on click.
                if (parent.getAdapter().getItem(position) instanceof ShareWithItem) {
                    ShareWithItem item = (ShareWithItem) parent.getAdapter().getItem(position);
                    // The ordinal stored as view type maps back to the constant, e.g. the
                    // Messenger row was given ordinal 3, and values()[3] is MESSENGER.
                    ShareItemList.ItemType type = ShareItemList.ItemType.values()[item.getItemViewType()];
                    handleShareType(type);
                }
            }
        });
    }


    /**
     * ******************** Logic *********************
     */

    private void handleShareType(ShareItemList.ItemType type) {
        // Each click records the dialog type and the chosen channel's name before acting.
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("share dialog - button clicked", null, source).addKeyValue("dialog type", getDialogTypeName()).addKeyValue("share with", type.name()));

        switch (type) {
            case CONTACTS:
                // Contacts opens the invite dialog picked by shareType.
                inviteFriends();
                break;
            case FACEBOOK:
                // Facebook gets the short link with its channel suffix when available, else the
                // full URL; the chosen builder also records which link type went out.
                FacebookShareUrlDialogFragment.newInstance(
                        shortURL != null ? getShortShareUrl(ShareItemList.ItemType.FACEBOOK, true) : getShareUrl(true),
                        false,
                        source,
                        getSourceLabel(),
                        new FacebookShareUrlDialogFragment.Callbacks() {
                            @Override
                            public void onShareSuccess(Sharer.Result result) {
                                Timber.d("shareWithFacebook: onSuccess %s", result);
                                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("facebook share", getSourceLabel(), source));

                                // On Facebook success the dialog is marked shared; error and
                                // cancel only log.
                                shared = true;
                                if (callback != null) callback.onShared();
                            }

                            @Override
                            public void onShareError(FacebookException error) {
                                Timber.e(error, "shareWithFacebook: onError %s", error.getMessage());
                            }

                            @Override
                            public void onShareCancelled() {
                                Timber.d("shareWithFacebook: onCancel");
                            }
                        })
                        .show(getActivity().getSupportFragmentManager(), FacebookShareUrlDialogFragment.TAG);
                break;
            case MESSENGER:
                // shareWithMessenger returning false shows a toast that no Facebook app was found.
                if (!ShareUtil.shareWithMessenger(ShareDialogFragment.this, buildShareText(ShareItemList.ItemType.MESSENGER)))
                    Toast.makeText(getContext(), R.string.contact_no_facebook_application_found, Toast.LENGTH_LONG).show();
                break;
            case WHATSAPP:
                // WhatsApp is checked by package name first, so the intent is only sent when the
                // app is installed.
                if (isPackageInstalled("com.whatsapp")) {
                    ShareUtil.shareWithWhatsApp(ShareDialogFragment.this, buildShareText(ShareItemList.ItemType.WHATSAPP));
                } else {
                    Toast.makeText(getContext(), R.string.whatsapp_application_not_found, Toast.LENGTH_LONG).show();
                }
                break;
            case GOOGLE:
                ShareUtil.sendGoogleAppInvite(ShareDialogFragment.this, getString(R.string.google_app_invite_title), buildShareText(ShareItemList.ItemType.GOOGLE));
                break;
        }
    }

    /**
     * Builds the message for the current shareType plus a newline and the link; e.g. shareType 1
     * with a driver post and a female user gives share_dialog_post_driver_share_text_female, a
     * newline, and shortURL plus xW for WhatsApp once the short link exists.
     */
    private String buildShareText(ShareItemList.ItemType type) {
        int resId;
        String msg = "";
        switch (shareType) {

            // The group text fills origin, destination and member count of masterRoute into the
            // template.
            case 2: {
                msg = StringWithParamsUtil.newInstance().setResId(R.string.share_dialog_invite_to_group_share_text)
                        .putParam("origin", masterRoute.getOriginName())
                        .putParam("destination", masterRoute.getDestinationName())
                        .putParam("num-of-people", masterRoute.getMembersOnRoute())
                        .build(getContext());
                break;
            }
            case 1: {
                if (post.isDriver()) {
                    resId = EvbeVia.appUser().isMale() ? R.string.share_dialog_post_driver_share_text_male : R.string.share_dialog_post_driver_share_text_female;
                } else {
                    resId = EvbeVia.appUser().isMale() ? R.string.share_dialog_post_rider_share_text_male : R.string.share_dialog_post_rider_share_text_female;
                }
                msg = getString(resId);
                break;
            }
            case 5: {
                if (post.isDriver()) {
                    resId = EvbeVia.appUser().isMale() ? R.string.share_dialog_your_post_driver_share_text_male : R.string.share_dialog_your_post_driver_share_text_female;
                } else {
                    resId = EvbeVia.appUser().isMale() ? R.string.share_dialog_your_post_rider_share_text_male : R.string.share_dialog_your_post_rider_share_text_female;
                }
                msg = getString(resId);
                break;
            }
            case 4: {
                msg = getString(EvbeVia.appUser().isMale() ? R.string.share_dialog_verify_me_private_message_male : R.string.share_dialog_verify_me_private_message_female);
                break;
            }
            case 3: {
                resId = EvbeVia.appUser().isMale() ? R.string.share_dialog_invite_to_app_share_text_male : R.string.share_dialog_invite_to_app_share_text_female;
                msg = getString(resId);
                break;
            }
        }
        // An unlisted shareType leaves msg empty, so the result is just a newline and the link;
        // each call also records a link-type event.
        return msg + "\n" + (shortURL != null ? getShortShareUrl(type, true) : getShareUrl(true));
    }

    /**
     * Both buttons simply close the notice.
     */
    private void showUnsupportedDialog() {
        GenericYesNoDialogFragment.newInstance(R.string.unsupported_feature_dialog_title, R.string.unsupported_feature_dialog_body, R.string.general_ok, null, new GenericYesNoDialogFragment.OnButtonClicked() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                dialog.dismiss();
            }
        }).show(getActivity().getSupportFragmentManager(), GenericYesNoDialogFragment.TAG);
    }

    /**
     * Maps each shareType to the matching InviteFriendsDialogFragment type; any other value shows
     * the unsupported-feature notice.
     */
    private void inviteFriends() {
        switch (shareType) {
            case 2:
                showInviteDialog(InviteFriendsDialogFragment.Type.GROUP);
                break;
            case 1:
                showInviteDialog(InviteFriendsDialogFragment.Type.POST);
                break;
            case 4:
                showInviteDialog(InviteFriendsDialogFragment.Type.VERIFY_ME);
                break;
            case 3:
                showInviteDialog(InviteFriendsDialogFragment.Type.APP_INVITE);
                break;
            case 5:
                showInviteDialog(InviteFriendsDialogFragment.Type.MY_POST);
                break;
            default:
                showUnsupportedDialog();
                break;
        }
    }

    /**
     * Types 1 and 5 use the post id, type 2 the route id, and others get null.
     */
    private String getTargetId() {
        String targetId;
        switch (shareType) {
            case 1:
            case 5:
                targetId = post.getId();
                break;

            case 2:
                targetId = masterRoute.getId();
                break;

            default:
                targetId = null;
        }
        return targetId;
    }

    private void showInviteDialog(InviteFriendsDialogFragment.Type type) {
        // The callbacks are empty, so the contacts path neither sets shared nor calls callback.
        final InviteFriendsDialogFragment fragment = InviteFriendsDialogFragment.newInstanceWithExtraId(type, source, getTargetId(), new InviteFriendsDialogFragment.Callback() {
            @Override
            public void onSelectionConfirmed(boolean isAll, int sharedCount) {
            }

            @Override
            public void onDismissed() {
            }
        });
        fragment.show(getActivity().getSupportFragmentManager(), "InviteFriendsDialogFragment");
    }

    /**
     * An unknown type yields the four-letter text null, not a null reference, and the same holds
     * for getDialogTypeName.
     */
    private String getSourceLabel() {
        String label;
        switch (shareType) {
            case 1:
                label = "share a post";
                break;

            case 5:
                label = "share your own post";
                break;

            case 2:
                label = "share group";
                break;

            case 4:
                label = "verify me";
                break;

            case 3:
                label = "share carpool";
                break;

            default:
                label = "null";
        }
        return label;
    }

    /**
     * These names tag analytics events and are sent with the short-link request.
     */
    private String getDialogTypeName() {
        String dialogType;
        switch (shareType) {
            case 1:
                dialogType = "POST";
                break;

            case 5:
                dialogType = "MY_POST";
                break;

            case 2:
                dialogType = "GROUP";
                break;

            case 4:
                dialogType = "VERIFY_ME";
                break;

            case 3:
                dialogType = "APP_INVITE";
                break;

            default:
                dialogType = "null";
        }
        return dialogType;
    }

    /**
     * Requests a short link for the full share URL, passing the current time, the dialog type name
     * and the user's id; getShareUrl(false) keeps this lookup out of analytics.
     */
    private void generateShortUrl() {
        generatingUrl = true;

        // The cast requires the host activity to be a BaseActivity, or a ClassCastException is
        // thrown.
        ShortUrlGeneratorUseCase.create(ShareDialogFragment.TAG)
                .generateUrl(BaseActivity.class.cast(getActivity()).createRetrofit(),
                DateTime.now().toString(),
                getShareUrl(false),
                null,
                getDialogTypeName(),
                EvbeVia.appUser().getBeepMeId(),
                new ShortUrlGeneratorUseCase.Callback() {
                    @Override
                    public void onSuccess(String url) {
                        Timber.d("onGenerateUrlSucceed %s", url);
                        // Later builds of the share text and Facebook link pick this up.
                        shortURL = url;
                        generatingUrl = false;
                    }

                    @Override
                    public void onError() {
                        Timber.d("onGenerateUrlFailure");
                        // On error shortURL stays null, so sharing keeps using full URLs.
                        generatingUrl = false;
                    }
                });
    }

    /**
     * Returns the full link for shareType, recording a regular link-type event only when record is
     * true.
     */
    private String getShareUrl(boolean record) {
        String shareUrl;
        if (record) {
            EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("share dialog - link type", "regular", source));
        }

        switch (shareType) {
            case 3:
                shareUrl = getString(R.string.app_index_website_main_address);
                break;
            case 1:
            case 5:
                shareUrl = post.getShareUrl();
                break;
            case 2:
                // Groups share the link of the route's first parent route.
                shareUrl = masterRoute.getParentRoute1().getShareUrl();
                break;
            case 4:
                // Verify-me links are built from the user's id rather than a stored URL.
                shareUrl = "http://www.carpool.example/" + EvbeVia.appUser().getBeepMeId() + "/verify-me?ui_source=android";
                break;
            default:
                shareUrl = getString(R.string.app_index_website_main_address);
                break;
        }
        return shareUrl;
    }

    /**
     * Appends a two-letter suffix per channel to shortURL, e.g. a short link u shared to Messenger
     * becomes u followed by xM; callers check shortURL for null first.
     */
    private String getShortShareUrl(ShareItemList.ItemType itemType, boolean record) {

        if (record) {
            EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("share dialog - link type", "short", source));
        }

        String shareUrl;

        switch (itemType) {
            case FACEBOOK:
                shareUrl = shortURL + "xF";
                break;

            case CONTACTS:
                shareUrl = shortURL + "xC";
                break;

            case GOOGLE:
                shareUrl = shortURL + "xG";
                break;

            case MESSENGER:
                shareUrl = shortURL + "xM";
                break;

            case WHATSAPP:
                shareUrl = shortURL + "xW";
                break;

            default:
                shareUrl = shortURL + "xD";
                break;
        }

        return shareUrl;
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which becomes false.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getContext().getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
