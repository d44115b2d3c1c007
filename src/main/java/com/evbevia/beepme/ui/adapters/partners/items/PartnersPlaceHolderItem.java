/*
 * Stands for an empty placeholder row in the partners list that binds no data and handles no
 * clicks. Every instance reports the same PLACEHOLDER view type; the ItemType passed at
 * construction only records which section, requests, suggestions or partners, the placeholder
 * belongs to, and is read back through getItemType.
 */
package com.evbevia.beepme.ui.adapters.partners.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.partners.PartnersItemList;

public class PartnersPlaceHolderItem implements IMultipleAdapterItem
{
	private ItemType itemType;

	public PartnersPlaceHolderItem(ItemType itemType)
	{
		this.itemType = itemType;
	}

	public enum ItemType
	{
		REQUESTS, SUGGESTIONS, PARTNERS,
	}

	@Override
	public int getItemViewType()
	{
		return PartnersItemList.ItemType.PLACEHOLDER.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup parent)
	{
		// Unlike the other rows, no layout is inflated here; the caller's convertView is wrapped
		// in a holder and returned unchanged.
		PartnersPlaceHolderItem.ViewHolder viewHolder = new PartnersPlaceHolderItem.ViewHolder(convertView);
		bindViewHolder(viewHolder);
		return convertView;
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder viewHolder)
	{
		bindViewHolder((PartnersPlaceHolderItem.ViewHolder) viewHolder);
	}

	/**
	 * The body is empty, so binding leaves the view exactly as it was.
	 */
	private void bindViewHolder(ViewHolder viewHolder)
	{
	}

	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		public ViewHolder(View view)
		{
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	public ItemType getItemType() {
		return itemType;
	}
}
