package com.evbevia.beepme.ui.adapters.match.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class RouteAngelMatchItem$AngelMatchHolder_ViewBinding<T extends RouteAngelMatchItem.AngelMatchHolder> implements Unbinder {
    protected T target;

    public RouteAngelMatchItem$AngelMatchHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each line pairs one layout id with one field and its expected view class. A new
        // @BindView on the holder needs a matching line here, and the quoted text names the field.
        target.angelPostContainer = Utils.b(source, R.id.angel_post_container, "field 'angelPostContainer'", RelativeLayout.class);
        target.angelProfilePic = Utils.b(source, R.id.angel_profile_pic, "field 'angelProfilePic'", CircularImageView.class);
        target.angelText = Utils.b(source, R.id.angel_text, "field 'angelText'", SpannableTextView.class);
        target.postProfilePic = Utils.b(source, R.id.angel_post_profile_pic, "field 'postProfilePic'", CircularImageView.class);
        target.postBadge = Utils.b(source, R.id.angel_post_role_badge, "field 'postBadge'", ImageView.class);
        target.postDateAndAddress = Utils.b(source, R.id.angel_post_date_and_address, "field 'postDateAndAddress'", TextView.class);
        target.postUserName = Utils.b(source, R.id.angel_post_user_name, "field 'postUserName'", TextView.class);
        target.postTime = Utils.b(source, R.id.angel_post_time, "field 'postTime'", TextView.class);
        target.postNotes = Utils.b(source, R.id.post_notes, "field 'postNotes'", TextView.class);
        target.contactButton = Utils.b(source, R.id.contact_button, "field 'contactButton'", TextView.class);
        target.debugTextView = Utils.b(source, R.id.post_debug_textView, "field 'debugTextView'", TextView.class);
    }
}
