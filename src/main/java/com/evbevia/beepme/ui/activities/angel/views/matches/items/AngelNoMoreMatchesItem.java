/*
 * Provides the closing row of the angel matches list, typed NO_MORE_MATCHES. Its text names the
 * role that has no more matches. It keeps the task only to read, at bind time, whether the task's
 * post is a driver post.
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
import com.evbevia.beepme.model.entities.AngelTask;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class AngelNoMoreMatchesItem implements IMultipleAdapterItem {
    private static final String TAG = AngelNoMoreMatchesItem.class.getSimpleName();
    private AngelTask task;
    public AngelNoMoreMatchesItem(AngelTask task) {
        this.task = task;
    }
    @Override
    public int getItemViewType() {
        return AngelMatchesItemList.ItemType.NO_MORE_MATCHES.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // Reuses a passed-in row or inflates the no-more-matches layout, then binds a new holder
        // over it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_angel_no_more_matches, parent, false);
        }
        ViewHolder holder = new ViewHolder(convertView);
        bindViewHolder(holder);
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        // The cast assumes the holder was created for NO_MORE_MATCHES; any other holder throws
        // ClassCastException.
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(ViewHolder holder) {
        // A driver post shows the no-more-riders string; any other post shows the no-more-drivers
        // string.
        holder.mTextView.setText(task.getPost().isDriver() ? R.string.angel_activity_matches_no_more_riders : R.string.angel_activity_matches_no_more_drivers);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.angel_no_more_matches_textView)
        TextView mTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
