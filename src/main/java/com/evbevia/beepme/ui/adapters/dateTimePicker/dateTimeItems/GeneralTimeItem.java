/*
 * Shows a fixed time option as a header with a selected icon. getView inflates the row and binds a
 * new holder, and binding sets the header text when a resource id is given and shows the icon only
 * for the selected item.
 */
package com.evbevia.beepme.ui.adapters.dateTimePicker.dateTimeItems;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;

public class GeneralTimeItem extends AbstractTimeItem {

    private static final String TAG = GeneralTimeItem.class.getSimpleName();

    /**
     * A string resource id for the header; zero means none.
     */
    private int headerResId;

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View layout = inflater.inflate(R.layout.list_row_general_time_item, null);

        bindViewHolder(new ViewHolder(layout));

        return layout;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder h) {
        bindViewHolder((ViewHolder) h);
    }

    private void bindViewHolder(final ViewHolder holder) {

        // With zero, the header keeps the text it already has.
        if (headerResId != 0) {
            holder.header.setText(headerResId);
        }

        // GONE instead of INVISIBLE, so an unselected row leaves no gap where the icon would be.
        if (selected) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.selectedIcon)
        ImageView selectedIcon;

        @BindView(R.id.header)
        TextView header;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
