/*
 * Floating header for the profile screen that shows the user's name, a star rating and, on the
 * user's own profile, a camera button. ButterKnife binds the child views once inflation finishes,
 * so setters called before onFinishInflate find null fields. Tapping the camera button opens a
 * popup with two photo choices. Each choice is forwarded to the registered listener and then
 * closes the popup. ProfileTitleViewBehavior also reads mUserName directly to drive the name's
 * text size from outside.
 */
package com.evbevia.beepme.ui.activities.userProfile;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.views.popup.BeepMePopupMenu;
import com.evbevia.beepme.ui.views.popup.MenuAdapter;
import com.evbevia.beepme.ui.views.popup.items.MenuItem;
import com.evbevia.beepme.util.TextViewUtil;

public class ProfileTitleView extends RelativeLayout {

    /**
     * Package-visible rather than private so the binding class can assign these fields and the
     * behavior can read them.
     */
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_ratings)
    TextView mUserRatings;
    @BindView(R.id.camera_button)
    ImageView mCameraButton;

    /**
     * Rebuilt on every camera tap by showCameraMenu; the item click handlers dismiss whichever
     * instance is current.
     */
    private BeepMePopupMenu popupMenu;
    private OnCameraButtonClickListener cameraButtonListener;

    private boolean isMyProfile;

    public ProfileTitleView(Context context) {
        super(context);
    }

    public ProfileTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public ProfileTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setUserNameSize(Context context){
        // COMPLEX_UNIT_PX is needed because getDimension already returns pixels; the default
        // scaled-pixel unit would scale the value a second time.
        mUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.activity_profile_toolbar_title));
    }

    public void setUserName(String userName){
        mUserName.setText(userName);
    }

    public void setUserRatings(int ratings){
        // ratings is an int, so rounding to one decimal keeps the whole value and only turns it
        // into a double: 4 becomes 4.0 and is shown as "4.0/5".
        double scores = Math.round(ratings * 10.0) / 10.0;
        int ratingAssetId;
        // Zero or negative ratings show a grey star and a fixed "0/5"; positive ones show a gold
        // star with the rounded value.
        if(scores > 0){
            ratingAssetId = R.drawable.ic_rating_star_gold;
            mUserRatings.setText(String.valueOf(scores) + "/5");
            mUserRatings.setCompoundDrawablePadding(5);
        } else {
            ratingAssetId = R.drawable.ic_rating_star_grey;
            mUserRatings.setText("0/5");
            mUserRatings.setCompoundDrawablePadding(5);
        }
        TextViewUtil.setCompoundDrawable(mUserRatings, getContext(), ratingAssetId);
    }

    public void setIsMyProfile(boolean isMyProfile){
        this.isMyProfile = isMyProfile;
        // Other users' profiles hide the button with GONE, so it takes no layout space.
        mCameraButton.setVisibility(isMyProfile? VISIBLE : GONE);
    }

    public void setOnCameraButtonClicked(OnCameraButtonClickListener listener){
        // The click handler is installed even when listener is null. In that case the menu still
        // opens, and the null checks in the item handlers skip the callbacks.
        mCameraButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCameraMenu();
            }
        });
        this.cameraButtonListener = listener;
    }


    private void showCameraMenu() {
        MenuAdapter.MenuItemList items = new MenuAdapter.MenuItemList();
        // The label wording depends on the signed-in user's gender, which is read again each time
        // the menu is built.
        MenuItem newPhoto = new MenuItem(
            EvbeVia.appUser().isMale() ?
                R.string.user_profile_new_photo_male
                : R.string.user_profile_new_photo_female,
            new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(cameraButtonListener != null){
                        cameraButtonListener.onNewPhotoClick();
                    }
                    // Dismiss runs after the callback, whether or not a listener is registered.
                    popupMenu.dismiss();
                }
        });
        items.add(newPhoto);
        MenuItem chooseExisting = new MenuItem(
            EvbeVia.appUser().isMale() ?
                R.string.user_profile_choose_existing_photo_male
                : R.string.user_profile_choose_existing_photo_female,
            new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(cameraButtonListener != null){
                        cameraButtonListener.onChoosePhotoClick();
                    }
                    popupMenu.dismiss();
                }
        });
        items.add(chooseExisting);
        popupMenu = new BeepMePopupMenu(getContext(), items);
        popupMenu.setFocusable(true);
        popupMenu.showAtView(mCameraButton, mCameraButton);
    }

    public interface OnCameraButtonClickListener {
        void onNewPhotoClick();
        void onChoosePhotoClick();
    }
}
