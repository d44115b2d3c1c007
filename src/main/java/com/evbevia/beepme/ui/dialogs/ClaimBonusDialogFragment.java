/*
 * Shows a full-width dialog that announces a bonus the user received. It renders the bonus coins
 * and description, plays a sound each time it starts, and reports its opening and button clicks to
 * analytics with the bonus type and source. newInstance fills the state fields before the dialog
 * is shown, and the base class then calls getCustomView to build the content. The button and the
 * close button both dismiss the dialog, which leads to onDismiss and notifies the optional
 * callback.
 */
package com.evbevia.beepme.ui.dialogs;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.UserBonus;
import com.evbevia.beepme.ui.views.CurvedAndTiled;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.evbevia.beepme.util.SoundUtil;

import icepick.State;
import timber.log.Timber;

public class ClaimBonusDialogFragment extends AbstractGenericDialogFragment {

    //region Static Fields

    public static final String TAG = ClaimBonusDialogFragment.class.getSimpleName();

    //endregion

    //region Fields

    @State UserBonus mUserBonus;
    @State String mSource;

    /**
     * Not part of the saved state, so after the fragment is recreated this is null and onDismiss
     * skips the notification.
     */
    private Callback callback;

    @BindView(R.id.claim_bonus_title) TextView claimBonusTitle;
    @BindView(R.id.claim_bonus_subtitle) TextView claimBonusSubtitle;
    @BindView(R.id.claim_bonus_coins_icon) ImageView claimBonusCoinsIcon;
    @BindView(R.id.claim_bonus_coins_text) TextView claimBonusCoinsText;
    @BindView(R.id.claim_bonus_button) TextView claimBonusButton;
    @BindView(R.id.claim_bonus_central_container) RelativeLayout claimBonusCentralContainer;
    @BindView(R.id.claim_bonus_description) SpannableTextView claimBonusDescription;
    @BindView(R.id.claim_bonus_close_button) ImageView claimBonusCloseButton;
    @BindView(R.id.claim_bonus_progress_bar) ProgressBar progressBar;

    //endregion

    //region Methods - Public
    
    public static ClaimBonusDialogFragment newInstance(UserBonus userBonus, String source, Callback callback) {
        // userBonus must be non-null because its mix panel name is read at once. The open event is
        // tracked here, when the fragment is created, not when the dialog appears.
        ClaimBonusDialogFragment fragment = new ClaimBonusDialogFragment();
        fragment.mUserBonus = userBonus;
        fragment.mSource = source;
        fragment.callback = callback;

        Timber.d("claim bonus dialog - open. type = %s", fragment.mUserBonus.getMixPanelName());
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("claim bonus dialog - open", fragment.mUserBonus.getMixPanelName(), fragment.mSource));

        return fragment;
    }

    //endregion

    //region Overriding Methods - AbstractGenericDialogFragment

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so the sound plays again if the dialog is started again, for
        // example after the app returns from the background.
        SoundUtil.playBonusSound(getContext());
    }

    @Override
    protected View getCustomView() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_claim_bonus, null);
        // Binding must happen before any annotated view field is used below.
        ButterKnife.bind(this, view);

        // The drawable is cast to BitmapDrawable, so this resource must be a bitmap, and its
        // bitmap is handed to CurvedAndTiled. API 16 and later use setBackground; older versions
        // use setBackgroundDrawable.
        Drawable backgroundDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_claim_bonus_dialog_bg);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            claimBonusCentralContainer.setBackground(new CurvedAndTiled(((BitmapDrawable)backgroundDrawable).getBitmap(), 0));
        } else {
            claimBonusCentralContainer.setBackgroundDrawable(new CurvedAndTiled(((BitmapDrawable)backgroundDrawable).getBitmap(), 0));
        }

        claimBonusTitle.setText(R.string.claim_bonus_dialog_title);
        // The subtitle and the button text each have a male and a female variant, chosen by the
        // app user's gender flag.
        claimBonusSubtitle.setText(EvbeVia.appUser().isMale() ? R.string.claim_bonus_dialog_subtitle_male : R.string.claim_bonus_dialog_subtitle_female);
        claimBonusButton.setText(EvbeVia.appUser().isMale() ? R.string.claim_bonus_dialog_button_male : R.string.claim_bonus_dialog_button_female);

        claimBonusCoinsIcon.setImageResource(R.drawable.ic_coin_top_75x75dp);
        // A bonus of 50 coins shows as +50.
        claimBonusCoinsText.setText(String.valueOf("+" + mUserBonus.getBeepCoins()));

        // The description is a single section holding the bonus title on a white background.
        // refreshText then applies the built section to the view.
        claimBonusDescription.getSection().setText(mUserBonus.getClaimBonusTitle(getContext())).setBackgroundColorRes(R.color.white).build();
        claimBonusDescription.joinWithoutSpaces();
        claimBonusDescription.refreshText();

        claimBonusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button tracks a click event before dismissing, while the close button only
                // dismisses. Both paths reach onDismiss and the callback.
                Timber.d("claim bonus dialog - button clicked. type = %s", mUserBonus.getMixPanelName());
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("claim bonus dialog - button clicked", mUserBonus.getMixPanelName(), mSource));
                dismiss();
            }
        });

        claimBonusCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return  view;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (callback != null){
            callback.onDismissed();
        }
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    //endregion

    //region Interfaces

    public interface Callback{
        void onDismissed();
    }

    //endregion
}
