package com.evbevia.beepme.ui.busEvents;

/**
 * Builder-style event: every flag starts false, and each enable call sets one flag true and
 * returns this.
 */
public class OnToolbarClickedEvent extends BaseEvent {

    private boolean filterOpened;
    private boolean sortOpened;
    private boolean shareEnabled;
    private boolean reportEnabled;
    private boolean editEnabled;
    private boolean deleteEnabled;

    public OnToolbarClickedEvent() {
        // Unlike the sibling events, the name here is a fixed string, not the simple class name.
        super("ON Route Toolbar Clicked Event");
        filterOpened = false;
        sortOpened = false;
        shareEnabled = false;
        reportEnabled = false;
        editEnabled = false;
        deleteEnabled = false;
    }

    /**
     * No method clears a flag, so new OnToolbarClickedEvent().enableShare().enableDelete() leaves
     * only share and delete true.
     */
    public OnToolbarClickedEvent enableShare() {
        this.shareEnabled = true;
        return this;
    }

    public OnToolbarClickedEvent enableReport() {
        this.reportEnabled = true;
        return this;
    }

    /**
     * Filter and sort store opened flags, read back through isFilterOpened and isSortOpened.
     */
    public OnToolbarClickedEvent enableFilter() {
        this.filterOpened = true;
        return this;
    }

    public OnToolbarClickedEvent enableSort() {
        this.sortOpened = true;
        return this;
    }

    public OnToolbarClickedEvent enableEdit() {
        this.editEnabled = true;
        return this;
    }

    public OnToolbarClickedEvent enableDelete() {
        this.deleteEnabled = true;
        return this;
    }

    public boolean isFilterOpened() {
        return filterOpened;
    }

    public boolean isSortOpened() {
        return sortOpened;
    }

    public boolean isShareEnabled() {
        return shareEnabled;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    public boolean isEditEnabled() {
        return editEnabled;
    }

    public boolean isDeleteEnabled() {
        return deleteEnabled;
    }
}
