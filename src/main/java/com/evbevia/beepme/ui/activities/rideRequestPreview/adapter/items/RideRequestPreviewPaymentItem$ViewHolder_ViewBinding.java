/*
 * Connects the payment row's view holder to its layout. The constructor finds each required child
 * of source by its resource id, casts it where the field has a specific widget type, and stores it
 * in the matching holder field. unbind later sets the same thirteen fields back to null, so the
 * holder no longer references the views.
 */
package com.evbevia.beepme.ui.activities.rideRequestPreview.adapter.items;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

public class RideRequestPreviewPaymentItem$ViewHolder_ViewBinding<T extends RideRequestPreviewPaymentItem.ViewHolder> implements Unbinder {
	protected T target;

	/**
	 * Each lookup throws if the id is not found in source, and the message names the field. The
	 * layout must therefore contain all thirteen views before a holder is built.
	 */
	public RideRequestPreviewPaymentItem$ViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textView, "field 'titleTextView'", TextView.class);
		target.paymentInfoContainer = Utils.findRequiredViewAsType(source, R.id.payment_info_container, "field 'paymentInfoContainer'", RelativeLayout.class);
		target.priceTextView = Utils.findRequiredViewAsType(source, R.id.price_textView, "field 'priceTextView'", TextView.class);
		target.priceMethodTextView = Utils.findRequiredViewAsType(source, R.id.price_method_textView, "field 'priceMethodTextView'", TextView.class);
		target.paymentHintTextView = Utils.findRequiredViewAsType(source, R.id.payment_hint_textView, "field 'paymentHintTextView'", TextView.class);
		target.profilePicImageView = Utils.findRequiredViewAsType(source, R.id.profile_pic_imageView, "field 'profilePicImageView'", CircularImageView.class);
		target.notesTextView = Utils.findRequiredViewAsType(source, R.id.notes_textView, "field 'notesTextView'", TextView.class);
		target.notesContainer = Utils.findRequiredViewAsType(source, R.id.notes_container, "field 'notesContainer'", RelativeLayout.class);
		// The two dividers are stored as plain View, so they are found without a type cast.
		target.hintDivider = Utils.findRequiredView(source, R.id.payment_hint_divider, "field 'hintDivider'");
		target.notesDivider = Utils.findRequiredView(source, R.id.notes_divider, "field 'notesDivider'");
		target.suggestAChangeButton = Utils.findRequiredViewAsType(source, R.id.suggest_a_change_textView, "field 'suggestAChangeButton'", TextView.class);
		target.youGetTextView = Utils.findRequiredViewAsType(source, R.id.you_get_textView, "field 'youGetTextView'", TextView.class);
		target.debugTextView = Utils.findRequiredViewAsType(source, R.id.debug_textView, "field 'debugTextView'", TextView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// Stops with an exception when no target is held, instead of writing to a null holder.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.titleTextView = null;
		target.paymentInfoContainer = null;
		target.priceTextView = null;
		target.priceMethodTextView = null;
		target.paymentHintTextView = null;
		target.profilePicImageView = null;
		target.notesTextView = null;
		target.notesContainer = null;
		target.hintDivider = null;
		target.notesDivider = null;
		target.suggestAChangeButton = null;
		target.youGetTextView = null;
		target.debugTextView = null;
	}
}
