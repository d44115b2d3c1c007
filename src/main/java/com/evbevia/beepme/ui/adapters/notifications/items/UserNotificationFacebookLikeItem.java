/*
 * Shows a notifications row that asks the user to like a Facebook page through the SDK's LikeView.
 * Each bind points the LikeView at a fixed page, sets the button style and picks the gendered text
 * for the app user, so the row keeps no state of its own.
 */
package com.evbevia.beepme.ui.adapters.notifications.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.notifications.UserNotificationItemList;
import com.facebook.share.widget.LikeView;

public class UserNotificationFacebookLikeItem implements IMultipleAdapterItem {

    @Override
    public int getItemViewType() {
        return UserNotificationItemList.ItemType.FACEBOOK_LIKE.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parentView) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_user_notification_fb_like, parentView, false);
        }

        bindViewHolder(new ViewHolder(convertView));

        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(ViewHolder viewHolder) {
        // Every row targets the same fixed page as a PAGE object and uses the plain button style.
        viewHolder.fbLikeView.setObjectIdAndType("https://www.facebook.com/example-page", LikeView.ObjectType.PAGE);
        viewHolder.fbLikeView.setLikeViewStyle(LikeView.Style.BUTTON);
        // If isMale() is true the male text is shown, otherwise the female text. appUser() is read
        // on every bind, so a change appears on the next bind.
        viewHolder.textView.setText(EvbeVia.appUser().isMale()
                ? R.string.facebook_notification_text_male
                : R.string.facebook_notification_text_female);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fb_likeView)
        LikeView fbLikeView;

        @BindView(R.id.notification_textView)
        TextView textView;

        public ViewHolder(View rowView) {
            super(rowView);
            ButterKnife.bind(this, rowView);
        }
    }
}
