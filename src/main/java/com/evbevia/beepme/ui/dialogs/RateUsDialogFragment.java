/*
 * Shows a full-screen feedback dialog where the user picks a star rating and writes a title and an
 * improvement note, which are then sent as feedback. newInstance stores source and stars in the
 * arguments and logs an open event. onCreateDialog reads them back, builds and shows the window,
 * and hands a ViewHolder to populateViews, which fills the views and wires the rating bar and the
 * submit button. Submitting with a non-zero rating starts SendUserFeedbackUseCase and dismisses at
 * once; its callback later logs the outcome to Mixpanel.
 */
package com.evbevia.beepme.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.RateUsDialogClickedEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.RateUsDialogOpenedEvent;
import com.evbevia.beepme.model.entities.AppSetting;
import com.evbevia.beepme.model.useCases.SendUserFeedbackUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.util.ShareUtil;
import com.bumptech.glide.Glide;

import jonathanfinerty.once.Once;

import timber.log.Timber;

public class RateUsDialogFragment extends BaseDialogFragment {

    /**
     * TAG is the class's simple name. It names the use case and is appended to source in the
     * feedback that is sent.
     */
    public final static String TAG = RateUsDialogFragment.class.getSimpleName();
    private static final String ARG_SOURCE = "source";
    private static final String ARG_STARS = "stars";
    /**
     * source and stars are set by newInstance and kept in the fragment arguments, so a fragment
     * rebuilt by the system gets them back in onCreateDialog.
     */
    String source;
    /**
     * Zero means no preset rating, and populateViews then leaves the bar and its text untouched.
     */
    private int stars = 0;

    public static RateUsDialogFragment newInstance(String source) {
        return newInstance(source, 0);
    }

