/*
 * Fixed list of five feedback answers, each an AngelFeedbackItem built from a string resource and
 * added in display order.
 */
package com.evbevia.beepme.ui.activities.angel.adapter;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.angel.adapter.items.AngelFeedbackItem;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class AngelFeedbackItemList extends IMultipleAdapterItem.List {

    /**
     * An item's view type is its constant's ordinal, so ANSWER is type 0 and the type count is 1.
     */
    public enum ItemType {
        ANSWER,
    }

    @Override
    public int getItemTypeCount() {
        return ItemType.values().length;
    }

    /**
     * Each new list holds five new items, all unselected, so selections from one list never carry
     * over to another.
     */
    public AngelFeedbackItemList() {
        add(new AngelFeedbackItem(R.string.angel_feedback_answer_1));
        add(new AngelFeedbackItem(R.string.angel_feedback_answer_2));
        add(new AngelFeedbackItem(R.string.angel_feedback_answer_3));
        add(new AngelFeedbackItem(R.string.angel_feedback_answer_4));
        add(new AngelFeedbackItem(R.string.angel_feedback_answer_5));
    }
}
