/*
 * The single not-found row that PlaceItemList adds when the search matched no history and no
 * prediction. It reuses the prediction row layout but reports its own NO_MATCH view type, so its
 * holders are not swapped with prediction holders. Binding shows the no-match text on the
 * single-row background with no image and no divider.
 */
package com.evbevia.beepme.ui.adapters.places.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.places.PlaceItemList;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class PlacesNotFoundItem implements IMultipleAdapterItem {

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.places_autocomplete_name)
        SpannableTextView nameTextView;
        @BindView(R.id.places_autocomplete_container)
        RelativeLayout placeContainer;
        @BindView(R.id.places_autocomplete_imageView)
        ImageView imageView;
        @BindView(R.id.places_autocomplete_divider)
        View divider;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public PlacesNotFoundItem() {
        super();
    }


    @Override
    public int getItemViewType() {
        return PlaceItemList.ItemType.NO_MATCH.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // This is the same layout that prediction rows inflate, which is why the holder binds
            // the same ids.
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
        holder.nameTextView.setText(R.string.places_no_match_found);
        // INVISIBLE keeps the image's space, so the text stays aligned with the other rows.
        holder.imageView.setVisibility(View.INVISIBLE);
        holder.placeContainer.setBackgroundResource(R.drawable.places_autocomplete_bg);
        // A lone row has nothing below it, so the divider is removed.
        holder.divider.setVisibility(View.GONE);
    }
}
