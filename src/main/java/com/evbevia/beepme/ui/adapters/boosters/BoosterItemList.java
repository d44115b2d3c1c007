/*
 * Holds the rows of the booster list, which mixes BoosterItem rows with description and empty
 * rows. It answers questions about the selected boosters: how many paid ones there are, what they
 * cost, and their combined reach. Every query skips rows that are not a BoosterItem, so
 * description and empty rows never count toward any total.
 */
package com.evbevia.beepme.ui.adapters.boosters;

import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.boosters.items.BoosterItem;

import java.io.Serializable;

public class BoosterItemList extends IMultipleAdapterItem.List implements Serializable {

    @Override
    public int getItemTypeCount() {
        // Eight row kinds, one per ItemType constant, matching the ordinals the rows return as
        // their view types.
        return ItemType.values().length;
    }

    /**
     * Returns the first row whose booster type equals the argument, or -1 when no row does.
     */
    public int indexOfType(ItemType type) {
        int index = -1;

        for (int i = 0; i < size(); i++) {
            if (this.get(i) instanceof BoosterItem) {
                if (((BoosterItem) this.get(i)).getType() == type) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Boosters with a cost of 0 or less are left out of the count.
     */
    public int countPaidSelected() {
        int count = 0;
        for (IMultipleAdapterItem item : this) {
            if (item instanceof BoosterItem) {
                if (((BoosterItem) item).isSelected()) {
                    if (((BoosterItem) item).getBoost().getCost() > 0) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * The new list holds the same item objects, so changing the selection of an item through
     * either list is seen by both.
     */
    public BoosterItemList selectedItems() {
        BoosterItemList selected = new BoosterItemList();
        for (IMultipleAdapterItem item : this) {
            if (item instanceof BoosterItem) {
                if (((BoosterItem) item).isSelected()) {
                    selected.add(item);
                }
            }
        }
        return selected;
    }

    /**
     * Sums the costs of selected paid boosters after skipping the first index of them in list
     * order. For selected paid costs 5, 3 and 7 with index 1, the 5 is skipped and the result is
     * 10; an index of 0 or less sums all three.
     */
    public int totalCostFrom(int index) {
        int total = 0;

        for (IMultipleAdapterItem item : this) {
            if (item instanceof BoosterItem) {
                if (((BoosterItem) item).isSelected()) {
                    if (((BoosterItem) item).getBoost().getCost() > 0) {
                        if (index <= 0) {
                            total += ((BoosterItem) item).getBoost().getCost();
                        }
                        index--;
                    }
                }
            }
        }

        return total;
    }

    /**
     * Unlike totalCostFrom, this adds the cost of every selected booster, with no paid check.
     */
    public int totalSelectedCost() {
        int total = 0;

        for (IMultipleAdapterItem item : this) {
            if (item instanceof BoosterItem) {
                if (((BoosterItem) item).isSelected()) {
                    total += ((BoosterItem) item).getBoost().getCost();
                }
            }
        }

        return total;
    }

    /**
     * Only sets selection and never clears it. Every row that shares the given item's type is
     * marked, including the given item itself if it is in the list.
     */
    public void selectMatching(BoosterItem boosterItem) {
        for (IMultipleAdapterItem item : this) {
            if (item instanceof BoosterItem) {
                if (((BoosterItem) item).getType() == boosterItem.getType()) {
                    ((BoosterItem) item).setSelected(true);
                }
            }
        }
    }

    /**
     * Sums getReach over the selected boosters only.
     */
    public int totalReach() {
        int reach = 0;
        for (IMultipleAdapterItem item : this) {
            if (item instanceof BoosterItem) {
                if (((BoosterItem) item).isSelected()) {
                    reach += ((BoosterItem) item).getReach();
                }
            }
        }
        return reach;
    }

    public enum ItemType {
        FACEBOOK, ANGELS, NETWORK, WIZARD, FRIENDS, MEMBERS, DESCRIPTION, EMPTY
    }

}
