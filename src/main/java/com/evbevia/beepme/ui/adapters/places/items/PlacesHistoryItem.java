/*
 * Row for one search-history location. It shows the location's long address with the part shared
 * with the typed search text in bold, then styles its rounded card from the position code that
 * PlaceItemList assigned. It always reports the HISTORY view type. getView and bindViewHolder both
 * end in the same private bind, so list and RecyclerView adapters render it identically.
 */
package com.evbevia.beepme.ui.adapters.places.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.MyHistoryLocation;
import com.evbevia.beepme.ui.adapters.places.PlaceItemList;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.evbevia.beepme.util.SearchUtil;

public class PlacesHistoryItem extends AbstractPlacesLocationItem {

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.places_autocomplete_name)
        SpannableTextView nameTextView;
        @BindView(R.id.places_autocomplete_container)
        RelativeLayout placeContainer;
        @BindView(R.id.places_autocomplete_divider)
        View divider;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * itemPosition follows PlaceItemList's codes; searchText and location are used unchanged at
     * bind time.
     */
    public static PlacesHistoryItem create(int itemPosition, MyHistoryLocation location, final String searchText) {
        return new PlacesHistoryItem(itemPosition, location, searchText);
    }

    private final String searchText;
    private final int itemPosition;

    private PlacesHistoryItem(int itemPosition, MyHistoryLocation location, final String searchText) {
        super();
        this.location = location;
        this.searchText = searchText;
        this.itemPosition = itemPosition;
    }


    @Override
    public int getItemViewType() {
        return PlaceItemList.ItemType.HISTORY.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Reused rows carry their holder in the tag, so the inflate and lookups run only once
            // per view.
            convertView = inflater.inflate(R.layout.list_row_places_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
            holder = (ViewHolder) convertView.getTag();

        bindViewHolder(holder);

        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        bindViewHolder((ViewHolder) holder);
    }

    private void bindViewHolder(ViewHolder holder) {
        // The prefix section is bold and the suffix plain. joinWithoutSpaces and refreshText then redraw
        // the text with both sections.
        SearchUtil.ResultStrings resultStrings = SearchUtil.splitCommonPrefix(searchText, location.getLongAddress());
        holder.nameTextView.getSection().setText(resultStrings.getPrefix()).makeBold().build();
        holder.nameTextView.getSection().setText(resultStrings.getSuffix()).build();
        holder.nameTextView.joinWithoutSpaces().refreshText();
        // The top margin is reset first because a recycled view may still carry the margin from a
        // first-position row.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.placeContainer.getLayoutParams();
        params.topMargin = 0;

        int resId;
        // The divider is made visible again for the same recycling reason; only a last row hides
        // it.
        holder.divider.setVisibility(View.VISIBLE);
        // 1 = single, 2 = first, 4 = last, anything else = middle
        switch (itemPosition) {
            case 1:
                resId = R.drawable.places_autocomplete_bg;
                break;
            // A first row gets the top-rounded background plus a top margin, in pixels, from the
            // padding dimension.
            case 2:
                resId = R.drawable.places_autocomplete_top_bg;
                params.topMargin = holder.itemView.getResources().getDimensionPixelOffset(R.dimen.places_autocomplete_sides_padding);
                break;
            // A last row has nothing below it, so its divider is removed from the layout.
            case 4:
                resId = R.drawable.places_autocomplete_bottom_bg;
                holder.divider.setVisibility(View.GONE);
                break;
            // Code 3, and any other unexpected code, falls through to the middle background.
            default:
                resId = R.drawable.places_autocomplete_middle_bg;
                break;
        }
        holder.placeContainer.setBackgroundResource(resId);
        // The params object was edited in place; setting it back makes the view apply the new
        // margin.
        holder.placeContainer.setLayoutParams(params);
    }

}
