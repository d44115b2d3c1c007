/*
 * Renders one suggested partner as a selectable row showing the partner's photo, name and
 * origin-to-destination route, with a round check icon that reflects the partner's selected flag.
 * Both entry points, the list-style getView and the RecyclerView-style bindViewHolder, end in the
 * same private bind step. Tapping the row does not toggle selection here: it posts an event on the
 * app bus carrying the partner and this item, so the icon changes only after something updates the
 * selected flag and the row is bound again.
 */
package com.evbevia.beepme.ui.adapters.partners.items;

import android.content.Context;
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
import com.evbevia.beepme.model.entities.database.SuggestedPartner;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.partners.PartnersItemList;
import com.evbevia.beepme.ui.busEvents.OnClickAddPartnerStepEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.bumptech.glide.Glide;

public class PartnersOnRouteSuggestionItem implements IMultipleAdapterItem
{
	private static final String CLASS_NAME = PartnersOnRouteSuggestionItem.class.getSimpleName();

	private SuggestedPartner suggestedPartner;

	public PartnersOnRouteSuggestionItem(SuggestedPartner suggestedPartner)
	{
		this.suggestedPartner = suggestedPartner;
	}

	@Override
	public int getItemViewType()
	{
		// The view type is the position of PARTNER_ON_ROUTE_SUGGESTION in the shared enum, so
		// reordering that enum changes the number returned.
		return PartnersItemList.ItemType.PARTNER_ON_ROUTE_SUGGESTION.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup parent)
	{
		// A recycled view is reused as it is; only a null one is inflated, using parent for layout
		// params without attaching to it.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.list_row_partner_on_route_suggestion, parent, false);
		}

		// A new holder is built on every call, even for a recycled view, so the ButterKnife
		// lookups run again each time.
		PartnersOnRouteSuggestionItem.ViewHolder viewHolder = new PartnersOnRouteSuggestionItem.ViewHolder(convertView);
		bindViewHolder(viewHolder);

		return convertView;
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder viewHolder)
	{
		bindViewHolder((PartnersOnRouteSuggestionItem.ViewHolder) viewHolder);
	}

	private void bindViewHolder(ViewHolder viewHolder)
	{
		final Context context = viewHolder.itemView.getContext();

		// The listener is replaced on every bind, so a recycled row always posts the partner of
		// the item that bound it last.
		viewHolder.itemView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				EvbeVia.BUS.post(new OnClickAddPartnerStepEvent(suggestedPartner, PartnersOnRouteSuggestionItem.this));
			}
		});
		// Glide errors raised while starting the load are swallowed so the rest of the row still
		// binds; the image view then keeps whatever it showed before.
		try
		{
			Glide.with(context)
					.load(suggestedPartner.getUser().getProfileImageUrl())
					.placeholder(R.drawable.ic_profile_male_placeholder)
					.error(R.drawable.ic_profile_male_placeholder)
					.dontAnimate()
					.into(viewHolder.mPartnerImage);
		}
		catch (IllegalArgumentException | IllegalStateException e)
		{
			//Do nothing
		}
		viewHolder.mPartnerName.setText(suggestedPartner.getUser().getViewName());
		// For origin A and destination B the text reads "A › B"; a null name is written as the
		// text null by string concatenation.
		viewHolder.mRouteTextView.setText(suggestedPartner.getOriginName() + " › " + suggestedPartner.getDestinationName());
		// Selection is read only at bind time, so a later change to isSelected needs another bind
		// before the icon updates.
		viewHolder.mSelectPartnerCB.setImageResource(suggestedPartner.isSelected() ?
				R.drawable.ic_v_round_blue
				: R.drawable.ic_v_round_placeholder);
	}

	/**
	 * Holds the row views, filled by ButterKnife.bind from the ids in the annotations when the
	 * holder is constructed.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.partner_on_route_suggestion_container)
		RelativeLayout mLayoutContainer;
		@BindView(R.id.imageViewProfilePic)
		CircularImageView mPartnerImage;
		@BindView(R.id.textViewUserName)
		TextView mPartnerName;
		@BindView(R.id.route_textView)
		TextView mRouteTextView;
		@BindView(R.id.select_partner_cb)
		ImageView mSelectPartnerCB;

		public ViewHolder(View view)
		{
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Gives access to the partner this row shows, for example to code that receives this item in
	 * the click event.
	 */
	public SuggestedPartner getSuggestedPartner() {
		return suggestedPartner;
	}
}
