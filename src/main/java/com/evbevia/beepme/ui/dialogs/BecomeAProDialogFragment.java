/*
 * Shows a full-width subscription purchase dialog with three plans, priced from SkuDetails cached
 * in shared preferences. getCustomView binds the layout, fills prices and savings, and wires plan
 * taps, the purchase button and a timed feature pager. If any cached SKU is missing, it shows the
 * network error message and dismisses instead. selectedPlan is the shared state: taps set it,
 * updatePlanHighlights restyles from it, and getSelectedSkuName turns it into the product id for
 * InAppPurchaseDialogFragment. onResume starts the timed paging and onPause stops it.
 */
package com.evbevia.beepme.ui.dialogs;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.ui.adapters.becomeAProDialog.BecomeAProViewPagerAdapter;
import com.evbevia.beepme.util.InAppBilling.SkuDetails;
import com.evbevia.beepme.util.SharedPrefUtil;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.Currency;

import icepick.State;
import me.relex.circleindicator.CircleIndicator;

public class BecomeAProDialogFragment extends AbstractGenericDialogFragment {

    public static final String CLASS_NAME = BecomeAProDialogFragment.class.getSimpleName();
    /**
     * Prints at most two decimals and no trailing zeros: 5.0 becomes "5" and 3.99 stays "3.99".
     */
    private static final DecimalFormat priceFormat = new DecimalFormat("##.##");

    /**
     * Plan index 1, 2 or 3, starting at plan 2. getSelectedSkuName returns null for any other
     * value.
     */
    @State
    int selectedPlan = 2;
    /**
     * Set by newInstance and attached to every analytics event this dialog tracks.
     */
    @State
    String callingContext;

    @BindView(R.id.become_a_pro_title)      TextView title;
    @BindView(R.id.become_a_pro_close_button)     ImageView closeButton;

    @BindView(R.id.become_a_pro_viewPager)         ViewPager viewPager;
    /**
     * Assigned only on the successful path of getCustomView; autoScrollTask reads its page count.
     */
    private BecomeAProViewPagerAdapter viewPagerAdapter;
    /**
     * Page the pager is on. autoScrollTask advances it, and pageChangeListener overwrites it when
     * the user swipes, so timed paging continues from the visible page.
     */
    private int currentPage = 0;
    /**
     * Created lazily on the thread that runs onResume and reused across later resume cycles.
     */
    private Handler handler;

    @BindView(R.id.become_a_pro_indicator)         CircleIndicator viewPagerIndicator;
    @BindView(R.id.become_a_pro_purchase_button)   TextView purchaseButton;

    @BindView(R.id.pro_plan_1_container)                LinearLayout proPlan1;
    @BindView(R.id.pro_plan_1_inner_container)          LinearLayout proPlan1InnerContainer;
    @BindView(R.id.pro_plan_1_header)                   TextView proPlan1DiscountHeader;
    @BindView(R.id.pro_plan_1_months_number)            TextView proPlan1MonthsNumber;
    @BindView(R.id.pro_plan_1_months)                   TextView proPlan1Months;
    @BindView(R.id.pro_plan_1_price)                    TextView proPlan1Price;

    @BindView(R.id.pro_plan_2_container)                LinearLayout proPlan2;
    @BindView(R.id.pro_plan_2_inner_container)          LinearLayout proPlan2InnerContainer;
    @BindView(R.id.pro_plan_2_header)                   TextView proPlan2DiscountHeader;
    @BindView(R.id.pro_plan_2_months_number)            TextView proPlan2MonthsNumber;
    @BindView(R.id.pro_plan_2_months)                   TextView proPlan2Months;
    @BindView(R.id.pro_plan_2_price)                    TextView proPlan2Price;

    @BindView(R.id.pro_plan_3_container)                LinearLayout proPlan3;
    @BindView(R.id.pro_plan_3_inner_container)          LinearLayout proPlan3InnerContainer;
    @BindView(R.id.pro_plan_3_header)                   TextView proPlan3DiscountHeader;
    @BindView(R.id.pro_plan_3_months_number)            TextView proPlan3MonthsNumber;
    @BindView(R.id.pro_plan_3_months)                   TextView proPlan3Months;
    @BindView(R.id.pro_plan_3_price)                    TextView proPlan3Price;

    /**
     * Wraps back to page 0 when currentPage is the last page of viewPagerAdapter, and otherwise advances
     * one page. It re-posts itself every 6000 ms until onPause removes it.
     */
    private Runnable autoScrollTask = new Runnable() {
        public void run() {
            if(viewPagerAdapter.getCount() - 1 <= currentPage) {
                currentPage = 0;
            } else {
                currentPage++;
            }
            viewPager.setCurrentItem(currentPage, true);
            handler.postDelayed( this, 6000 );
        }
    };

