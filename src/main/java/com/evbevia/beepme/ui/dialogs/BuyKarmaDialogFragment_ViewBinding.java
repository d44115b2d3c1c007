/*
 * Connects BuyKarmaDialogFragment's @BindView fields to the views of an inflated layout and later
 * releases them under ButterKnife's Unbinder contract. The constructor, reached through
 * ButterKnife.bind(this, layout) in onCreateDialog, looks up each id in the given root view and
 * assigns it to the matching field. unbind sets the same fields back to null and then forgets the
 * target, so one binding can be released only once.
 */
package com.evbevia.beepme.ui.dialogs;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

/**
 * The fragment's bound fields have no access modifier, which lets this class in the same package
 * assign them directly; T allows a subclass of the fragment to be bound as well.
 */
public class BuyKarmaDialogFragment_ViewBinding<T extends BuyKarmaDialogFragment> implements Unbinder {
  /**
   * Kept only so unbind can clear the fields; it is null after unbind.
   */
  protected T target;

  /**
   * source is the inflated dialog layout root, not the fragment's source label.
   */
  public BuyKarmaDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used only in that error message.
    target.buyKarmaProgressBar = Utils.findRequiredViewAsType(source, R.id.buy_karma_progressBar, "field 'buyKarmaProgressBar'", ProgressBar.class);
    target.dialogCloseButton = Utils.findRequiredViewAsType(source, R.id.buy_karma_close_button, "field 'dialogCloseButton'", ImageView.class);
    target.buyKarmaTitle = Utils.findRequiredViewAsType(source, R.id.buy_karma_title, "field 'buyKarmaTitle'", TextView.class);
    target.userKarmaNumber = Utils.findRequiredViewAsType(source, R.id.karma_textView, "field 'userKarmaNumber'", TextView.class);
    target.karmaTimer = Utils.findRequiredViewAsType(source, R.id.buy_karma_timer_textView, "field 'karmaTimer'", TextView.class);
    target.karmaTimerHeader = Utils.findRequiredViewAsType(source, R.id.score_blocking_timer_header, "field 'karmaTimerHeader'", TextView.class);
    target.karmaProgressBar = Utils.findRequiredViewAsType(source, R.id.timer_progressBar, "field 'karmaProgressBar'", ProgressBar.class);
    target.buyKarmaBody = Utils.findRequiredViewAsType(source, R.id.buy_karma_body_textView, "field 'buyKarmaBody'", SpannableTextView.class);
    target.karmaForCoinsFirstButton = Utils.findRequiredViewAsType(source, R.id.buy_karma_for_coins_first_button, "field 'karmaForCoinsFirstButton'", LinearLayout.class);
    target.karmaForCoinsPriceFirstButton = Utils.findRequiredViewAsType(source, R.id.buy_karma_for_coins_price_first_button, "field 'karmaForCoinsPriceFirstButton'", TextView.class);
    target.karmaNumberCoinsFirstButton = Utils.findRequiredViewAsType(source, R.id.buy_karma_number_coins_first_button, "field 'karmaNumberCoinsFirstButton'", TextView.class);
    target.buyKarmaForCoinsSecondButton = Utils.findRequiredViewAsType(source, R.id.buy_karma_for_coins_second_button, "field 'buyKarmaForCoinsSecondButton'", LinearLayout.class);
    target.karmaNumberSecondButton = Utils.findRequiredViewAsType(source, R.id.buy_karma_number_second_button, "field 'karmaNumberSecondButton'", TextView.class);
    target.karmaForCoinsPriceSecondButton = Utils.findRequiredViewAsType(source, R.id.buy_karma_for_coins_price_second_button, "field 'karmaForCoinsPriceSecondButton'", TextView.class);
    target.karmaInfIconSecondButton = Utils.findRequiredViewAsType(source, R.id.buy_karma_inf_icon_second_button, "field 'karmaInfIconSecondButton'", ImageView.class);
    target.buyKarmaAskFriendsThirdButton = Utils.findRequiredViewAsType(source, R.id.buy_karma_ask_friends_third_button, "field 'buyKarmaAskFriendsThirdButton'", RelativeLayout.class);
    target.karmaInfPriceThirdButton = Utils.findRequiredViewAsType(source, R.id.buy_karma_inf_price_third_button, "field 'karmaInfPriceThirdButton'", TextView.class);
    target.buyKarmaInfThirdButton = Utils.findRequiredViewAsType(source, R.id.buy_karma_inf_third_button, "field 'buyKarmaInfThirdButton'", LinearLayout.class);
    target.buyKarmaAskFriendsTextThirdButton = Utils.findRequiredViewAsType(source, R.id.buy_karma_ask_friends_text, "field 'buyKarmaAskFriendsTextThirdButton'", TextView.class);
    target.becomeAProText = Utils.findRequiredViewAsType(source, R.id.dialog_become_a_pro_text, "field 'becomeAProText'", TextView.class);
    target.becomeAProButton = Utils.findRequiredViewAsType(source, R.id.become_a_pro_button, "field 'becomeAProButton'", TextView.class);
    target.helpTheCommunityButton = Utils.findRequiredViewAsType(source, R.id.help_the_community_button, "field 'helpTheCommunityButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every view field set in the constructor, so the fragment stops referring to the old
    // layout.
    target.buyKarmaProgressBar = null;
    target.dialogCloseButton = null;
    target.buyKarmaTitle = null;
    target.userKarmaNumber = null;
    target.karmaTimer = null;
    target.karmaTimerHeader = null;
    target.karmaProgressBar = null;
    target.buyKarmaBody = null;
    target.karmaForCoinsFirstButton = null;
    target.karmaForCoinsPriceFirstButton = null;
    target.karmaNumberCoinsFirstButton = null;
    target.buyKarmaForCoinsSecondButton = null;
    target.karmaNumberSecondButton = null;
    target.karmaForCoinsPriceSecondButton = null;
    target.karmaInfIconSecondButton = null;
    target.buyKarmaAskFriendsThirdButton = null;
    target.karmaInfPriceThirdButton = null;
    target.buyKarmaInfThirdButton = null;
    target.buyKarmaAskFriendsTextThirdButton = null;
    target.becomeAProText = null;
    target.becomeAProButton = null;
    target.helpTheCommunityButton = null;

    // Marks this binding as released.
    this.target = null;
  }
}
