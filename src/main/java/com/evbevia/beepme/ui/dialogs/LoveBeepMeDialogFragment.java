/*
 * Shows a full-width dialog that asks the user either to rate the app (mDialogType 11) or to
 * invite friends (any other type), with a title picked by mOpenedFrom and wording picked by the
 * user's gender. getCustomView inflates the layout, binds mViewHolder, then fills in the title,
 * the subtitle and the listeners, each of which needs mViewHolder. Pressing the main button shows
 * the progress bar, sets mButtonPressed and starts the chosen flow; the invite dialog's callbacks,
 * or a result with request code 2425, hide the bar again. show, the button and onDismiss each send
 * an analytics event tagged with the type name and mSource.
 */
package com.evbevia.beepme.ui.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.evbevia.beepme.util.ShareUtil;

import icepick.State;

import jonathanfinerty.once.Once;

import timber.log.Timber;

public class LoveBeepMeDialogFragment extends AbstractGenericDialogFragment {

    public static final String TAG = LoveBeepMeDialogFragment.class.getSimpleName();

    /**
     * mSource is attached to every analytics event this dialog sends.
     */
    @State String mSource;
    @State int mDialogType;
    /**
     * mOpenedFrom values 1 to 5 each select a title in bindTitle.
     */
    @State int mOpenedFrom;
    /**
     * Once true, onDismiss skips its dismiss event; it is kept with the saved state, so a
     * recreated dialog remembers the press.
     */
    @State boolean mButtonPressed = false;

