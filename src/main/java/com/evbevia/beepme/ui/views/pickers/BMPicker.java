/*
 * Base for a stepper control that shows an integer between a minus and a plus button. Subclasses
 * decide how the text is shown and how one held-button step changes the value. A tap changes value
 * here directly. A long press sets a repeat flag and posts RptUpdater, which calls the subclass's
 * increment or decrement every 50 ms. It stops when a touch-up or cancel on that button clears the
 * flag. value and the two flags are the only shared state, read by the listeners and by the
 * repeating task on the one Handler.
 */
package com.evbevia.beepme.ui.views.pickers;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;

import timber.log.Timber;

public abstract class BMPicker extends RelativeLayout {
    private static final String TAG = BMPicker.class.getSimpleName();

    @BindView(R.id.bm_picker_minus)
    ImageView mMinus;
    @BindView(R.id.bm_picker_plus)
    ImageView mPlus;
    @BindView(R.id.bm_picker_text)
    TextView mText;

    /**
     * Handler() binds to the looper of the thread that builds the view, so every repeat tick runs
     * on that thread.
     */
    protected Handler handler = new Handler();

    protected boolean plusRepeating = false;
    protected boolean minusRepeating = false;

    /**
     * The current count. setValue stores any int without clamping, and each path that changes it
     * calls updateText afterwards.
     */
    protected int value;


    public BMPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated even in edit mode, but binding and listener setup are skipped
        // there, so mMinus, mPlus and mText stay null in a layout preview.
        View rootLayout = inflate(context, R.layout.layout_bm_picker, this);

        if (!isInEditMode()) {
            ButterKnife.bind(this, rootLayout);
            init();
        }

    }

    private void init() {
        Timber.i("init");
        // Runs inside the super constructor, before a subclass constructor sets its start value,
        // so updateText first sees value 0.
        updateText();
        setupMinusListeners();
        setupPlusListeners();
    }

    public void setValue(int newValue) {
        value = newValue;
        updateText();
    }

    public int getValue() {
        return value;
    }

    protected void setupMinusListeners() {
        mMinus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap floors value at 0, for example 0 stays 0. Held-button steps go through
                // decrement instead.
                value--;
                if (value < 0)
                    value = 0;
                updateText();
            }
        });

        mMinus.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                minusRepeating = true;
                // Starts the repeat chain, which keeps posting itself while minusRepeating stays
                // true.
                handler.post(new RptUpdater());

                return false;
            }
        });

        mMinus.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only touch-up or cancel ends a repeat. Returning false leaves the event to the
                // button's own click and long-click handling.
                if ((motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)
                        && minusRepeating) {
                    minusRepeating = false;
                }

                return false;
            }
        });
    }

    protected void setupPlusListeners() {
        mPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on plus has no upper bound.
                value++;
                updateText();
            }
        });

        mPlus.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                plusRepeating = true;
                handler.post(new RptUpdater());

                return false;
            }
        });

        mPlus.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if ((motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)
                        && plusRepeating) {
                    plusRepeating = false;
                }

                return false;
            }
        });
    }


    /**
     * Called once per repeat tick while plus is held. Implementations change value and refresh the
     * text.
     */
    protected abstract void increment();

    protected abstract void decrement();

    /**
     * Must render value into mText. It is called after every change and once from init.
     */
    protected abstract void updateText();


    /**
     * Each tick rechecks the flags, acts, and posts a fresh instance 50 ms later. Once both flags
     * are false the chain simply ends. Plus is checked first if both are set. For example, holding
     * plus for one second gives about 1000 / 50 = 20 increments.
     */
    class RptUpdater implements Runnable {
        @Override
        public void run() {
            if (plusRepeating) {
                increment();
                handler.postDelayed(new RptUpdater(), 50);
            } else if (minusRepeating) {
                decrement();
                handler.postDelayed(new RptUpdater(), 50);
            }
        }
    }
}
