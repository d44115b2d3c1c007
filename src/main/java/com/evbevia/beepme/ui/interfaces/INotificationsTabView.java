package com.evbevia.beepme.ui.interfaces;

import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public interface INotificationsTabView {
    void addItem(IMultipleAdapterItem item);

    void clearItems();

    /**
     * Separate from the showLoading and hideLoading pair.
     */
    void setRefreshing(boolean loading);

    void showEmptyView();

    void hideEmptyView();

    void showLoading();

    void hideLoading();
}