    /**
     * Only onPageSelected does anything; the other two callbacks are left empty.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            currentPage = i;
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    // ****************************************************** Life cycle

    public static BecomeAProDialogFragment newInstance(String callingContext) {
        // The open event is recorded when the fragment is built, not when it is shown.
        // callingContext goes straight into the field rather than into fragment arguments, so only
        // Icepick keeps it across recreation.
        BecomeAProDialogFragment fragment = new BecomeAProDialogFragment();
        fragment.callingContext = callingContext;
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("become a pro dialog opened", null, callingContext));
        return fragment;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    @Override
    protected View getCustomView() {
        final LayoutInflater inflater = getActivity().getLayoutInflater();

        View contentView = inflater.inflate(R.layout.dialog_become_a_pro, null);
        // Fills every @BindView field from contentView, which must happen before the code below
        // touches any of them.
        ButterKnife.bind(this, contentView);

        // Each plan's SkuDetails is read under the same key that getSelectedSkuName returns for
        // that plan, with null when nothing was stored.
        SkuDetails pro1 = SharedPrefUtil.getObject(getContext(), "EvbeVia.SharedPref", "pro_1_month_sub", null, SkuDetails.class);
        SkuDetails pro2 = SharedPrefUtil.getObject(getContext(), "EvbeVia.SharedPref", "pro_6_months_sub", null, SkuDetails.class);
        SkuDetails pro3 = SharedPrefUtil.getObject(getContext(), "EvbeVia.SharedPref", "pro_12_months_sub", null, SkuDetails.class);
        // All three are needed because plans 2 and 3 divide by plan 1's price and reuse its
        // currency. On failure the dialog dismisses and still returns the unfilled view.
        if (pro1 == null || pro2 == null || pro3 == null) {
            Toast.makeText(getContext(), R.string.network_error_message, Toast.LENGTH_LONG).show();
            dismiss();
        } else {
            // Used as a MessageFormat pattern, formatted with each plan's month count below.
            String monthsText = (String) getContext().getText(R.string.bm_month);
            proPlan1MonthsNumber.setText("1");
            proPlan1Months.setText(MessageFormat.format(monthsText, 1));
            proPlan2MonthsNumber.setText("6");
            proPlan2Months.setText(MessageFormat.format(monthsText, 6));
            proPlan3MonthsNumber.setText("12");
            proPlan3Months.setText(MessageFormat.format(monthsText, 12));

            // Plan 1 shows the store's formatted price string as is. Plans 2 and 3 are computed
            // from micros and prefixed with plan 1's currency symbol.
            Currency currency = Currency.getInstance(pro1.getPriceCurrencyCode());
            String currencySymbol = currency.getSymbol();
            proPlan1Price.setText(getString(R.string.become_a_pro_dialog_per_month, pro1.getPrice()));
            // Per-month price = micros / months / 1,000,000. For example, 30,000,000 micros over 6
            // months gives 5.0, shown as symbol + "5".
            proPlan2Price.setText(getString(R.string.become_a_pro_dialog_per_month, currencySymbol+priceFormat.format(pro2.getPriceAmountMicros()/6d/1000000d)));
            // For example, 47,880,000 micros over 12 months gives 3.99, shown as symbol + "3.99".
            proPlan3Price.setText(getString(R.string.become_a_pro_dialog_per_month, currencySymbol+priceFormat.format(pro3.getPriceAmountMicros()/12d/1000000d)));

            // Plan 1 is the baseline, so it has no savings figure; updatePlanHighlights also keeps
            // its header invisible.
            proPlan1DiscountHeader.setVisibility(View.INVISIBLE);
            // Savings = 1 − (plan total / monthly price) / months, as a truncated percent. With
            // plan 1 at 10,000,000 and plan 2 at 48,000,000 micros: 4.8 / 6 = 0.8, which gives 20.
            // The double cast avoids long division. A plan costing more per month than plan 1
            // yields a negative number.
            int savingsPercentage6Months = (int) ((1d - ((double)pro2.getPriceAmountMicros() / pro1.getPriceAmountMicros()) / 6d) * 100d);
            int savingsPercentage12Months = (int) ((1d - ((double)pro3.getPriceAmountMicros() / pro1.getPriceAmountMicros()) / 12d) * 100d);
            // The gendered string variant is chosen from appUser().isMale(); the same choice picks
            // the button text and the title below.
            proPlan2DiscountHeader.setText(getString(EvbeVia.appUser().isMale()? R.string.become_a_pro_dialog_save_male : R.string.become_a_pro_dialog_save_female, savingsPercentage6Months));
            proPlan3DiscountHeader.setText(getString(EvbeVia.appUser().isMale()? R.string.become_a_pro_dialog_save_male : R.string.become_a_pro_dialog_save_female, savingsPercentage12Months));

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            purchaseButton.setText(EvbeVia.appUser().isMale()? R.string.become_a_pro_dialog_button_male : R.string.become_a_pro_dialog_button_female);
            purchaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getSelectedSkuName is evaluated at the click and again inside each callback,
                    // so every event names the plan selected at that moment.
                    EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("become a pro dialog - button clicked", getSelectedSkuName(), callingContext));
                    // The callbacks only record analytics; this dialog stays open whatever the
                    // outcome.
                    InAppPurchaseDialogFragment.newInstance(getSelectedSkuName(), "become a pro dialog", new InAppPurchaseDialogFragment.Callback() {
                        @Override
                        public void onComplete() {
                            EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("become a pro dialog - purchase succeed", getSelectedSkuName(), callingContext));
                        }

                        @Override
                        public void onError() {
                            EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("become a pro dialog - purchase error", getSelectedSkuName(), callingContext));
                        }

                        @Override
                        public void onCancel() {
                            EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("become a pro dialog - purchase canceled", getSelectedSkuName(), callingContext));
                        }
                    }).showDialog(getActivity().getSupportFragmentManager());
                }
            });

            title.setText(EvbeVia.appUser().isMale()? R.string.become_a_pro_dialog_title_male : R.string.become_a_pro_dialog_title_female);

            viewPagerAdapter = BecomeAProViewPagerAdapter.create(getContext());
            viewPager.setAdapter(viewPagerAdapter);
            viewPagerIndicator.setViewPager(viewPager);
            viewPager.setClipToPadding(false);
            // Keeps up to five pages on each side alive, so the transformer can fade pages without
            // them being rebuilt mid-scroll.
            viewPager.setOffscreenPageLimit(5);
            viewPager.setPageTransformer(true, new BecomeAProCrossFadePageTransformer());
            // Paired with viewPager.removeOnPageChangeListener(pageChangeListener) in onDestroy.
            viewPager.addOnPageChangeListener(pageChangeListener);
            // Swap the pager's internal scroller for one with a fixed, slower duration
            try {
                Field mScroller;
                // The field is looked up by the name "mScroller". If the lookup or assignment fails, the
                // exception is ignored and the pager keeps its default scrolling.
                mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                // Every scroll the pager starts, including autoScrollTask's smooth steps, now
                // lasts FixedSpeedScroller's fixed duration.
                FixedSpeedScroller scroller = new FixedSpeedScroller(contentView.getContext(), new DecelerateInterpolator());
                mScroller.set(viewPager, scroller);
            } catch (NoSuchFieldException e) {
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            }

            proPlan1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPlan = 1;
                    updatePlanHighlights();
                }
            });
            proPlan2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPlan = 2;
                    updatePlanHighlights();
                }
            });
            proPlan3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPlan = 3;
                    updatePlanHighlights();
                }
            });
            // Applies the starting selection (plan 2, or the restored value) to the freshly bound
            // views.
            updatePlanHighlights();
        }

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting here and removing in onPause limits timed paging to the resumed period.
        if(handler == null) handler = new Handler();
        handler.postDelayed( autoScrollTask, 6000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Also drops a run that the task re-posted itself, so no page change happens while paused.
        handler.removeCallbacks( autoScrollTask );
    }

    @Override
    public void onDestroy() {
        viewPager.removeOnPageChangeListener(pageChangeListener);
        super.onDestroy();
    }

    @Override
    protected boolean showButtons() {
        return false;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    // ****************************************************** Private Methods

    private void updatePlanHighlights() {
        // Restyles all three plans on each call, each as selected (selected background, pink text)
        // or plain. This leaves exactly one card highlighted when selectedPlan is 1 to 3, and none
        // otherwise. Scale is set to 1 in both branches. Discount headers show only for a selected
        // plan 2 or 3.
        if (selectedPlan == 1) {
            proPlan1.setScaleX(1);
            proPlan1.setScaleY(1);
            proPlan1DiscountHeader.setVisibility(View.INVISIBLE);
            proPlan1InnerContainer.setBackgroundResource(R.drawable.become_a_pro_button_selected_bg);
            proPlan1Months.setTextColor(ContextCompat.getColor(getContext(), R.color.become_a_pro_pink_color));
            proPlan1MonthsNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.become_a_pro_pink_color));
            proPlan1Price.setTextColor(ContextCompat.getColor(getContext(), R.color.become_a_pro_pink_color));
        } else {
            proPlan1.setScaleX(1);
            proPlan1.setScaleY(1);
            proPlan1DiscountHeader.setVisibility(View.INVISIBLE);
            proPlan1InnerContainer.setBackgroundResource(R.drawable.become_a_pro_button_bg);
            proPlan1Months.setTextColor(ContextCompat.getColor(getContext(), R.color.become_a_pro_text_color));
            proPlan1MonthsNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.become_a_pro_text_color));
            proPlan1Price.setTextColor(ContextCompat.getColor(getContext(), R.color.become_a_pro_text_color));
        }
        if (selectedPlan == 2) {
            proPlan2.setScaleX(1);
            proPlan2.setScaleY(1);
            proPlan2DiscountHeader.setVisibility(View.VISIBLE);
            proPlan2InnerContainer.setBackgroundResource(R.drawable.become_a_pro_button_selected_bg);
            proPlan2Months.setTextColor(ContextCompat.getColor(getContext(), R.color.become_a_pro_pink_color));
            proPlan2MonthsNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.become_a_pro_pink_color));
            proPlan2Price.setTextColor(ContextCompat.getColor(getContext(), R.color.become_a_pro_pink_color));
        } else {
            proPlan2.setScaleX(1);
            proPlan2.setScaleY(1);
            proPlan2DiscountHeader.setVisibility(View.INVISIBLE);
            proPlan2InnerContainer.setBackgroundResource(R.drawable.become_a_pro_button_bg);
            proPlan2Months.setTextColor(ContextCompat.getColor(getContext(), R.color.become_a_pro_text_color));
            proPlan2MonthsNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.become_a_pro_text_color));
            proPlan2Price.setTextColor(ContextCompat.getColor(getContext(), R.color.become_a_pro_text_color));
        }
        if (selectedPlan == 3) {
            proPlan3.setScaleX(1);
            proPlan3.setScaleY(1);
            proPlan3DiscountHeader.setVisibility(View.VISIBLE);
            proPlan3InnerContainer.setBackgroundResource(R.drawable.become_a_pro_button_selected_bg);
            proPlan3Months.setTextColor(ContextCompat.getColor(getContext(), R.color.become_a_pro_pink_color));
            proPlan3MonthsNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.become_a_pro_pink_color));
            proPlan3Price.setTextColor(ContextCompat.getColor(getContext(), R.color.become_a_pro_pink_color));
        } else {
            proPlan3.setScaleX(1);
            proPlan3.setScaleY(1);
            proPlan3DiscountHeader.setVisibility(View.INVISIBLE);
            proPlan3InnerContainer.setBackgroundResource(R.drawable.become_a_pro_button_bg);
            proPlan3Months.setTextColor(ContextCompat.getColor(getContext(), R.color.become_a_pro_text_color));
            proPlan3MonthsNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.become_a_pro_text_color));
            proPlan3Price.setTextColor(ContextCompat.getColor(getContext(), R.color.become_a_pro_text_color));
        }
    }

    private String getSelectedSkuName() {
        // Maps the index to the same product id used as the preference key in getCustomView; for
        // example, 2 gives "pro_6_months_sub".
        switch (selectedPlan) {
            case 1:
                return "pro_1_month_sub";
            case 2:
                return "pro_6_months_sub";
            case 3:
                return "pro_12_months_sub";
            default:
                return null;
        }
    }

    /**
     * Ignores any requested duration and always animates for scrollDuration (1000 ms), including
     * the four-argument overload that would otherwise use the default duration.
     */
    public class FixedSpeedScroller extends Scroller {

        private int scrollDuration = 1000;

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }
        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }
    }

    /**
     * Fades feature pages in while they are within one page width of center, and slides their
     * title and subtitle at different rates.
     */
    public class BecomeAProCrossFadePageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            // Looked up on every transform call; each page layout needs all three ids, or the
            // setters below throw NullPointerException.
            View image = view.findViewById(R.id.item_imageView);
            View title = view.findViewById(R.id.item_title_textView);
            View subtitle = view.findViewById(R.id.item_subtitle_textView);

            // Outside [-1, 1] alpha stays 0. Inside it, alpha is 1, the title shifts by half the
            // width times position and the subtitle by the full width times position. At position
            // 0.5 on a 1000 px page, that is 250 px and 500 px.
            float alpha = 0f;

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
            } else if (position <= 1) { // [-1,1]
                alpha = 1;
                title.setTranslationX(pageWidth * position / 2);
                subtitle.setTranslationX(pageWidth * position);
            }

            image.setAlpha(alpha);
            title.setAlpha(alpha);
            subtitle.setAlpha(alpha);
        }
    }
}