    /**
     * Stays null until getCustomView runs; the listeners and onActivityResult read it without a
     * check.
     */
    private ViewHolder mViewHolder;

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // getDialogTypeName yields "error" for any type other than 11 or 12, so such opens are
        // tracked under that label.
        Timber.d("love beepme dialog - open. type = %s, source = %s", getDialogTypeName(), mSource);
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("love beepme dialog - open", getDialogTypeName(), mSource));
    }

    @Override
    protected View getCustomView() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_love_beepme, null);
        mViewHolder = new ViewHolder(view);
        // The host activity is cast to BaseActivity, so hosting this dialog in any other activity
        // throws ClassCastException.
        BaseActivity.class.cast(getActivity()).hideKeyboard();
        bindTitle();
        bindSubtitle();
        setListeners();
        return view;
    }

    private void setListeners() {
        mViewHolder.mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timber.d("love beepme dialog - button clicked. type = %s, source = %s", getDialogTypeName(), mSource);
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("love beepme dialog - button clicked", getDialogTypeName(), mSource));

                // On the rate path, the only place shown that hides this bar again is
                // onActivityResult with request code 2425.
                mViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                mButtonPressed = true;

                switch (mDialogType) {
                    case 11:
                        // The rate-dialog tag is marked done at the moment of the press, before
                        // the store flow starts, whatever the user does there.
                        Once.markDone("show-love-beepme-5-stars-dialog");
                        ShareUtil.rateApp(LoveBeepMeDialogFragment.this);
                        break;
                    // Every type but 11, including 12 and unknown values, opens the coins invite
                    // dialog with TAG as its source; both of its callbacks hide the progress bar.
                    default:
                        InviteFriendsDialogFragment.newInstance(InviteFriendsDialogFragment.Type.COINS
                                , TAG, new InviteFriendsDialogFragment.Callback() {
                            @Override
                            public void onSelectionConfirmed(boolean selectAll, int coinsInPool) {
                                mViewHolder.mProgressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onDismissed() {
                                mViewHolder.mProgressBar.setVisibility(View.GONE);
                            }
                        })
                                .setCustomTitle(getString(EvbeVia.appUser().isMale() ? R.string.share_dialog_invite_to_app_title_male
                                        : R.string.share_dialog_invite_to_app_title_female))
                                .show(getActivity().getSupportFragmentManager(), InviteFriendsDialogFragment.TAG);

                }
            }
        });

        mViewHolder.mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing through this button goes through onDismiss, so it is tracked as a
                // dismiss unless the main button was pressed first.
                dismiss();
            }
        });
    }

    /**
     * Type 11 offers 3 coins; any other type offers 20, and its invite subtitle and button strings
     * are formatted with 5 as their argument. For type 12 the subtitle reads firstPart, a line
     * break, a space, "20" followed by a no-break space and the coin icon, a space, then
     * secondPart.
     */
    private void bindSubtitle() {

        String firstPart;
        String secondPart;
        String buttonText;
        int buttonCoins;
        switch (mDialogType) {

            case 11:
                firstPart = getString(EvbeVia.appUser().isMale() ? R.string.love_beepme_dialog_rate_5_subtitle_male_p1
                        : R.string.love_beepme_dialog_rate_5_subtitle_female_p1);
                secondPart = getString(EvbeVia.appUser().isMale() ? R.string.love_beepme_dialog_rate_5_subtitle_male_p2
                        : R.string.love_beepme_dialog_rate_5_subtitle_female_p2);
                buttonText = getString(EvbeVia.appUser().isMale() ? R.string.love_beepme_dialog_rate_5_button_male
                        : R.string.love_beepme_dialog_rate_5_button_female);
                buttonCoins = 3;
                break;
            default:
                firstPart = getString(EvbeVia.appUser().isMale() ? R.string.love_beepme_dialog_invite_friends_subtitle_male_p1
                        : R.string.love_beepme_dialog_invite_friends_subtitle_female_p1, 5);
                secondPart = getString(EvbeVia.appUser().isMale() ? R.string.love_beepme_dialog_invite_friends_subtitle_male_p2
                        : R.string.love_beepme_dialog_invite_friends_subtitle_female_p2);
                buttonText = getString(EvbeVia.appUser().isMale() ? R.string.love_beepme_dialog_invite_friends_button_male
                        : R.string.love_beepme_dialog_invite_friends_button_female, 5);
                buttonCoins = 20;
        }

        // first subtitle line
        mViewHolder.mSubtitle.getSection().setText(firstPart).setBackgroundColorRes(R.color.beepme_primary_text_color_dark).build();
        mViewHolder.mSubtitle.addLineBreak();

        // space
        mViewHolder.mSubtitle.getSection().setText(" ").build();

        // coins
        mViewHolder.mSubtitle.getSection()
                .setText(String.valueOf(buttonCoins + "\u00A0")).setBackgroundColorRes(R.color.beepme_primary_text_color_dark).build();
        // The icon sits on the text's bottom line, with 2 units of padding on each side.
        mViewHolder.mSubtitle.getSection().setImageResId(R.drawable.ic_coin_top_18x18dp).setImageAlignment(DynamicDrawableSpan.ALIGN_BOTTOM).setImageHorizontalPadding(2).build();

        // space
        mViewHolder.mSubtitle.getSection().setText(" ").build();

        // second subtitle line
        mViewHolder.mSubtitle.getSection().setText(secondPart).setBackgroundColorRes(R.color.beepme_primary_text_color_dark).build();
        // Sections render in the order added: first part, line break, coin count with icon, second
        // part. refreshText() comes after the last one.
        mViewHolder.mSubtitle.refreshText();

        mViewHolder.mButton.setText(buttonText);
    }

    /**
     * The resource id starts at 0, and any mOpenedFrom outside 1 to 5 leaves it at 0.
     */
    private void bindTitle() {
        int titleStringResourse = 0;

        // For example, mOpenedFrom 4 for a male user gives the comment_or_message notification
        // title in its male form.
        switch (mOpenedFrom) {
            case 5:
                titleStringResourse = EvbeVia.appUser().isMale() ? R.string.love_beepme_dialog_rate_app_tip_title_male
                        : R.string.love_beepme_dialog_rate_app_tip_title_female;
                break;
            case 1:
                titleStringResourse = EvbeVia.appUser().isMale() ? R.string.love_beepme_dialog_match_notification_title_male
                        : R.string.love_beepme_dialog_match_notification_title_female;
                break;
            case 4:
                titleStringResourse = EvbeVia.appUser().isMale() ? R.string.love_beepme_dialog_comment_or_message_notification_title_male
                        : R.string.love_beepme_dialog_comment_or_message_notification_title_female;
                break;
            case 3:
                titleStringResourse = EvbeVia.appUser().isMale() ? R.string.love_beepme_dialog_private_message_title_male
                        : R.string.love_beepme_dialog_private_message_title_female;
                break;
            case 2:
                titleStringResourse = EvbeVia.appUser().isMale() ? R.string.love_beepme_dialog_write_comment_title_male
                        : R.string.love_beepme_dialog_write_comment_title_female;
        }

        mViewHolder.mTitle.setText(titleStringResourse);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 2425 is handled; it is the last case, so there is nothing for it to fall into,
        // and every other code just goes to super.
        switch (requestCode) {
            case 2425:
                Timber.i(" return from google play");
                mViewHolder.mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dismiss tag is marked on every dismissal, pressed or not.
        Once.markDone("love_beepme_dismiss_timestamp");
        // Pressing the main button and then closing sends only the button event, not a dismiss
        // event.
        if (!mButtonPressed) {
            Timber.d("love beepme dialog - dismiss");
            EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("love beepme dialog - dismiss", getDialogTypeName(), mSource));
        }
        super.onDismiss(dialog);
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    /**
     * A type such as 0 shows the invite content in bindSubtitle but is tracked as "error" here,
     * since only 11 and 12 have names.
     */
    public String getDialogTypeName() {
        String type;
        switch (mDialogType) {
            case 11: type = "rate_5_stars_type"; break;
            case 12: type = "invite_friends_type"; break;
            default: type = "error";
        }
        return type;
    }

    /**
     * Holds the five dialog views; the constructor fills them through Butter Knife from the
     * inflated layout.
     */
    static class ViewHolder {
        @BindView(R.id.love_beepme_dialog_title) TextView mTitle;
        @BindView(R.id.love_beepme_dialog_subtitle) SpannableTextView mSubtitle;
        @BindView(R.id.love_beep_me_dialog_button) TextView mButton;
        @BindView(R.id.love_beepme_dialog_close_button)
        ImageView mCloseButton;
        @BindView(R.id.love_beepme_dialog_progress_bar) ProgressBar mProgressBar;

        ViewHolder(View view) {
            // The bind throws if any required view is missing from the layout.
            ButterKnife.bind(this, view);
        }
    }
}
