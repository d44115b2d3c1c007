/*
 * Assigns the favourite-row holder's address, name and image fields from views looked up by id in
 * the row, with each lookup requiring the view to exist with the given type. unbind nulls those
 * fields and then the target. Because the target is cleared, a second unbind throws.
 */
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

		// The quoted field names only label the error raised when a required view is missing.
		target.addressTextView = Utils.findRequiredViewAsType(source, R.id.place_favourite_address, "field 'addressTextView'", SpannableTextView.class);
		target.nameTextView = Utils.findRequiredViewAsType(source, R.id.place_favourite_name, "field 'nameTextView'", SpannableTextView.class);
		target.imageView = Utils.findRequiredViewAsType(source, R.id.place_favourite_imageView, "field 'imageView'", ImageView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// The target is nulled at the end of the first unbind, so any later call lands here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.addressTextView = null;
		target.nameTextView = null;
		target.imageView = null;

		this.target = null;
	}
}
