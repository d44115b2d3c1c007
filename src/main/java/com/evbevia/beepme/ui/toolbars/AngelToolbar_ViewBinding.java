/*
 * Binds AngelToolbar's six view fields by looking up each id in the source view with
 * Utils.findRequiredViewAsType, and unbind clears them again. ButterKnife.bind finds this class by
 * the target's class name, and the target is kept so unbind can null the same fields.
 */
package com.evbevia.beepme.ui.toolbars;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class AngelToolbar_ViewBinding<T extends AngelToolbar> implements Unbinder
{
    protected T target;

    public AngelToolbar_ViewBinding(T target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the inflated layout or the view
        // has a different type, so each id must exist in toolbar_angel.
        target.mBackButton = Utils.findRequiredViewAsType(source, R.id.base_toolbar_back_button, "field 'mBackButton'", ImageView.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolbarFeedbackTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_feedback_title, "field 'mToolbarFeedbackTitle'", TextView.class);
        target.mToolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_subtitle, "field 'mToolbarSubtitle'", TextView.class);
        target.mToolbarTitleContainer = Utils.findRequiredViewAsType(source, R.id.base_toolbar_title_container, "field 'mToolbarTitleContainer'", LinearLayout.class);
        target.mSettingsButton = Utils.findRequiredViewAsType(source, R.id.settings_button, "field 'mSettingsButton'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // A second unbind call throws, because target is set to null at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackButton = null;
        target.mToolbarTitle = null;
        target.mToolbarFeedbackTitle = null;
        target.mToolbarSubtitle = null;
        target.mToolbarTitleContainer = null;
        target.mSettingsButton = null;

        this.target = null;
    }
}
