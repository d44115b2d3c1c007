package com.evbevia.beepme.app.analytics.fabric.loggers;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.digits.sdk.android.DigitsEventLogger;
import com.digits.sdk.android.events.DigitsEventDetails;
import com.digits.sdk.android.events.DigitsEventFailureDetails;

import timber.log.Timber;

/**
 * Logs each phone sign-in callback through Timber. Most callbacks are also sent to Mixpanel as a
 * TypeSourceEvent whose name starts with "enter phone number screen".
 */
public class DigitsEventsCustomLogger extends DigitsEventLogger {

	@Override public void phoneNumberImpression(DigitsEventDetails details) {
		Timber.b("phoneNumberImpression - country=%s, lang=%s", details.b, details.a);
		EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("enter phone number screen - opened", null, null));
	}

	@Override public void phoneNumberSubmit(DigitsEventDetails details) {
		Timber.b("phoneNumberSubmit - country=%s, lang=%s", details.b, details.a);
		EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("enter phone number screen - submit number", null, null));
	}

	/**
	 * details.d must be non-null here. The Mixpanel source joins details.d.a() and the message
	 * with a colon.
	 */
	@Override public void phoneNumberSubmitFailure(DigitsEventFailureDetails details) {
		Timber.b("phoneNumberSubmitFailure - %s", details.d.getMessage());
		Timber.b(details.d, "phoneNumberSubmitFailure - %s", details.d.getMessage());
		EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("enter phone number screen - submit number error", details.d.a() + ":" + details.d.getMessage(), null));
	}

	/**
	 * Success is only logged locally; no Mixpanel event is sent for this step or for the code
	 * screen impression.
	 */
	@Override public void phoneNumberSuccess(DigitsEventDetails details) {
		Timber.b("phoneNumberSuccess - country=%s, lang=%s", details.b, details.a);
	}

	@Override public void confirmationCodeImpression(DigitsEventDetails details) {
		Timber.b("confirmationCodeImpression - country=%s, lang=%s", details.b, details.a);
	}

	@Override public void confirmationCodeSubmit(DigitsEventDetails details) {
		Timber.b("confirmationCodeSubmit - country=%s, lang=%s", details.b, details.a);
		EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("enter phone number screen - enter code", null, null));
	}

	/**
	 * Unlike the phone-number failure, the throwable is not passed to Timber here. It only appears
	 * inside the Mixpanel source string.
	 */
	@Override public void confirmationCodeSubmitFailure(DigitsEventFailureDetails details) {
		Timber.b("confirmationCodeSubmitFailure - country=%s, lang=%s", details.b, details.a);
		EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("enter phone number screen - enter code error", details.d.a() + ":" + details.d.getMessage(), null));
	}

	@Override public void confirmationCodeSuccess(DigitsEventDetails details) {
		Timber.b("confirmationCodeSuccess - country=%s, lang=%s", details.b, details.a);
		EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("enter phone number screen - enter code success", null, null));
	}
}
