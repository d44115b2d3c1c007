/*
 * View contract for a notifications tab, covering item and list refreshes, refresh indicators,
 * network errors and the tab badge.
 */
package com.evbevia.beepme.ui.interfaces;

import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public interface INotificationsTabView {
    void refreshItem(IMultipleAdapterItem item);

    void showRefreshing();

    void rebuildList(boolean refresh);

    void hideRefreshing();

    void showNetworkError();

    void refreshTabBadge();

    void markNotificationOpened();
}
