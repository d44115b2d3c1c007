/*
 * Shows a chat-list row that, when tapped, swaps its label for a progress bar and posts an
 * OnClickLoadEarlierMessagesEvent on the app bus. The loadingMore flag lives on the item rather
 * than on the view, so every rebind restores the spinner or the label as last set. reset() clears
 * the flag, and the views follow only on the next bind.
 */
package com.evbevia.beepme.ui.adapters.messenger.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.messenger.ChatMessagesItemsList;
import com.evbevia.beepme.ui.busEvents.OnClickLoadEarlierMessagesEvent;

public class LoadEarlierMessagesItem implements IMultipleAdapterItem {
    private static final String TAG = LoadEarlierMessagesItem.class.getSimpleName();

    /**
     * Survives view recycling: it is true from a tap until reset(), and each bind reads it to
     * choose which of the two views is visible.
     */
    private boolean loadingMore = false;

    @Override
    public int getItemViewType() {
        return ChatMessagesItemsList.ItemType.LOAD_EARLIER.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parentView) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_chat_load_earlier, parentView, false);
        }

        bindViewHolder(new ViewHolder(convertView));

        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    /**
     * Replaces any earlier click listener on the reused row view. The listener captures this
     * holder, so it toggles the views of the row it was bound to.
     */
    public void bindViewHolder(final ViewHolder holder) {
        // OnClick
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.mLoadMoreProgressBar.setVisibility(View.VISIBLE);
                holder.mLoadMoreTextView.setVisibility(View.GONE);

                // Set before the event is posted, so any bind from then on shows the spinner until
                // reset().
                loadingMore = true;
                EvbeVia.BUS.post(new OnClickLoadEarlierMessagesEvent());
            }
        });

        // Set loading state
        holder.mLoadMoreProgressBar.setVisibility(loadingMore ? View.VISIBLE : View.GONE);
        holder.mLoadMoreTextView.setVisibility(!loadingMore ? View.VISIBLE : View.GONE);
    }

    /**
     * Only clears the flag and leaves the views as they are. For example, after a tap and then
     * reset(), the spinner stays until the row is bound again and shows the label.
     */
    public void reset() {
        loadingMore = false;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.load_more_textView)
        TextView mLoadMoreTextView;

        @BindView(R.id.load_more_progressBar)
        ProgressBar mLoadMoreProgressBar;

        public ViewHolder(View rowView) {
            super(rowView);
            ButterKnife.bind(this, rowView);
        }
    }
}
