/*
 * Binds twelve view fields of a SelectPeopleDialogFragment to views found by id in an inflated
 * layout, and clears them again on unbind. The constructor fills every field in a fixed order, so
 * the layout must contain each id with a view of the matching class. The target reference links
 * the two methods: the constructor stores it, and unbind nulls both the fields and the target, so
 * each binding can be unbound only once.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.parogressBar.AnimateHorizontalProgressBar;

public class SelectPeopleDialogFragment_ViewBinding<T extends SelectPeopleDialogFragment> implements Unbinder {
    /**
     * The fragment whose fields are filled. It is set in the constructor and reset to null by
     * unbind, and a null value is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Each lookup is required: if an id is missing from view or the view is not of the requested
     * class, Utils throws and names the field from the quoted description. Fields after the
     * failing one stay unset.
     */
    public SelectPeopleDialogFragment_ViewBinding(T t, View view) {
        this.target = t;
        t.mContainer = Utils.findRequiredViewAsType(view, R.id.select_people_dialog_container, "field 'mContainer'", RelativeLayout.class);
        t.mDialogTitle = Utils.findRequiredViewAsType(view, R.id.select_people_title, "field 'mDialogTitle'", TextView.class);
        t.mDialogSubtitle = Utils.findRequiredViewAsType(view, R.id.select_people_subtitle, "field 'mDialogSubtitle'", TextView.class);
        t.mSelectBoostersReach = Utils.findRequiredViewAsType(view, R.id.select_people_reach_text, "field 'mSelectBoostersReach'", TextView.class);
        t.mSendButton = Utils.findRequiredViewAsType(view, R.id.dialog_select_people_invite_button, "field 'mSendButton'", TextView.class);
        t.mSkipButton = Utils.findRequiredViewAsType(view, R.id.select_peoples_skip_button, "field 'mSkipButton'", TextView.class);
        // This id must point at the app's own AnimateHorizontalProgressBar, not a platform
        // ProgressBar, or the typed lookup fails.
        t.mSelectBoostersReachProgressbar = Utils.findRequiredViewAsType(view, R.id.select_people_reach_progressbar, "field 'mSelectBoostersReachProgressbar'", AnimateHorizontalProgressBar.class);
        t.mTooltipContainer = Utils.findRequiredViewAsType(view, R.id.tooltip_container, "field 'mTooltipContainer'", FrameLayout.class);
        t.mProgressBar = Utils.findRequiredViewAsType(view, R.id.dialog_select_people_loading_progress_bar, "field 'mProgressBar'", ProgressBar.class);
        t.mListView = Utils.findRequiredViewAsType(view, R.id.dialog_select_people_listView, "field 'mListView'", ListView.class);
        t.mNoPeoplePlaceHolderContainer = Utils.findRequiredViewAsType(view, R.id.no_people_placeholder_container, "field 'mNoPeoplePlaceHolderContainer'", LinearLayout.class);
        t.mNoPeoplePlaceHolderTextView = Utils.findRequiredViewAsType(view, R.id.no_people_placeholder_textView, "field 'mNoPeoplePlaceHolderTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // The field is copied into a local so the null check and all the clearing act on one
        // reference.
        T target = this.target;
        // A second call, made after target was nulled at the end of this method, fails here
        // instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field bound in the constructor is nulled, so the fragment no longer holds on to
        // views from the released layout.
        target.mContainer = null;
        target.mDialogTitle = null;
        target.mDialogSubtitle = null;
        target.mSelectBoostersReach = null;
        target.mSendButton = null;
        target.mSkipButton = null;
        target.mSelectBoostersReachProgressbar = null;
        target.mTooltipContainer = null;
        target.mProgressBar = null;
        target.mListView = null;
        target.mNoPeoplePlaceHolderContainer = null;
        target.mNoPeoplePlaceHolderTextView = null;

        this.target = null;
    }
}