    /**
     * The open event is tracked here, when the fragment is built, not when it is shown, so an
     * instance that is built but never shown still counts as opened.
     */
    public static RateUsDialogFragment newInstance(String source, int stars) {
        RateUsDialogFragment dialog = new RateUsDialogFragment();
        dialog.source = source;
        dialog.stars = stars;
        Bundle args = new Bundle();
        args.putString(ARG_SOURCE, source);
        args.putInt(ARG_STARS, stars);
        dialog.setArguments(args);
        EvbeVia.mixPanel.track(new RateUsDialogOpenedEvent().source(source));
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        source = getArguments().getString(ARG_SOURCE);
        stars = getArguments().getInt(ARG_STARS);
        AppSetting setting = AppSetting.get("ad_setting_show_feedback");
        // A missing setting (AppSetting.NULL) and a setting whose boolean value is false are
        // handled alike: ShareUtil.rateApp is called with this fragment and dismiss() is
        // requested.
        if (AppSetting.NULL.equals(setting) || !setting.getBooleanValue()) {
            ShareUtil.rateApp(this);
            dismiss();
        }
        Dialog mDialog = new Dialog(getActivity());
        // The no-title feature is requested before setContentView, because Window requires
        // features to be requested before any content is added.
        mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_rate_us, null);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(view);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();
        populateViews(new ViewHolder(view));
        return mDialog;
    }

    @Override
    public void onResume() {
        // Stretch the dialog window over the whole screen
        Window window = getDialog().getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        super.onResume();
    }

    /**
     * Needs views from the dialog_rate_us layout already bound in holder. A preset stars value is
     * applied before the rating listener is attached, so setStarText is called directly for it.
     */
    protected void populateViews(final ViewHolder holder) {
        if (stars > 0) {
            holder.ratingBar.setRating(stars);
            setStarText(holder.ratingTextView, stars);
        }
        // An IllegalArgumentException or IllegalStateException from starting the image load is
        // swallowed, so the remaining views are still filled and the listeners are still attached.
        try {
            Glide.with(this).load(EvbeVia.appUser().getUser().getProfileImageUrl())
                    .placeholder(EvbeVia.appUser().getUser().getProfileImagePlaceholder())
                    .error(EvbeVia.appUser().getUser().getProfileImagePlaceholder())
                    .dontAnimate().into(holder.userImageView);
        } catch (IllegalArgumentException e) {
            // ignored
        } catch (IllegalStateException e) {
            // ignored
        }

        holder.reviewByTextView.setText(EvbeVia.appUser().isMale() ?
                R.string.beepme_settings_fragment_key_rate_beepme_male :
                R.string.beepme_settings_fragment_key_rate_beepme_female);

        holder.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero rating makes submit do nothing: no request is sent, no analytics are
                // logged and the dialog stays open.
                if (holder.ratingBar.getRating() != 0) {
                    // Once.toDo is called with "rate-us-5-stars" only when the rating is exactly 5
                    // and Once.beenDone returns false for that tag.
                    if (!Once.beenDone("rate-us-5-stars") && holder.ratingBar.getRating() == 5){
                        Once.toDo("rate-us-5-stars");
                    }
                    // getActivity() must be a BaseActivity, or the cast throws ClassCastException.
                    // The last text argument joins source and TAG with an underscore; for example,
                    // source "menu" gives "menu_" followed by TAG.
                    SendUserFeedbackUseCase
                        .create(TAG)
                        .sendFeedback(
                            BaseActivity.class.cast(getActivity()).createRetrofit(),
                            "rating",
                            holder.titleEditText.getText().toString(),
                            holder.improveEditText.getText().toString(),
                            holder.ratingBar.getRating(),
                            source + "_" + TAG,
                            new SendUserFeedbackUseCase.Callback() {
                            @Override
                            public void onSuccess() {
                                Timber.d("onSendFeedbackSuccess");
                                // Both callbacks log the same event fields and differ only in
                                // success. stars is the float rating turned into a string, so a
                                // rating of 4 becomes "4.0".
                                EvbeVia.mixPanel.track(new RateUsDialogClickedEvent().clickOn("submit").stars("" + holder.ratingBar.getRating()).title(holder.titleEditText.getText().toString()).description(holder.improveEditText.getText().toString()).success(true));
                            }

                            @Override
                            public void onError() {
                                Timber.d("onSendFeedbackFailure");
                                EvbeVia.mixPanel.track(new RateUsDialogClickedEvent().clickOn("submit").stars("" + holder.ratingBar.getRating()).title(holder.titleEditText.getText().toString()).description(holder.improveEditText.getText().toString()).success(false));
                            }
                        });
                    // The dialog closes as soon as the request is started. It does not wait for
                    // onSuccess or onError.
                    dismiss();
                }
            }
        });

        holder.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Only changes made by the user update the text; setRating calls from code reach
                // this listener with fromUser false and are ignored.
                if (fromUser) {
                    setStarText(holder.ratingTextView, rating);
                }
            }
        });
    }

    /**
     * Casting to int truncates, so 3.5 stars shows the 3-star text. A rating of 0, or any value
     * below 1 or above 5, falls to the default and clears the text.
     */
    private void setStarText(TextView ratingTextView, float rating) {
        switch ((int) rating) {
            case 1:
                ratingTextView.setText(R.string.rate_us_dialog_1_star_text);
                break;
            case 2:
                ratingTextView.setText(R.string.rate_us_dialog_2_star_text);
                break;
            case 3:
                ratingTextView.setText(R.string.rate_us_dialog_3_star_text);
                break;
            case 4:
                ratingTextView.setText(R.string.rate_us_dialog_4_star_text);
                break;
            case 5:
                ratingTextView.setText(R.string.rate_us_dialog_5_star_text);
                break;
            default:
                ratingTextView.setText("");
        }
    }

    /**
     * The fields are package-private because the binding class for this holder assigns them
     * directly. ButterKnife.bind finds that class from the holder's type.
     */
    static class ViewHolder {
        /* Views */
        @BindView(R.id.user_imageView) CircularImageView userImageView;
        @BindView(R.id.rate_us_user_review) TextView reviewByTextView;
        @BindView(R.id.rating_bar) RatingBar ratingBar;

        @BindView(R.id.title_editText) EditText titleEditText;
        @BindView(R.id.improve_editText) EditText improveEditText;
        @BindView(R.id.submit_button) TextView submitButton;
        @BindView(R.id.rating_textView) TextView ratingTextView;

        /* Constructor */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
