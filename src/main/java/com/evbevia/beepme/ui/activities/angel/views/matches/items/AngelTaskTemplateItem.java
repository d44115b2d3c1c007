/*
 * Provides a list row that shows a task's template text with a copy button, typed TASK_TEMPLATE so
 * the adapter creates its holder. Tapping copy posts an OnAngelTemplateCopyButtonClickedEvent on
 * the app bus. The event is created with no arguments, so it carries nothing from this row.
 */
package com.evbevia.beepme.ui.activities.angel.views.matches.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.OnAngelTemplateCopyButtonClickedEvent;

public class AngelTaskTemplateItem implements IMultipleAdapterItem {
    private static final String TAG = AngelTaskTemplateItem.class.getSimpleName();
    /**
     * Set once in the constructor; AngelMatchesItemList passes in the task's template.
     */
    private final String templateString;
    public AngelTaskTemplateItem(String templateString) {
        this.templateString = templateString;
    }

    @Override
    public int getItemViewType() {
        return AngelMatchesItemList.ItemType.TASK_TEMPLATE.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // Reuses a passed-in row or inflates the template layout, then binds a fresh holder over
        // it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_angel_task_template, parent, false);
        }
        ViewHolder holder = new ViewHolder(convertView);
        bindViewHolder(holder);
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        // The cast assumes a TASK_TEMPLATE holder; any other holder throws ClassCastException.
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(ViewHolder holder) {
        holder.templateText.setText(templateString);
        // A new listener replaces any earlier one on each bind, so a recycled row never keeps a
        // stale handler.
        holder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvbeVia.BUS.post(new OnAngelTemplateCopyButtonClickedEvent());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.angel_template_copy_button)
        TextView copyButton;
        @BindView(R.id.angel_template_text)
        TextView templateText;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
