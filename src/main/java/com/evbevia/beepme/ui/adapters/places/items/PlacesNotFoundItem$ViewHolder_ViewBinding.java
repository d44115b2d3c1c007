/*
 * Assigns the not-found holder's name, container, image and divider fields from views looked up by
 * id in the row, each required to exist. unbind nulls all four fields and then the target, so a
 * second call throws.
 */
package com.evbevia.beepme.ui.adapters.places.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class PlacesNotFoundItem$ViewHolder_ViewBinding<T extends PlacesNotFoundItem.ViewHolder> implements Unbinder {
	protected T target;

	public PlacesNotFoundItem$ViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		target.nameTextView = Utils.findRequiredViewAsType(source, R.id.places_autocomplete_name, "field 'nameTextView'", SpannableTextView.class);
		target.placeContainer = Utils.findRequiredViewAsType(source, R.id.places_autocomplete_container, "field 'placeContainer'", RelativeLayout.class);
		// The image is bound even though this row only hides it, because the shared row layout
		// contains it.
		target.imageView = Utils.findRequiredViewAsType(source, R.id.places_autocomplete_imageView, "field 'imageView'", ImageView.class);
		target.divider = Utils.findRequiredView(source, R.id.places_autocomplete_divider, "field 'divider'");
	}

	@Override
	public void unbind() {
		T target = this.target;
		// After a first unbind the target is null, so repeating the call raises this error.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.nameTextView = null;
		target.placeContainer = null;
		target.imageView = null;
		target.divider = null;

		this.target = null;
	}
}
