/*
 * Shows one contact as a selectable row in the invite-friends list, serving both a ListView-style
 * adapter through getView and a RecyclerView adapter through bindViewHolder. Both paths end in
 * bindHolder. It fills the photo, name, email or type label, check icon and divider from the
 * AutocompleteUser, and installs a click listener. A click flips the user's selection, runs a
 * flip-out/flip-in animation on the check icon and posts an OnContactItemClickEvent on the app
 * bus. Selection lives on the AutocompleteUser, so every rebind redraws the icon from it.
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

public class InviteFriendItem implements IMultipleAdapterItem {

    /**
     * The selection flag lives on this object, not on the row view. It therefore survives row
     * recycling, and it is what the click listener toggles.
     */
    private AutocompleteUser user;
    /**
     * True for rows that should show no divider beneath them; it is set once in the constructor.
     */
    private boolean hideDivider;

    public InviteFriendItem(AutocompleteUser user, boolean hideDivider) {
        this.user = user;
        this.hideDivider = hideDivider;
    }

    @Override
    public int getItemViewType() {
        // The enum ordinal serves as the view type, so reordering the ItemType constants changes
        // the number the adapter sees.
        return InviteFriendsList.ItemType.INVITE_FRIENDS.ordinal();
    }

    /**
     * Being an inner class, each holder keeps a reference to the item instance that created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.invite_friends_contact_name)
        TextView mContactName;
        @BindView(R.id.invite_friends_contact_email)
        TextView mContactEmail;
        @BindView(R.id.invite_friends_selection_icon)
        ImageView mSelectionIcon;
        @BindView(R.id.invite_friends_profile_pic)
        CircularImageView mProfilePic;
        @BindView(R.id.invite_friends_item_divider)
        View mDivider;

        ViewHolder(View v) {
            super(v);
            // Finds the row's views by id and fills the fields above. A missing or wrongly typed
            // view throws here.
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means there is nothing to reuse. The row is then inflated without
        // attaching it to parent, and its holder is stored as the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_invite_friend, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            // A reused view must come from this same item type's getView; otherwise the tag is not
            // this ViewHolder and the cast throws ClassCastException.
            holder = (ViewHolder) convertView.getTag();
        }
        bindHolder(holder);
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // The holder must be this class's ViewHolder, created for the view type from
        // getItemViewType; any other holder makes the cast fail.
        bindHolder((ViewHolder) holder);
    }

    private void bindHolder(final ViewHolder holder) {

        // A fresh listener is set on each bind and replaces the one from the row's previous item,
        // so clicks act on the user bound last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection flips before the animations start, so the icon chosen inside the
                // listener's onAnimationEnd callback reflects the new state.
                user.toggleSelected();

                // The flip-out runs for 300 ms and swaps the icon when it ends. The flip-in waits
                // 300 ms, so it starts as the new icon appears and finishes 600 ms after the
                // click.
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

                // Posted at once, before either animation ends. The event is built with no
                // arguments, so it names neither the row nor the user.
                EvbeVia.BUS.post(new OnContactItemClickEvent());
            }
        });

        // Glide throws these two exceptions, for example for an already destroyed activity.
        // Catching them lets the name, email, icon and divider below still be bound.
        try {
            Glide.with(holder.itemView.getContext())
                    .load(user.getImageUrl())
                    .placeholder(R.drawable.ic_profile_male_placeholder)
                    .error(R.drawable.ic_profile_male_placeholder)
                    .dontAnimate()
                    .into(holder.mProfilePic);
        } catch (IllegalArgumentException | IllegalStateException e) {
        }

        holder.mContactName.setText(user.getReadableName());
        // Falls back to the user's type label when the email or phone is an empty string. A null
        // here would throw at isEmpty.
        holder.mContactEmail.setText(user.getEmailOrPhone().isEmpty() ? user.getTypeName(holder.itemView.getContext()) : user.getEmailOrPhone());
        // Redrawn on every bind so a recycled row never keeps the previous user's check state.
        holder.mSelectionIcon.setImageResource(user.isSelected() ? R.drawable.checkbox_round_checked_blue : R.drawable.checkbox_round_unchecked_grey);
        // GONE, not INVISIBLE, so a hidden divider takes no space.
        holder.mDivider.setVisibility(hideDivider ? View.GONE : View.VISIBLE);
    }


}
