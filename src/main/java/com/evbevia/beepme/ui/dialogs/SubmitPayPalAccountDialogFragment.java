/*
 * Asks the user for a PayPal email in a custom dialog view and submits a coin exchange for the
 * given conversation to that address. newInstance records an opened event and stores the
 * conversation, source and callback. getCustomView inflates and binds the layout and wires the
 * close, submit and keyboard-done handlers. Submit checks the text against Android's email pattern
 * and either shows an error toast or opens a confirm dialog showing the address. Confirming closes
 * this dialog, shows a loader and runs the submission; the loader closes when the request
 * finishes.
 */
package com.evbevia.beepme.ui.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.database.CoinConversation;
import com.evbevia.beepme.model.useCases.SubmitCoinExchangeUseCase;

public class SubmitPayPalAccountDialogFragment extends AbstractGenericDialogFragment {
  public static final String TAG = SubmitPayPalAccountDialogFragment.class.getSimpleName();

  public interface Callback {
    void onSubmitted();
  }

  @BindView(R.id.dialog_x_button)
  ImageView xButton;
  @BindView(R.id.submit_paypal_textView)
  TextView questionTextView;
  @BindView(R.id.submit_paypal_editText)
  EditText emailEditText;
  @BindView(R.id.submit_paypal_submit_button)
  TextView submitButton;

  /**
   * Package-visible so the saved-state helper can read and write these two fields. callback is not
   * saved, so after the fragment is recreated it is null, which the success path checks for.
   */
  String source;
  CoinConversation coinConversation;
  private Callback callback;

  /**
   * The opened event is tracked here, at creation, so it fires even if the returned fragment is
   * never shown.
   */
  public static SubmitPayPalAccountDialogFragment newInstance(CoinConversation coinConversation, String source, Callback callback) {
    EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("submit paypal account dialog opened", null, source));

    SubmitPayPalAccountDialogFragment dialogFragment = new SubmitPayPalAccountDialogFragment();
    dialogFragment.source = source;
    dialogFragment.coinConversation = coinConversation;
    dialogFragment.callback = callback;
    return dialogFragment;
  }

  @Override
  protected View getCustomView() {
    View customView = getActivity().getLayoutInflater().inflate(R.layout.dialog_submit_paypal_account, null);
    // All bound fields are null until this bind, so every setup step below must follow it.
    ButterKnife.bind(this, customView);

    questionTextView.setText(EvbeVia.appUser().isMale() ? R.string.submit_paypal_account_dialog_text_male : R.string.submit_paypal_account_dialog_text_female);
    emailEditText.setHint(EvbeVia.appUser().isMale() ? R.string.submit_paypal_account_dialog_hint_male : R.string.submit_paypal_account_dialog_hint_female);

    xButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SubmitPayPalAccountDialogFragment.this.dismiss();
      }
    });

    submitButton.setText(EvbeVia.appUser().isMale() ? R.string.general_submit_male : R.string.general_submit_female);
    submitButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!Patterns.EMAIL_ADDRESS.matcher(emailEditText.getText()).matches()) {
          showInvalidEmailError();

          EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("submit paypal account dialog - button clicked", null, source)
              .addKeyValue("is email valid", "false")
              .addKeyValue("email", emailEditText.getText().toString()));
        } else {
          EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("submit paypal account dialog - button clicked", null, source)
              .addKeyValue("is email valid", "true")
              .addKeyValue("email", emailEditText.getText().toString()));

          // The email is captured as a String now, so later edits to the field do not change what
          // the confirm dialog submits.
          showConfirmDialog(emailEditText.getText().toString());
        }
      }
    });

    emailEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    emailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done only hides the keyboard and consumes the action; it does not submit. Any other
        // action returns false so its default handling runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          getBaseActivity().hideKeyboard();
          return true;
        }
        return false;
      }
    });

    return customView;
  }

  private void showConfirmDialog(final String email) {
    GenericYesNoDialogFragment dialogFragment = GenericYesNoDialogFragment.newInstance(
        R.string.submit_paypal_account_dialog_confirm_dialog_title,
        email,
        EvbeVia.appUser().isMale() ? R.string.submit_paypal_account_dialog_confirm_dialog_positive_button_male : R.string.submit_paypal_account_dialog_confirm_dialog_positive_button_female,
        EvbeVia.appUser().isMale() ? R.string.submit_paypal_account_dialog_confirm_dialog_negative_button_male : R.string.submit_paypal_account_dialog_confirm_dialog_negative_button_female,
        new GenericYesNoDialogFragment.OnButtonClicked() {
          @Override
          public void onPositive(MaterialDialog dialog) {
            // This dialog closes first, so from here on only the loader is visible, and neither
            // outcome reopens it.
            dismiss();
            final LoaderDialogFragment fragment = LoaderDialogFragment.newInstance();
            fragment.showDialog(getActivity().getSupportFragmentManager());
            // The request is tagged with this fragment's TAG, built on the activity's Retrofit
            // instance, and sends the stored conversation with the confirmed email.
            SubmitCoinExchangeUseCase.create(TAG)
                .submitCoinExchange(
                    getBaseActivity().createRetrofit(),
                    coinConversation,
                    email,
                    new SubmitCoinExchangeUseCase.Callback() {
                      @Override
                      public void onSuccess() {
                        // The loader is closed on both success and onError. Only success
                        // notifies the callback.
                        fragment.dismiss();
                        if (callback != null) {
                          callback.onSubmitted();
                        }
                      }

                      @Override
                      public void onError() {
                        fragment.dismiss();
                      }
                    }
                );
          }

          @Override
          public void onNegative(MaterialDialog dialog) {
          }
        }
    );
    dialogFragment.show(getActivity().getSupportFragmentManager(), GenericYesNoDialogFragment.TAG);
  }

  private void showInvalidEmailError() {
    // The toast is skipped when the fragment is not resumed, so an invalid submit then only
    // records the analytics event.
    if (isResumed()) {
      Toast.makeText(getContext(), R.string.submit_paypal_account_dialog_invalid_email_error, Toast.LENGTH_LONG).show();
    }
  }
}
