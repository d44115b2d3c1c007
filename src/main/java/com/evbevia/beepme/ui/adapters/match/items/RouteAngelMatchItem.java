/*
 * A list row that shows one Match suggested through an angel user. The row shows the angel's
 * picture with the angel's first name in bold, the post's date and route, how long ago it was
 * posted, its notes, and a contact button. The same row works in a RecyclerView (createViewHolder,
 * then bindViewHolder) and in an adapter view through getView, which caches the holder in the
 * view's tag. Both paths end in bindAngelMatchHolder, which reads only the match field. A tap on
 * the contact button or on the post container posts an OnAngelMatchClickedEvent with the match id
 * on the app bus.
 */
package com.evbevia.beepme.ui.adapters.match.items;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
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
import com.evbevia.beepme.model.entities.database.Match;
import com.evbevia.beepme.model.entities.database.ParentRoute;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.route.RouteItemList;
import com.evbevia.beepme.ui.busEvents.OnAngelMatchClickedEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.evbevia.beepme.util.MyDateUtils;
import com.bumptech.glide.Glide;

import java.io.Serializable;

/**
 * Java serialization of this item also serializes match, so Match must itself be serializable for
 * that to succeed.
 */
public class RouteAngelMatchItem implements IMultipleAdapterItem, Serializable {
    private Match match;

