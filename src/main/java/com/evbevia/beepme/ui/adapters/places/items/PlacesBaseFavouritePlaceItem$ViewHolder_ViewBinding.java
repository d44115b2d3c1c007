package com.evbevia.beepme.ui.adapters.places.items;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class PlacesBaseFavouritePlaceItem$ViewHolder_ViewBinding<T extends PlacesBaseFavouritePlaceItem.ViewHolder> implements Unbinder {
	protected T target;

	public PlacesBaseFavouritePlaceItem$ViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		target.addressTextView = Utils.b(source, R.id.place_favourite_address, "field 'addressTextView'", SpannableTextView.class);
		target.nameTextView = Utils.b(source, R.id.place_favourite_name, "field 'nameTextView'", SpannableTextView.class);
		target.imageView = Utils.b(source, R.id.place_favourite_imageView, "field 'imageView'", ImageView.class);
	}

}
