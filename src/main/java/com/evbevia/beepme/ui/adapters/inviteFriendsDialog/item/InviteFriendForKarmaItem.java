/*
 * Draws one contact row in the karma variants of the invite-friends dialog, with a heart drawable
 * chosen by the caller in place of a coin badge. Rows come from getView for list views or from
 * bindViewHolder for RecyclerView holders. Both end in the private bind, which fills the name,
 * type, divider, selection icon, photo and prize image. A tap toggles the selection held on the
 * AutocompleteUser, animates the checkbox and posts a bus event.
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

public class InviteFriendForKarmaItem implements IMultipleAdapterItem {

    private AutocompleteUser user;
    /**
     * Static, so it is shared by all instances, and each constructor overwrites it.
     */
    private static int coins = 0;
    /**
     * Drawable resource for the prize image; InviteFriendsList passes a heart-out or heart-in
     * drawable depending on the dialog type.
     */
    private int prizeResId;
    private boolean first;

    public InviteFriendForKarmaItem(AutocompleteUser contact, int coinsNumber, int karma, boolean isFirstInList) {
        user = contact;
        coins = coinsNumber;
        first = isFirstInList;
        prizeResId = karma;
    }

    @Override
    public int getItemViewType() {
        return InviteFriendsList.ItemType.INVITE_FRIENDS_FOR_KARMA.ordinal();
    }

    @Override
    public View getView(LayoutInflater layoutInflater, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row is inflated with the karma layout and its holder kept as the tag; for the
        // cast to hold, a reused row must have been built by this item type.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_row_invite_friend_for_karma, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindViewHolder(holder);

        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder_) {
        // Throws ClassCastException for a holder not built by this class.
        ViewHolder holder = (ViewHolder)holder_;

        bindViewHolder(holder);
    }

    private void bindViewHolder(final ViewHolder holder) {
        // The listener is reset on each bind, so a tap acts on this item's user and not on one
        // that used the recycled row earlier.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                user.toggleSelected();
                // FlipOutX runs for 300 ms and its end callback sets the icon from the toggled
                // state; FlipInX starts 300 ms later, so the image changes while the icon is
                // flipped away.
                YoYo.with(Techniques.FlipOutX)
                        .duration(300)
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
                        .duration(300)
                        .delay(300)
                        .playOn(holder.mSelectionIcon);

                // There is no payload, so receivers read the selection from the user objects.
                EvbeVia.BUS.post(new OnContactItemClickEvent());
            }
        });

        holder.mContactName.setText(user.getReadableName());
        holder.mContactEmail.setText(user.getTypeName(holder.itemView.getContext()));
        // The first contact of a populate call has no divider; every later row shows it.
        holder.mDivider.setVisibility(first ? View.GONE : View.VISIBLE);
        holder.mSelectionIcon.setImageResource(user.isSelected() ? R.drawable.checkbox_round_checked_blue : R.drawable.checkbox_round_unchecked_grey);

        // An IllegalArgumentException or IllegalStateException from Glide is swallowed, so the
        // prize image below is still set.
        try {
            Glide.with(holder.itemView.getContext())
                .load(user.getImageUrl())
                .placeholder(R.drawable.ic_profile_male_placeholder)
                .error(R.drawable.ic_profile_male_placeholder)
                .dontAnimate()
                .into(holder.mPhoto);
        } catch (IllegalArgumentException | IllegalStateException e){}

        // Set on every bind, since a recycled row may still carry an earlier item's drawable.
        holder.mPrizeImageView.setImageResource(prizeResId);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.invite_friends_contact_name)
        TextView mContactName;
        @BindView(R.id.invite_friends_contact_email)
        TextView mContactEmail;
        @BindView(R.id.invite_friends_selection_icon)
        ImageView mSelectionIcon;
        @BindView(R.id.invite_friends_prize_image)
        ImageView mPrizeImageView;
        @BindView(R.id.invite_friends_profile_pic)
        CircularImageView mPhoto;
        @BindView(R.id.invite_friends_item_divider)
        View mDivider;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
