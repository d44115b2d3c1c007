/*
 * Builds and fills the payment row of a ride request preview list from the ride request the item
 * was created with. The list path (getView) and the RecyclerView path (bindViewHolder) both end in
 * the private bindViewHolder. That method loads the photo of the user who created the payment,
 * formats the price, and picks gendered message strings from the app user and the other party. It
 * then shows or hides the notes, dividers and suggest-a-change button according to readOnly.
 * Tapping suggest-a-change posts an event on the app bus for other code to handle.
 */
package com.evbevia.beepme.ui.activities.rideRequestPreview.adapter.items;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.RideRequest;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.activities.rideRequestPreview.adapter.RideRequestPreviewItemList;
import com.evbevia.beepme.ui.busEvents.OnSuggestAChangeClickEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.CurvedAndTiled;
import com.bumptech.glide.Glide;
import com.raizlabs.android.dbflow.config.FlowManager;

public class RideRequestPreviewPaymentItem extends AbstractRideRequestPreviewItem {

	/**
	 * When true, hides the suggest-a-change button and also the divider next to the notes, or next
	 * to the hint when there are no notes.
	 */
	private final boolean readOnly;

	public RideRequestPreviewPaymentItem(RideRequest rideRequest, boolean readOnly) {
		super(rideRequest);
		this.readOnly = readOnly;
	}

	@Override
	public int getItemViewType() {
		return RideRequestPreviewItemList.ItemType.PAYMENT.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means nothing can be reused, so the row is inflated and its holder is
		// kept in the tag. Otherwise the tag must already hold a ViewHolder from an earlier call,
		// or the cast fails.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_row_ride_request_preview_payment, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindViewHolder(holder);
		return convertView;
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
		// The holder passed in must be this class's ViewHolder; the cast throws otherwise.
		bindViewHolder((ViewHolder)viewHolder);
	}

