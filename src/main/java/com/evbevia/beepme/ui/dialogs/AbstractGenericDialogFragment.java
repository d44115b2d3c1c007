/*
 * Builds each dialog from overridable hooks. onCreateDialog creates a MaterialDialog builder and
 * wires its three button callbacks to onPositive, onNegative and onNeutral. It then asks getter
 * methods for title, content, button text, colors, progress, theme, list adapter and custom view,
 * and applies only what they supply. Subclasses change the dialog by overriding getters or by
 * editing the builder in configureBuilder, which runs after the defaults. After building, a
 * ListView custom view gets its item clicks routed to onListItemClicked, and the window may be
 * widened to the screen. Icepick saves and restores the subclass's annotated state across
 * recreation.
 */
package com.evbevia.beepme.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.ui.activities.BaseActivity;

import icepick.Icepick;

public abstract class AbstractGenericDialogFragment extends BaseDialogFragment {
    /**
     * The adapter shown in the list's ListView, readable through getAdapter; it stays null until
     * onCreateDialog runs with a non-null getListAdapter.
     */
    private ListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the concrete subclass's saved fields. On first creation the bundle is null, so
        // fields keep what newInstance set.
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the subclass's annotated fields into outState so onCreate can read them back
        // after recreation.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        onPositive(dialog);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        onNegative(dialog);
                    }
                })
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        onNeutral(dialog);
                    }
                });

        // Title text, color and gravity are applied only when hasTitle is true; otherwise the
        // builder gets no title.
        if (hasTitle()) {
            applyTitle(builder);
            applyTitleColor(builder);
            applyTitleGravity(builder);
        }
        applyContent(builder);
        applyContentColor(builder);
        applyContentGravity(builder);
        applyProgress(builder);
        // With showButtons false, no button text or color is set and applyAutoDismiss is not
        // called.
        if (showButtons()) {
            applyPositiveText(builder);
            applyNegativeText(builder);
            applyNeutralText(builder);
            applyNeutralButtonColor(builder);
            applyNegativeButtonColor(builder);
            applyPositiveButtonColor(builder);
            applyButtonGravity(builder);
            applyAutoDismiss(builder);
        }
        applyCancelable(builder);
        applyCanceledOnTouchOutside(builder);

        // configureBuilder runs after every default above, so a subclass can overwrite any of
        // them. It runs before widget color, theme, list and custom view are applied.
        configureBuilder(builder);

        applyWidgetColor(builder);
        applyTheme(builder);
        applyListAdapter(builder);
        // The custom view is passed after the list view, so a subclass that supplies both makes
        // two builder.customView calls.
        addCustomView(builder);

        MaterialDialog dialog = builder.build();

        ListView listView = dialog.getCustomView() instanceof ListView ? (ListView) dialog.getCustomView() : null;
        // Only dialogs that have a ListView route item clicks, by position, to onListItemClicked.
        // The list adapter is shown in a ListView set as the dialog's custom view.
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onListItemClicked(position);
                }
            });
        }

        adjustDialogWidth(dialog);

        return dialog;
    }

    public void showDialog(FragmentManager fm) {
        // Shows the fragment under getTag(), the tag it was last added with; a fragment that was
        // never added has a null tag.
        show(fm, getTag());
    }

    private void addCustomView(MaterialDialog.Builder builder) {
        View customView = getCustomView();
        if (customView != null) {
            builder.customView(customView, false);
        }
    }

    private void adjustDialogWidth(MaterialDialog dialog) {
        if (isFullWidth()) {
            // widthPixels is the display width in pixels. Height stays WRAP_CONTENT, so only the
            // width grows to the full screen.
            int screenWidth = Math.round(getActivity().getResources().getDisplayMetrics().widthPixels);
            dialog.getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void applyCancelable(MaterialDialog.Builder builder) {
        builder.cancelable(isDialogCancelable());
    }

    private void applyCanceledOnTouchOutside(MaterialDialog.Builder builder) {
        builder.canceledOnTouchOutside(isCanceledOnTouchOutside());
    }

    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    protected boolean isDialogCancelable() {
        return true;
    }

    protected void applyAutoDismiss(MaterialDialog.Builder builder) {
        // Auto-dismiss follows cancelability. When isDialogCancelable is false, tapping a button
        // leaves the dialog open, and the onPositive, onNegative or onNeutral hook must dismiss
        // it.
        builder.autoDismiss(isDialogCancelable());
    }

    protected View getCustomView() {
        return null;
    }

    protected void onListItemClicked(int position) {
    }

    /**
     * getListAdapter is called twice, so an override should return the same adapter each time; the
     * second call's result is the one stored and shown.
     */
    private void applyListAdapter(MaterialDialog.Builder builder) {
        if (getListAdapter() != null) {
            adapter = getListAdapter();
            ListView listView = new ListView(getActivity());
            listView.setAdapter(adapter);
            // false keeps the ListView out of a wrapping scroll view, so the list scrolls by
            // itself.
            builder.customView(listView, false);
        }
    }

    protected ListAdapter getListAdapter() {
        return null;
    }

    private void applyTheme(MaterialDialog.Builder builder) {
        if (getDialogTheme() != null) {
            builder.theme(getDialogTheme());
        }
    }

    protected Theme getDialogTheme() {
        return null;
    }

    private void applyWidgetColor(MaterialDialog.Builder builder) {
        // getWidgetColor returns a color resource id, white by default. 0 skips the call and
        // leaves the builder's widget color unset.
        if (getWidgetColor() != 0) {
            builder.widgetColorRes(getWidgetColor());
        }
    }

    protected int getWidgetColor() {
        return R.color.white;
    }

    private void applyPositiveButtonColor(MaterialDialog.Builder builder) {
        builder.positiveColorRes(R.color.status_text_color_blue);
    }

    private void applyNegativeButtonColor(MaterialDialog.Builder builder) {
        builder.negativeColorRes(R.color.status_text_color_blue);
    }

    private void applyNeutralButtonColor(MaterialDialog.Builder builder) {
        builder.neutralColorRes(R.color.status_text_color_blue);
    }

    private void applyTitle(MaterialDialog.Builder builder) {
        // A title resource id wins over a title string; with 0 and null, no title is set. The
        // content, positive and negative text methods below use the same order.
        if (getTitleResId() != 0) {
            builder.title(getTitleResId());
        } else if (getTitle() != null) {
            builder.title(getTitle());
        }
    }

    protected String getTitle() {
        return null;
    }

    protected int getTitleResId() {
        return 0;
    }

    private void applyProgress(MaterialDialog.Builder builder) {
        if (hasIndeterminateProgress()) {
            // Indeterminate progress is set with a max of 0. If hasProgress is also true, the
            // determinate call below runs after it with a max of 100.
            builder.progress(true, 0);
        }
        if (hasProgress()) {
            builder.progress(false, 100, true);
        }
    }

    private void applyContentGravity(MaterialDialog.Builder builder) {
        builder.contentGravity(GravityEnum.START);
    }

    private void applyContent(MaterialDialog.Builder builder) {
        if (getContentResId() != 0) {
            builder.content(getContentResId());
        } else if (getContent() != null) {
            builder.content(getContent());
        }
    }

    protected int getContentResId() {
        return 0;
    }

    protected String getContent() {
        return null;
    }

    private void applyPositiveText(MaterialDialog.Builder builder) {
        if (getPositiveTextResId() != 0) {
            builder.positiveText(getPositiveTextResId());
        } else if (getPositiveText() != null) {
            builder.positiveText(getPositiveText());
        }
    }

    protected String getPositiveText() {
        return null;
    }

    protected int getPositiveTextResId() {
        return 0;
    }

    private void applyNegativeText(MaterialDialog.Builder builder) {
        if (getNegativeTextResId() != 0) {
            builder.negativeText(getNegativeTextResId());
        } else if (getNegativeText() != null) {
            builder.negativeText(getNegativeText());
        }
    }

    protected String getNegativeText() {
        return null;
    }

    protected int getNegativeTextResId() {
        return 0;
    }

    private void applyNeutralText(MaterialDialog.Builder builder) {
        // Neutral text comes only from a resource id, with no string variant, so 0 means no
        // neutral text.
        if (getNeutralTextResId() != 0) {
            builder.neutralText(getNeutralTextResId());
        }
    }

    // OVERRIDE THESE FOR CUSTOMIZATION

    protected boolean isFullWidth() {
        return false;
    }

    protected boolean showButtons() {
        return true;
    }

    protected boolean hasTitle() {
        return true;
    }

    protected int getNeutralTextResId() {
        return 0;
    }

    public boolean hasIndeterminateProgress() {
        return false;
    }

    public boolean hasProgress() {
        return false;
    }

    protected void onNeutral(MaterialDialog dialog) {
    }

    protected void onNegative(MaterialDialog dialog) {
    }

    protected void onPositive(MaterialDialog dialog) {
    }

    protected void configureBuilder(MaterialDialog.Builder builder) {
    }

    protected void applyContentColor(MaterialDialog.Builder builder) {
        builder.contentColorRes(R.color.text_color_primary);
    }

    protected void applyTitleColor(MaterialDialog.Builder builder) {
        builder.titleColorRes(R.color.text_color_primary);
    }

    private void applyTitleGravity(MaterialDialog.Builder builder) {
        builder.titleGravity(GravityEnum.START);
    }

    private void applyButtonGravity(MaterialDialog.Builder builder) {
        builder.buttonsGravity(AppLocale.isRTL() ? GravityEnum.END : GravityEnum.START);
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public BaseActivity getBaseActivity() {
        // Class.cast throws ClassCastException if the host is not a BaseActivity, and returns null
        // when the fragment has no activity.
        return BaseActivity.class.cast(getActivity());
    }
}
