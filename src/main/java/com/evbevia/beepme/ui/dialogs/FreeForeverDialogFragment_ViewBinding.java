/*
 * Fills the fragment's view fields from the inflated layout and clears them again. The constructor
 * looks up each id under the given root and stores the result on the target, checking the class
 * where the field needs a specific type. unbind sets all of those fields back to null and drops
 * the target, so each binding can be unbound only once.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class FreeForeverDialogFragment_ViewBinding<T extends FreeForeverDialogFragment> implements Unbinder {
    /**
     * The fragment whose fields are filled. It becomes null after unbind, which is how a second
     * unbind is detected.
     */
    protected T target;

    /**
     * Every lookup is required: ButterKnife throws IllegalStateException, naming the quoted field,
     * when an id is missing, and the AsType form also fails when the view is not of the given
     * class. The root view must therefore contain all 23 ids, or binding stops at the first one
     * that is missing.
     */
    public FreeForeverDialogFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.free_forever_title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.free_forever_subtitle, "field 'subtitle'", TextView.class);
        target.xButton = Utils.findRequiredViewAsType(source, R.id.dialog_x_button, "field 'xButton'", ImageView.class);
        // The two dividers are typed as plain View, so they use the lookup without a class check.
        target.topDivider = Utils.findRequiredView(source, R.id.top_divider, "field 'topDivider'");
        target.bottomDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'bottomDivider'");
        target.middleContainer = Utils.findRequiredViewAsType(source, R.id.middle_container, "field 'middleContainer'", RelativeLayout.class);
        target.equalImageView = Utils.findRequiredViewAsType(source, R.id.equal_imageView, "field 'equalImageView'", ImageView.class);
        target.dialogImageView = Utils.findRequiredViewAsType(source, R.id.dialog_imageView, "field 'dialogImageView'", ImageView.class);
        target.bonusSpannableTextView = Utils.findRequiredViewAsType(source, R.id.bonus_text, "field 'bonusSpannableTextView'", SpannableTextView.class);
        target.inviteWithWhatsappButton = Utils.findRequiredViewAsType(source, R.id.invite_with_whatsapp, "field 'inviteWithWhatsappButton'", RelativeLayout.class);
        target.inviteWithMessengerButton = Utils.findRequiredViewAsType(source, R.id.invite_with_messenger, "field 'inviteWithMessengerButton'", RelativeLayout.class);
        target.inviteWithGoogleButton = Utils.findRequiredViewAsType(source, R.id.invite_with_google, "field 'inviteWithGoogleButton'", RelativeLayout.class);
        target.moreAppButton = Utils.findRequiredViewAsType(source, R.id.more_apps_button, "field 'moreAppButton'", TextView.class);
        target.mReferredUser1 = Utils.findRequiredViewAsType(source, R.id.referred_user_1, "field 'mReferredUser1'", CircularImageView.class);
        target.mReferredUser1NumberTextView = Utils.findRequiredViewAsType(source, R.id.referred_user_1_number, "field 'mReferredUser1NumberTextView'", TextView.class);
        target.mReferredUser2 = Utils.findRequiredViewAsType(source, R.id.referred_user_2, "field 'mReferredUser2'", CircularImageView.class);
        target.mReferredUser2NumberTextView = Utils.findRequiredViewAsType(source, R.id.referred_user_2_number, "field 'mReferredUser2NumberTextView'", TextView.class);
        target.mReferredUser3 = Utils.findRequiredViewAsType(source, R.id.referred_user_3, "field 'mReferredUser3'", CircularImageView.class);
        target.mReferredUser3NumberTextView = Utils.findRequiredViewAsType(source, R.id.referred_user_3_number, "field 'mReferredUser3NumberTextView'", TextView.class);
        target.mReferredUser4 = Utils.findRequiredViewAsType(source, R.id.referred_user_4, "field 'mReferredUser4'", CircularImageView.class);
        target.mReferredUser4NumberTextView = Utils.findRequiredViewAsType(source, R.id.referred_user_4_number, "field 'mReferredUser4NumberTextView'", TextView.class);
        target.mReferredUser5 = Utils.findRequiredViewAsType(source, R.id.referred_user_5, "field 'mReferredUser5'", CircularImageView.class);
        target.mReferredUser5NumberTextView = Utils.findRequiredViewAsType(source, R.id.referred_user_5_number, "field 'mReferredUser5NumberTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, any asynchronous callback that touches these fields sees null. This is why
        // the fragment's avatar code checks its views for null before using them.
        target.title = null;
        target.subtitle = null;
        target.xButton = null;
        target.topDivider = null;
        target.bottomDivider = null;
        target.middleContainer = null;
        target.equalImageView = null;
        target.dialogImageView = null;
        target.bonusSpannableTextView = null;
        target.inviteWithWhatsappButton = null;
        target.inviteWithMessengerButton = null;
        target.inviteWithGoogleButton = null;
        target.moreAppButton = null;
        target.mReferredUser1 = null;
        target.mReferredUser1NumberTextView = null;
        target.mReferredUser2 = null;
        target.mReferredUser2NumberTextView = null;
        target.mReferredUser3 = null;
        target.mReferredUser3NumberTextView = null;
        target.mReferredUser4 = null;
        target.mReferredUser4NumberTextView = null;
        target.mReferredUser5 = null;
        target.mReferredUser5NumberTextView = null;

        // Clearing the target last makes any later unbind call fail the check above.
        this.target = null;
    }
}
