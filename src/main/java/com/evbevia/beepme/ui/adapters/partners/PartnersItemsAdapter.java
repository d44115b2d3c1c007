/*
 * RecyclerView adapter for the partners screen. It builds a view holder for each
 * PartnersItemList.ItemType and changes the shared item list through that list's section methods.
 * The usual sequence is addPlaceHolders first, then addRequests, addSuggestions and addPartners.
 * Each of these finds its placeholder, removes it and inserts the section in the freed slot, then
 * reports the inserted range. The prepend, clear, tip, error and no-partners methods edit the list
 * without making any notify call themselves.
 */
package com.evbevia.beepme.ui.adapters.partners;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.PartnerRequest;
import com.evbevia.beepme.model.entities.database.SuggestedPartner;
import com.evbevia.beepme.model.entities.database.UserPartner;
import com.evbevia.beepme.ui.adapters.AbstractMultipleItemsRecyclerViewAdapter;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.partners.items.PartnerItem;
import com.evbevia.beepme.ui.adapters.partners.items.PartnersHeaderItem;
import com.evbevia.beepme.ui.adapters.partners.items.PartnersNetworkErrorItem;
import com.evbevia.beepme.ui.adapters.partners.items.PartnersNoPartnersItem;
import com.evbevia.beepme.ui.adapters.partners.items.PartnersNoRequestsItem;
import com.evbevia.beepme.ui.adapters.partners.items.PartnersOnRouteSuggestionHeaderItem;
import com.evbevia.beepme.ui.adapters.partners.items.PartnersOnRouteSuggestionItem;
import com.evbevia.beepme.ui.adapters.partners.items.PartnersPlaceHolderItem;
import com.evbevia.beepme.ui.adapters.partners.items.PartnersRequestItem;
import com.evbevia.beepme.ui.adapters.partners.items.PartnersSelectAllHeaderItem;
import com.evbevia.beepme.ui.adapters.partners.items.PartnersShowMoreItem;
import com.evbevia.beepme.ui.adapters.partners.items.PartnersSuggestionItem;
import com.evbevia.beepme.ui.adapters.partners.items.PartnersTipItem;

/**
 * Adapter for the partners list
 */
public class PartnersItemsAdapter extends AbstractMultipleItemsRecyclerViewAdapter {

    /**
     * Typed reference to the same list passed to the base adapter, kept so the partners-specific
     * insert and lookup methods can be called.
     */
    private final PartnersItemList itemList;

