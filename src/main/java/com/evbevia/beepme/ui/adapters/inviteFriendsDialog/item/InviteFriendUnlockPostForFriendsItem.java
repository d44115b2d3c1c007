/*
 * Shows one contact as a selectable row in the unlock-post-for-friends variant of the
 * invite-friends list. Both getView, which reuses a list convertView, and bindViewHolder, for
 * RecyclerView, go through bindHolder. bindHolder sets the name, the user's type label, the
 * divider and the check icon, then requests the photo. Clicking toggles the user's selection,
 * flips the check icon while swapping its drawable, and posts an OnContactItemClickEvent on the
 * app bus. Selection lives on the AutocompleteUser, so every rebind redraws the icon from it.
 */
package com.evbevia.beepme.ui.adapters.inviteFriendsDialog.item;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.AutocompleteUser;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.inviteFriendsDialog.InviteFriendsList;
import com.evbevia.beepme.ui.busEvents.OnContactItemClickEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import android.animation.Animator;

public class InviteFriendUnlockPostForFriendsItem implements IMultipleAdapterItem {

    /**
     * Carries the selection flag that clicks toggle; it outlives any one row view.
     */
    private AutocompleteUser user;
    /**
     * True when the row should show no divider; the divider is then GONE and takes no space.
     */
    private boolean hideDivider;
    private static int position = 0;

    public InviteFriendUnlockPostForFriendsItem(AutocompleteUser user, int position, boolean hideDivider) {
        this.user = user;
        InviteFriendUnlockPostForFriendsItem.position = position;
        this.hideDivider = hideDivider;
    }

    @Override
    public int getItemViewType() {
        // The ordinal of INVITE_FRIENDS_UNLOCK_POST_FOR_FRIENDS is the view type, so reordering
        // the enum changes it.
        return InviteFriendsList.ItemType.INVITE_FRIENDS_UNLOCK_POST_FOR_FRIENDS.ordinal();
    }

    /**
     * Inner class, so each holder keeps a reference to its creating item. Its field names match
     * the lookups of its binding class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.invite_friends_contact_name)
        TextView mContactName;
        @BindView(R.id.invite_friends_contact_email)
        TextView mContactEmail;
        @BindView(R.id.invite_friends_selection_icon)
        ImageView mSelectionIcon;
        @BindView(R.id.invite_friends_profile_pic)
        CircularImageView mPhoto;
        @BindView(R.id.invite_friends_item_divider)
        View mDivider;
        @BindView(R.id.invite_friends_prize_image)
        ImageView mPrizeImageView;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Inflated without attaching to parent, with the holder stored as the tag so a later
            // call can reuse it.
            convertView = inflater.inflate(R.layout.list_row_invite_friend_unlock_post_for_friends, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            // The cast holds only for views this item type inflated; a convertView from another
            // type throws ClassCastException.
            holder = (ViewHolder) convertView.getTag();
        }
        bindHolder(holder);
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // The holder must have been created for this item's view type.
        bindHolder((ViewHolder) holder);
    }

    private void bindHolder(final ViewHolder holder) {

        // Each bind installs a new listener over the old one, so a recycled row's clicks act on
        // the user bound last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                user.toggleSelected();

                // FlipOutX runs from 0 to 300 ms and swaps the drawable at its end. FlipInX,
                // delayed 300 ms, runs from 300 to 600 ms after the click.
                YoYo.with(Techniques.FlipOutX)
                        .duration(300L)
                        .withListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                holder.mSelectionIcon.setImageResource(user.isSelected() ? R.drawable.checkbox_round_checked_blue : R.drawable.checkbox_round_unchecked_grey);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        })
                        .playOn(holder.mSelectionIcon);

                YoYo.with(Techniques.FlipInX)
                        .delay(300L)
                        .duration(300L)
                        .playOn(holder.mSelectionIcon);

                // Sent right away, before the animations finish, with no data about the clicked
                // row.
                EvbeVia.BUS.post(new OnContactItemClickEvent());
            }
        });

        holder.mContactName.setText(user.getReadableName());
        // Shows the user's type label, not an email or phone.
        holder.mContactEmail.setText(user.getTypeName(holder.itemView.getContext()));
        holder.mDivider.setVisibility(hideDivider ? View.GONE : View.VISIBLE);
        // Redrawn from the user on each bind, so a recycled row never shows the previous check
        // state.
        holder.mSelectionIcon.setImageResource(user.isSelected() ? R.drawable.checkbox_round_checked_blue : R.drawable.checkbox_round_unchecked_grey);

        // Glide throws these, for example for a destroyed activity. They are caught so bindHolder
        // returns normally, with the listener and text already set.
        try {
            Glide.with(holder.itemView.getContext())
                    .load(user.getImageUrl())
                    .placeholder(R.drawable.ic_profile_male_placeholder)
                    .error(R.drawable.ic_profile_male_placeholder)
                    .dontAnimate()
                    .into(holder.mPhoto);
        } catch (IllegalArgumentException | IllegalStateException e) {
        }

    }
}
