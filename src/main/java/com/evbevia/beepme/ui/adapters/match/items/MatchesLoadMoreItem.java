/*
 * Shows a load-more row with a button and a progress bar. Binding installs a click listener,
 * stores the holder, then calls resetButton to put the row in its idle state. A click switches the
 * row to loading and posts OnClickLoadMoreEvent. The row stays loading until something calls
 * resetButton, which acts on the holder stored by the most recent bind.
 */
package com.evbevia.beepme.ui.adapters.match.items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.LoadMoreMatchesEvent;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.route.RouteItemList;
import com.evbevia.beepme.ui.busEvents.OnClickLoadMoreEvent;

public class MatchesLoadMoreItem implements IMultipleAdapterItem {

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemLayoutView = inflater.inflate(R.layout.list_row_load_more_matches, parent, false);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public int getItemViewType() {
        return RouteItemList.ItemType.LOAD_MORE.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_load_more_matches, parent, false);
        }
        bindViewHolder(new ViewHolder(convertView));
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        initViewHolder((ViewHolder) holder);
    }

    private void initViewHolder(final ViewHolder viewHolder) {
        // Captures the holder passed in, so a click changes this row even if the field is later
        // replaced.
        viewHolder.loadMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.loadMoreButton.setEnabled(false);
                viewHolder.loadingProgressBar.setVisibility(View.VISIBLE);
                // Emptying the text leaves only the progress bar showing while loading;
                // resetButton restores the text from the string resource.
                viewHolder.loadMoreButton.setText("");
                EvbeVia.BUS.post(new OnClickLoadMoreEvent());
                EvbeVia.mixPanel.track(new LoadMoreMatchesEvent());
            }
        });
        this.viewHolder = viewHolder;
        // Called after the field is set so resetButton finds the holder, and a recycled row left
        // loading starts enabled again.
        resetButton();
    }

    private ViewHolder viewHolder;

    /**
     * Returns the row to idle with its label, an enabled button and a hidden progress bar. It does
     * nothing before the first bind, when viewHolder is still null.
     */
    public void resetButton() {
        if (viewHolder != null) {
            Context context = viewHolder.itemView.getContext();
            viewHolder.loadMoreButton.setText(context.getString(R.string.main_item_load_more_text));
            viewHolder.loadMoreButton.setEnabled(true);
            viewHolder.loadingProgressBar.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.buttonLoadMore) Button loadMoreButton;
        @BindView(R.id.marker_progress) ProgressBar loadingProgressBar;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
