/*
 * Shows a full-screen dialog with no title that asks the current user to verify their profile. Its
 * texts follow the user's gender, and its layout follows the user's A/B test type. onCreateDialog
 * inflates the layout, binds a ViewHolder and passes it to populateViews, which fills the texts,
 * loads the profile photo and wires the two buttons. User actions go out through an optional
 * listener; if it is null, the clicks still work but nothing is reported.
 */
package com.evbevia.beepme.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.learnMore.LearnMoreActivity;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.bumptech.glide.Glide;

public class VerifyYourProfileDialogFragment extends BaseDialogFragment {

    //region VARIABLES

    public static final String TAG = VerifyYourProfileDialogFragment.class.getSimpleName();

    /**
     * May be null, or set after show. Each click handler reads it at click time, so a listener set
     * later still gets the events.
     */
    private VerifyYourProfileDialogFragmentClickListener clickListener;

    //endregion

    //region INNER CLASSES

    static class ViewHolder {

        @BindView(R.id.verify_your_profile_title)
        TextView titleTextView;
        @BindView(R.id.verify_your_profile_subtitle)
        TextView subtitleTextView;
        @BindView(R.id.verify_your_profile_body)
        SpannableTextView bodyTextView;
        @BindView(R.id.verify_your_profile_button)
        TextView invitePeopleButton;
        @BindView(R.id.verify_your_profile_button_container)
        LinearLayout invitePeopleButtonContainer;
        @BindView(R.id.verify_your_profile_close_button)
        ImageView closeButton;
        @BindView(R.id.verify_your_profile_user_imageView)
        CircularImageView userCircularImageView;

        ViewHolder(final View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onCloseClicked fires both for the close button and for a cancel. onInvitePeopleClicked
     * leaves the dialog open, so the host decides whether to close it.
     */
    public interface VerifyYourProfileDialogFragmentClickListener {
        void onInvitePeopleClicked();
        void onCloseClicked();
    }

    //endregion

    //region INSTANCE

    public static VerifyYourProfileDialogFragment newInstance() {

        return new VerifyYourProfileDialogFragment();
    }

    public void setClickListener(VerifyYourProfileDialogFragmentClickListener clickListener) {
        this.clickListener = clickListener;
    }

    //endregion

    //region PUBLIC METHODS

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    //endregion

    //region METHODS

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity());
        // requestFeature must run before setContentView below, or the window throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Only a type exactly equal to "a" picks layout a; any other value, including "A", picks
        // layout b. Both layouts must contain every id the ViewHolder binds.
        int layoutId = EvbeVia.appUser().getUser().getAbTestType().equals("a") ? R.layout.dialog_verify_your_profile_a : R.layout.dialog_verify_your_profile_b;

        View view = LayoutInflater.from(getActivity()).inflate(layoutId, null);

        // A touch outside cancels the dialog, which goes through onCancel and reports
        // onCloseClicked.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // Populated from the same inflated tree that was just set as the content view.
        populateViews(new ViewHolder(view));

        return dialog;
    }

    @Override
    public void onStart() {

        super.onStart();

        final Dialog dialog = getDialog();
        if (dialog != null) {

            // The width fills the screen and the height wraps the content. This runs after
            // super.onStart has shown the dialog, and it sets the transparent background again.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    protected void populateViews(final ViewHolder viewHolder) {

        // isMale is read for each text, so the title, subtitle, button and body all use the male
        // or female version of the same message.
        viewHolder.titleTextView.setText(EvbeVia.appUser().isMale() ? R.string.verify_your_profile_dialog_title_male : R.string.verify_your_profile_dialog_title_female);
        viewHolder.subtitleTextView.setText(EvbeVia.appUser().isMale() ? R.string.verify_your_profile_dialog_subtitle_male : R.string.verify_your_profile_dialog_subtitle_female);
        viewHolder.invitePeopleButton.setText(EvbeVia.appUser().isMale() ? R.string.verify_your_profile_dialog_button_male : R.string.verify_your_profile_dialog_button_female);

        // Without LinkMovementMethod, the clickable read-more section would not receive taps.
        viewHolder.bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // The body is built from two sections in order: the message, then a read-more link.
        // refreshText runs only after both sections are built.
        viewHolder.bodyTextView.getSection().setTextRes(EvbeVia.appUser().isMale() ? R.string.verify_your_profile_dialog_body_male : R.string.verify_your_profile_dialog_body_female).build();
        viewHolder.bodyTextView.getSection().setTextRes(EvbeVia.appUser().isMale() ? R.string.general_read_more_male : R.string.general_read_more_female).setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The host activity must be a BaseActivity, or this cast throws when the link is
                // tapped.
                LearnMoreActivity.start((BaseActivity) getActivity(), 1);
            }
        }).build();
        viewHolder.bodyTextView.refreshText();

        // IllegalArgumentException and IllegalStateException thrown while starting the load are
        // caught, so the dialog still opens and the image view is left as it is. The placeholder
        // covers the wait, and the error drawable covers a failed load.
        try {
            Glide
                    .with(this)
                    .load(EvbeVia
                            .appUser()
                            .getUser()
                            .getProfileImageUrl())
                    .placeholder(R.drawable.ic_user_preview_photo)
                    .error(R.drawable.ic_user_preview_photo)
                    .dontAnimate()
                    .into(viewHolder.userCircularImageView);
        } catch (IllegalArgumentException | IllegalStateException e) {
            // do nothing
        }

        // The whole container is the tap target, not just the button text. The dialog stays open
        // after the callback.
        viewHolder.invitePeopleButtonContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (clickListener != null) {
                    clickListener.onInvitePeopleClicked();
                }
            }
        });

        viewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Dismissing directly does not go through onCancel, so onCloseClicked is reported
                // only once on this path.
                dismiss();

                if (clickListener != null) {
                    clickListener.onCloseClicked();
                }
            }
        });
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        super.onCancel(dialog);

        // Covers back presses and outside touches, the ways of closing that do not use the close
        // button.
        if (clickListener != null) {
            clickListener.onCloseClicked();
        }
    }

    //endregion
}
