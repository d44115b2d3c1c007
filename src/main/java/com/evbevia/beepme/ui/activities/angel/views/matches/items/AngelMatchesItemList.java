/*
 * Assembles the rows for one task in a fixed order: an optional template row, one row per match,
 * then a closing no-more-matches row. A task with a template and two matches gives four rows; a
 * task with neither gives one.
 */
package com.evbevia.beepme.ui.activities.angel.views.matches.items;

import com.evbevia.beepme.model.entities.AngelTask;
import com.evbevia.beepme.model.entities.database.Match;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class AngelMatchesItemList extends IMultipleAdapterItem.List {
    public enum ItemType {
        MATCH,
        TASK_TEMPLATE,
        NO_MORE_MATCHES
    }
    public AngelMatchesItemList(){}
    public AngelMatchesItemList(AngelTask task) {
        IMultipleAdapterItem.List list = new AngelMatchesItemList();
        if (task.hasTaskTemplate()) {
            list.add(new AngelTaskTemplateItem(task.getTaskTemplate()));
        }
        for (Match match : task.getMatches()) {
            list.add(new AngelMatchItem(match));
        }
        list.add(new AngelNoMoreMatchesItem(task));
        this.addAll(list);
    }

    @Override
    public int getItemTypeCount() {
        // Three, one per ItemType constant; adding a constant raises the count without further
        // edits.
        return ItemType.values().length;
    }
}
