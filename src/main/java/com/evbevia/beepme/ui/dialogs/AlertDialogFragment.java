/*
 * Feeds a simple alert's title, content and button text to the base dialog through setters that
 * return this, so calls chain after newInstance. Only the title resource, content string and
 * positive resource have setters. The other fields keep their defaults of 0 or null, which the
 * base treats as absent. Values live in plain fields and are not saved in instance state.
 */
package com.evbevia.beepme.ui.dialogs;

public class AlertDialogFragment extends AbstractGenericDialogFragment{

    private int titleRes = 0;
    private String title = null;
    private int contentRes = 0;
    private String content = null;
    private int positiveRes = 0;
    private String positiveText = null;
    private int negativeRes = 0;
    private String negativeText = null;

    public static AlertDialogFragment newInstance() {
        return new AlertDialogFragment();
    }

    public AlertDialogFragment withTitleRes(int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    public AlertDialogFragment withContent(String content) {
        this.content = content;
        return this;
    }
    public AlertDialogFragment withPositiveRes(int positiveRes) {
        this.positiveRes = positiveRes;
        return this;
    }


    @Override
    protected int getTitleResId() {
        // A non-zero title resource is used before the title string, because of the order in the
        // base's applyTitle.
        return titleRes;
    }

    @Override
    protected int getContentResId() {
        return contentRes;
    }

    @Override
    protected int getPositiveTextResId() {
        return positiveRes;
    }

    @Override
    protected int getNegativeTextResId() {
        return negativeRes;
    }

    @Override
    protected String getTitle() {
        return title;
    }

    @Override
    protected String getContent() {
        return content;
    }

    @Override
    protected String getPositiveText() {
        return positiveText;
    }

    @Override
    protected String getNegativeText() {
        return negativeText;
    }
}
