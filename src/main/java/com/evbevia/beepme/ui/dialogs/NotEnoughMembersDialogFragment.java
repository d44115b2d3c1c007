/*
 * Shows a full-screen, title-less dialog that reports how many members a user has, with
 * add-people, share and close actions. newInstance stores the count, an analytics context string
 * and a callback in plain fields. show logs a "showed" event. onCreateDialog inflates the layout
 * and hands it to a ViewHolder, and bindViewHolder fills the texts and progress and wires the
 * buttons. onStart then widens the window. Every button click logs an analytics event tagged with
 * the same context string before acting.
 */
package com.evbevia.beepme.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.NotEnoughMembersDialogClickedEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.NotEnoughMembersDialogShowedEvent;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class NotEnoughMembersDialogFragment extends BaseDialogFragment {
    public static final String TAG = NotEnoughMembersDialogFragment.class.getSimpleName();

    /**
     * The values go into instance fields only, not into a Bundle, so they exist only on the
     * instance built here.
     */
    public static NotEnoughMembersDialogFragment newInstance(int memberCount, String context, NotEnoughMembersDialogFragmentCallback callback) {
        NotEnoughMembersDialogFragment dialog = new NotEnoughMembersDialogFragment();
        dialog.memberCount = memberCount;
        dialog.context = context;
        dialog.callback = callback;
        return dialog;
    }

    /**
     * The event is tracked right after the base show call, once per show, and carries the context
     * passed to newInstance.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        EvbeVia.mixPanel.track(new NotEnoughMembersDialogShowedEvent().context(context));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity());
        // requestFeature must run before setContentView below, because Android rejects window
        // features once content has been set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_not_enough_members, null);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        // The transparent window background lets the layout's own drawn shape show without the
        // default dialog frame around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // The views are filled right after setContentView, on the same view that was set as
        // content.
        bindViewHolder(new ViewHolder(view));

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    static class ViewHolder {
        @BindView(R.id.not_enough_members_title) TextView titleTextView;
        @BindView(R.id.not_enough_members_body) TextView bodyTextView;
        @BindView(R.id.add_people_button) LinearLayout addPeopleButton;
        @BindView(R.id.share_button) LinearLayout shareButton;
        @BindView(R.id.not_enough_members_close_button) ImageView closeButton;
        @BindView(R.id.not_enough_members_progressbar) ProgressBar progressBar;
        @BindView(R.id.not_enough_members_progressbar_text) SpannableTextView progressBarTextView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    protected void bindViewHolder(ViewHolder holder) {
        // The title string is picked by the app user's gender, using separate male and female
        // resources.
        holder.titleTextView.setText(EvbeVia.appUser().isMale() ? R.string.not_enough_members_dialog_title_male : R.string.not_enough_members_dialog_title_female);

        // Two sections are appended to the SpannableTextView: first the count in a big bold font,
        // then the activity text in a small font. refreshText then renders them. For example, with
        // memberCount 3 the text reads "3" followed by the activity string.
        holder.progressBarTextView.getSection()
                .setText(String.valueOf(memberCount))
                .setTextSizeRes(R.dimen.beepme_big_font_size)
                .setBackgroundColorRes(R.color.not_enough_members_progress_text_color)
                .makeBold()
                .build();

        holder.progressBarTextView.getSection()
                .setTextRes(R.string.not_enough_members_dialog_activity)
                .setBackgroundColorRes(R.color.not_enough_members_progress_text_color)
                .setTextSizeRes(R.dimen.beepme_small_font_size)
                .build();

        holder.progressBarTextView.refreshText();

        // The raw count is used as progress. ProgressBar clamps it to its own range, so a count
        // above the layout's max shows a full bar.
        holder.progressBar.setProgress(memberCount);

        // The add-people and share handlers do not dismiss the dialog; only close does. Each
        // handler logs its click label before forwarding to the callback, and the callback is
        // skipped when it is null.
        holder.addPeopleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new NotEnoughMembersDialogClickedEvent().context(context).click("add people"));
                if (callback != null)
                    callback.onAddPeopleClicked();
            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new NotEnoughMembersDialogClickedEvent().context(context).click("share"));
                if (callback != null)
                    callback.onShareClicked();
            }
        });

        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new NotEnoughMembersDialogClickedEvent().context(context).click("dismiss"));
                dismiss();
            }
        });
    }

    /**
     * Receiver for the two forward actions. Close has no callback and only dismisses.
     */
    public interface NotEnoughMembersDialogFragmentCallback {
        void onAddPeopleClicked();
        void onShareClicked();
    }

    /**
     * Filled only by newInstance and read by show and bindViewHolder.
     */
    private int memberCount;
    private String context;
    private NotEnoughMembersDialogFragmentCallback callback;
}
