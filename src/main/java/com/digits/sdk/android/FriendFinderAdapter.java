/*
 * A list adapter for inviting contacts. The row at position 0 carries an extra header naming the
 * app. Each row shows a name, a number and an invite button in a start or finish state. A click
 * logs an event, switches the button to finish, tells inviteActionCallback at once, and starts an
 * email lookup. The invite goes through InviteStrategyChooser once that lookup returns. Header
 * colours come from the theme colour, blended with white or black depending on whether it is
 * light.
 */
package com.digits.sdk.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.CharArrayBuffer;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.digits.sdk.android.events.InviteClickedOnFindFriendScreenDetails;
import com.digits.sdk.android.internal.InviteStrategyChooser;
import com.digits.sdk.android.internal.StateButton;
import com.digits.sdk.android.internal.ThemeUtils;
import com.digits.sdk.android.models.Invite;

import java.util.HashSet;
import java.util.Set;

import static android.provider.ContactsContract.CommonDataKinds.Phone.CONTACT_ID;
import static com.digits.sdk.android.DigitsContactsCursor.DISPLAY_NAME_COLUMN;
import static com.digits.sdk.android.DigitsContactsCursor.PHONE_DATA_COLUMN;

class FriendFinderAdapter extends DigitsCursorAdapter implements View.OnClickListener {
    final Context context;
    final InviteActionCallback inviteActionCallback;
    final DigitsEventCollector eventCollector;
    final int textColor;
    final String appName;
    final InviteStrategyChooser inviteStrategyChooser;
    final String invitePrefix;
    final String inviteSuffix;
    final int backgroundColor;
    final boolean fromFindFriendsScreen;
    /**
     * Strong references to the callbacks in flight. FetchEmailAddressTask holds them only weakly,
     * so without this set they could be collected before the email arrives.
     */
    final Set<FetchEmailAddressTask.FetchEmailAddressTaskCallback> pendingEmailCallbacks =
            new HashSet<FetchEmailAddressTask.FetchEmailAddressTaskCallback>();

    public FriendFinderAdapter(Context context, DigitsContactsCursor cursor, int themeColor,
                               String appNameInput, InviteStrategyChooser inviteStrategyChooser,
                               InviteActionCallback inviteActionCallback,
                               DigitsEventCollector eventCollector, boolean fromFindFriendsScreen) {
        super(context, cursor, 0);
        this.fromFindFriendsScreen = fromFindFriendsScreen;
        this.context = context;
        this.inviteActionCallback = inviteActionCallback;
        this.eventCollector = eventCollector;

        // A light theme colour is blended with white and a dark one with black. The text uses the
        // opposite base colour at a different ratio so that it contrasts with the background.
        if (ThemeUtils.isLightColor(themeColor)) {
            backgroundColor = ThemeUtils.blendColors(0.7, Color.WHITE, themeColor);
            textColor = ThemeUtils.blendColors(0.9, Color.BLACK, themeColor);
        } else {
            backgroundColor = ThemeUtils.blendColors(0.7, Color.BLACK, themeColor);
            textColor = ThemeUtils.blendColors(0.9, Color.WHITE, themeColor);
        }
        this.appName = appNameInput;
        this.inviteStrategyChooser = inviteStrategyChooser;
        // These serve as the button's start and finish texts; the middle state is empty.
        this.invitePrefix = "+ " + context.getString(R.string.dgts__invite_pre);
        this.inviteSuffix = "+ " + context.getString(R.string.dgts__invite_post);
    }

    @Override
    public int getViewTypeCount() {
        // Two types keep the header row, which has an extra child view, from being recycled into
        // other positions.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        final int viewType;
        if (position == 0) {
            viewType = 0;
        } else {
            viewType = 1;
        }
        return viewType;
    }

    @Override
    public void bindItemView(View v, Context context, DigitsContactsCursor cursor) {
        // The holder was attached in createItemView.
        InvitesViewHolder viewHolder = (InvitesViewHolder) v.getTag();

        CharArrayBuffer nameBuffer = new CharArrayBuffer(128);
        CharArrayBuffer numberBuffer = new CharArrayBuffer(128);
        cursor.copyStringToBuffer(cursor.getColumnIndex(DISPLAY_NAME_COLUMN), nameBuffer);
        cursor.copyStringToBuffer(cursor.getColumnIndex(PHONE_DATA_COLUMN), numberBuffer);
        // onClick reads the contact id back from viewHolder.contactIdBuffer.
        cursor.copyStringToBuffer(cursor.getColumnIndex(CONTACT_ID), viewHolder.contactIdBuffer);

        viewHolder.displayName.setText(nameBuffer.data, 0, nameBuffer.sizeCopied);
        viewHolder.phoneNumber.setText(numberBuffer.data, 0, numberBuffer.sizeCopied);

        // Both branches set the state, so a recycled view does not keep the button state of its
        // previous row.
        if (isPending(cursor)) {
            viewHolder.actionButton.showFinish();
        } else {
            viewHolder.actionButton.showStart();
        }
    }

