/*
 * Shows a prompt to add a phone number, built entirely from a custom layout with the base dialog's
 * buttons hidden. newInstance stores the other user, source and optional dismiss listener and
 * tracks an "opened" analytics event. getCustomView inflates and binds the layout and fills in
 * gendered texts. It shows either two profile pictures or a phone image, plus a three-part footer
 * with the bonus coin count. shouldShowDialog allows showing only for an unverified phone outside
 * a 7-day Once window, which getCustomView renews. Passing a dismiss listener makes the dialog
 * non-cancelable.
 */
package com.evbevia.beepme.ui.dialogs;

import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.database.ActionDetail;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.activities.missingPhone.MissingPhoneActivity;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.bumptech.glide.Glide;

import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

public class AddPhoneNumberDialogFragment extends AbstractGenericDialogFragment {
    public static final String TAG = AddPhoneNumberDialogFragment.class.getSimpleName();

    @BindView(R.id.add_phone_close_button)
    ImageView closeButton;
    @BindView(R.id.add_phone_dialog_title)
    TextView title;
    @BindView(R.id.add_phone_dialog_subtitle)
    TextView subtitle;
    @BindView(R.id.other_user_image)
    CircularImageView otherUserImage;
    @BindView(R.id.other_user_badge_image)
    ImageView otherUserBadge;
    @BindView(R.id.my_user_image)
    CircularImageView myUserImage;
    @BindView(R.id.my_user_badge_image)
    ImageView myUserBadge;
    @BindView(R.id.add_phone_number_button)
    TextView addButton;
    @BindView(R.id.add_phone_dialog_footer)
    SpannableTextView footer;
    @BindView(R.id.add_phone_imageView)
    ImageView mPhoneImageView;
    @BindView(R.id.add_phone_users_container)
    RelativeLayout mUsersContainer;

    /**
     * Package-private so the generated Icepick injector can save and restore them across
     * recreation.
     */
    User otherUser;
    String source;
    /**
     * Not written to instance state, unlike otherUser and source.
     */
    private OnDialogDismissListener dismissListener;

    public static AddPhoneNumberDialogFragment newInstance(User otherUser, String source, OnDialogDismissListener dismissListener) {
        AddPhoneNumberDialogFragment fragment = new AddPhoneNumberDialogFragment();
        fragment.otherUser = otherUser;
        fragment.source = source;
        fragment.dismissListener = dismissListener;
        // The opened event is tracked when the fragment is created, not when it is shown.
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("save phone number - opened", null, source));
        return fragment;
    }

    public static boolean shouldShowDialog() {
        // True only when the user's phone is unverified and the add_phone_dialog_last_seen marker
        // was not set within the last 7 days.
        return !EvbeVia.appUser().getUser().isPhoneVerified()
                && !Once.beenDone(TimeUnit.DAYS, 7L, "add_phone_dialog_last_seen");
    }

    @Override
    protected View getCustomView() {
        // Marking here restarts the 7-day window each time the dialog's view is built, including
        // after recreation.
        Once.markDone("add_phone_dialog_last_seen");
        setCancelable(dismissListener == null);

        // Falls back to 3 coins when the bonus action is unknown
        ActionDetail byKey = ActionDetail.getByKey("bonus_add_phone_call");
        // If bonus_add_phone_call resolves to ActionDetail.NULL, the footer shows 3 coins;
        // otherwise the stored coin value is cast to int.
        int bonusCoins = byKey.equals(ActionDetail.NULL) ? 3 : (int) byKey.getCoins();

        View content = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_phone_number, null);
        // The @BindView fields used below are null until this binding runs.
        ButterKnife.bind(this, content);

        subtitle.setText(EvbeVia.appUser().isMale() ? R.string.add_phone_number_dialog_subtitle_male : R.string.add_phone_number_dialog_subtitle_female);
        addButton.setText(EvbeVia.appUser().isMale() ? R.string.add_phone_number_dialog_button_male : R.string.add_phone_number_dialog_button_female);

        // With another user, the two profile pictures replace the phone image and the title names
        // that user; without one, a generic phone title is used.
        if (otherUser != null) {
            mUsersContainer.setVisibility(View.VISIBLE);
            mPhoneImageView.setVisibility(View.GONE);
            title.setText(getString(EvbeVia.appUser().isMale() ? R.string.add_phone_number_dialog_title_male : R.string.add_phone_number_dialog_title_female, otherUser.getFirstName()));
            // Glide errors of these two kinds are swallowed, for example when the host activity is
            // already destroyed, so building the dialog continues.
            try {
                Glide.with(getContext())
                        .load(EvbeVia.appUser().getUser().getProfileImageUrl())
                        .placeholder(R.drawable.ic_profile_male_placeholder)
                        .error(R.drawable.ic_profile_male_placeholder)
                        .dontAnimate()
                        .into(myUserImage);
            } catch (IllegalArgumentException | IllegalStateException ignored) {}

            try {
                Glide.with(getContext())
                        .load(otherUser.getProfileImageUrl())
                        .placeholder(R.drawable.ic_profile_male_placeholder)
                        .error(R.drawable.ic_profile_male_placeholder)
                        .dontAnimate()
                        .into(otherUserImage);
            } catch (IllegalArgumentException | IllegalStateException ignored) {}
        } else {
            mUsersContainer.setVisibility(View.GONE);
            mPhoneImageView.setVisibility(View.VISIBLE);
            title.setText(getString(EvbeVia.appUser().isMale() ? R.string.add_phone_number_dialog_phone_title_male : R.string.add_phone_number_dialog_phone_title_female));
        }

        // The footer is built from three sections in order: text with the coin count, a coin image
        // aligned to the text bottom, then closing text. refreshText renders them.
        footer.getSection().setText(getString(EvbeVia.appUser().isMale() ? R.string.add_phone_number_dialog_footer_part_1_male : R.string.add_phone_number_dialog_footer_part_1_female, bonusCoins))
                .setBackgroundColorRes(R.color.add_phone_number_footer_text)
                .setTextSizeRes(R.dimen.beepme_medium_font_size)
                .build();
        footer.getSection().setImageResId(R.drawable.ic_coin_top_18x18dp)
                .setImageAlignment(DynamicDrawableSpan.ALIGN_BOTTOM)
                .build();
        footer.getSection().setTextRes(EvbeVia.appUser().isMale() ? R.string.add_phone_number_dialog_footer_part_2_male : R.string.add_phone_number_dialog_footer_part_2_female)
                .setBackgroundColorRes(R.color.add_phone_number_footer_text)
                .setTextSizeRes(R.dimen.beepme_medium_font_size)
                .build();
        footer.refreshText();

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is notified only here, not when the add button dismisses the
                // dialog.
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                dismiss();
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("save phone number - clicked", null, source));
                MissingPhoneActivity.startFromActivity(getBaseActivity());
                dismiss();
            }
        });

        return content;
    }

    @Override
    protected boolean isDialogCancelable() {
        // Without a listener, back press and outside touch cancel the dialog; with one, only the
        // close or add button closes it.
        return dismissListener == null;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return dismissListener == null;
    }

    @Override
    protected boolean showButtons() {
        // The layout's own close and add buttons take the place of the base dialog's buttons.
        return false;
    }

    public interface OnDialogDismissListener {
        void onDismiss();
    }
}
