/*
 * Finds the six views of a partner-request row by id (photo, name, confirm and not-now buttons,
 * route text and divider) and assigns them to the given request ViewHolder's fields. The two
 * buttons are looked up as plain TextViews.
 */
package com.evbevia.beepme.ui.adapters.partners.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

public class PartnersRequestItem$ViewHolder_ViewBinding<T extends PartnersRequestItem.ViewHolder>
 implements Unbinder
{
	protected T target;

	public PartnersRequestItem$ViewHolder_ViewBinding(T target, View view)
	{
		this.target = target;

		target.partnerImage = Utils.findRequiredViewAsType(view, R.id.imageView_profile_pic, "field 'partnerImage'", CircularImageView.class);
		target.partnerName = Utils.findRequiredViewAsType(view, R.id.textView_user_name, "field 'partnerName'", TextView.class);
		target.confirmButton = Utils.findRequiredViewAsType(view, R.id.button_confirm, "field 'confirmButton'", TextView.class);
		target.notNowButton = Utils.findRequiredViewAsType(view, R.id.button_not_now, "field 'notNowButton'", TextView.class);
		target.mRouteTextView = Utils.findRequiredViewAsType(view, R.id.route_textView, "field 'mRouteTextView'", TextView.class);
		// findRequiredView checks only that the view is present, not its type, because the field
		// is a plain View.
		target.mDivider = Utils.findRequiredView(view, R.id.divider, "field 'mDivider'");
	}

	@Override
	public void unbind()
	{
		// Unbinding only drops the holder reference; the holder keeps its view fields.
		target = null;
	}
}
