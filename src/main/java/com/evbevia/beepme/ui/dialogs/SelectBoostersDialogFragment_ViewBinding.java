/*
 * ButterKnife view binding for SelectBoostersDialogFragment. The constructor looks up each view by
 * id in the inflated layout and assigns it to the matching field of the dialog, and unbind sets
 * those fields back to null.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.parogressBar.AnimateHorizontalProgressBar;

/**
 * The type parameter lets the same binding serve subclasses of the dialog.
 */
public class SelectBoostersDialogFragment_ViewBinding<T extends SelectBoostersDialogFragment> implements Unbinder {
    protected T target;

    public SelectBoostersDialogFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.mSelectBoostersTitle = Utils.findRequiredViewAsType(source, R.id.select_boosters_title, "field 'mSelectBoostersTitle'", TextView.class);
        target.mSelectBoostersList = Utils.findRequiredViewAsType(source, R.id.select_boosters_list, "field 'mSelectBoostersList'", ListView.class);
        target.mSelectBoostersSkipButton = Utils.findRequiredViewAsType(source, R.id.select_boosters_skip_button, "field 'mSelectBoostersSkipButton'", TextView.class);
        target.mSelectBoostersCloseButton = Utils.findRequiredViewAsType(source, R.id.select_boosters_close_button, "field 'mSelectBoostersCloseButton'", ImageView.class);
        target.mSelectBoostersDone = Utils.findRequiredViewAsType(source, R.id.select_boosters_done_button, "field 'mSelectBoostersDone'", TextView.class);
        target.mSelectBoostersLoadingProgressbar = Utils.findRequiredViewAsType(source, R.id.select_boosters_loading_progressbar, "field 'mSelectBoostersLoadingProgressbar'", ProgressBar.class);
        target.mTooltipContainer = Utils.findRequiredViewAsType(source, R.id.tooltip_container, "field 'mTooltipContainer'", FrameLayout.class);
        target.mSelectBoostersReachProgressbar = Utils.findRequiredViewAsType(source, R.id.select_boosters_reach_progressbar, "field 'mSelectBoostersReachProgressbar'", AnimateHorizontalProgressBar.class);
        target.mSelectBoostersReach = Utils.findRequiredViewAsType(source, R.id.select_people_reach_text, "field 'mSelectBoostersReach'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSelectBoostersTitle = null;
        target.mSelectBoostersList = null;
        target.mSelectBoostersSkipButton = null;
        target.mSelectBoostersCloseButton = null;
        target.mSelectBoostersDone = null;
        target.mSelectBoostersLoadingProgressbar = null;
        target.mTooltipContainer = null;
        target.mSelectBoostersReachProgressbar = null;
        target.mSelectBoostersReach = null;

        // Dropping the target lets a repeat call to unbind be detected and releases the dialog.
        this.target = null;
    }
}
