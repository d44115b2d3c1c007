/*
 * Represents one match as a row in the angel matches list and reports the MATCH view type so the
 * adapter can create the right holder. Binding loads the matched user's profile picture, sets a
 * driver or rider badge, and fills a two-section styled text with the user's view name and the
 * match's angel notes. It also makes the copy button post an event that carries the match on the
 * app bus. The same binding runs from the RecyclerView path and from getView.
 */
package com.evbevia.beepme.ui.activities.angel.views.matches.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.Match;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.OnAngelMatchCopyButtonClickedEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.bumptech.glide.Glide;

public class AngelMatchItem implements IMultipleAdapterItem {
    private static final String TAG = AngelMatchItem.class.getSimpleName();
    /**
     * The copy click handler captures this field, so the event carries the match this row was
     * bound with.
     */
    private final Match match;

    public AngelMatchItem(Match match) {
        this.match = match;
    }

    @Override
    public int getItemViewType() {
        return AngelMatchesItemList.ItemType.MATCH.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is passed in, but builds a fresh ViewHolder over it each
        // time, which looks up the fields by id again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_angel_match, parent, false);
        }
        ViewHolder holder = new ViewHolder(convertView);
        bindViewHolder(holder);
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        // The cast assumes the adapter created this holder for the MATCH type; a holder of another
        // type throws ClassCastException here.
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(ViewHolder holder) {
        // Image errors of these two kinds are caught and ignored, so the badge, text and copy
        // button still get bound. The placeholder is used both while loading and on load error.
        try {
            // set image
            Glide.with(holder.itemView.getContext())
                    .load(match.getUser().getProfileImageUrl())
                    .placeholder(match.getUser().getProfileImagePlaceholder())
                    .error(match.getUser().getProfileImagePlaceholder())
                    .dontAnimate()
                    .into(holder.profileImageView);
        } catch (IllegalArgumentException | IllegalStateException ignored) {
        }

        holder.roleBadge.setImageResource(match.isDriver() ?
                R.drawable.ic_driver_badge_small :
                R.drawable.ic_rider_badge_small);

        // set spannable text
        holder.notes.getSection().makeBold()
                .setText(match.getUser().getViewName())
                .setTextSizeRes(R.dimen.beepme_medium_font_size)
                .setBackgroundColorRes(R.color.beepme_primary_text_color_dark)
                .build();
        // The name section is built before the notes section. refreshText is called only after
        // both are built, so the view shows them together.
        holder.notes.getSection().setText(match.getAngelNotes())
                .setTextSizeRes(R.dimen.beepme_small_font_size)
                .setBackgroundColorRes(R.color.beepme_primary_text_color_dark)
                .build();
        holder.notes.refreshText();

        // setOnClickListener replaces any listener from an earlier bind, so a recycled row posts
        // only its current match.
        holder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvbeVia.BUS.post(new OnAngelMatchCopyButtonClickedEvent(match));
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.angel_match_profile_pic_imageView)
        CircularImageView profileImageView;
        @BindView(R.id.angel_match_role_badge_imageView)
        ImageView roleBadge;
        @BindView(R.id.angel_match_text)
        SpannableTextView notes;
        @BindView(R.id.angel_match_copy_button)
        TextView copyButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
