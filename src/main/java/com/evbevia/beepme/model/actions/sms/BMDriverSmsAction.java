package com.evbevia.beepme.model.actions.sms;

import android.content.Context;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.Post;

/**
 * sets the driver-to-rider contact message as the body of an SMS for the given post
 */
public class BMDriverSmsAction extends BMBaseSmsAction {

    private BMDriverSmsAction(Context context, Post post, String name) {
        super(context, post);
        this.body = context.getString(R.string.contact_driver_to_rider_message, name);
    }

    public static BMDriverSmsAction create(Context context, Post post, String name) {
        return new BMDriverSmsAction(context, post, name);
    }
}
