/*
 * Builds a send-email intent from a recipient, subject and body set through chained protected
 * setters, then launches it. Subclasses fill these fields before calling execute. If the launch
 * succeeds, the listener is notified when one is set. If no mail app exists, a toast is shown
 * instead.
 */
package com.evbevia.beepme.model.actions.email;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.actions.IAction;

public class EmailAction implements IAction {

    protected final Context context;

    private String recipient;
    private String subject;
    private String body;
    private OnEmailOpenListener listener;

    protected EmailAction(Context context) {
        this.context = context;
    }

    protected final EmailAction setRecipient(String to) {
        this.recipient = to;
        return this;
    }

    protected final EmailAction setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    protected final EmailAction setBody(String body) {
        this.body = body;
        return this;
    }


    @Override
    public void execute() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the matching apps to those that handle email messages.
        emailIntent.setType("message/rfc822");
        // EXTRA_EMAIL takes an array of addresses, so the single recipient is wrapped; a null
        // recipient still gives a one-element array.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            context.startActivity(emailIntent);
            if (listener != null) listener.onEmailOpened();
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, context.getString(R.string.contact_no_email_app_installed), Toast.LENGTH_SHORT).show();
        }
    }

    public interface OnEmailOpenListener {

        void onEmailOpened();
    }
}