    @Override
    public View createItemView(Context context, DigitsContactsCursor cursor,
                               ViewGroup viewGroup) {
        // The cursor is already at the row being created, so its position decides whether the
        // header is added.
        int type = getItemViewType(cursor.getPosition());
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dgts__invite_row
                , viewGroup, false);
        if (type == 0) {
            view.addView(createSeparatorView(R.string.dgts__invite_to_appname, appName)
                    , new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        InvitesViewHolder viewHolder = new InvitesViewHolder();
        viewHolder.displayName = (TextView) view.findViewById(R.id.dgts__invite_display_name);
        viewHolder.phoneNumber = (TextView) view.findViewById(R.id.dgts__invite_phone_number);
        viewHolder.actionButton = (StateButton) view.findViewById(R.id.dgts__action);
        // The button carries the holder too, because onClick receives the button and not the row.
        viewHolder.actionButton.setTag(viewHolder);
        view.setTag(viewHolder);
        viewHolder.actionButton.setStatesText(invitePrefix, "", inviteSuffix);
        viewHolder.actionButton.setOnClickListener(this);
        return view;
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public void onClick(View v) {
        // One listener is shared by all rows, so the view id filters clicks.
        if (v.getId() == R.id.dgts__action) {
            eventCollector.inviteClickedOnFindFriendScreen(
                    new InviteClickedOnFindFriendScreenDetails(fromFindFriendsScreen));
            final InvitesViewHolder viewHolder = (InvitesViewHolder) v.getTag();
            // The contact id is rebuilt from the buffer filled in bindItemView.
            final String contactId = new String(viewHolder.contactIdBuffer.data, 0,
                    viewHolder.contactIdBuffer.sizeCopied);
            final String name = viewHolder.displayName.getText().toString();
            final String number = viewHolder.phoneNumber.getText().toString();
            viewHolder.actionButton.showFinish();

            final FetchEmailAddressTask.FetchEmailAddressTaskCallback callback = new FetchEmailAddressTask.FetchEmailAddressTaskCallback() {
                @Override
                public void onEmailAddressFetched(String email) {
                    // The callback drops its own strong reference before inviting.
                    pendingEmailCallbacks.remove(this);
                    inviteStrategyChooser.invite(name, number, email);
                }
            };
            pendingEmailCallbacks.add(callback);
            final FetchEmailAddressTask task = createEmailTask(context, callback);
            task.execute(contactId);
            // This runs straight away, before the email lookup has finished.
            inviteActionCallback.onInviteClicked(contactId, name, number);

        }
    }

    FetchEmailAddressTask createEmailTask(Context context,
                                          FetchEmailAddressTask.FetchEmailAddressTaskCallback callback) {
        return new FetchEmailAddressTask(context, callback);
    }

    @SuppressLint("InflateParams")
    TextView createSeparatorView(int textId, String appName) {
        String content = String.format(context.getResources().getString(textId), appName);

        // With a null root, the layout parameters in the XML are not applied; createItemView
        // supplies MATCH_PARENT parameters when it adds the view.
        TextView separatorView = (TextView) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dgts__invite_row_separator, null);
        separatorView.setBackgroundColor(backgroundColor);
        separatorView.setTextColor(textColor);
        separatorView.setText(content);
        return separatorView;
    }

    private boolean isPending(DigitsContactsCursor cursor) {
        // Null-safe: any status other than PENDING, including none, counts as not pending.
        return cursor != null && cursor.getInviteStatus() != null && cursor
                .getInviteStatus().equals(Invite.Status.PENDING);
    }

    public static class InvitesViewHolder {
        public TextView displayName;
        public TextView phoneNumber;
        public StateButton actionButton;
        /**
         * Holds the contact id of the row this holder currently shows.
         */
        public CharArrayBuffer contactIdBuffer = new CharArrayBuffer(128);
    }
}
