/*
 * Shows a full-screen, cancelable get-credits dialog with a gender-specific title, a two-part body
 * text and three buttons. onCreateDialog builds the window and inflates the layout, binds the
 * views into a ViewHolder, then calls setupViews to fill the text and attach listeners. onStart
 * later stretches the window to full width. Both credit buttons only record an analytics click and
 * open a one-button unsupported-feature notice. The close button records a dismiss click and
 * closes the dialog, and showing the fragment through show records a show event.
 */
package com.evbevia.beepme.ui.dialogs;

import android.app.Dialog;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.GetCreditsClickedEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.GetCreditsShowEvent;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.learnMore.LearnMoreActivity;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class SpreadTheWordDialogFragment extends BaseDialogFragment {
  public static final String TAG = SpreadTheWordDialogFragment.class.getSimpleName();

  /**
   * Holds the dialog's bound views, filled by ButterKnife from the given view when constructed, so
   * it can only be created after the layout is inflated.
   */
  static class ViewHolder {
    @BindView(R.id.spread_the_word_title)
    TextView spreadTheWordTitle;
    @BindView(R.id.spread_the_word_body)
    SpannableTextView spreadTheWordBody;
    @BindView(R.id.spread_the_word_limited_button)
    RelativeLayout spreadTheWordLimitedButton;
    @BindView(R.id.spread_the_word_unlimited_button)
    RelativeLayout spreadTheWordUnlimitedButton;
    @BindView(R.id.spread_the_word_close_button)
    ImageView spreadTheWordCloseButton;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  public static SpreadTheWordDialogFragment newInstance() {
    return new SpreadTheWordDialogFragment();
  }

  /**
   * Set in onCreateDialog before setupViews runs; setupViews reads it and would fail on null if
   * called earlier.
   */
  private ViewHolder viewHolder;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new Dialog(getActivity());
    dialog.setCanceledOnTouchOutside(true);
    dialog.setCancelable(true);
    setCancelable(true);
    // Window features must be requested before setContentView below; Android rejects
    // requestFeature once content has been added.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_spread_the_word, null);
    dialog.setContentView(view);

    // The transparent background replaces the default dialog frame, so only the layout's own
    // drawing shows; onStart sets it again along with the size.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.show();

    viewHolder = new ViewHolder(view);
    setupViews();
    return dialog;
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      // Runs on every start, so the full-width, content-height size is applied again whenever the
      // dialog becomes visible; getDialog can be null when the fragment has no dialog.
      dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    super.show(manager, tag);
    // The show event is tracked right after super.show, so it is recorded only when the fragment
    // is shown through this method.
    EvbeVia.mixPanel.track(new GetCreditsShowEvent("get credits show"));
  }

  protected void setupViews() {
    viewHolder.spreadTheWordTitle.setText(EvbeVia.appUser().isMale() ? R.string.dialog_spread_the_word_title_male : R.string.dialog_spread_the_word_title_female);
    // Without LinkMovementMethod the click listener on the read-more section below would not
    // receive taps.
    viewHolder.spreadTheWordBody.setMovementMethod(LinkMovementMethod.getInstance());

    // The body is assembled from two sections: the gendered subtitle with a background color, then
    // the gendered read-more link. refreshText is called only after both builds.
    viewHolder.spreadTheWordBody.getSection()
        .setTextRes(EvbeVia.appUser().isMale() ? R.string.dialog_spread_the_word_subtitle_male : R.string.dialog_spread_the_word_subtitle_female)
        .setBackgroundColorRes(R.color.spread_the_word_body_color)
        .build();

    viewHolder.spreadTheWordBody.getSection()
        .setTextRes(EvbeVia.appUser().isMale() ? R.string.general_read_more_male : R.string.general_read_more_female)
        .setClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The cast requires the hosting activity to be a BaseActivity; any other host throws
            // ClassCastException on tap.
            LearnMoreActivity.start((BaseActivity) getActivity(), 3);
          }
        })
        .build();

    viewHolder.spreadTheWordBody.refreshText();

    viewHolder.spreadTheWordLimitedButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Both credit buttons behave the same except for the type value sent with the click event:
        // this one sends "1" and the other sends "10".
        EvbeVia.mixPanel.track(new GetCreditsClickedEvent("get credits clicked").type("1"));
        showUnsupportedFeatureDialog();
      }
    });
    viewHolder.spreadTheWordUnlimitedButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EvbeVia.mixPanel.track(new GetCreditsClickedEvent("get credits clicked").type("10"));
        showUnsupportedFeatureDialog();
      }
    });
    viewHolder.spreadTheWordCloseButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EvbeVia.mixPanel.track(new GetCreditsClickedEvent("get credits clicked").type("dismiss"));
        // The dismiss type is tracked before closing; cancelling by back or an outside touch skips
        // this listener and records nothing.
        dismiss();
      }
    });
  }

  private void showUnsupportedFeatureDialog() {
    // Null is passed for the negative-button text. Both callbacks only dismiss the notice, so this
    // get-credits dialog stays open beneath it.
    GenericYesNoDialogFragment dialogFragment = GenericYesNoDialogFragment.newInstance(
        R.string.unsupported_feature_dialog_title,
        R.string.unsupported_feature_dialog_body,
        R.string.general_ok,
        null,
        new GenericYesNoDialogFragment.OnButtonClicked() {
          @Override
          public void onPositive(MaterialDialog dialog) {
            dialog.dismiss();
          }

          @Override
          public void onNegative(MaterialDialog dialog) {
            dialog.dismiss();
          }
        });
    dialogFragment.show(getActivity().getSupportFragmentManager(), GenericYesNoDialogFragment.TAG);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }
}
