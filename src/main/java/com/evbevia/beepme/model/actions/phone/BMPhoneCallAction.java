/*
 * Opens the dialer for the phone number of a post or a user and records a contact event in
 * analytics once the dialer starts. The instance is its own listener, so PhoneCallAction calls
 * back into onOutgoingCall only after a successful launch. Only one of post and user is given; the
 * other holds its NULL object, and that decides whose contact is tracked.
 */
package com.evbevia.beepme.model.actions.phone;

import android.content.Context;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.ContactEvent;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.User;

public class BMPhoneCallAction extends PhoneCallAction implements PhoneCallAction.OnOutGoingCallListener {

    private final Post post;
    private final User user;

    public static BMPhoneCallAction create(Context context, Post post) {
        return new BMPhoneCallAction(context, post);
    }

    public static BMPhoneCallAction create (Context context, User user) {
        return new BMPhoneCallAction(context, user);
    }

    private BMPhoneCallAction(
        Context context,
        User user
    ){
        // Call type 0 makes the base class open the dialer rather than place the call.
        super(context, user.getPhone(), 0);
        this.user = user;
        this.post = Post.NULL;
        setListener(this);
    }

    private BMPhoneCallAction(
            Context context,
            Post post
    ) {
        super(context, post.getPhone(), 0);
        this.post = post;
        this.user = User.NULL;
        setListener(this);
    }

    @Override
    public void onOutgoingCall(String phone) {
        // track the event in mixpanel
        if (post.equals(Post.NULL)) {
            EvbeVia.mixPanel.track(new ContactEvent(user).phone());
        } else {
            EvbeVia.mixPanel.track(new ContactEvent(post.getUser()).phone());
        }
    }

}