    public PartnersItemsAdapter(PartnersItemList itemList) {
        super(itemList);
        this.itemList = itemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is treated as an ItemType ordinal; a value outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        PartnersItemList.ItemType type = PartnersItemList.ItemType.values()[viewType];

        RecyclerView.ViewHolder viewHolder;
        // Each layout is inflated with attachToRoot false, because RecyclerView attaches item
        // views itself.
        switch (type) {
            case PARTNER_SUGGESTION:
                viewHolder = new PartnersSuggestionItem.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row_partner_suggestion, viewGroup, false));
                break;
            case PARTNER_REQUEST:
                viewHolder = new PartnersRequestItem.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row_partner_request, viewGroup, false));
                break;
            case PARTNER:
                viewHolder = new PartnerItem.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row_partner, viewGroup, false));
                break;
            case TIP:
                viewHolder = new PartnersTipItem.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row_partners_tip, viewGroup, false));
                break;
            case NO_PARTNERS:
                viewHolder = new PartnersNoPartnersItem.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row_partners_no_partners, viewGroup, false));
                break;
            case PARTNER_ON_ROUTE_SUGGESTION:
                viewHolder = new PartnersOnRouteSuggestionItem.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row_partner_on_route_suggestion, viewGroup, false));
                break;
            // All three section headers share one layout; what differs comes from the header
            // item's own binding.
            case HEADER_PARTNER_SUGGESTIONS:
            case HEADER_PARTNERS:
            case HEADER_PARTNER_REQUESTS:
                viewHolder = new PartnersHeaderItem.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row_partner_header, viewGroup, false));
                break;
            case SHOW_MORE_PARTNERS:
            case SHOW_MORE_SUGGESTIONS:
                viewHolder = new PartnersShowMoreItem.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_partner_show_more, viewGroup, false));
                break;
            case PARTNER_ON_ROUTE_SUGGESTION_HEADER:
                viewHolder = new PartnersOnRouteSuggestionHeaderItem.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row_partner_on_route_suggestion_header, viewGroup, false));
                break;
            case NETWORK_ERROR:
                viewHolder = new PartnersNetworkErrorItem.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row_partners_network_error, viewGroup, false));
                break;
            case NO_REQUESTS:
                viewHolder = new PartnersNoRequestsItem.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row_partners_no_requests, viewGroup, false));
                break;
            case PARTNER_SELECT_ALL_HEADER:
                viewHolder = new PartnersSelectAllHeaderItem.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row_partners_select_all_header, viewGroup, false));
                break;
            // Every constant except PLACEHOLDER has its own case, so only placeholder rows reach
            // this branch.
            default:
                viewHolder = new PartnersPlaceHolderItem.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row_partner_placeholder, viewGroup, false));
        }

        return viewHolder;
    }

    /**
     * Example: with placeholders at 0, 1, 2 and two requests, index 0 is removed and header plus
     * two rows go in, notifying range (0, 3). The suggestions placeholder then sits at index 3.
     */
    public void addRequests(PartnerRequest.List partnerRequests) {
        if (!partnerRequests.isEmpty()) {

            // The index is read before removal so the new section lands in the slot the
            // placeholder held. Without a REQUESTS placeholder the index is 0, so the top row is
            // removed.
            int requestsPlaceHolderIndex = itemList.indexOfPlaceHolder(PartnersPlaceHolderItem.ItemType.REQUESTS);

            removeAt(requestsPlaceHolderIndex);
            // The count comes from insertRequests and includes the header row.
            notifyItemRangeInserted(requestsPlaceHolderIndex, itemList.insertRequests(partnerRequests, requestsPlaceHolderIndex));
        }
    }

    public void addSuggestions(SuggestedPartner.List partnerSuggestions) {

        if (!partnerSuggestions.isEmpty()) {

            int suggestionsPlaceHolderIndex = itemList.indexOfPlaceHolder(PartnersPlaceHolderItem.ItemType.SUGGESTIONS);

            removeAt(suggestionsPlaceHolderIndex);
            // This count includes the show-more row when there are more than five suggestions.
            notifyItemRangeInserted(suggestionsPlaceHolderIndex, itemList.insertSuggestions(partnerSuggestions, suggestionsPlaceHolderIndex));
        }
    }

    public void addPartners(UserPartner.List partners) {

        if (!partners.isEmpty()) {
            int partnersPlaceHolderIndex = itemList.indexOfPlaceHolder(PartnersPlaceHolderItem.ItemType.PARTNERS);

            removeAt(partnersPlaceHolderIndex);
            // The count is the header plus one row per partner.
            notifyItemRangeInserted(partnersPlaceHolderIndex, itemList.insertPartners(partners, partnersPlaceHolderIndex));
        }
    }

    public void prependPartners(UserPartner.List partners) {

        if (!partners.isEmpty()) {
            // Adds rows at index 0 and makes no notify call here, so shown positions shift until
            // the caller refreshes.
            itemList.prependPartners(partners);
        }
    }

    public void prependSuggestions(SuggestedPartner.List suggestions) {

        if (!suggestions.isEmpty()) {
            itemList.prependSuggestions(suggestions);
        }
    }

    public void clearItems() {
        // Empties the shared list without a notify call from this method.
        itemList.clear();
    }

    public void addNetworkError() {
        itemList.add(new PartnersNetworkErrorItem());
    }

    public void addPlaceHolders() {
        itemList.addPlaceHolders();
    }

    public void addTip() {
        itemList.insertTip();
    }

    /**
     * True only when the list has at least one placeholder of each of the three types. Duplicates
     * don't matter, and an empty list gives false.
     */
    public boolean hasAllPlaceHolders() {
        boolean requestsPlaceholderPresent = false;
        boolean suggestionsPlaceholderPresent = false;
        boolean partnersPlaceholderPresent = false;

        for (IMultipleAdapterItem item : itemList) {
            if (item instanceof PartnersPlaceHolderItem) {
                if (!requestsPlaceholderPresent && ((PartnersPlaceHolderItem) item).getItemType() == PartnersPlaceHolderItem.ItemType.REQUESTS)
                    requestsPlaceholderPresent = true;

                if (!suggestionsPlaceholderPresent && ((PartnersPlaceHolderItem) item).getItemType() == PartnersPlaceHolderItem.ItemType.SUGGESTIONS)
                    suggestionsPlaceholderPresent = true;

                if (!partnersPlaceholderPresent && ((PartnersPlaceHolderItem) item).getItemType() == PartnersPlaceHolderItem.ItemType.PARTNERS)
                    partnersPlaceholderPresent = true;
            }
        }

        return requestsPlaceholderPresent && suggestionsPlaceholderPresent && partnersPlaceholderPresent;
    }

    public void addNoPartners() {
        itemList.insertNoPartners();
    }

    public PartnersItemList getItemList() {
        return itemList;
    }

    /**
     * Turns off the divider on the first suggestion row only and notifies just that position.
     */
    public void updateFirstSuggestion() {
        for(int i = 0; i < itemList.size(); i++) {
            if(itemList.get(i) instanceof PartnersSuggestionItem) {
                PartnersSuggestionItem.class.cast(itemList.get(i)).setShowDivider(false);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Removes only the first show-more row, and does nothing when indexOfShowMore returns -1.
     */
    public void removeShowMore() {
        int position = itemList.indexOfShowMore();
        if (position >= 0) {
            removeAt(position);
            notifyItemRemoved(position);
        }
    }
}
