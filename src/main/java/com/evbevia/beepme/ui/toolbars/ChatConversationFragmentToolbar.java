/*
 * Chat-screen toolbar showing the other user's picture, name and a typing label, plus back and
 * more-options buttons. bindUser fills these from a User: Glide loads the profile image with the
 * user's placeholder for both the loading and the error state, and the typing text is chosen by
 * gender. The more-options button is wired only inside bindUser. Its click builds a popup with
 * rate-us and dev items, which call the OnMoreOptionsClickListener and then dismiss the popup.
 * Back and name clicks go to listeners that the caller sets.
 */
package com.evbevia.beepme.ui.toolbars;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.popup.BeepMePopupMenu;
import com.evbevia.beepme.ui.views.popup.MenuAdapter;
import com.evbevia.beepme.ui.views.popup.items.MenuItem;
import com.bumptech.glide.Glide;

public class ChatConversationFragmentToolbar extends Toolbar
{
    @BindView(R.id.back_button_imageView)
    ImageView mBackButton;
    @BindView(R.id.user_imageView)
    CircularImageView mUserImageView;
    @BindView(R.id.user_name_textView)
    TextView mUserNameTextView;
    @BindView(R.id.typing_textView)
    TextView mTypingTextView;
    @BindView(R.id.more_options_button)
    ImageView mMoreOptionsButton;

    private OnMoreOptionsClickListener moreOptionsClickListener;
    /**
     * Replaced by a new popup on each showMoreOptionsMenu call, and the item handlers dismiss
     * whichever popup the field holds when they run.
     */
    private BeepMePopupMenu popupMenu;

    public interface OnMoreOptionsClickListener
    {
        void onRateUsClick();

        void onDevClick();
    }

    public ChatConversationFragmentToolbar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        View v = inflate(context, R.layout.toolbar_chat_conversation_fragment, this);
        ButterKnife.bind(this, v);
    }

    /**
     * Until this runs the more-options button has no click listener, so bindUser must be called
     * before a click can open the menu.
     */
    public void bindUser(User user)
    {
        loadProfileImage(user);
        mUserNameTextView.setText(user.getViewName());
        // Any gender other than MALE gets the female typing string.
        mTypingTextView.setText(user.isGender(User.Gender.MALE) ? R.string.chat_typing_male : R.string.chat_typing_female);

        mMoreOptionsButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showMoreOptionsMenu();
            }
        });
    }

    public void showMoreOptionsMenu()
    {
        MenuAdapter.MenuItemList items = new MenuAdapter.MenuItemList();

        items.add(new MenuItem(R.string.preferences_rate_us, new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // moreOptionsClickListener is used without a null check, so
                // setOnMoreOptionsClickListener must be called before a menu item is tapped.
                moreOptionsClickListener.onRateUsClick();
                popupMenu.dismiss();
            }
        }));

        items.add(new MenuItem(R.string.menu_dev, new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                moreOptionsClickListener.onDevClick();
                popupMenu.dismiss();
            }
        }));

        popupMenu = new BeepMePopupMenu(getContext(), items);
        popupMenu.setFocusable(true);
        popupMenu.showAtView(mMoreOptionsButton, mMoreOptionsButton);
    }

    private void loadProfileImage(User user)
    {
        Glide.with(getContext())
                .load(user.getProfileImageUrl())
                .error(user.getProfileImagePlaceholder())
                .placeholder(user.getProfileImagePlaceholder())
                .dontAnimate()
                .into(mUserImageView);
    }


    public void setOnMoreOptionsClickListener(OnMoreOptionsClickListener moreOptionsClickListener)
    {
        this.moreOptionsClickListener = moreOptionsClickListener;
    }

    public void setOnBackClickListener(OnClickListener onClickListener)
    {
        mBackButton.setOnClickListener(onClickListener);
    }

    /**
     * The image and the name share one listener, so tapping either one does the same thing.
     */
    public void setOnUserNameClicked(OnClickListener onClickListener)
    {
        mUserImageView.setOnClickListener(onClickListener);
        mUserNameTextView.setOnClickListener(onClickListener);
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setUserTypingVisibilty(int visibility)
    {
        mTypingTextView.setVisibility(visibility);
    }
}
