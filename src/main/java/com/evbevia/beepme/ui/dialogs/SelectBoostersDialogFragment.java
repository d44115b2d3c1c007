/*
 * Runs a full-width dialog where the user picks boosters for a post held in a BoostPostBuilder,
 * shows the estimated reach as a colored progress bar with a tooltip, and on Done charges the user
 * and posts the selection on the app's event bus. getCustomView inflates and binds the layout,
 * gives pro users a weekly top-up of free boosters, and wires the buttons. The adapter and the
 * event handlers share the builder's BoosterItemList. Handlers are registered only between onStart
 * and onStop; they expand or collapse item descriptions, require Facebook publish permission for
 * the Facebook booster, and check free boosters and coin balance before confirming a selection.
 * onActivityResult passes results to the Facebook CallbackManager so permission requests can
 * finish.
 */
package com.evbevia.beepme.ui.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.BoostPostClickEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.SelectBoostersEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.BoostPostBuilder;
import com.evbevia.beepme.model.entities.database.Booster;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.boosters.BoosterItemList;
import com.evbevia.beepme.ui.adapters.boosters.SelectBoostersAdapter;
import com.evbevia.beepme.ui.adapters.boosters.items.BoosterItem;
import com.evbevia.beepme.ui.busEvents.NewEstimatedReachEvent;
import com.evbevia.beepme.ui.busEvents.OnClickBoosterChevronEvent;
import com.evbevia.beepme.ui.busEvents.OnClickBoosterSelectDoneEvent;
import com.evbevia.beepme.ui.busEvents.OnClickBoosterSelectEvent;
import com.evbevia.beepme.ui.views.parogressBar.AnimateHorizontalProgressBar;
import com.evbevia.beepme.ui.views.tooltip.TextTooltip;
import com.evbevia.beepme.util.FacebookUtil;
import com.evbevia.beepme.util.SecurePreferencesUtil;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import android.animation.Animator;

import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Lets the user select boosters for a boosted post
 */
public class SelectBoostersDialogFragment extends AbstractGenericDialogFragment {

    /**
     * Simple class name, passed as a tag to chargeUser and to the bonus-coins dialog.
     */
    public static final String TAG = SelectBoostersDialogFragment.class.getSimpleName();

    /**
     * Tells the creator that the dialog has gone away, whether through Skip, close or Done, since
     * all of them end in dismiss().
     */
    public interface Callbacks {
        void onDismissed();
    }

    /**
     * boostPost must be non-null because getCustomView and every handler read it. callbacks may be
     * null, since onDismiss checks for it.
     */
    public static SelectBoostersDialogFragment newInstance(BoostPostBuilder boostPost, Callbacks callbacks) {
        SelectBoostersDialogFragment f = new SelectBoostersDialogFragment();
        f.boostPostBuilder = boostPost;
        f.callbacks = callbacks;

        return f;
    }

