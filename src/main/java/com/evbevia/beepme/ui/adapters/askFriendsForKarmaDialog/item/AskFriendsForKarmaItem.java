/*
 * Shows one candidate friend in the ask-friends dialog as a row with a name, type label, selection
 * icon and profile picture, and toggles the friend's selection on tap. Binding stores the holder
 * and context in fields, so the click listener and updateSelectionIcon act on the row this item
 * was last bound to. The selection flag lives on the AutocompleteUser, so rebinding a row reads it
 * back.
 */
package com.evbevia.beepme.ui.adapters.askFriendsForKarmaDialog.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.AutocompleteUser;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.askFriendsForKarmaDialog.AskFriendsForKarmaList;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.bumptech.glide.Glide;

public class AskFriendsForKarmaItem implements IMultipleAdapterItem {

    private AutocompleteUser user;
    /**
     * Set on each bind; updateSelectionIcon needs it to be set, so it must not run before the
     * first bind.
     */
    private ViewHolder viewHolder;

    private Context context;

    public AskFriendsForKarmaItem(AutocompleteUser user) {
        this.user = user;
    }

    @Override
    public int getItemViewType() {
        return AskFriendsForKarmaList.ItemType.ASK_FRIENDS.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_ask_friends, parent, false);
        }
        bindViewHolder(new ViewHolder(convertView));
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        bindViewHolder((ViewHolder) holder);
    }

    private void bindViewHolder(ViewHolder holder) {

        viewHolder = holder;

        context = holder.itemView.getContext();

        viewHolder.mUserName.setText(user.getReadableName());
        // The type label needs a Context, taken from the row itself.
        viewHolder.mUserType.setText(user.getTypeName(context));

        // Drawing the icon at bind time shows this user's current selection, even on a reused row
        // that showed another user.
        updateSelectionIcon();

        viewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is toggled first so that the redraw shows the new state.
                user.toggleSelected();
                updateSelectionIcon();
            }
        });

        // Glide shows the default picture while loading and on failure. The catch swallows errors
        // thrown while setting up the request, so the rest of the row stays bound.
        try {
            Glide.with(context)
                    .load(user.getImageUrl())
                    .placeholder(R.drawable.ic_ask_friends_default_profile_pic)
                    .error(R.drawable.ic_ask_friends_default_profile_pic)
                    .dontAnimate()
                    .into(viewHolder.mProfileImage);
        } catch (IllegalArgumentException | IllegalStateException e) {
            // image loading failures are ignored
        }
    }

    private void updateSelectionIcon() {
        // A selected user gets the blue checked circle, and an unselected one gets the empty icon.
        viewHolder.mSelectionIcon.setImageResource(user.isSelected() ? R.drawable.checkbox_round_checked_blue : R.drawable.ic_invite_friends_item_non_selected);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ask_friends_container)
        RelativeLayout mLayout;

        @BindView(R.id.ask_friends_user_name)
        TextView mUserName;

        @BindView(R.id.ask_friends_user_type)
        TextView mUserType;

        @BindView(R.id.ask_friends_selection_icon)
        ImageView mSelectionIcon;

        @BindView(R.id.ask_friends_profile_pic)
        CircularImageView mProfileImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
