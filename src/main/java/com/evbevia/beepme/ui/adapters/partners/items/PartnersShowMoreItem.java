/*
 * Renders a show-more row whose label posts a show-more event on the app bus when tapped. Its view
 * type is not fixed: it is whatever PartnersItemList.ItemType the item was built with, and that
 * same value decides which event it sends. getView and bindViewHolder both end in the private
 * bind, which sets only the click listener and never the label's text.
 */
package com.evbevia.beepme.ui.adapters.partners.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.partners.PartnersItemList;
import com.evbevia.beepme.ui.busEvents.OnClickShowMorePartnersEvent;

public class PartnersShowMoreItem implements IMultipleAdapterItem
{
	private PartnersItemList.ItemType itemType;

	public PartnersShowMoreItem(PartnersItemList.ItemType itemType)
	{
		this.itemType = itemType;
	}

	@Override
	public int getItemViewType()
	{
		// Returning the constructor's type lets one class serve several show-more rows; for
		// example, an item built with SHOW_MORE_SUGGESTIONS reports that constant's ordinal.
		return this.itemType.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			// Only a null view is inflated; a recycled view is reused and rebound below.
			convertView = inflater.inflate(R.layout.list_partner_show_more, parent, false);
		}
		ViewHolder viewHolder = new ViewHolder(convertView);
		bindViewHolder(viewHolder);

		return convertView;
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder viewHolder)
	{
		bindViewHolder((ViewHolder) viewHolder);
	}

	private void bindViewHolder(ViewHolder viewHolder)
	{
		// SHOW_MORE_SUGGESTIONS posts code 1 with a suggestions label; every other type takes the
		// default branch and posts code 2 with a partners label.
		switch (itemType)
		{
			case SHOW_MORE_SUGGESTIONS:
				// The listener is replaced on every bind, so a recycled label posts the event for
				// the item bound last.
				viewHolder.text.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						EvbeVia.BUS.post(new OnClickShowMorePartnersEvent(1, "show more item - partner suggestion"));
					}
				});
				break;
			default:
				viewHolder.text.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						EvbeVia.BUS.post(new OnClickShowMorePartnersEvent(2, "show more item - partners"));
					}
				});
				break;

		}
	}

	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.textView)
		TextView text;

		public ViewHolder(View view)
		{
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
