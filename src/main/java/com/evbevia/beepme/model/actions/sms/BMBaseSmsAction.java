/*
 * Base for contact SMS actions built from a post or a user. It registers itself as SmsAction's
 * listener and tracks an analytics contact event when the SMS app opens, while subclasses set the
 * message body.
 */
package com.evbevia.beepme.model.actions.sms;

import android.content.Context;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.ContactEvent;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.User;

public class BMBaseSmsAction extends SmsAction implements SmsAction.OnSmsSentListener {

    private final Post post;
    private final User user;

    BMBaseSmsAction(Context context, Post post) {
        super(context, post.getPhone());
        setListener(this);
        this.post = post;
        this.user = User.NULL;
    }

    BMBaseSmsAction(Context context, User user) {
        super(context, user.getPhone());
        setListener(this);
        this.user = user;
        this.post = Post.NULL;
    }

    @Override
    public void onSmsSent() {
        // A post equal to Post.NULL means the user constructor was used, so that user is tracked;
        // otherwise the post's user is tracked.
        if (post.equals(Post.NULL)) {
            EvbeVia.mixPanel.track(new ContactEvent(user).sms());
        } else {
            EvbeVia.mixPanel.track(new ContactEvent(post.getUser()).sms());
        }
    }
}