    public RouteAngelMatchItem(Match match) {
        this.match = match;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the returned row itself. The
     * parent is still passed so its layout params apply.
     */
    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_row_route_angel_match, parent, false);
        return new AngelMatchHolder(view);
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup container) {
        AngelMatchHolder viewHolder;
        View view = convertView;
        // A new view stores its holder as the tag. A recycled convertView is taken to come from
        // this same layout with an AngelMatchHolder tag, or the cast below fails.
        if (view == null) {
            view = inflater.inflate(R.layout.list_row_route_angel_match, container, false);
            viewHolder = new AngelMatchHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (AngelMatchHolder) view.getTag();
        }
        bindAngelMatchHolder(viewHolder);
        return view;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        bindAngelMatchHolder((AngelMatchHolder) holder);
    }

    @Override
    public int getItemViewType() {
        // Returns the enum ordinal, so reordering RouteItemList.ItemType changes the number this
        // item reports.
        return RouteItemList.ItemType.ANGEL_MATCH.ordinal();
    }

    protected void bindAngelMatchHolder(AngelMatchHolder viewHolder) {
        final Context context = viewHolder.itemView.getContext();
        // If Glide throws either of these exceptions, it is swallowed so the rest of the row still
        // binds. The angel picture then keeps whatever it showed before.
        try {
            Glide.with(context).load(match.getAngel().getProfileImageUrl())
                    .placeholder(match.getAngel().getProfileImagePlaceholder())
                    .error(match.getAngel().getProfileImagePlaceholder())
                    .dontAnimate()
                    .into(viewHolder.angelProfilePic);
        } catch (IllegalArgumentException | IllegalStateException e) {
        }
        // LinkMovementMethod lets clickable spans in this text react to touches. The span added
        // here only makes the text bold.
        viewHolder.angelText.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString = new SpannableString(context.getString(match.getAngel().isMale() ? R.string.angel_post_suggestion_angel_text_male : R.string.angel_post_suggestion_angel_text_female, match.getAngel().getFirstName()));
        // indexOf finds the first place the name appears in the formatted text. For example, "Dana
        // ..." with the name "Dana" bolds indices 0 to 4. If the string resource leaves the name
        // out, indexOf returns -1 and setSpan rejects that range.
        int linkStartIndex = spannableString.toString().indexOf(match.getAngel().getFirstName());
        spannableString.setSpan(
                new StyleSpan(Typeface.BOLD),
                linkStartIndex,
                linkStartIndex + match.getAngel().getFirstName().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.angelText.setText(spannableString, TextView.BufferType.SPANNABLE);
        String middleDotWithSpaces = " " + context.getResources().getString(R.string.address_and_date_middle_dot) + " ";
        String originName;
        String destinationName;
        ParentRoute parentRoute = match.getRoute().getParentRoute();
        // ParentRoute.NULL is a sentinel treated like null. The parent route's addresses are used
        // only for a real parent route that has them; otherwise the match's own origin and
        // destination names are used.
        if (parentRoute != null && !parentRoute.equals(ParentRoute.NULL) && parentRoute.hasAddresses()) {
            originName = parentRoute.getOriginAddress();
            destinationName = parentRoute.getDestinationAddress();
        } else {
            originName = match.getOriginName();
            destinationName = match.getDestinationName();
        }
        // The formatted day and time is followed by the middle-dot resource with one space on each
        // side. The full line reads "<date> · <origin> › <destination>".
        String sDate = MyDateUtils.formatDayAndTime(context,
                R.string.address_and_date_date_format,
                R.string.address_and_date_hour_format,
                match.getDepartureDateTime(),
                match.getGeneralTimeTypeEnum(),
                match.getGeneralTimeH1(),
                match.getGeneralTimeH2()) + middleDotWithSpaces;

        String originAndDestination = originName + " \u203a " + destinationName;
        viewHolder.postDateAndAddress.setText(sDate + originAndDestination);
        // The post author's picture is set to the user's placeholder resource only; no image is
        // loaded for it here.
        viewHolder.postProfilePic.setImageResource(match.getUser().getProfileImagePlaceholder());
        viewHolder.postBadge.setImageResource(match.isDriver() ? R.drawable.ic_driver_badge_small : R.drawable.ic_rider_badge_small);
        // A Facebook posted time gives "· " followed by the relative time, with MINUTE_IN_MILLIS
        // and WEEK_IN_MILLIS passed to the formatter. Without it, the empty string clears text
        // left over in a recycled holder.
        String timeAgo = match.hasFacebookPostedTime() ?
                context.getString(R.string.address_and_date_middle_dot) + " "
                + MyDateUtils.formatRelativeTime(match.getFacebookPostedTime().getMillis(), DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, context.getResources()) : "";
        viewHolder.postTime.setText(timeAgo);

        viewHolder.postNotes.setText(match.getMaskedNotes());
        // One of four labels is chosen: the match's role (driver or rider) picks the pair, and the
        // app user's gender picks the one within it.
        viewHolder.contactButton.setText(
                match.isDriver() ?
                        (EvbeVia.appUser().isMale() ? R.string.angel_match_item_contact_driver_male : R.string.angel_match_item_contact_driver_female)
                        : (EvbeVia.appUser().isMale() ? R.string.angel_match_item_contact_rider_male : R.string.angel_match_item_contact_rider_female)
        );

        // Both listeners capture this item's match. Binding a recycled holder to another item
        // replaces them, so taps always report the item currently shown.
        viewHolder.contactButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EvbeVia.BUS.post(new OnAngelMatchClickedEvent(match.getId()));
                    }
                }
        );
        viewHolder.angelPostContainer.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EvbeVia.BUS.post(new OnAngelMatchClickedEvent(match.getId()));
                    }
                }
        );
        // The debug view stays hidden, but its text is still filled with "<match id>_<post source
        // type>".
        viewHolder.debugTextView.setVisibility(View.GONE);
        viewHolder.debugTextView.setText(match.getId() + "_" + match.getPostSourceType());
    }

    /**
     * The fields are package-private so the binding class in this package can assign them and
     * clear them on unbind.
     */
    public static class AngelMatchHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.angel_post_container)
        RelativeLayout angelPostContainer;
        @BindView(R.id.angel_profile_pic)
        CircularImageView angelProfilePic;
        @BindView(R.id.angel_text)
        SpannableTextView angelText;
        @BindView(R.id.angel_post_profile_pic)
        CircularImageView postProfilePic;
        @BindView(R.id.angel_post_role_badge)
        ImageView postBadge;
        @BindView(R.id.angel_post_date_and_address)
        TextView postDateAndAddress;
        @BindView(R.id.angel_post_user_name)
        TextView postUserName;
        @BindView(R.id.angel_post_time)
        TextView postTime;
        @BindView(R.id.post_notes)
        TextView postNotes;
        @BindView(R.id.contact_button)
        TextView contactButton;
        @BindView(R.id.post_debug_textView)
        TextView debugTextView;

        public AngelMatchHolder(View view) {
            super(view);
            // Fills the fields above from the row's views. This must finish before
            // bindAngelMatchHolder touches any of them.
            ButterKnife.bind(this, view);
        }
    }
}
