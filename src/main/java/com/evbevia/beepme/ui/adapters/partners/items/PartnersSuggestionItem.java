/*
 * Renders one suggested partner as a list row with photo, name, route, divider and an add button,
 * plus a hidden debug label holding the user id. Tapping the photo or the name goes through
 * openProfile, which records a profile-opened analytics event and then posts a profile event on
 * the app bus; tapping add posts an add-suggestion event carrying the partner and this item. The
 * partner and divider flag can be replaced through setters, and equals and hashCode compare
 * exactly those two fields.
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
import com.evbevia.beepme.app.analytics.mixpanel.events.UserProfileOpenedEvent;
import com.evbevia.beepme.model.entities.database.SuggestedPartner;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.partners.PartnersItemList;
import com.evbevia.beepme.ui.busEvents.OnClickActionProfileEvent;
import com.evbevia.beepme.ui.busEvents.OnClickAddSuggestedPartnerEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.bumptech.glide.Glide;

public class PartnersSuggestionItem implements IMultipleAdapterItem
{
	/**
	 * Can be replaced through setSuggestedPartner; each bind reads it again, so a new partner
	 * appears only after the next bind.
	 */
	private SuggestedPartner suggestedPartner;
	private boolean showDivider;

	public PartnersSuggestionItem(SuggestedPartner suggestedPartner, boolean showDivider)
	{
		this.suggestedPartner = suggestedPartner;
		this.showDivider = showDivider;
	}

	@Override
	public int getItemViewType()
	{
		return PartnersItemList.ItemType.PARTNER_SUGGESTION.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup parent)
	{
		// Only a null view is inflated; a recycled view is reused and fully rebound below.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.list_row_partner_suggestion, parent, false);
		}

		// A new holder is built on each call, so the ButterKnife lookups run again even for a
		// recycled view.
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
		final Context context = viewHolder.itemView.getContext();
		// For origin A and destination B the route reads "A › B", set before the image load so it
		// is shown even if Glide fails.
		viewHolder.mRouteTextView.setText(suggestedPartner.getOriginName() + " › " + suggestedPartner.getDestinationName());
		// Glide errors raised while starting the load are swallowed so the name, divider and
		// listeners still bind; the image view keeps its previous content.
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
		viewHolder.mPartnerName.setTypeface(EvbeVia.assets().getMediumTypeface());
		viewHolder.mPartnerName.setText(suggestedPartner.getUser().getViewName());
		// GONE removes the divider from layout, so no divider space is left when showDivider is
		// false.
		viewHolder.mDivider.setVisibility(showDivider?View.VISIBLE:View.GONE);

		// Photo and name get separate listeners that both call openProfile, and each bind replaces
		// them so a recycled row opens the partner bound last.
		viewHolder.mPartnerImage.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				openProfile();
			}
		});

		viewHolder.mPartnerName.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				openProfile();
			}
		});

		// The item goes with the partner in the event, so the subscriber receives the row object
		// that was tapped.
		viewHolder.mAddButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				EvbeVia.BUS.post(new OnClickAddSuggestedPartnerEvent(suggestedPartner, PartnersSuggestionItem.this));
			}
		});

		// The debug label is hidden on every bind but still filled with the user id, so making it
		// visible shows that id.
		viewHolder.mDebugTextView.setVisibility(View.GONE);
		viewHolder.mDebugTextView.setText(suggestedPartner.getUserId());
	}

	private void openProfile()
	{
		// Tracking runs before the bus post, so the analytics event is recorded whether or not
		// anything handles the profile event.
		EvbeVia.mixPanel.track(new UserProfileOpenedEvent().source("stream")
				.user(suggestedPartner.getUserId()));
		EvbeVia.BUS.post(new OnClickActionProfileEvent(suggestedPartner.getUser(), "partner suggestion"));
	}

	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.imageView_profile_pic)
		CircularImageView mPartnerImage;
		@BindView(R.id.textView_user_name)
		TextView mPartnerName;
		@BindView(R.id.add_button)
		TextView mAddButton;
		@BindView(R.id.route_textView)
		TextView mRouteTextView;
		@BindView(R.id.divider)
		View mDivider;
		@BindView(R.id.debug_textView)
		TextView mDebugTextView;

		public ViewHolder(View view)
		{
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Takes effect on screen only at the next bind, and it changes what equals and hashCode
	 * return.
	 */
	public void setShowDivider(boolean showDivider)
	{
		this.showDivider = showDivider;
	}

	/**
	 * Shown only after the next bind; also changes the equals and hashCode results.
	 */
	public void setSuggestedPartner(SuggestedPartner suggestedPartner)
	{
		this.suggestedPartner = suggestedPartner;
	}

	/**
	 * Two items are equal only when both the divider flag and the partner match, with two null
	 * partners counting as a match.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		PartnersSuggestionItem that = (PartnersSuggestionItem) o;

		if (showDivider != that.showDivider) return false;
		return suggestedPartner != null ? suggestedPartner.equals(that.suggestedPartner) : that.suggestedPartner == null;

	}

	@Override
	public int hashCode()
	{
		// Uses the same two fields as equals: with the divider shown the result starts at 1, then
		// becomes 31 plus the partner's hash, or just 31 when the partner is null.
		int result = (showDivider ? 1 : 0);
		result = 31 * result + (suggestedPartner != null ? suggestedPartner.hashCode() : 0);
		return result;
	}
}
