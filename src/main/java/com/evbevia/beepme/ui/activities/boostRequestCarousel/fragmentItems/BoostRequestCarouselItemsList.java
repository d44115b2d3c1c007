/*
 * Builds the ordered rows for one post's carousel page: a post row, a header row, then four bonus
 * rows for Facebook, contacts, WhatsApp and Messenger. It also lets the fragment insert and remove
 * description rows below a bonus row. Bonus titles follow the app user's gender, and descriptions
 * come from ItemTranslation under a driver or rider key. Each bonus row carries the
 * ShareItemList.ItemType ordinal that the fragment reads back from share and expand events.
 */
package com.evbevia.beepme.ui.activities.boostRequestCarousel.fragmentItems;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.ItemTranslation;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.ui.activities.boostRequestCarousel.fragmentItems.items.BoostRequestCarouselBonusDescriptionItem;
import com.evbevia.beepme.ui.activities.boostRequestCarousel.fragmentItems.items.BoostRequestCarouselBonusItem;
import com.evbevia.beepme.ui.activities.boostRequestCarousel.fragmentItems.items.BoostRequestCarouselHeaderItem;
import com.evbevia.beepme.ui.activities.boostRequestCarousel.fragmentItems.items.BoostRequestCarouselPostItem;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.dialogs.share.ShareItemList;

public class BoostRequestCarouselItemsList extends IMultipleAdapterItem.List {

    /**
     * The adapter converts a view type back with values()[viewType], so the view types are these
     * ordinals: POST 0, BONUS 1, BONUS_DESCRIPTION 2, HEADER 3, NETWORK_ERROR 4. Reordering the
     * constants changes which layout each view type maps to.
     */
    public enum ItemType {
        POST,
        BONUS,
        BONUS_DESCRIPTION,
        HEADER,
        NETWORK_ERROR
    }

    public static BoostRequestCarouselItemsList create(Post post) {
        return new BoostRequestCarouselItemsList(post);
    }

    /**
     * The rows start at these indexes: 0 post, 1 header, 2 Facebook, 3 contacts, 4 WhatsApp, 5
     * Messenger. Inserting a description shifts every later row down by one.
     */
    private BoostRequestCarouselItemsList(Post post) {
        add(new BoostRequestCarouselPostItem(post));
        add(new BoostRequestCarouselHeaderItem(post));
        // The first argument is a string key. Only the Facebook row is built without a bottom
        // divider.
        add(new BoostRequestCarouselBonusItem("boost_request_share_post_via_facebook",
                EvbeVia.appUser().isMale() ? R.string.boost_request_carousel_facebook_share_title_male
                        : R.string.boost_request_carousel_facebook_share_title_female,
                ItemTranslation.getTranslation(post.isDriver() ? "boost_request_carousel_facebook_share_decription_driver"
                        : "boost_request_carousel_facebook_share_decription_rider"),

                ShareItemList.ItemType.FACEBOOK.ordinal())
                .withoutBottomDivider());
        add(new BoostRequestCarouselBonusItem("boost_request_share_post_via_contacts",
                EvbeVia.appUser().isMale() ? R.string.boost_request_carousel_contacts_share_title_male
                        : R.string.boost_request_carousel_contacts_share_title_female,
                ItemTranslation.getTranslation(post.isDriver() ? "boost_request_carousel_contacts_share_description_driver"
                        : "boost_request_carousel_contacts_share_description_rider"),
                ShareItemList.ItemType.CONTACTS.ordinal()));
        add(new BoostRequestCarouselBonusItem("boost_request_share_post_via_whatsapp",
                EvbeVia.appUser().isMale() ? R.string.boost_request_carousel_whatsapp_share_title_male
                        : R.string.boost_request_carousel_whatsapp_share_title_female,
                ItemTranslation.getTranslation(post.isDriver() ? "boost_request_carousel_whatsapp_share_description_driver"
                        : "boost_request_carousel_whatsapp_share_description_rider"),
                ShareItemList.ItemType.WHATSAPP.ordinal()));
        add(new BoostRequestCarouselBonusItem("boost_request_share_post_via_messenger",
                EvbeVia.appUser().isMale() ? R.string.boost_request_carousel_messenger_share_title_male
                        : R.string.boost_request_carousel_messenger_share_title_female,
                ItemTranslation.getTranslation(post.isDriver() ? "boost_request_carousel_messenger_share_description_driver"
                        : "boost_request_carousel_messenger_share_description_rider"),
                ShareItemList.ItemType.MESSENGER.ordinal()));
    }

    /**
     * Returns 5, one for each ItemType constant.
     */
    @Override
    public int getItemTypeCount() {
        return BoostRequestCarouselItemsList.ItemType.values().length;
    }

    /**
     * The description row reuses the bonus row's title. position is a list index, usually one past
     * the bonus row.
     */
    void addDescription(BoostRequestCarouselBonusItem item, int position) {
        add(position, new BoostRequestCarouselBonusDescriptionItem(item.getTitle()));
    }

    /**
     * Removes whatever row is at the given index, without checking that it is a description row.
     */
    void removeItem(int position) {
        remove(position);
    }


}
