/*
 * Looks up the select-all row's container, label and check icon by id and assigns them, with their
 * widget types checked, to the header ViewHolder's fields; unbind only clears the holder
 * reference.
 */
package com.evbevia.beepme.ui.adapters.partners.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class PartnersSelectAllHeaderItem$ViewHolder_ViewBinding<T extends PartnersSelectAllHeaderItem.ViewHolder>
 implements Unbinder
{
	protected T target;

	/**
	 * The holder's fields are protected, and these assignments compile because both classes share
	 * a package.
	 */
	public PartnersSelectAllHeaderItem$ViewHolder_ViewBinding(T target, View view)
	{
		this.target = target;

		target.selectAllButton = Utils.findRequiredViewAsType(view, R.id.select_all_container, "field 'selectAllButton'", RelativeLayout.class);
		target.selectAllText = Utils.findRequiredViewAsType(view, R.id.select_all_textView,"field 'selectAllText'",TextView.class);
		target.selectAllCheckBox = Utils.findRequiredViewAsType(view, R.id.select_all_checkbox, "field 'selectAllCheckBox'", ImageView.class);
	}

	@Override
	public void unbind()
	{
		target = null;
	}
}
