/*
 * Wires an answer row holder's selection icon and answer text fields to views found by id in the
 * row view, and clears them on unbind. The holder builds it from its own constructor, so it runs
 * once per inflated row.
 */
package com.evbevia.beepme.ui.activities.angel.adapter.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class AngelFeedbackItem$ViewHolder_ViewBinding<T extends AngelFeedbackItem.ViewHolder> implements Unbinder {
    protected T target;

    public AngelFeedbackItem$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Fails at once if either id is missing from the row layout or the view has another class.
        target.selectionIcon = Utils.findRequiredViewAsType(source, R.id.answer_radio_button, "field 'selectionIcon'", ImageView.class);
        target.answerTextView = Utils.findRequiredViewAsType(source, R.id.answer_textView, "field 'answerTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.selectionIcon = null;
        target.answerTextView = null;

        this.target = null;
    }
}
