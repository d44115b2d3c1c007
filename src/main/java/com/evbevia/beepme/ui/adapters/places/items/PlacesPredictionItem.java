/*
 * Row for one Places autocomplete prediction. It shows the prediction's full text with matched
 * parts in bold and styles the card by position code in the same way as history rows. It reports
 * the PREDICTION view type and exposes the place id and plain full text for callers. The inherited
 * location is never set, so getLocation returns null for these rows.
 */
package com.evbevia.beepme.ui.adapters.places.items;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.places.PlaceItemList;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.google.android.gms.location.places.AutocompletePrediction;

public class PlacesPredictionItem extends AbstractPlacesLocationItem {

    private static final String TAG = PlacesPredictionItem.class.getSimpleName();

    /**
     * position uses PlaceItemList's codes: 1 for single, 2 for first, 3 for middle, 4 for last.
     */
    public static IMultipleAdapterItem create(int position, AutocompletePrediction prediction) {
        return new PlacesPredictionItem(position, prediction);
    }

    private final AutocompletePrediction prediction;
    private final int position;

    private PlacesPredictionItem(int position, AutocompletePrediction prediction) {
        super();
        this.prediction = prediction;
        this.position = position;
    }

    @Override
    public int getItemViewType() {
        return PlaceItemList.ItemType.PREDICTION.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_places_prediction, null);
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
        // Passing a bold StyleSpan makes the Places API apply it to the substrings that matched
        // the query.
        holder.nameTextView.setText(prediction.getFullText(new StyleSpan(Typeface.BOLD)));

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.placeContainer.getLayoutParams();
        // Reset because a recycled row may keep the top margin of an earlier first-position row.
        params.topMargin = 0;

        int resId;
        // Restored on every bind; only a last row hides it again below.
        holder.divider.setVisibility(View.VISIBLE);
        // 1 = single, 2 = first, 4 = last, anything else = middle
        switch (position) {
            case 1:
                resId = R.drawable.places_autocomplete_bg;
                break;
            case 2:
                resId = R.drawable.places_autocomplete_top_bg;
                // A first row gets this pixel offset as its top margin, separating the card from
                // whatever sits above it.
                params.topMargin = holder.itemView.getResources().getDimensionPixelOffset(R.dimen.places_autocomplete_sides_padding);
                break;
            case 4:
                resId = R.drawable.places_autocomplete_bottom_bg;
                holder.divider.setVisibility(View.GONE);
                break;
            default:
                resId = R.drawable.places_autocomplete_middle_bg;
                break;
        }
        holder.placeContainer.setBackgroundResource(resId);
        // Reassigning the edited params makes the container apply the new margin.
        holder.placeContainer.setLayoutParams(params);
    }

    public String getPlaceId() {
        return prediction.getPlaceId();
    }

    public String getFullText() {
        // A null span returns the full text without styling, which toString turns into a plain
        // String.
        return prediction.getFullText(null).toString();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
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
}
