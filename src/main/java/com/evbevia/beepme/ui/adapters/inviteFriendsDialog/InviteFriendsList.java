/*
 * Turns a list of contacts into invite-dialog rows whose item class and icon depend on the dialog
 * type. populate picks one item class per group of types and adds one item per contact, in input
 * order. Only the first contact of each call is marked as first, which the item rows use to hide
 * their divider. The enum lists the item kinds whose ordinals serve as view types.
 */
package com.evbevia.beepme.ui.adapters.inviteFriendsDialog;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.AutocompleteUser;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.inviteFriendsDialog.item.InviteFriendForCoinsItem;
import com.evbevia.beepme.ui.adapters.inviteFriendsDialog.item.InviteFriendForKarmaItem;
import com.evbevia.beepme.ui.adapters.inviteFriendsDialog.item.InviteFriendItem;
import com.evbevia.beepme.ui.adapters.inviteFriendsDialog.item.InviteFriendLockedPostItem;
import com.evbevia.beepme.ui.adapters.inviteFriendsDialog.item.InviteFriendUnlockPostForFriendsItem;
import com.evbevia.beepme.ui.dialogs.InviteFriendsDialogFragment;

public class InviteFriendsList extends IMultipleAdapterItem.List {

    public void populate(AutocompleteUser.List contacts, InviteFriendsDialogFragment.Type viewType, int coins) {
        // firstInList is reset on each call, so a second populate without clear marks its own
        // first contact as first too.
        boolean firstInList = true;
        // A Type with no case adds no rows, and empty contacts add none either.
        switch (viewType) {
            // Ask types get the ic_key_in drawable and invite types the ic_key_out drawable; both
            // build InviteFriendLockedPostItem.
            case UNLOCK_POST_ASK:
            case ANGEL_POST_ASK:
                for (AutocompleteUser contact : contacts) {
                    add(new InviteFriendLockedPostItem(contact, coins, R.drawable.ic_key_in_w28_h20, firstInList));
                    firstInList = false;
                }
                break;
            case UNLOCK_POST_INVITE:
            case ANGEL_POST_INVITE:
                for (AutocompleteUser contact : contacts) {
                    add(new InviteFriendLockedPostItem(contact, coins, R.drawable.ic_key_out_w28_h20, firstInList));
                    firstInList = false;
                }
                break;
            case UNLOCK_POST_FOR_FRIENDS:
                for (AutocompleteUser contact : contacts) {
                    add(new InviteFriendUnlockPostForFriendsItem(contact, coins, firstInList));
                    firstInList = false;
                }
                break;
            // Send and invite karma rows get the heart-out drawable, while KARMA_ASK gets
            // heart-in.
            case SEND_KARMA:
            case KARMA_INVITE:
                for (AutocompleteUser contact : contacts) {
                    add(new InviteFriendForKarmaItem(contact, coins, R.drawable.ic_heart_out_h24dp, firstInList));
                    firstInList = false;
                }
                break;
            case KARMA_ASK:
                for (AutocompleteUser contact : contacts) {
                    add(new InviteFriendForKarmaItem(contact, coins, R.drawable.ic_heart_in_h24dp, firstInList));
                    firstInList = false;
                }
                break;
            case GROUP:
            case INVITE_5_FRIENDS:
            case APP_INVITE:
            case CONTACTS:
            case COINS:
                for (AutocompleteUser contact : contacts) {
                    add(new InviteFriendForCoinsItem(contact, coins, firstInList));
                    firstInList = false;
                }
                break;
            // These types build InviteFriendItem, which takes no coin count.
            case VERIFY_ME:
            case POST:
            case MY_POST:
                for (AutocompleteUser contact : contacts) {
                    add(new InviteFriendItem(contact, firstInList));
                    firstInList = false;
                }
                break;
        }
    }

    @Override
    public int getItemTypeCount() {
        // Returns 6, one per ItemType value.
        return ItemType.values().length;
    }

    public enum ItemType {
        INVITE_FRIENDS,
        INVITE_FRIENDS_FOR_COINS,
        INVITE_FRIENDS_FOR_KARMA,
        INVITE_FRIENDS_ANGEL_POST,
        INVITE_FRIENDS_LOCKED_POST,
        INVITE_FRIENDS_UNLOCK_POST_FOR_FRIENDS
    }
}
