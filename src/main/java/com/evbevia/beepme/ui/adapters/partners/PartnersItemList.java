/*
 * Holds the partner screen's rows in display order, grouped into sections: requests, suggestions,
 * partners, on-route suggestions, plus tip, empty-state and placeholder rows. Each section insert
 * builds a small temporary list: a header, then one row per entity, each row told whether to draw
 * a divider. It splices that list in at a given index and returns how many rows it added. The
 * adapter uses that count for its insert notification. Placeholder rows hold a section's slot
 * until its data arrives and are found again by their type.
 */
package com.evbevia.beepme.ui.adapters.partners;

import com.evbevia.beepme.model.entities.database.PartnerRequest;
import com.evbevia.beepme.model.entities.database.SuggestedPartner;
import com.evbevia.beepme.model.entities.database.UserPartner;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.partners.items.PartnerItem;
import com.evbevia.beepme.ui.adapters.partners.items.PartnersHeaderItem;
import com.evbevia.beepme.ui.adapters.partners.items.PartnersNoPartnersItem;
import com.evbevia.beepme.ui.adapters.partners.items.PartnersOnRouteSuggestionItem;
import com.evbevia.beepme.ui.adapters.partners.items.PartnersPlaceHolderItem;
import com.evbevia.beepme.ui.adapters.partners.items.PartnersRequestItem;
import com.evbevia.beepme.ui.adapters.partners.items.PartnersSelectAllHeaderItem;
import com.evbevia.beepme.ui.adapters.partners.items.PartnersShowMoreItem;
import com.evbevia.beepme.ui.adapters.partners.items.PartnersSuggestionItem;
import com.evbevia.beepme.ui.adapters.partners.items.PartnersTipItem;

public class PartnersItemList extends IMultipleAdapterItem.List {


    /**
     * The adapter turns a view type back into a constant with ItemType.values()[viewType], so this
     * count must match the number of constants.
     */
    @Override
    public int getItemTypeCount() {
            return ItemType.values().length;
    }

    /**
     * View type ids are these constants' ordinals, so reordering or inserting a constant changes
     * which view holder a given id builds.
     */
    public enum ItemType {
        NO_REQUESTS,
        PARTNER_REQUEST,
        HEADER_PARTNER_REQUESTS,
        PARTNER_SUGGESTION,
        HEADER_PARTNER_SUGGESTIONS,
        SHOW_MORE_SUGGESTIONS,
        PARTNER,
        HEADER_PARTNERS,
        SHOW_MORE_PARTNERS,
        PARTNER_ON_ROUTE_SUGGESTION,
        PARTNER_ON_ROUTE_SUGGESTION_HEADER,
        PARTNER_SELECT_ALL_HEADER,
        TIP,
        NETWORK_ERROR,
        NO_PARTNERS,
        PLACEHOLDER
    }

    public void addSelectAllHeader() {
        add(new PartnersSelectAllHeaderItem());
    }

    public void addOnRouteSuggestions(SuggestedPartner.List partnerSuggestions) {
        for (SuggestedPartner suggestion : partnerSuggestions) {
            add(new PartnersOnRouteSuggestionItem(suggestion));
        }
    }

    /**
     * Returns the first select-all header found, or null when the list has none.
     */
    public PartnersSelectAllHeaderItem findSelectAllHeader() {
        PartnersSelectAllHeaderItem selectAllHeader = null;
        for (IMultipleAdapterItem item : this) {
            if (item instanceof PartnersSelectAllHeaderItem) {
                selectAllHeader = PartnersSelectAllHeaderItem.class.cast(item);
                break;
            }
        }
        return selectAllHeader;
    }

    void insertTip() {
        // Index 0 puts the tip above every row already present.
        add(0, new PartnersTipItem());
    }

    /**
     * Adds a header plus one row per request, so 3 requests add 4 rows at startIndex and return 4.
     * An empty list still adds the header and returns 1.
     */
    int insertRequests(PartnerRequest.List partnerRequests, int startIndex) {

        int partnersCount = partnerRequests.size();

        PartnersItemList requestItems = new PartnersItemList();
        requestItems.add(new PartnersHeaderItem(ItemType.HEADER_PARTNER_REQUESTS, null));

        int i = 0;
        for (PartnerRequest request : partnerRequests) {
            // Every row but the last gets a divider: with 3 requests the flags are true, true,
            // false.
            requestItems.add(new PartnersRequestItem(request, i < partnersCount - 1));
            i++;
        }

        addAll(startIndex, requestItems);

        return requestItems.size();
    }

