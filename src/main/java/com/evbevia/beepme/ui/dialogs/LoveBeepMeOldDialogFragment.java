/*
 * Shows a full-screen prompt that offers rating the app or inviting friends. Its title and body
 * are picked from where it was opened and from the user's gender. Three static entry points build
 * it through createWithSource: showIfAllowed and showDelayed respect a four-day limit kept by Once
 * under love_beepme_old_showed, while showForced only checks activity.hasDialogFragment(). show
 * tracks the open and starts that window; onDismiss restarts it and tracks a dismiss unless a
 * button set buttonPressed. onCreateDialog builds the window, and setupButtons fills the texts and
 * wires the clicks.
 */
package com.evbevia.beepme.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import icepick.State;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.util.ShareUtil;

import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

import timber.log.Timber;

public class LoveBeepMeOldDialogFragment extends BaseDialogFragment {
    public static final String TAG = LoveBeepMeOldDialogFragment.class.getSimpleName();

    /**
     * Where the prompt was opened from. It selects the title and body strings in populateViews and
     * the analytics label in getOpenedFromName, and each of those has one case per constant.
     */
    public enum OpenedFrom {
        OPENED_FROM_MATCH_NOTIFICATION,
        OPENED_FROM_WRITE_COMMENT,
        OPENED_FROM_PRIVATE_MESSAGE,
        OPENED_FROM_COMMENT_OR_MESSAGE_NOTIFICATION,
        OPENED_FROM_RATE_APP_TIP,
        OPENED_FROM_NEW_RIDE_REQUEST,
        OPENED_FROM_NEW_RIDE_INVITATION,
        OPENED_FROM_RIDE_REQUEST_NOTIFICATION,
        OPENED_FROM_RIDE_INVITATION_NOTIFICATION
    }

    private static LoveBeepMeOldDialogFragment createWithSource(String source, OpenedFrom openedFrom) {
        LoveBeepMeOldDialogFragment f = new LoveBeepMeOldDialogFragment();
        f.source = source;
        f.openedFrom = openedFrom;
        return f;
    }

    @State
    String source;

    @State
    OpenedFrom openedFrom;

    /**
     * Set by either action button. onDismiss reads it to skip the dismiss event and the renewed
     * four-day mark. The $$Icepick class also saves and restores it.
     */
    boolean buttonPressed = false;

    public static void showIfAllowed(final BaseActivity activity, String source, OpenedFrom openedFrom) {
        // Once.beenDone with DAYS and 4 is true when the key was marked within the last four days.
        // For example, a prompt shown on day 0 is blocked here until day 4. Nothing is shown while
        // activity.hasDialogFragment() is true.
        if (!activity.hasDialogFragment() && !Once.beenDone(TimeUnit.DAYS, 4, "love_beepme_old_showed")) {
            createWithSource(source, openedFrom).show(activity.getSupportFragmentManager(), TAG);
        }
    }