	private void bindViewHolder(ViewHolder holder) {
		Context context = holder.itemView.getContext();
		final User paymentCreatedUser = getRequest().getPaymentCreatedUser();
		// Glide errors raised here are swallowed, so the rest of the row is still filled when the
		// photo cannot be requested.
		try {
			Glide.with(context)
					.load(paymentCreatedUser.getProfileImageUrl())
					.placeholder(R.drawable.ic_profile_male_placeholder)
					.error(R.drawable.ic_profile_male_placeholder)
					.dontAnimate()
					.into(holder.profilePicImageView);
		} catch (IllegalArgumentException | IllegalStateException ignored) {}
		// A price above zero is shown as currency text through AppLocale.getCurrencyString. A
		// price of zero or below shows the free label instead.
		holder.priceTextView.setText(getRequest().getPayment().getPrice() > 0
				? AppLocale.getCurrencyString(getRequest().getPayment().getPrice())
				: context.getString(R.string.general_free));

		//Suggest a change : payment=3
		holder.suggestAChangeButton.setText(EvbeVia.appUser().isMale() ?
				R.string.ride_request_preview_suggest_a_change_male :
				R.string.ride_request_preview_suggest_a_change_female);
		holder.suggestAChangeButton.setTypeface(EvbeVia.assets().getMediumTypeface());
		// The listener is set again on every bind, so a reused row replaces its earlier listener.
		holder.suggestAChangeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//set the change form payment
				EvbeVia.BUS.post(new OnSuggestAChangeClickEvent(3));
			}
		});

		Drawable paymentBgDrawable = ContextCompat.getDrawable(FlowManager.getContext(), R.drawable.ic_payment_bg);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// The cast throws ClassCastException if ic_payment_bg does not load as a
			// BitmapDrawable. Its bitmap is drawn through CurvedAndTiled.
			holder.paymentInfoContainer.setBackground(new CurvedAndTiled(((BitmapDrawable) paymentBgDrawable).getBitmap(), 0));
		} else {
			// noinspection deprecation
			holder.paymentInfoContainer.setBackgroundDrawable(new CurvedAndTiled(((BitmapDrawable) paymentBgDrawable).getBitmap(), 0));
		}

		// Notes are shown as HTML built from the template, the creator's first name and the note
		// text.
		if (getRequest().getPayment().hasNotes()) {
			holder.notesContainer.setVisibility(View.VISIBLE);
			holder.notesDivider.setVisibility(readOnly ? View.GONE : View.VISIBLE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				holder.notesTextView.setText(Html.fromHtml(context.getString(R.string.ride_request_preview_notes_template, paymentCreatedUser.getFirstName(), getRequest().getPayment().getNotes()), Html.FROM_HTML_MODE_LEGACY));
			} else {
				// noinspection deprecation
				holder.notesTextView.setText(Html.fromHtml(context.getString(R.string.ride_request_preview_notes_template, paymentCreatedUser.getFirstName(), getRequest().getPayment().getNotes())));
			}
		} else {
			// With no notes, the hint divider takes the place of the notes divider and is again
			// hidden in read-only mode.
			holder.notesContainer.setVisibility(View.GONE);
			holder.notesDivider.setVisibility(View.GONE);
			holder.hintDivider.setVisibility(readOnly ? View.GONE : View.VISIBLE);
		}
		holder.suggestAChangeButton.setVisibility(readOnly ? View.GONE : View.VISIBLE);

		//a message you get or you pay
		String paymentHint;
		int messageResId;
		String firstArg;
		String secondArg;
		// For a rider request, the rider's first name is the first argument and the price the
		// second; otherwise the price comes first and the driver's name second. The string is
		// chosen by the app user's gender and then the other party's, so a female app user with a
		// male rider gets driver_female_male.
		if (getRequest().isRiderRequest()) {
			firstArg = getRequest().getRider().getFirstName();
			secondArg = AppLocale.getCurrencyString(getRequest().getPayment().getPrice());
			if (EvbeVia.appUser().isMale()) {
				messageResId = getRequest().getRider().isMale() ?
						R.string.ride_request_preview_payment_message_driver_male_male :
						R.string.ride_request_preview_payment_message_driver_male_female;
			} else {
				messageResId = getRequest().getRider().isMale() ?
						R.string.ride_request_preview_payment_message_driver_female_male :
						R.string.ride_request_preview_payment_message_driver_female_female;
			}
		} else {
			firstArg = AppLocale.getCurrencyString(getRequest().getPayment().getPrice());
			secondArg = getRequest().getDriver().getFirstName();
			if (EvbeVia.appUser().isMale()) {
				messageResId = getRequest().getDriver().isMale() ?
						R.string.ride_request_preview_payment_message_rider_male_male :
						R.string.ride_request_preview_payment_message_rider_male_female;
			} else {
				messageResId = getRequest().getDriver().isMale() ?
						R.string.ride_request_preview_payment_message_rider_female_male :
						R.string.ride_request_preview_payment_message_rider_female_female;
			}
		}
		paymentHint = context.getString(messageResId, firstArg, secondArg);
		holder.paymentHintTextView.setText(paymentHint);

		// The label reads "you get" when the driver is the app user and "you pay" otherwise, each
		// in the app user's gender.
		holder.youGetTextView.setText(getRequest().getDriver().isMe() ?
				EvbeVia.appUser().isMale() ? R.string.ride_request_preview_you_get_male : R.string.ride_request_preview_you_get_female :
				EvbeVia.appUser().isMale() ? R.string.ride_request_preview_you_pay_male : R.string.ride_request_preview_you_pay_female);

		// The payment id is written into the debug view, which is always hidden here.
		holder.debugTextView.setVisibility(View.GONE);
		holder.debugTextView.setText("" + getRequest().getPayment().getId());

	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.title_textView)
		TextView titleTextView;
		@BindView(R.id.payment_info_container)
		RelativeLayout paymentInfoContainer;

		@BindView(R.id.price_textView)
		TextView priceTextView;
		@BindView(R.id.price_method_textView)
		TextView priceMethodTextView;
		@BindView(R.id.payment_hint_textView)
		TextView paymentHintTextView;
		@BindView(R.id.profile_pic_imageView)
		CircularImageView profilePicImageView;

		@BindView(R.id.notes_textView)
		TextView notesTextView;
		@BindView(R.id.notes_container)
		RelativeLayout notesContainer;
		@BindView(R.id.payment_hint_divider)
		View hintDivider;
		@BindView(R.id.notes_divider)
		View notesDivider;

		@BindView(R.id.suggest_a_change_textView)
		TextView suggestAChangeButton;

		@BindView(R.id.you_get_textView)
		TextView youGetTextView;

		@BindView(R.id.debug_textView)
		TextView debugTextView;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
