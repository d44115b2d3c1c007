/*
 * Draws one contact row in the coins variant of the invite-friends dialog and toggles that
 * contact's selection on tap. getView inflates or reuses a row for list views, and bindViewHolder
 * serves holders from a RecyclerView. Both end in the private bind, which fills the name, type,
 * divider, selection icon, coin badge and photo. Selection is stored on the AutocompleteUser, so
 * it survives row recycling, and each tap posts an event on the app bus.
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
import com.evbevia.beepme.ui.views.views.TextViewOutline;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import android.animation.Animator;

public class InviteFriendForCoinsItem implements IMultipleAdapterItem {

    private AutocompleteUser user;
    /**
     * coins is static, so every instance reads the count passed to the most recently constructed
     * item; for example, items built with 5 and then with 10 all show +10.
     */
    private static int coins = 0;
    /**
     * True only for the first contact of a populate call, and used to hide the divider.
     */
    private boolean first;

    public InviteFriendForCoinsItem(AutocompleteUser contact, int coinsNumber, boolean isFirstInList) {
        user = contact;
        coins = coinsNumber;
        first = isFirstInList;
    }

    @Override
    public int getItemViewType() {
        return InviteFriendsList.ItemType.INVITE_FRIENDS_FOR_COINS.ordinal();
    }

    @Override
    public View getView(LayoutInflater layoutInflater, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row's holder is read back from its tag, which assumes the row was inflated by
        // this item type.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_row_invite_friend_for_coins, parent, false);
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
        ViewHolder holder = (ViewHolder)holder_;

        bindViewHolder(holder);
    }

    private void bindViewHolder(final ViewHolder holder) {
        // The listener is replaced on every bind, so it acts on this item's user and on the holder
        // now showing it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                user.toggleSelected();
                // The icon flips out over 300 ms and swaps to the new checkbox image when that
                // ends; the second animation flips it back in after a 300 ms delay, so the change
                // happens mid-flip.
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

                // The event carries no data, so listeners must read the selection from the users.
                EvbeVia.BUS.post(new OnContactItemClickEvent());
            }
        });

        holder.mContactName.setText(user.getReadableName());
        holder.mContactEmail.setText(user.getTypeName(holder.itemView.getContext()));
        holder.mDivider.setVisibility(first ? View.GONE : View.VISIBLE);
        holder.mSelectionIcon.setImageResource(user.isSelected() ? R.drawable.checkbox_round_checked_blue : R.drawable.checkbox_round_unchecked_grey);
        // With coins 5 the badge reads +5 and is visible; with 0 it reads +0 but is INVISIBLE,
        // keeping its space in the layout. The prize image below follows the same rule.
        holder.mCoinText.setText("+" + String.valueOf(coins));
        holder.mCoinText.setVisibility(coins > 0 ? View.VISIBLE : View.INVISIBLE);

        // An IllegalArgumentException or IllegalStateException from Glide is ignored, leaving the
        // photo unchanged while the rest of the row is still bound.
        try {
            Glide.with(holder.itemView.getContext())
                .load(user.getImageUrl())
                .placeholder(R.drawable.ic_profile_male_placeholder)
                .error(R.drawable.ic_profile_male_placeholder)
                .dontAnimate()
                .into(holder.mPhoto);
        } catch (IllegalArgumentException|IllegalStateException e){}

        holder.mPrizeImageView.setVisibility(coins <= 0 ? View.INVISIBLE : View.VISIBLE);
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
        @BindView(R.id.invite_friend_coins_text)
        TextViewOutline mCoinText;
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
