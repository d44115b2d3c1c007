/*
 * Adapts an IMultipleAdapterItem list for the popup menu's ListView, with the row types listed in
 * MenuItemEnum.
 */
package com.evbevia.beepme.ui.views.popup;

import android.content.Context;
import android.view.LayoutInflater;

import com.evbevia.beepme.ui.adapters.AbstractMultipleLayoutAdapter;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class MenuAdapter extends AbstractMultipleLayoutAdapter {
    private MenuAdapter(Context context,
                        LayoutInflater layoutInflater,
                        IMultipleAdapterItem.List list) {
        super(context, layoutInflater, list);
    }

    /**
     * The only way to build the adapter; the LayoutInflater is taken from the given context.
     */
    public static MenuAdapter create(Context context,
                                     IMultipleAdapterItem.List list) {
        return new MenuAdapter(context,
                LayoutInflater.from(context),
                list);
    }

    /**
     * The count equals the number of MenuItemEnum constants, so every item's getItemViewType must
     * return an ordinal below it.
     */
    @Override
    public int getViewTypeCount() {
        return MenuItemEnum.values().length;
    }

    public enum MenuItemEnum {
        TEXT_IMAGE, CLEAR_TEXTIMAGE
    }

    /**
     * Reports the same count as the adapter, keeping list and adapter in step with MenuItemEnum.
     */
    public static class MenuItemList extends IMultipleAdapterItem.List {
        @Override
        public int getItemTypeCount() {
            return MenuItemEnum.values().length;
        }
    }
}
