package com.evbevia.beepme.model.actions.sms;

import android.content.Context;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.User;

/**
 * sets a basic contact message as the body of an SMS to the given user
 */
public class BMContactUserSmsAction extends BMBaseSmsAction {

    private BMContactUserSmsAction(
        Context context,
        User user
    ) {
        super(context, user);
        this.body = context.getString(R.string.contact_user_profile);
    }

    public static BMContactUserSmsAction create(Context context, User user) {
        return new BMContactUserSmsAction(context, user);
    }
}
