/*
 * Adds a selection flag to a sync-tracked model, and every selection change marks the record
 * UPDATE. The nested List counts, checks or clears selections across its elements.
 */
package com.evbevia.beepme.model.entities.base;

@SuppressWarnings("unused")
public class SelectableModel extends InternalStatusModel {

    public boolean mSelected = false;

    public boolean isSelected() {
        return mSelected;
    }

    private void unselect() {
        setSelected(false);
        status = Status.UPDATE.name();
    }

    private void select() {
        setSelected(true);
    }

    /**
     * Marks UPDATE even when the flag keeps its value, so setSelected(false) on an item that is
     * already unselected still flags it.
     */
    public void setSelected(boolean m) {
        this.mSelected = m;
        status = Status.UPDATE.name();
    }

    public void toggleSelection() {
        setSelected(!mSelected);
    }

    public static class List<T extends SelectableModel>
            extends InternalStatusModel.List<T> {

        public int getSelectedSize() {
            return calcSelected();
        }

        /**
         * An empty list counts as all selected, since zero selected equals a size of zero.
         */
        public boolean isAllSelected() {
            return calcSelected() == size();
        }

        public boolean hasSelected() {
            return calcSelected() > 0;
        }

        private int calcSelected() {
            int res = 0;
            for (T t : this) {
                res += t.isSelected() ? 1 : 0;
            }
            return res;
        }

        public boolean isAnySelected() {
            for (T t : this) {
                if (t.isSelected()) {
                    return true;
                }
            }
            return false;
        }

        public void unselectAll() {
            for (T t : this) {
                ((SelectableModel) t).unselect();
            }
        }

    }

}
