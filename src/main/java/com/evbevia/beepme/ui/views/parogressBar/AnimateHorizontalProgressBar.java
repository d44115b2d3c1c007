package com.evbevia.beepme.ui.views.parogressBar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar that moves to a new value with an animation and whose track and bar
 * colors can be changed at run time.
 */
public class AnimateHorizontalProgressBar extends ProgressBar {

    private static final long ANIMATION_DURATION = 800;

    private ObjectAnimator progressAnimator;

    public AnimateHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public AnimateHorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public AnimateHorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(false);
    }

    /**
     * Animates from the current progress to progress; a running animation is cancelled first.
     * Values above the maximum are shown full.
     */
    public void setProgressWithAnim(int progress) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = ObjectAnimator.ofInt(this, "progress", getProgress(), Math.min(progress, getMax()));
        progressAnimator.setDuration(ANIMATION_DURATION);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
    }

    /**
     * Colors are resource ids: the track behind the bar and the bar itself.
     */
    public void setProgressColors(int backgroundColorRes, int progressColorRes) {
        float radius = getResources().getDisplayMetrics().density * 4;

        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(radius);
        background.setColor(ContextCompat.getColor(getContext(), backgroundColorRes));

        GradientDrawable bar = new GradientDrawable();
        bar.setCornerRadius(radius);
        bar.setColor(ContextCompat.getColor(getContext(), progressColorRes));
        ClipDrawable progress = new ClipDrawable(bar, Gravity.START, ClipDrawable.HORIZONTAL);

        LayerDrawable layers = new LayerDrawable(new Drawable[]{background, progress});
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);

        // setProgressDrawable keeps the current progress, so the bar does not jump back.
        int current = getProgress();
        setProgressDrawable(layers);
        setProgress(current);
    }
}