    /**
     * Shows at most five suggestions. With 7 suggestions it adds the header, five suggestion rows
     * and one show-more row, returning 7. With 3 it adds the header and three rows, returning 4.
     */
    int insertSuggestions(SuggestedPartner.List partnerSuggestions, int startIndex) {

        PartnersItemList suggestionItems = new PartnersItemList();

        int partnersCount = partnerSuggestions.size();

        suggestionItems.add(new PartnersHeaderItem(ItemType.HEADER_PARTNER_SUGGESTIONS, null));

        for (int i = 0; i < 6 && i < partnerSuggestions.size(); i++) {
            // i only reaches 5 when there are at least six suggestions, so the sixth and later
            // ones become a single show-more row.
            if (i == 5) {
                suggestionItems.add(new PartnersShowMoreItem(ItemType.SHOW_MORE_SUGGESTIONS));
                break;
            }
            // The divider is kept off for the fifth row (i == 4) and for the last suggestion when
            // fewer than five exist.
            suggestionItems.add(new PartnersSuggestionItem(partnerSuggestions.get(i), i < 4 && i < partnersCount - 1));
        }

        addAll(startIndex, suggestionItems);

        return suggestionItems.size();
    }

    /**
     * Returns -1 when the list has no show-more row.
     */
    int indexOfShowMore() {
        for (int i = 0; i < size(); i++) {
            if (get(i) instanceof PartnersShowMoreItem) {
                return i;
            }
        }
        return -1;
    }

    int insertPartners(UserPartner.List partners, int startIndex) {

        int partnersCount = partners.size();

        PartnersItemList partnerItems = new PartnersItemList();
        partnerItems.add(new PartnersHeaderItem(ItemType.HEADER_PARTNERS, partners.size()));

        int i = 0;
        for (UserPartner partner : partners) {
            partnerItems.add(new PartnerItem(partner, i < partnersCount - 1));
            i++;
        }

        addAll(startIndex, partnerItems);
        return partnerItems.size();
    }

    void addPlaceHolders() {
        add(new PartnersPlaceHolderItem(PartnersPlaceHolderItem.ItemType.REQUESTS));
        add(new PartnersPlaceHolderItem(PartnersPlaceHolderItem.ItemType.SUGGESTIONS));
        add(new PartnersPlaceHolderItem(PartnersPlaceHolderItem.ItemType.PARTNERS));
    }

    /**
     * Returns the position of the first placeholder of the given type, or 0, not -1, when none
     * matches.
     */
    int indexOfPlaceHolder(PartnersPlaceHolderItem.ItemType type) {
        for (IMultipleAdapterItem item : this) {
            if (item instanceof PartnersPlaceHolderItem && ((PartnersPlaceHolderItem) item).getItemType() == type) {
                return indexOf(item);
            }
        }
        return 0;
    }

    /**
     * Unlike insertSuggestions, every suggestion is added, with no cap and no show-more row, and
     * the block goes to the top of the list.
     */
    void prependSuggestions(SuggestedPartner.List suggestions) {
        int suggestionsCount = suggestions.size();
        PartnersItemList suggestionItems = new PartnersItemList();
        suggestionItems.add(new PartnersHeaderItem(ItemType.HEADER_PARTNER_SUGGESTIONS, null));
        int i = 0;

        for (SuggestedPartner suggestion : suggestions) {
            suggestionItems.add(new PartnersSuggestionItem(suggestion, i < suggestionsCount - 1));
            i++;
        }

        addAll(0, suggestionItems);
    }

    /**
     * Every partner row here gets a divider, including the last, unlike insertPartners. The header
     * is given the partner count.
     */
    void prependPartners(UserPartner.List partners) {
        PartnersItemList partnerItems = new PartnersItemList();
        partnerItems.add(new PartnersHeaderItem(ItemType.HEADER_PARTNERS, partners.size()));

        for (UserPartner partner : partners) {
            partnerItems.add(new PartnerItem(partner, true));
        }
        addAll(0, partnerItems);
    }


    void insertNoPartners() {
        // The no-partners row always goes to index 0.
        add(0, new PartnersNoPartnersItem());
    }

}