    /**
     * The four-day limit and open dialog fragments are checked when scheduling and again in the
     * runnable, together with the activity state.
     */
    public static void showDelayed(final BaseActivity activity, final String source, final OpenedFrom openedFrom, long delayMs) {
        if (!activity.hasDialogFragment() && !Once.beenDone(TimeUnit.DAYS, 4, "love_beepme_old_showed")) {
            // new Handler() posts on the looper of the calling thread, so this needs a thread that
            // has one. The runnable keeps activity, source and openedFrom until it runs after
            // delayMs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If any check fails when the delay ends, the prompt is dropped, not
                    // rescheduled. The activity checks keep it off an activity that is paused,
                    // finishing or being recreated.
                    if (activity.isResumed() && !activity.isFinishing() && !activity.isChangingConfigurations()
                            && !activity.hasDialogFragment() && !Once.beenDone(TimeUnit.DAYS, 4, "love_beepme_old_showed")) {
                        Timber.d("love beep me dialog", new Object[0]);
                        createWithSource(source, openedFrom).show(activity.getSupportFragmentManager(), TAG);
                    }
                }
            }, delayMs);
        }
    }

    /**
     * Skips the four-day check, but show still marks love_beepme_old_showed. A forced prompt
     * therefore blocks the other two entry points for the next four days.
     */
    public static void showForced(BaseActivity activity, String source, OpenedFrom openedFrom) {
        if (!activity.hasDialogFragment()) {
            createWithSource(source, openedFrom).show(activity.getSupportFragmentManager(), TAG);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        Timber.d("love beepme dialog - open. type = %s, source = %s", TAG, source);
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance(
                "love beepme dialog - open",
                getOpenedFromName(),
                source));
        // Marked on every show, whichever entry point was used; this timestamp starts the window
        // that showIfAllowed and showDelayed check.
        Once.markDone("love_beepme_old_showed");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Recorded on every dismiss, including one after a button tap, unlike the mark below.
        Once.markDone("love_beepme_dismiss_timestamp");

        // don't track the dismiss event if a button was clicked
        if (!buttonPressed) {
            Timber.d("love beepme old dialog - dismiss", new Object[0]);
            // Re-marking moves the four-day window to the dismiss time. Shown on day 0 and
            // dismissed on day 1 with no button tapped, the prompt is eligible again only from day
            // 5.
            Once.markDone("love_beepme_old_showed");

            EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("love beepme dialog - dismiss", getOpenedFromName(), source));
        }
        super.onDismiss(dialog);
    }

    /**
     * Builds a title-less, full-screen Dialog around the inflated layout, which can be closed by
     * back press or by a touch outside.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        setCancelable(true);

        // requestFeature must come before setContentView, because Android rejects feature requests
        // once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View inflatedView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_love_beepme_old, null);
        final ViewHolder holder = new ViewHolder(inflatedView);

        dialog.setContentView(inflatedView);

        // A transparent window background removes the default dialog background, so only the
        // inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // The ViewHolder constructor has already bound every field, so texts and listeners can be
        // set here.
        setupButtons(holder);
        return dialog;
    }

    /**
     * Fills the texts, then wires the three controls. Neither action button dismisses this prompt;
     * both set buttonPressed so that a later dismiss is not tracked as a plain dismiss.
     */
    protected void setupButtons(final ViewHolder holder) {
        populateViews(holder);

        holder.inviteFriendsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPressed = true;
                // The bar stays visible until InviteFriendsDialogFragment reports back, and both
                // of its callbacks hide it again.
                holder.progressBar.setVisibility(View.VISIBLE);

                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("love beepme dialog - button clicked", "invite friends", source));

                InviteFriendsDialogFragment.newInstance(InviteFriendsDialogFragment.Type.COINS, TAG, new InviteFriendsDialogFragment.Callback() {
                    @Override
                    public void onSelectionConfirmed(boolean fbUploadSuccess, int friendCount) {
                        holder.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onDismissed() {
                        holder.progressBar.setVisibility(View.GONE);

                    }
                })
                        .setCustomTitle(getString(EvbeVia.appUser().isMale() ? R.string.share_dialog_invite_to_app_title_male : R.string.share_dialog_invite_to_app_title_female))
                        .show(getActivity().getSupportFragmentManager(), InviteFriendsDialogFragment.TAG);
            }
        });

        holder.rateUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPressed = true;

                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("love beepme dialog - button clicked", "rate app", source));

                ShareUtil.rateApp(LoveBeepMeOldDialogFragment.this);
            }
        });

        // Goes through dismiss(), so onDismiss runs. If no button was tapped before, it tracks a
        // dismiss and renews the four-day mark.
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Sets gender-specific button labels, then picks a title and body string pair by openedFrom,
     * again in male and female variants.
     */
    private void populateViews(ViewHolder holder) {
        holder.rateUsButton.setText(EvbeVia.appUser().isMale() ? R.string.loved_us_dialog_action_rate_male : R.string.loved_us_dialog_action_rate_female);

        holder.inviteFriendsButton.setText(EvbeVia.appUser().isMale() ? R.string.loved_us_dialog_action_invite_male : R.string.loved_us_dialog_action_invite_female);

        int titleStringId;
        int bodyStringId;

        // openedFrom must be non-null here, since switching on a null enum throws
        // NullPointerException; the same holds in getOpenedFromName.
        switch (openedFrom) {
            case OPENED_FROM_MATCH_NOTIFICATION:
                titleStringId = EvbeVia.appUser().isMale() ? R.string.love_beepme_old_dialog_match_notification_title_male : R.string.love_beepme_old_dialog_match_notification_title_female;
                bodyStringId = EvbeVia.appUser().isMale() ? R.string.love_beepme_old_dialog_match_notification_body_male : R.string.love_beepme_old_dialog_match_notification_body_female;
                break;

            case OPENED_FROM_WRITE_COMMENT:
                titleStringId = EvbeVia.appUser().isMale() ? R.string.love_beepme_old_dialog_write_comment_title_male : R.string.love_beepme_old_dialog_write_comment_title_female;
                bodyStringId = EvbeVia.appUser().isMale() ? R.string.love_beepme_old_dialog_write_comment_body_male : R.string.love_beepme_old_dialog_write_comment_body_female;
                break;

            case OPENED_FROM_PRIVATE_MESSAGE:
                titleStringId = EvbeVia.appUser().isMale() ? R.string.love_beepme_old_dialog_private_message_title_male : R.string.love_beepme_old_dialog_private_message_title_female;
                bodyStringId = EvbeVia.appUser().isMale() ? R.string.love_beepme_old_dialog_private_message_body_male : R.string.love_beepme_old_dialog_private_message_body_female;
                break;

            case OPENED_FROM_COMMENT_OR_MESSAGE_NOTIFICATION:
                titleStringId = EvbeVia.appUser().isMale() ? R.string.love_beepme_old_dialog_comment_or_message_notification_title_male : R.string.love_beepme_old_dialog_comment_or_message_notification_title_female;
                bodyStringId = EvbeVia.appUser().isMale() ? R.string.love_beepme_old_dialog_comment_or_message_notification_body_male : R.string.love_beepme_old_dialog_comment_or_message_notification_body_female;
                break;

            case OPENED_FROM_NEW_RIDE_REQUEST:
                titleStringId = EvbeVia.appUser().isMale() ? R.string.love_beepme_old_dialog_request_to_join_ride_title_male : R.string.love_beepme_old_dialog_request_to_join_ride_title_female;
                bodyStringId = EvbeVia.appUser().isMale() ? R.string.love_beepme_old_dialog_request_to_join_ride_body_male : R.string.love_beepme_old_dialog_request_to_join_ride_body_female;
                break;

            case OPENED_FROM_NEW_RIDE_INVITATION:
                titleStringId = EvbeVia.appUser().isMale() ? R.string.love_beepme_old_dialog_invite_to_ride_title_male : R.string.love_beepme_old_dialog_invite_to_ride_title_female;
                bodyStringId = EvbeVia.appUser().isMale() ? R.string.love_beepme_old_dialog_invite_to_ride_body_male : R.string.love_beepme_old_dialog_invite_to_ride_body_female;
                break;

            case OPENED_FROM_RIDE_REQUEST_NOTIFICATION:
                titleStringId = EvbeVia.appUser().isMale() ? R.string.love_beepme_old_dialog_ride_request_notification_title_male : R.string.love_beepme_old_dialog_ride_request_notification_title_female;
                bodyStringId = EvbeVia.appUser().isMale() ? R.string.love_beepme_old_dialog_ride_request_notification_body_male : R.string.love_beepme_old_dialog_ride_request_notification_body_female;
                break;

            case OPENED_FROM_RIDE_INVITATION_NOTIFICATION:
                titleStringId = EvbeVia.appUser().isMale() ? R.string.love_beepme_old_dialog_ride_invitation_notification_title_male : R.string.love_beepme_old_dialog_ride_invitation_notification_title_female;
                bodyStringId = EvbeVia.appUser().isMale() ? R.string.love_beepme_old_dialog_ride_invitation_notification_body_male : R.string.love_beepme_old_dialog_ride_invitation_notification_body_female;
                break;

            case OPENED_FROM_RATE_APP_TIP:
                titleStringId = EvbeVia.appUser().isMale() ? R.string.love_beepme_old_dialog_rate_app_tip_title_male : R.string.love_beepme_old_dialog_rate_app_tip_title_female;
                bodyStringId = EvbeVia.appUser().isMale() ? R.string.love_beepme_old_dialog_rate_app_tip_body_male : R.string.love_beepme_old_dialog_rate_app_tip_body_female;
                break;

            // Each current constant has its own case, so this branch runs only for a constant
            // added without one. It logs an error naming the value and falls back to the
            // rate-app-tip texts.
            default:
                Timber.e(new Exception("Error: could not find type " + openedFrom), "Error: could not find type %s", openedFrom);

                titleStringId = EvbeVia.appUser().isMale() ? R.string.love_beepme_old_dialog_rate_app_tip_title_male : R.string.love_beepme_old_dialog_rate_app_tip_title_female;
                bodyStringId = EvbeVia.appUser().isMale() ? R.string.love_beepme_old_dialog_rate_app_tip_body_male : R.string.love_beepme_old_dialog_rate_app_tip_body_female;
        }

        holder.title.setText(titleStringId);
        holder.body.setText(bodyStringId);
    }

    /**
     * Maps openedFrom to the label sent with the open and dismiss events; for example,
     * OPENED_FROM_WRITE_COMMENT gives "write comment".
     */
    private String getOpenedFromName() {
        String openedFromName;

        switch (openedFrom) {
            case OPENED_FROM_MATCH_NOTIFICATION:
                openedFromName = "match notification";
                break;

            case OPENED_FROM_WRITE_COMMENT:
                openedFromName = "write comment";
                break;

            case OPENED_FROM_PRIVATE_MESSAGE:
                openedFromName = "private message";
                break;

            case OPENED_FROM_COMMENT_OR_MESSAGE_NOTIFICATION:
                openedFromName = "comment or message notification";
                break;

            case OPENED_FROM_NEW_RIDE_REQUEST:
                openedFromName = "new ride request";
                break;

            case OPENED_FROM_NEW_RIDE_INVITATION:
                openedFromName = "new ride invitation";
                break;

            case OPENED_FROM_RIDE_REQUEST_NOTIFICATION:
                openedFromName = "ride request notification";
                break;

            case OPENED_FROM_RIDE_INVITATION_NOTIFICATION:
                openedFromName = "ride invitation notification";
                break;

            case OPENED_FROM_RATE_APP_TIP:
                openedFromName = "rate app tip";
                break;

            default:
                // A constant without a case yields its enum name after a prefix, such as "default
                // - X" for a constant X.
                openedFromName = "default - " + openedFrom;
        }

        return openedFromName;
    }

    /**
     * Holds the views of dialog_love_beepme_old. ButterKnife.bind in the constructor fills the
     * fields through the generated $ViewHolder_ViewBinding class and fails if one of the ids is
     * missing.
     */
    static class ViewHolder {
        @BindView(R.id.rate_us_button)
        TextView rateUsButton;

        @BindView(R.id.rate_us_title)
        TextView title;

        @BindView(R.id.rate_us_subtitle)
        TextView body;

        @BindView(R.id.invite_friends_button)
        TextView inviteFriendsButton;

        @BindView(R.id.rate_us_close_button)
        ImageView closeButton;

        @BindView(R.id.rate_us_dialog_progress_bar)
        ProgressBar progressBar;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
