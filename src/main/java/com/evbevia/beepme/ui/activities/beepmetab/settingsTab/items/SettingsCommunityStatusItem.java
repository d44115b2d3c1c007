/*
 * Drives the community-status row: it shows points, beep coins and the karma icon, lets each of
 * three tiles post a numbered click event, and counts down to the next karma change.
 * setSecondsLeft may arrive before any view exists; its values then wait in fields until
 * bindViewHolder replays them. Only one KarmaCountDownTimer is kept, because each setSecondsLeft
 * cancels the previous one. The timer reads the item's current holder and karma fields when it
 * fires, and when it ends it shows the spinner and posts a bus event.
 */
package com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items;

import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.SettingsItemAdapter;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.OnInfKarmaTimeOverEvent;
import com.evbevia.beepme.ui.busEvents.OnKarmaPendingTimeOverEvent;
import com.evbevia.beepme.ui.busEvents.OnSettingsCommunityItemClickedEvent;
import com.evbevia.beepme.util.SecurePreferencesUtil;
import com.evbevia.beepme.util.StringUtil;
import com.evbevia.beepme.util.TextViewUtil;

import java.io.Serializable;

import org.joda.time.DateTime;

import timber.log.Timber;

public class SettingsCommunityStatusItem implements IMultipleAdapterItem, Serializable {
    private static final String TAG = SettingsCommunityStatusItem.class.getSimpleName();

    /**
     * This is the most recently bound holder, shared with the timer and setKarmaLoading. It stays
     * null until the first bind.
     */
    private ViewHolder viewHolder;
    /**
     * secondsLeft, karmaId and karmaTime keep the last setSecondsLeft arguments. A deferred call
     * can then be replayed, and the finished timer can report karmaId and karmaTime.
     */
    private long secondsLeft;
    private String karmaId;

    private long karmaTime;

