// Stand-in for the Digits SDK's phone-number sign-in screen (com.digits.sdk.android, not served
// here; no SMS verification service on this machine). It shows a phone field, pre-filled with the
// AuthConfig's number or dial prefix, and a button. The number the user types becomes the active
// DigitsSession and goes to AuthCallback.success; back reports a DigitsException whose message says
// the verification was canceled by user. The steps are reported to the app's DigitsEventLogger.
// Manifest: <activity android:name="com.digits.sdk.android.PhoneNumberActivity"/>
package com.digits.sdk.android;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.digits.sdk.android.events.DigitsEventDetails;

import java.util.Locale;

/**
 * Signs in whatever number is typed, with no confirmation step, unlike the Digits SDK, which
 * confirms the number with an SMS code before signing in. The session id is the number's last 18
 * digits read as a long, so "+1 (555) 010-2030" gives 15550102030.
 */
public class PhoneNumberActivity extends Activity {
    private Digits digits;
    private AuthConfig authConfig;
    private EditText phoneField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        digits = Digits.getInstance();
        if (digits.themeResId != 0) {
            setTheme(digits.themeResId);
        }
        super.onCreate(savedInstanceState);
        authConfig = digits.authConfig;
        if (authConfig == null) {
            finish();
            return;
        }

        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        phoneField = new EditText(this);
        phoneField.setInputType(InputType.TYPE_CLASS_PHONE);
        if (savedInstanceState == null) {
            phoneField.setText(authConfig.phoneNumber);
            phoneField.setSelection(phoneField.length());
        }
        layout.addView(phoneField, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Button sendButton = new Button(this);
        sendButton.setText(android.R.string.ok);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        layout.addView(sendButton, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);

        if (savedInstanceState == null) {
            digits.getDigitsEventCollector().phoneNumberImpression(details());
        }
    }

    void submit() {
        String phoneNumber = phoneField.getText().toString().trim();
        digits.getDigitsEventCollector().phoneNumberSubmit(details());
        String numberDigits = phoneNumber.replaceAll("\\D", "");
        if (numberDigits.isEmpty()) {
            phoneField.setError("Enter your phone number");
            return;
        }
        if (numberDigits.length() > 18) {
            numberDigits = numberDigits.substring(numberDigits.length() - 18);
        }
        DigitsSession session = new DigitsSession(Long.parseLong(numberDigits), phoneNumber);
        Digits.getSessionManager().setActiveSession(session);
        digits.getDigitsEventCollector().phoneNumberSuccess(details());
        AuthConfig config = authConfig;
        digits.authConfig = null;
        finish();
        config.authCallback.success(session, phoneNumber);
    }

    @Override
    public void onBackPressed() {
        AuthConfig config = authConfig;
        digits.authConfig = null;
        super.onBackPressed();
        if (config != null) {
            config.authCallback.failure(new DigitsException("Phone number verification canceled by user"));
        }
    }

    private static DigitsEventDetails details() {
        Locale locale = Locale.getDefault();
        return new DigitsEventDetails(locale.getLanguage(), locale.getCountry());
    }
}
