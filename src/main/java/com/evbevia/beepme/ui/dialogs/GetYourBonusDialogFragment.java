/*
 * Builds a full-width bonus dialog: newInstance stores its arguments in plain fields and logs an
 * open event, then getCustomView inflates and binds the layout, styles the icon area and wires
 * both buttons to report the claim and dismiss. Nothing is written to the fragment's arguments
 * Bundle, so a fragment rebuilt by the system has no callback and default values.
 */
package com.evbevia.beepme.ui.dialogs;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.ui.views.CurvedAndTiled;
import com.evbevia.beepme.util.SoundUtil;

import timber.log.Timber;

public class GetYourBonusDialogFragment extends AbstractGenericDialogFragment {

    public static final String TAG = GetYourBonusDialogFragment.class.getSimpleName();

    @BindView(R.id.get_your_bonus_icon_container)      RelativeLayout mIconContainer;
    @BindView(R.id.get_your_bonus_title)               TextView mTitle;
    @BindView(R.id.get_your_bonus_icon)                ImageView mCoinsIcon;
    @BindView(R.id.get_your_bonus_button)              TextView mButton;
    @BindView(R.id.get_your_bonus_description)         TextView mDescription;
    @BindView(R.id.get_your_bonus_close_button)        ImageView mCloseButton;

    /**
     * These four are plain fields and are lost if the system recreates the fragment; source then
     * reads null and callback null.
     */
    private String source;
    private int amount;
    private int invitedCount;
    private Callback callback;
    /**
     * getCustomView clears it after the first play, so a rebuilt view stays silent.
     */
    private boolean soundDue = true;

    /**
     * The open event is tracked here, when the instance is made, so every call logs one even if
     * the dialog is never shown; the event carries the bonus as text, such as 50 giving "50".
     */
    public static GetYourBonusDialogFragment newInstance(String source, int bonusValue, int invitedCount, Callback callback) {
        GetYourBonusDialogFragment instance = new GetYourBonusDialogFragment();
        instance.source = source;
        instance.amount = bonusValue;
        instance.invitedCount = invitedCount;
        instance.callback = callback;

        Timber.d("get your bonus dialog - open");
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("get your bonus dialog - open", String.valueOf(bonusValue), source));

        return instance;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    @Override
    protected View getCustomView() {
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_get_your_bonus, null);
        ButterKnife.bind(this, contentView);

        // The drawable is cast to BitmapDrawable below, so this resource has to be a bitmap or the
        // cast throws.
        Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.ic_get_your_bonus_dialog_bg);
        // setBackground needs API 16; older devices take the older setBackgroundDrawable call with
        // the same background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mIconContainer.setBackground(new CurvedAndTiled(((BitmapDrawable) d).getBitmap(), 0));
        } else {
            mIconContainer.setBackgroundDrawable(new CurvedAndTiled(((BitmapDrawable) d).getBitmap(), 0));
        }
        // The title and description each pick a male or female string from the current app user.
        mTitle.setText(EvbeVia.appUser().isMale() ? R.string.get_your_bonus_dialog_title_male : R.string.get_your_bonus_dialog_title_female);
        mButton.setText(R.string.get_your_bonus_dialog_button);
        mDescription.setText(EvbeVia.appUser().isMale() ? R.string.get_your_bonus_dialog_text_male : R.string.get_your_bonus_dialog_text_female);

        // Claim and close both notify the callback, when one is set, and then dismiss, so closing
        // also counts as a claim.
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onBonusClaimed();
                }
                dismiss();
            }
        });

        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onBonusClaimed();
                }
                dismiss();
            }
        });

        // the sound is played only the first time the view is created
        if (soundDue) {
            SoundUtil.playBonusSound(getContext());
            soundDue = false;
        }

        return contentView;
    }

    /**
     * Called once per tap on either button, before the dialog dismisses.
     */
    public interface Callback {
        void onBonusClaimed();
    }
}
