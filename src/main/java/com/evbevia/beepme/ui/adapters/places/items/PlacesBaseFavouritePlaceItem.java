/*
 * Shared row for fixed favourite slots. Each subclass supplies a name string, an image resource
 * and its own item type. Binding shows the name, loads the image with Glide, and shows the
 * location's long address, or a styled prompt when the location is empty. getView serves
 * list-style adapters by keeping the holder in the row's tag; bindViewHolder serves RecyclerView.
 * Both reach the same private bind, which needs location to be set beforehand.
 */
package com.evbevia.beepme.ui.adapters.places.items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.adapters.places.PlaceItemList;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.bumptech.glide.Glide;

public abstract class PlacesBaseFavouritePlaceItem extends AbstractPlacesLocationItem {


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.place_favourite_address)
        SpannableTextView addressTextView;
        @BindView(R.id.place_favourite_name)
        SpannableTextView nameTextView;
        @BindView(R.id.place_favourite_imageView)
        ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private int nameResId;
    private int imageResId;
    /**
     * Its ordinal is the view type, so each subclass type is recycled separately from other rows.
     */
    private PlaceItemList.ItemType itemType;

    protected PlacesBaseFavouritePlaceItem(int nameResId, int imageResId, PlaceItemList.ItemType itemType) {
        this.nameResId = nameResId;
        this.imageResId = imageResId;
        this.itemType = itemType;
    }

    private void bindViewHolder(ViewHolder holder) {
        Context context = holder.itemView.getContext();
        holder.nameTextView.setText(context.getText(nameResId));
        // These two Glide failures are swallowed so the name and address still bind; the image
        // view is then left unchanged.
        try {
            Glide.with(context).load(imageResId).into(holder.imageView);
        }
        catch (IllegalArgumentException | IllegalStateException ignore) {
        }
        bindAddress(holder.addressTextView);
    }

    @Override
    public final int getItemViewType() {
        return itemType.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The holder is stored in the tag so that a reused convertView skips the view lookups.
            convertView = inflater.inflate(R.layout.list_row_places_favourite, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindViewHolder(holder);
        return convertView;
    }

    final void bindAddress(SpannableTextView addressTextView) {
        // location must be non-null here. An empty location gets a section with an accent
        // background, its own text size and the prompt string, and refreshText redraws it.
        if (location.isEmpty()) {
            addressTextView.getSection()
                    .setBackgroundColorRes(R.color.beep_me_action_bar_color)
                    .setTextSizeRes(R.dimen.click_to_add_font_size)
                    .setTextRes(R.string.places_click_to_add_fav)
                    .build();
            addressTextView.refreshText();

        }
        else {
            // A filled location shows its long address as plain text.
            addressTextView.setText(location.getLongAddress());
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        bindViewHolder((ViewHolder) holder);
    }

}