    @Override
    protected boolean isDialogCancelable() {
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The creator is notified before the base class finishes the dismissal.
        if (callbacks != null) {
            callbacks.onDismissed();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bus events posted while the fragment is stopped are not delivered to this instance.
        EvbeVia.BUS.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Mirrors the register in onStart so the bus never holds a stopped fragment.
        EvbeVia.BUS.unregister(this);
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    /**
     * These fields are filled by SelectBoostersDialogFragment_ViewBinding when ButterKnife.bind
     * runs in getCustomView, and they are null before that.
     */
    @BindView(R.id.select_boosters_title)
    TextView mSelectBoostersTitle;
    @BindView(R.id.select_boosters_list)
    ListView mSelectBoostersList;
    @BindView(R.id.select_boosters_skip_button)
    TextView mSelectBoostersSkipButton;
    @BindView(R.id.select_boosters_close_button)
    ImageView mSelectBoostersCloseButton;
    @BindView(R.id.select_boosters_done_button)
    TextView mSelectBoostersDone;
    @BindView(R.id.select_boosters_loading_progressbar)
    ProgressBar mSelectBoostersLoadingProgressbar;
    @BindView(R.id.tooltip_container)
    FrameLayout mTooltipContainer;
    @BindView(R.id.select_boosters_reach_progressbar)
    AnimateHorizontalProgressBar mSelectBoostersReachProgressbar;
    @BindView(R.id.select_people_reach_text)
    TextView mSelectBoostersReach;

    private BoostPostBuilder boostPostBuilder;
    private BoosterItemList boosterItemList;

    private SelectBoostersAdapter adapter;

    // when true, the tooltip is not shown again
    private boolean tooltipShown = false;

    // Facebook
    private CallbackManager callbackManager;
    private Callbacks callbacks;

    @Override
    protected View getCustomView() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_select_boosters, null);
        setCancelable(true);

        // Pro users get 3 free boosters at most once per 7 days. Once remembers the tag, so this
        // block runs again only after the window has passed. For example, a stored "2" becomes
        // "5".
        if (EvbeVia.appUser().getUser().isPro() && !Once.beenDone(TimeUnit.DAYS, 7L, "pro_3_boosters_per_a_week_1")) {
            Timber.d("Pro: adding 3 boosters", new Object[0]);

            SecurePreferencesUtil securePreferencesUtil = new SecurePreferencesUtil(getContext(), "EvbeVia.SecureSharedPref", true);

            int currentFreeBoosters = 0;
            // The count is stored as a decimal string. A missing key counts as 0, and
            // Integer.valueOf throws NumberFormatException if the stored text is not a number.
            if (securePreferencesUtil.contains("free_booster_key")) {
                currentFreeBoosters = Integer.valueOf(securePreferencesUtil.getString("free_booster_key"));
            }
            int freeBoosters = currentFreeBoosters;
            freeBoosters += 3;

            securePreferencesUtil.putString("free_booster_key", String.valueOf(freeBoosters));
            // The period is marked done only after the new count has been written.
            Once.markDone("pro_3_boosters_per_a_week_1");
        }

        // Must exist before any Facebook permission request, because onActivityResult passes
        // results into it.
        callbackManager = CallbackManager.Factory.create();

        // Binding has to happen before any of the view fields below are touched.
        ButterKnife.bind(this, view);

        // Skip and close share this listener. Clearing the builder's selection means a dismissed
        // dialog leaves no boosters on the post.
        View.OnClickListener skipListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove BoosterOptions
                boostPostBuilder.clearSelectedBoosters();
                dismiss();
            }
        };
        mSelectBoostersSkipButton.setOnClickListener(skipListener);

        mSelectBoostersCloseButton.setOnClickListener(skipListener);

        mSelectBoostersTitle.setText(EvbeVia.appUser().isMale() ? R.string.select_boosters_dialog_title_male : R.string.select_boosters_dialog_title_female);

        // BoostersList
        boosterItemList = this.boostPostBuilder.getBoosterItemList();
        // Marks the items that match the builder's already-selected boosters before the adapter is
        // built, so reopening the dialog shows the earlier choice.
        addSelectedBoosters();

        adapter = SelectBoostersAdapter.create(getActivity(), boosterItemList);
        mSelectBoostersList.setAdapter(adapter);


        mSelectBoostersDone.setText(EvbeVia.appUser().isMale() ? R.string.select_boosters_dialog_button_male : R.string.select_boosters_dialog_button_female);
        mSelectBoostersSkipButton.setText(EvbeVia.appUser().isMale() ? R.string.general_skip : R.string.general_skip_female);

        // Runs on the view's message queue after this method returns. Done stays disabled until at
        // least one booster is selected.
        mSelectBoostersDone.post(new Runnable() {
            @Override
            public void run() {
                mSelectBoostersDone.setEnabled(boostPostBuilder.hasSelectedBoosters());
            }
        });
        mSelectBoostersDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is captured before the post's booster list is reset and the user
                // is charged, so the event and the analytics carry what was chosen here.
                BoosterItemList selectedItems = boosterItemList.selectedItems();

                EvbeVia.mixPanel.track(
                        new BoostPostClickEvent()
                                .boosters(boostPostBuilder.getBoosterItemList().selectedItems().size())
                                .rideRequests(boostPostBuilder.getBoostedPost().isDriver(), boostPostBuilder.getSelectedPeopleNames().size())
                );

                // Stored boosters for this post are removed from the database and from the post
                // object before the charge runs.
                Booster.deleteByPostId(boostPostBuilder.getBoostedPost().getId());
                boostPostBuilder.getBoostedPost().setBoosterList(new Booster.List());

                // The hosting activity must be a BaseActivity, otherwise the cast throws
                // ClassCastException.
                boostPostBuilder.chargeUser(getContext(), BaseActivity.class.cast(getActivity()).createRetrofit(), TAG);

                // Subscribers receive the selected items before the dialog is dismissed.
                EvbeVia.BUS.post(new OnClickBoosterSelectDoneEvent(selectedItems));

                if (!selectedItems.isEmpty()) {
                    // Sends one analytics event per selected booster, using the name of the item's
                    // type enum. The cast assumes every selected item is a BoosterItem.
                    for (IMultipleAdapterItem item : selectedItems) {
                        EvbeVia.mixPanel.track(
                                new SelectBoostersEvent()
                                        .source("select boosters dialog")
                                        .action("select")
                                        .type(((BoosterItem) item).getType().name())
                        );
                    }
                }
                dismiss();
            }
        });

        // The maximum is set before the first updateReachView so that the first progress value is
        // drawn on the right scale.
        mSelectBoostersReachProgressbar.setMax(boostPostBuilder.getMaxProgressBarSize());
        updateReachView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onClickBoosterChevronEvent(OnClickBoosterChevronEvent event) {
        // The description row sits directly after its item. If the item is at position 2,
        // expanding inserts the description at 3, and collapsing removes whatever is at 3.
        int position = boosterItemList.indexOfType(event.getItem().getType());

        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("Boost post - boosters - expand", event.getItem().getType().name(), "select boosters dialog"));

        // isExpanded already holds the new state when the event arrives.
        if (event.getItem().isExpanded()) {
            boosterItemList.add(position + 1, event.getItem().getDescriptionItem());
            adapter.notifyDataSetChanged();
            mSelectBoostersList.smoothScrollToPosition(position + 1);
        } else {
            boosterItemList.remove(position + 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onClickBoosterSelectEvent(final OnClickBoosterSelectEvent event) {

        // For Facebook select: request publish permission for booster item
        if (event.getItem().getType() == BoosterItemList.ItemType.FACEBOOK) {
            // ask for publish permission if it is missing
            if (!FacebookUtil.hasPublishPermission(getContext())) {
                // Without permission, this handler stops at the return below. The callback then
                // confirms or undoes the selection, and the free-booster and coin check further
                // down is not run on this path.
                Timber.d("requesting publish permission", new Object[0]);
                // The result comes back through onActivityResult into callbackManager.
                FacebookUtil.askForPublishPermissions(this, callbackManager, new FacebookCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        onLoginResult((LoginResult) o);
                    }

                    // Plain helper, not a FacebookCallback override. It confirms the selection
                    // once permission is granted.
                    public void onLoginResult(LoginResult loginResult) {
                        Timber.d("Publish permission Granted", new Object[0]);
                        confirmSelection();
                    }

                    @Override
                    public void onCancel() {
                        Timber.d("Publish permission revoked", new Object[0]);
                        // disable selection on facebook
                        event.getItem().setSelected(false);
                        // Redraws the list so the unchecked Facebook item shows as unselected.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Timber.w(exception, "Error: couldn't get publish permission");
                        event.getItem().setSelected(false);
                        adapter.notifyDataSetChanged();
                    }
                });
                return; // finish this method handling
            }
        }
        // if in this booster selection beeps will be more than available - show get more coins dialog
        SecurePreferencesUtil securePreferencesUtil = new SecurePreferencesUtil(getContext(), "EvbeVia.SecureSharedPref", true);

        // Reads the free-booster count the same way getCustomView does, with 0 when the key is
        // absent.
        int currentFreeBoosters = 0;
        if (securePreferencesUtil.contains("free_booster_key")) {
            currentFreeBoosters = Integer.valueOf(securePreferencesUtil.getString("free_booster_key"));
        }
        final int freeBoosters = currentFreeBoosters;

        // The coins dialog opens only when more paid boosters are selected than there are free
        // ones and totalCostFrom(freeBoosters) exceeds the coin balance. With 1 free booster and 3
        // paid selected, 3 > 1, so the cost is compared. With 3 free and 3 paid, 3 > 3 is false,
        // so the selection is confirmed without a coin check.
        if (boosterItemList.countPaidSelected() > freeBoosters && boosterItemList.totalCostFrom(freeBoosters) > EvbeVia.appUser().getUser().getBeepCoins()) {
            GetBonusCoinsDialogFragment f = GetBonusCoinsDialogFragment.newInstance(TAG, new GetBonusCoinsDialogFragment.OnBeepCoinsAmountChanged() {
                @Override
                public void onAmountChanged() {
                    Timber.d("on coins received", new Object[0]);
                }
            });
            f.show(getActivity().getSupportFragmentManager(), GetBonusCoinsDialogFragment.TAG);
            // The booster just selected is unselected and the list is redrawn, so the user can't
            // keep a selection they can't pay for.
            event.getItem().setSelected(false);
            adapter.notifyDataSetChanged();
        } else {
            confirmSelection();
        }
    }

    /**
     * Refreshes the reach display, enables Done only when something is selected, and flags the
     * builder to send the post to the server.
     */
    private void confirmSelection() {
        updateReachView();
        mSelectBoostersDone.setEnabled(boostPostBuilder.hasSelectedBoosters());
        boostPostBuilder.setSendPostToServer(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void newEstimatedReachEvent(final NewEstimatedReachEvent event) {
        // The reach estimate arrives asynchronously, and each new value redraws the bar and
        // tooltip.
        updateReachView();
    }

    private void updateReachView() {
        // The spinner shows until the builder has an estimate, then the reach bar replaces it.
        if (boostPostBuilder.receivedEstimatedReach()) {
            mSelectBoostersLoadingProgressbar.setVisibility(View.GONE);
            mSelectBoostersReachProgressbar.setVisibility(View.VISIBLE);
        } else {
            mSelectBoostersLoadingProgressbar.setVisibility(View.VISIBLE);
            mSelectBoostersReachProgressbar.setVisibility(View.GONE);
        }

        int currentReach = boostPostBuilder.getSelectBoostersDialogCurrentReach();
        String formattedReach = AppLocale.createNumberFormat().format(currentReach);

        // Guards against the text view not being bound when this runs.
        if (mSelectBoostersReach != null) {
            mSelectBoostersReach.setText(getString(R.string.select_boosters_dialog_reach_text, formattedReach));
        } else {
            Timber.d("mSelectBoostersReach is NULL", new Object[0]);
        }

        if (mSelectBoostersReachProgressbar != null) {
            // A reach of 0 is drawn as 10 so the bar never looks empty. Colors: below 200 is red,
            // above 1000 is green, and 200 to 1000 is yellow. So 150 is red, 200 and 1000 are
            // yellow, and 1001 is green.
            mSelectBoostersReachProgressbar.setProgressWithAnim(currentReach > 0 ? currentReach : 10);
            if (currentReach < 200) {
                mSelectBoostersReachProgressbar.setProgressColors(
                        R.color.bm_tooltip_background,
                        R.color.bm_tooltip_red
                );
            } else if (currentReach > 1000) {
                mSelectBoostersReachProgressbar.setProgressColors(
                        R.color.bm_tooltip_background,
                        R.color.bm_tooltip_green
                );
            } else {
                mSelectBoostersReachProgressbar.setProgressColors(
                        R.color.bm_tooltip_background,
                        R.color.bm_tooltip_yellow
                );
            }
        }

        updateTooltip();
    }

    /**
     * Marks the matching entries in the full list for each booster the builder already has
     * selected. The cast assumes every entry is a BoosterItem.
     */
    private void addSelectedBoosters() {
        for (IMultipleAdapterItem selectedAdapterItem : boostPostBuilder.getSelectedBoostersItemList()) {
            boosterItemList.selectMatching((BoosterItem) selectedAdapterItem);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results must also reach callbackManager, or the Facebook permission callbacks above
        // never fire.
        Timber.d("onActivityResult: requestCode=%d, resultCode=%d, data=%s", requestCode, resultCode, intent);
        // forward to CallbackManager - for login & publish Facebook callbacks
        callbackManager.onActivityResult(requestCode, resultCode, intent);
    }

    private void updateTooltip() {
        // Uses the same 1000 threshold as the green band. With no estimate yet, or with reach
        // above 1000, any visible tooltip is hidden.
        if (!boostPostBuilder.receivedEstimatedReach() || boostPostBuilder.getSelectBoostersDialogCurrentReach() > 1000) {
            //hide tooltip if it shown
            if (mTooltipContainer.getVisibility() == View.VISIBLE) {
                hideTooltip();
            }
            return;
        }

        if (tooltipShown) {
            return;
        }

        // The tag records which threshold the current tooltip targets. A reach of 150 gives 200
        // and a reach of 500 gives 1000. The tooltip is rebuilt only when it is hidden or the
        // threshold has changed.
        int tooltipReach = boostPostBuilder.getSelectBoostersDialogCurrentReach() < 200 ? 200 : 1000;

        if (mTooltipContainer.getVisibility() != View.VISIBLE
                || (int) mTooltipContainer.getTag() != tooltipReach) {

            // The empty listener consumes taps on the tooltip so they don't reach the views
            // beneath it.
            mTooltipContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // consume clicks on the tooltip
                }
            });

            mTooltipContainer.removeAllViews();
            if (boostPostBuilder.getSelectBoostersDialogCurrentReach() < 200) {
                // In right-to-left layouts the left-pointing drawable is used. The red variant
                // matches the red bar band.
                mTooltipContainer.addView(new TextTooltip(getContext(), AppLocale.isRTL() ? R.drawable.ic_tooltip_down_left_red : R.drawable.ic_tooltip_down_right_red, getString(R.string.select_boosters_dialog_tooltip)));
                mTooltipContainer.setTag(200);
            } else {
                mTooltipContainer.addView(new TextTooltip(getContext(), AppLocale.isRTL() ? R.drawable.ic_tooltip_down_left_yellow : R.drawable.ic_tooltip_down_right_yellow, getString(R.string.select_boosters_dialog_tooltip)));
                mTooltipContainer.setTag(1000);
            }

            Timber.d("show fab tooltip", new Object[0]);
            // Visibility is set when the zoom-in starts, so the animation is seen from its first
            // frame.
            YoYo.with(Techniques.ZoomIn).duration(500L).withListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mTooltipContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            }).playOn(mTooltipContainer);
        }
    }

    private void hideTooltip() {
        // The container becomes GONE only when the zoom-out ends. Until then updateTooltip still
        // reads it as VISIBLE.
        YoYo.with(Techniques.ZoomOut).duration(500L).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mTooltipContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).playOn(mTooltipContainer);
    }

}
