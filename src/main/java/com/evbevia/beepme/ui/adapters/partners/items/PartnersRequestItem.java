/*
 * Renders an incoming partner request as a row with the friend's photo and name, an optional route
 * line, a divider and confirm and not-now buttons. The item is itself the click listener for all
 * four clickable views, and onClick branches on the clicked view's id to post one of three events
 * on the app bus. getView and the RecyclerView bindViewHolder both go through the same private
 * bind step, which reapplies every value and listener so that a recycled view shows this request.
 */
package com.evbevia.beepme.ui.adapters.partners.items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.PartnerRequest;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.partners.PartnersItemList;
import com.evbevia.beepme.ui.busEvents.OnClickActionProfileEvent;
import com.evbevia.beepme.ui.busEvents.OnClickPartnerRequestConfirmEvent;
import com.evbevia.beepme.ui.busEvents.OnClickPartnerRequestDismissEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.bumptech.glide.Glide;

public class PartnersRequestItem implements View.OnClickListener, IMultipleAdapterItem
{

	private PartnerRequest partnerRequest;
	/**
	 * Set only at construction and never changed, so a different divider setting needs a new item.
	 */
	private boolean showDivider;

	public PartnersRequestItem(PartnerRequest partnerRequest, boolean showDivider)
	{
		this.partnerRequest = partnerRequest;
		this.showDivider = showDivider;
	}

	@Override
	public int getItemViewType()
	{
		return PartnersItemList.ItemType.PARTNER_REQUEST.ordinal();
	}

	@Override
	public View getView(final LayoutInflater inflater, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.list_row_partner_request, parent, false);
		}

		// A fresh holder is made on every call, so ButterKnife looks the views up again even for
		// recycled views.
		ViewHolder viewHolder = new ViewHolder(convertView);
		bindViewHolder(viewHolder);

		return convertView;
	}

	private void bindViewHolder(ViewHolder viewHolder)
	{
		final Context context = viewHolder.itemView.getContext();
		// Glide errors raised while starting the load are swallowed so the name, route and buttons
		// still bind; the image view then keeps its previous content.
		try
		{
			Glide.with(context)
					.load(partnerRequest.getFriend().getProfileImageUrl())
					.placeholder(R.drawable.ic_profile_male_placeholder)
					.error(R.drawable.ic_profile_male_placeholder)
					.dontAnimate()
					.into(viewHolder.partnerImage);
		}
		catch (IllegalArgumentException | IllegalStateException e)
		{
			//Do nothing
		}
		viewHolder.partnerName.setTypeface(EvbeVia.assets().getMediumTypeface());
		viewHolder.partnerName.setText(partnerRequest.getFriend().getViewName());

		viewHolder.partnerName.setOnClickListener(this);
		viewHolder.partnerImage.setOnClickListener(this);

		// GONE removes the divider from layout, so the row has no divider space when showDivider
		// is false.
		viewHolder.mDivider.setVisibility(showDivider ? View.VISIBLE : View.GONE);

		// INVISIBLE rather than GONE keeps the space of the route line, so rows keep the same
		// height whether or not the route is valid.
		viewHolder.mRouteTextView.setVisibility(partnerRequest.hasValidRoute() ?
				View.VISIBLE
				: View.INVISIBLE);
		// The text is set even when the line is hidden; for locations X and Y it reads "X › Y".
		viewHolder.mRouteTextView.setText(partnerRequest.getLocation1() + " › " + partnerRequest.getLocation2());

		// With this item registered on all four views, every click reaches onClick below, and a
		// recycled view's old listener is overwritten, so clicks always go to the request bound
		// last.
		viewHolder.notNowButton.setOnClickListener(this);
		viewHolder.confirmButton.setOnClickListener(this);
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder viewHolder)
	{
		bindViewHolder((ViewHolder) viewHolder);
	}

	@Override
	public void onClick(View view)
	{
		// Ids not listed here fall through the switch and do nothing.
		switch (view.getId())
		{
			// Name and photo share one case, both posting the friend's profile event with the
			// source label "partners tab".
			case R.id.textView_user_name:
			case R.id.imageView_profile_pic:
				EvbeVia.BUS.post(new OnClickActionProfileEvent(partnerRequest.getFriend(), "partners tab"));
				break;
			case R.id.button_confirm:
				// This item travels with the event, so the subscriber receives both the request
				// and the row object that showed it.
				EvbeVia.BUS.post(new OnClickPartnerRequestConfirmEvent(partnerRequest, this));
				break;
			case R.id.button_not_now:
				EvbeVia.BUS.post(new OnClickPartnerRequestDismissEvent(partnerRequest, this));
				break;
		}
	}

	/**
	 * Holds the row views, filled by ButterKnife.bind from the annotated ids when the holder is
	 * constructed.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.imageView_profile_pic)
		CircularImageView partnerImage;
		@BindView(R.id.textView_user_name)
		TextView partnerName;
		@BindView(R.id.button_confirm)
		TextView confirmButton;
		@BindView(R.id.button_not_now)
		TextView notNowButton;
		@BindView(R.id.route_textView)
		TextView mRouteTextView;
		@BindView(R.id.divider)
		View mDivider;


		public ViewHolder(View view)
		{
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
