package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.ui.activities.boostRequestCarousel.fragmentItems.items.BoostRequestCarouselBonusItem;

/**
 * Posted by a bonus row's arrow with the row, its new expanded state, its adapter position and
 * its share type.
 */
public class OnBoostRequestExpandEvent extends BaseEvent {

    private final BoostRequestCarouselBonusItem item;
    private final boolean expanded;
    private final int position;
    private final int shareType;

    public OnBoostRequestExpandEvent(BoostRequestCarouselBonusItem item, boolean expanded, int position, int shareType) {
        super(OnBoostRequestExpandEvent.class.getSimpleName());
        this.item = item;
        this.expanded = expanded;
        this.position = position;
        this.shareType = shareType;
    }

    public BoostRequestCarouselBonusItem getItem() {
        return item;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public int getPosition() {
        return position;
    }

    public int getShareType() {
        return shareType;
    }
}
