/*
 * A section-header row in the route list. Its text is chosen by a HeaderSection and, for two of
 * the sections, by a count. Rows come from createViewHolder or getView, and both routes bind
 * through the private bindViewHolder. incrementHeaderCount grows the count, and the new value
 * shows only on the next bind. isMatchesSection lets callers find the MATCHES header.
 */
package com.evbevia.beepme.ui.adapters.match.items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.route.RouteItemList;

import java.io.Serializable;

public class RouteHeaderItem implements IMultipleAdapterItem, Serializable {
    /**
     * Only FROM_NOTIFICATION and NEW_MATCHES read this count; the other sections ignore it.
     */
    private int headerCount;
    private HeaderSection section;

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_row_route_header, parent, false);
        return new ViewHolder(view);
    }

    public RouteHeaderItem(int headerCount, HeaderSection section) {
        this.headerCount = headerCount;
        this.section = section;
    }

    @Override
    public int getItemViewType() {
        return RouteItemList.ItemType.ROUTE_HEADER.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup container) {
        // Unlike the angel row, no holder is cached in the tag, so each call binds a new
        // ViewHolder to the view again.
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.list_row_route_header, container, false);
        }
        bindViewHolder(new ViewHolder(view));
        return view;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // Casts to this class's ViewHolder, so the adapter must pass the holder made by
        // createViewHolder here.
        bindViewHolder((ViewHolder) holder);
    }

    private void bindViewHolder(ViewHolder viewHolder) {
        final Context context = viewHolder.itemView.getContext();
        String text = "";
        // section must not be null, because a switch on a null enum throws NullPointerException.
        switch (section) {
            case FROM_NOTIFICATION:
                // A count of 3 gives the plural string formatted with 3. A count of 1, 0 or less
                // gives the singular string, which takes no number.
                text = headerCount > 1 ?
                        context.getString(R.string.matches_header_posts_from_notification, headerCount)
                        : context.getString(R.string.matches_header_post_from_notification);
                break;
            case NEW_MATCHES:
                // A count of 1 or less leaves the header text empty, so the row shows nothing.
                text = headerCount > 1 ?
                        context.getString(R.string.matches_header_new_posts, headerCount) : "";
                break;
            case MATCHES:
                text = context.getString(R.string.matches_header_results_invalid_num);
                break;
            case RECENT:
                text = context.getString(R.string.matches_header_results_recent);
                break;
            case OLDER:
                text = context.getString(R.string.matches_header_results_older);
                break;
            case SUGGESTED_PARTNERS:
                text = context.getString(R.string.partners_suggestions_header);
                break;
        }
        viewHolder.text.setText(text);
    }

    public boolean isMatchesSection() {
        return section == HeaderSection.MATCHES;
    }

    /**
     * Adds count as given, negatives included, with no bound. The visible text changes only after
     * the row is bound again.
     */
    public void incrementHeaderCount(int count) {
        headerCount += count;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView)
        TextView text;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public enum HeaderSection {
        FROM_NOTIFICATION, NEW_MATCHES, MATCHES, RECENT, OLDER, SUGGESTED_PARTNERS
    }
}
