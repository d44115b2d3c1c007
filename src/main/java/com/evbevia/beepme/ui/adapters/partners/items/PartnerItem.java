/*
 * Represents one partner row in the partners list and binds a UserPartner's data to it. getView
 * inflates or reuses a row and binds it through a fresh ViewHolder, while the RecyclerView path
 * casts the holder it is given and binds it the same way. Binding fills the route, photo, name and
 * divider, and installs click listeners that post bus events for opening the profile, chatting and
 * removing the partner. Binding also records the row's Context, which the popup menu needs, so the
 * menu can only open after a bind.
 */
package com.evbevia.beepme.ui.adapters.partners.items;

import android.content.Context;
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
import com.evbevia.beepme.model.entities.database.UserPartner;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.partners.PartnersItemList;
import com.evbevia.beepme.ui.busEvents.OnClickActionProfileEvent;
import com.evbevia.beepme.ui.busEvents.OnClickMessagePartnerEvent;
import com.evbevia.beepme.ui.busEvents.OnClickRemovePartnerEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.popup.BeepMePopupMenu;
import com.evbevia.beepme.ui.views.popup.MenuAdapter;
import com.evbevia.beepme.ui.views.popup.items.MenuItem;
import com.bumptech.glide.Glide;

public class PartnerItem implements IMultipleAdapterItem {

    private UserPartner   partner;
    /**
     * Kept in a field so the menu item's own click listener can dismiss the menu it belongs to.
     */
    private BeepMePopupMenu popupMenu;
    /**
     * Context of the row bound last; set in bindViewHolder and read by showPopupMenu.
     */
    private Context       context;
    private boolean       showDivider;

    public PartnerItem(UserPartner partner, boolean showDivider) {
        this.partner = partner;
        this.showDivider = showDivider;
    }

    @Override
    public int getItemViewType() {
        // All partner rows share one view type, the ordinal of PARTNER.
        return PartnersItemList.ItemType.PARTNER.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View view;

        // A recycled convertView is reused as is, and only a null one causes list_row_partner to
        // be inflated. Either way a new ViewHolder is built, so the view lookups repeat on every
        // call.
        if (convertView == null)
            view = inflater.inflate(R.layout.list_row_partner, parent, false);
        else
            view = convertView;

        bindViewHolder(new ViewHolder(view));

        return view;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Expects a PartnerItem.ViewHolder; a holder of any other type fails with
        // ClassCastException.
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(ViewHolder viewHolder) {
        this.context = viewHolder.itemView.getContext();

        // setup route
        viewHolder.mRouteTextView.setVisibility(partner.hasValidRoute() ? View.VISIBLE : View.GONE);
        // The text is set even when the route view is hidden. For example, locations A and B give
        // "A › B".
        viewHolder.mRouteTextView.setText(partner.getLocation1() + " › " + partner.getLocation2());

        // setup profile pic view
        try {
            Glide.with(context).load(partner.getProfilePicUrl())
                    .placeholder(R.drawable.ic_profile_male_placeholder)
                    .error(R.drawable.ic_profile_male_placeholder)
                    .dontAnimate()
                    .into(viewHolder.mPartnerImage);
        } catch (IllegalArgumentException e) {
        } catch (IllegalStateException e) {}

        // setup partner name
        viewHolder.mPartnerName.setTypeface(EvbeVia.assets().getMediumTypeface());
        viewHolder.mPartnerName.setText(partner.getPartner().getViewName());

        // setup divider
        viewHolder.mDivider.setVisibility(showDivider ? View.VISIBLE : View.GONE);

        // setup listeners
        viewHolder.mPartnerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProfile();
            }
        });
        viewHolder.mPartnerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProfile();
            }
        });
        viewHolder.mChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.BUS.post(new OnClickMessagePartnerEvent(partner, PartnerItem.this));
            }
        });
        viewHolder.mMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(v);
            }
        });

        // DEBUG
        viewHolder.mDebugTextView.setVisibility(View.GONE);
        viewHolder.mDebugTextView.setText(partner.getId());
    }

    /**
     * Builds a one-entry menu each time it is opened. The new BeepMePopupMenu replaces the
     * previous one in popupMenu and is shown against the tapped menu button.
     */
    private void showPopupMenu(View anchorView) {

        MenuAdapter.MenuItemList menuItems = new MenuAdapter.MenuItemList();
        menuItems.add(new MenuItem(R.string.profile_activity_remove_partner_title,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Posts the removal request first and then closes the
                                            // menu. Removing the partner is left to whoever
                                            // receives the event.
                                            EvbeVia.BUS.post(new OnClickRemovePartnerEvent(
                                                    partner, PartnerItem.this));
                                            popupMenu.dismiss();
                                        }
                                    }
        ));

        popupMenu = new BeepMePopupMenu(context, menuItems);
        popupMenu.showAtView(anchorView, anchorView);
    }

    private void openProfile() {
        // Taps on the image and on the name both come here. The partner is converted to a user and
        // tagged with the source "partners tab".
        EvbeVia.BUS.post(new OnClickActionProfileEvent(partner.getPartner().toUser(), "partners tab"));
    }

    /**
     * Holds the row's views. ButterKnife.bind fills the annotated fields in the constructor, so
     * they are ready once construction returns.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView_profile_pic)
        CircularImageView mPartnerImage;
        @BindView(R.id.textView_user_name)
        TextView          mPartnerName;
        @BindView(R.id.chat_button)
        ImageView         mChatButton;
        @BindView(R.id.menu_button)
        ImageView         mMenuButton;
        @BindView(R.id.route_textView)
        TextView          mRouteTextView;
        @BindView(R.id.divider)
        View              mDivider;
        @BindView(R.id.debug_textView)
        TextView mDebugTextView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
