/*
 * Drives the select-all header of a partner list: it shows a select-all label chosen by the user's
 * gender, posts an event on the app bus when tapped, and draws a checked or unchecked round box
 * from the allSelected flag. The item keeps the last holder it was bound to, so setAllSelected can
 * repaint the box at once; before any bind it only stores the flag, and the next bind applies it.
 * The tap changes no state here, so the box changes only when setAllSelected is called.
 */
package com.evbevia.beepme.ui.adapters.partners.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.partners.PartnersItemList;
import com.evbevia.beepme.ui.busEvents.AddPartnersStepSelectAllClickedEvent;

public class PartnersSelectAllHeaderItem implements IMultipleAdapterItem
{
	/**
	 * The last holder passed to bind; null until the first bind, which setAllSelected checks
	 * before drawing.
	 */
	private ViewHolder viewHolder;
	private boolean allSelected;

	public PartnersSelectAllHeaderItem()
	{

	}

	@Override
	public int getItemViewType()
	{
		return PartnersItemList.ItemType.PARTNER_SELECT_ALL_HEADER.ordinal();

	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup parent)
	{
		// getView only inflates; it creates no holder and binds nothing, so the label, listener
		// and box are set only through bindViewHolder.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.list_row_partners_select_all_header, parent, false);
		}

		return convertView;
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder viewHolder)
	{
		bindViewHolder((ViewHolder) viewHolder);
	}

	private void bindViewHolder(ViewHolder viewHolder)
	{
		this.viewHolder = viewHolder;
		// The label string is chosen from the current app user's gender on each bind.
		this.viewHolder.selectAllText.setText(EvbeVia.appUser().isMale() ?
				R.string.invite_friends_dialog_select_all_button_male
				:  R.string.invite_friends_dialog_select_all_button_female);

		this.viewHolder.selectAllButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				EvbeVia.BUS.post(new AddPartnersStepSelectAllClickedEvent());
			}
		});
		// Uses the same drawable choice as setAllSelected, so a bind and a later setAllSelected
		// show the flag the same way.
		this.viewHolder.selectAllCheckBox.setImageResource(allSelected ?
				R.drawable.checkbox_round_checked_blue
				: R.drawable.checkbox_round_unchecked_grey);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.select_all_container)
		protected RelativeLayout selectAllButton;

		@BindView(R.id.select_all_textView)
		protected TextView selectAllText;

		@BindView(R.id.select_all_checkbox)
		protected ImageView selectAllCheckBox;


		public ViewHolder(View view)
		{
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	public void setAllSelected(boolean allSelected) {
		this.allSelected = allSelected;
		// With no holder yet, the flag waits for the next bind; with one, the box is repainted now
		// without a rebind.
		if (viewHolder != null)
		{
			this.viewHolder.selectAllCheckBox.setImageResource(allSelected ?
					R.drawable.checkbox_round_checked_blue
					: R.drawable.checkbox_round_unchecked_grey);
		}

	}
}
