/*
 * Receives Digits phone-verification callbacks, logs each one to Timber, and forwards most of them
 * to Mixpanel as TypeSourceEvents through the shared EvbeVia.mixPanel. phoneNumberSuccess and
 * confirmationCodeImpression only log locally and send nothing. The failure callbacks build the
 * event source from the error code and message, while the other callbacks pass null there.
 */
package com.evbevia.beepme.app.analytics.fabric.loggers;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.digits.sdk.android.DigitsEventLogger;
import com.digits.sdk.android.events.DigitsEventDetails;
import com.digits.sdk.android.events.DigitsEventFailureDetails;

import timber.log.Timber;

/**
 * BMFabric registers an instance of this class as the Digits event logger, so the Digits kit calls
 * these methods.
 */
public class DigitsEventsCustomLogger extends DigitsEventLogger {

	@Override public void phoneNumberImpression(DigitsEventDetails details) {
		Timber.i("phoneNumberImpression - country=%s, lang=%s", details.country, details.language);
		// EvbeVia.mixPanel is read at call time, so it has to be set before Digits shows its first
		// screen.
		EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("enter phone number screen - opened", null, null));
	}

	@Override public void phoneNumberSubmit(DigitsEventDetails details) {
		Timber.i("phoneNumberSubmit - country=%s, lang=%s", details.country, details.language);
		EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("enter phone number screen - submit number", null, null));
	}

	/**
	 * details.exception must be non-null here. The Mixpanel source joins details.exception.getErrorCode() and the message
	 * with a colon.
	 */
	@Override public void phoneNumberSubmitFailure(DigitsEventFailureDetails details) {
		Timber.i("phoneNumberSubmitFailure - %s", details.exception.getMessage());
		// The same failure is logged twice: at info level with only the message, then at error
		// level with the exception attached so the stack trace is kept.
		Timber.e(details.exception, "phoneNumberSubmitFailure - %s", details.exception.getMessage());
		EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("enter phone number screen - submit number error", details.exception.getErrorCode() + ":" + details.exception.getMessage(), null));
	}

	@Override public void phoneNumberSuccess(DigitsEventDetails details) {
		Timber.i("phoneNumberSuccess - country=%s, lang=%s", details.country, details.language);
	}

	@Override public void confirmationCodeImpression(DigitsEventDetails details) {
		Timber.i("confirmationCodeImpression - country=%s, lang=%s", details.country, details.language);
	}

	@Override public void confirmationCodeSubmit(DigitsEventDetails details) {
		Timber.i("confirmationCodeSubmit - country=%s, lang=%s", details.country, details.language);
		EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("enter phone number screen - enter code", null, null));
	}

	@Override public void confirmationCodeSubmitFailure(DigitsEventFailureDetails details) {
		Timber.i("confirmationCodeSubmitFailure - country=%s, lang=%s", details.country, details.language);
		// Like phoneNumberSubmitFailure, this reads details.exception for the source and so
		// expects it to be non-null; its Timber line records country and language instead of the
		// error.
		EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("enter phone number screen - enter code error", details.exception.getErrorCode() + ":" + details.exception.getMessage(), null));
	}

	@Override public void confirmationCodeSuccess(DigitsEventDetails details) {
		Timber.i("confirmationCodeSuccess - country=%s, lang=%s", details.country, details.language);
		EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("enter phone number screen - enter code success", null, null));
	}
}
