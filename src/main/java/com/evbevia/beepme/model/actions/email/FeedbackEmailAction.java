/*
 * Sends a feedback email to a fixed address, with the localized subject and body filled in just
 * before the base class builds the intent.
 */
package com.evbevia.beepme.model.actions.email;

import android.content.Context;

import com.evbevia.beepme.R;

public class FeedbackEmailAction extends EmailAction {

    private final String address;

    public static FeedbackEmailAction create(Context context, String address) {
        return new FeedbackEmailAction(context, address);
    }

    private FeedbackEmailAction(Context context, String address) {
        super(context);
        this.address = address;
    }

    @Override
    public void execute() {
        // The subject gets the ":2.9.22" suffix; the fields are set again on each execute, so
        // repeated calls rebuild the same message.
        setSubject(context.getString(R.string.contact_subject) + ":2.9.22")
                .setRecipient(address)
                .setBody(context.getString(R.string.contact_body));
        super.execute();
    }
}
