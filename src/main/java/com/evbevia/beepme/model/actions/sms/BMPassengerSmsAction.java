package com.evbevia.beepme.model.actions.sms;

import android.content.Context;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.Post;

/**
 * sets the rider-to-driver contact message as the body of an SMS for the given post
 */
public class BMPassengerSmsAction extends BMBaseSmsAction {

    private BMPassengerSmsAction(Context context, Post post, String name) {
        super(context, post);
        this.body = context.getString(R.string.contact_rider_to_driver_message, name);
    }

    public static BMPassengerSmsAction create(Context context, Post post, String name) {
        return new BMPassengerSmsAction(context, post, name);
    }
}