    private KarmaCountDownTimer countDownTimer;
    /**
     * This is true only while a setSecondsLeft call has arrived with no holder bound.
     */
    private boolean dataPending = false;

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_settings_community_status, parent, false));
    }

    @Override
    public int getItemViewType() {
        return SettingsItemAdapter.ItemType.COMMUNITY_STATUS_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.list_row_settings_community_status, parent, false);
        }
        ViewHolder viewHolder = new ViewHolder(rowView);
        bindViewHolder(viewHolder);
        return rowView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        this.bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
        updateKarmaIcon();

        this.viewHolder.pointsTextView.setText(StringUtil.formatNumber(EvbeVia.appUser().getUser().getPoints()));
        this.viewHolder.beepCoinsTextView.setText(StringUtil.formatNumber(EvbeVia.appUser().getUser().getBeepCoins()));

        // Each tile posts its own number: 1 for beep coins, 2 for points, 3 for karma.
        this.viewHolder.beepCoinsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.BUS.post(new OnSettingsCommunityItemClickedEvent(1));
            }
        });

        this.viewHolder.karmaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.BUS.post(new OnSettingsCommunityItemClickedEvent(3));
            }
        });

        this.viewHolder.pointsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.BUS.post(new OnSettingsCommunityItemClickedEvent(2));
            }
        });


        // Replays a setSecondsLeft that came before this bind. Without pending data, any running
        // timer keeps going and now writes into this new holder through the shared field.
        if (dataPending) {
            setSecondsLeft(karmaId, secondsLeft, karmaTime);
        }
    }

    private void updateKarmaIcon() {
        if(this.viewHolder != null) {
            // A stored infinite-karma date-time string takes priority. While it lies in the
            // future, the infinite icon is shown whatever the karma value.
            SecurePreferencesUtil securePreferencesUtil = new SecurePreferencesUtil(this.viewHolder.itemView.getContext(),
                    "EvbeVia.SecureSharedPref", true);
            String time = securePreferencesUtil.getString("infinite_karma");
            final int icon;
            if (time != null && new DateTime(time).isAfter(DateTime.now())) {
                icon = R.drawable.ic_karma_inf;
            } else {
                // Karma is cast to int, and values 1 to 4 get their own icons. In the default
                // branch, a value below 1 gives ic_karma_0, and any other value gives ic_karma_5
                // plus the full-karma text. So 7 shows ic_karma_5 and -2 shows ic_karma_0.
                switch ((int) EvbeVia.appUser().getUser().getKarma()) {
                    case 1:
                        icon = R.drawable.ic_karma_1;
                        break;
                    case 2:
                        icon = R.drawable.ic_karma_2;
                        break;
                    case 3:
                        icon = R.drawable.ic_karma_3;
                        break;
                    case 4:
                        icon = R.drawable.ic_karma_4;
                        break;
                    default:
                        if (EvbeVia.appUser().getUser().getKarma() < 1) {
                            icon = R.drawable.ic_karma_0;
                        } else {
                            icon = R.drawable.ic_karma_5;
                            this.viewHolder.karmaTextView.setText(this.viewHolder.itemView.getContext().getString(R.string.settings_tab_community_item_full_karma));
                        }
                        break;
                }
            }
            TextViewUtil.setDrawable(this.viewHolder.karmaIcon, this.viewHolder.itemView.getContext(), icon);
        }

    }

    public void setSecondsLeft(String karmaId, long seconds, long karmaTime) {
        this.karmaId = karmaId;
        this.karmaTime = karmaTime;
        this.secondsLeft = seconds;

        // Not bound yet: keep the values and apply them once a view holder is bound
        if (viewHolder == null) {
            this.dataPending = true;
            return;
        }
        this.dataPending = false;
        // Points and coins are refreshed here too, so a karma update also shows balances that
        // changed since the bind.
        this.viewHolder.pointsTextView.setText(StringUtil.formatNumber(EvbeVia.appUser().getUser().getPoints()));
        this.viewHolder.beepCoinsTextView.setText(StringUtil.formatNumber(EvbeVia.appUser().getUser().getBeepCoins()));
        Timber.d("setSecondsLeft - %d", seconds);

        updateKarmaIcon();
        // Hides the spinner that onFinish showed, putting the label back while the new countdown
        // starts.
        setKarmaLoading(false);
        // Cancelling first keeps a single timer alive. Otherwise an old timer would keep
        // overwriting the label and post a second finish event.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        SecurePreferencesUtil securePreferencesUtil = new SecurePreferencesUtil(this.viewHolder.itemView.getContext(),
                "EvbeVia.SecureSharedPref", true);
        String time = securePreferencesUtil.getString("infinite_karma");
        // The cases are checked in order. An unexpired infinite-karma date counts down to that
        // date as a non-pending timer. Otherwise, if karma is not full, seconds is not -1 and
        // karmaId is set, it counts down to the next karma. Any other case shows the full-karma
        // text and starts no timer.
        if (time != null && new DateTime(time).isAfter(DateTime.now())) {
            long timeLeft = new DateTime(time).getMillis() - DateTime.now().getMillis();
            countDownTimer = new KarmaCountDownTimer(timeLeft, 1000, false);
            countDownTimer.start();

        } else if (!EvbeVia.appUser().getUser().isKarmaFull() && seconds != -1 && karmaId != null) {
            // The delay is seconds times 1005 ms, so 60 seconds runs for 60300 ms and the first
            // tick shows 01:00.
            countDownTimer = new KarmaCountDownTimer(1005 * seconds, 1000, true);
            countDownTimer.start();
        } else {
            Timber.d("Reached full karma capacity");
            viewHolder.karmaTextView.setText(this.viewHolder.itemView.getContext().getString(R.string.settings_tab_community_item_full_karma));
        }
    }

    public void setKarmaLoading(boolean isLoading) {
        // If no holder is bound yet, the null dereference is caught and logged, so the call
        // changes nothing on screen.
        try {
            viewHolder.karmaProgressBar.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
            viewHolder.karmaTextView.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        } catch (NullPointerException ignore) {
            Timber.e(ignore, "Error: view holder is null");
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.karma_textView)
        TextView karmaTextView;

        @BindView(R.id.timer_progressBar)
        ProgressBar karmaProgressBar;

        @BindView(R.id.karma_icon)
        TextView karmaIcon;

        @BindView(R.id.point_textView)
        TextView pointsTextView;

        @BindView(R.id.beep_coins_textView)
        TextView beepCoinsTextView;

        @BindView(R.id.beep_coins_layout)
        RelativeLayout beepCoinsLayout;

        @BindView(R.id.points_layout)
        RelativeLayout pointsLayout;

        @BindView(R.id.karma_layout)
        RelativeLayout karmaLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This is an inner class, not a static one, so it reads the outer item's viewHolder, karmaId
     * and karmaTime each time it fires. pendingKarma picks which event is posted at the end.
     */
    public class KarmaCountDownTimer extends CountDownTimer {

        private boolean pendingKarma;

        public KarmaCountDownTimer(long millisInFuture, long countDownInterval, boolean pendingKarma) {
            super(millisInFuture, countDownInterval);
            this.pendingKarma = pendingKarma;
            Timber.d("Next karma in %d mil", millisInFuture);
        }

        @Override
        public void onFinish() {
            Timber.d("onFinish: notify server");
            setKarmaLoading(true);
            if(pendingKarma) {
                EvbeVia.BUS.post(new OnKarmaPendingTimeOverEvent(karmaId, karmaTime));
            } else {
                EvbeVia.BUS.post(new OnInfKarmaTimeOverEvent());
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Minutes and seconds are each taken mod 60. So 125000 ms shows 02:05, and 3725000 ms
            // also shows 02:05 because the hour is dropped.
            int seconds = (int) (millisUntilFinished / 1000) % 60;
            int minutes = (int) (millisUntilFinished / (1000 * 60) % 60);

            viewHolder.karmaTextView.setText(String.format("%02d:%02d", minutes, seconds));
        }
    }
}
