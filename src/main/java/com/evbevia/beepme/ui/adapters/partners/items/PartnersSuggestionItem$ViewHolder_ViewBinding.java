/*
 * Looks up the six views of a partner-suggestion row by id, including a debug label, and assigns
 * them to the suggestion ViewHolder's fields, checking the type of each except the divider.
 */
package com.evbevia.beepme.ui.adapters.partners.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

public class PartnersSuggestionItem$ViewHolder_ViewBinding<T extends PartnersSuggestionItem.ViewHolder>
 implements Unbinder
{
	protected T target;

	public PartnersSuggestionItem$ViewHolder_ViewBinding(T target, View view)
	{
		this.target = target;

		target.mPartnerImage = Utils.findRequiredViewAsType(view, R.id.imageView_profile_pic, "field 'mPartnerImage'", CircularImageView.class);
		target.mPartnerName = Utils.findRequiredViewAsType(view, R.id.textView_user_name, "field 'mPartnerName'", TextView.class);
		target.mAddButton = Utils.findRequiredViewAsType(view, R.id.add_button, "field 'mAddButton'", TextView.class);
		target.mRouteTextView = Utils.findRequiredViewAsType(view, R.id.route_textView, "field 'mRouteTextView'", TextView.class);
		// The divider is only checked for presence, because its field is a plain View.
		target.mDivider = Utils.findRequiredView(view, R.id.divider, "field 'mDivider'");
		target.mDebugTextView = Utils.findRequiredViewAsType(view, R.id.debug_textView, "field 'mDebugTextView'", TextView.class);
	}

	@Override
	public void unbind()
	{
		// Clears only the holder reference; the view fields set on the holder are left in place.
		target = null;
	}
}
