/*
 * Shows a welcome dialog that cannot be cancelled, greeting the user by first name with gendered
 * title, body and button text over a tiled background. onCreateDialog builds and shows the window
 * and passes a ViewHolder to populateViews, which fills the views and wires the button. The button
 * is the only way to close the dialog. Analytics events are tracked when show is called and when
 * the button is tapped.
 */
package com.evbevia.beepme.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.ScoreWelcomeClickedEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.ScoreWelcomeShowEvent;
import com.evbevia.beepme.ui.views.CurvedAndTiled;

import timber.log.Timber;

public class ScoreWelcomeDialogFragment extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mDialog = new Dialog(getActivity());
        // Cancelling is blocked on both the dialog and the fragment, so neither the back key nor a
        // touch outside closes it; only the button's dismiss() does.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        setCancelable(false);
        mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_score_welcome, null);
        mDialog.setContentView(v);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();
        populateViews(new ViewHolder(v));
        return mDialog;
    }

    @Override
    public void show(FragmentManager manager, String tag){
        // The show event is tracked after super.show, on every call to show with a manager and
        // tag.
        super.show(manager, tag);
        EvbeVia.mixPanel.track(new ScoreWelcomeShowEvent("score welcome show"));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() can be null when the fragment is not shown as a dialog, so the window is
        // resized only when a dialog exists. The width fills the screen while the height wraps the
        // content.
        if (dialog != null) {
            //noinspection ConstantConditions
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //noinspection ConstantConditions
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    protected void populateViews(final ViewHolder holder) {
        Drawable drawable;
        // Set bg
        drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_score_dialog_bg);
        // ic_score_dialog_bg must be a bitmap resource, or the BitmapDrawable cast throws
        // ClassCastException. setBackground exists only from API 16, so older versions use
        // setBackgroundDrawable with the same CurvedAndTiled drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.welcomeLayout.setBackground(new CurvedAndTiled(((BitmapDrawable)drawable).getBitmap(), 15));
        } else {
            holder.welcomeLayout.setBackgroundDrawable(new CurvedAndTiled(((BitmapDrawable)drawable).getBitmap(), 15));
        }

        // The title string is formatted with the user's first name as its argument.
        holder.welcomeTitle.setText(getString(EvbeVia.appUser().isMale() ?
                R.string.dialog_score_welcome_title_male :
                R.string.dialog_score_welcome_title_female,
                EvbeVia.appUser().getUser().getFirstName()
        ));

        holder.welcomeBody.setText( EvbeVia.appUser().isMale() ?
                R.string.dialog_score_welcome_body_male :
                R.string.dialog_score_welcome_body_female
        );

        holder.welcomeButton.setText(EvbeVia.appUser().isMale() ?
                R.string.dialog_score_welcome_button_male :
                R.string.dialog_score_welcome_button_female);
        holder.welcomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("score welcome dialog - dismissed");
                EvbeVia.mixPanel.track(new ScoreWelcomeClickedEvent("score welcome clicked"));
                dismiss();
            }
        });
    }

    static class ViewHolder {
        @BindView(R.id.score_welcome_title) TextView welcomeTitle;
        @BindView(R.id.score_welcome_body) TextView welcomeBody;
        @BindView(R.id.score_welcome_button) TextView welcomeButton;
        @BindView(R.id.score_welcome_dialog_layout) RelativeLayout welcomeLayout;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
