/*
 * Shows a list of menu rows in a PopupWindow whose content is a ListView filled through
 * MenuAdapter. The shorter constructors chain down to the four-argument one. By default clear is
 * false and the width comes from the popup_menu_width dimension. showAtView then places the popup
 * over an anchor view.
 */
package com.evbevia.beepme.ui.views.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class BeepMePopupMenu extends PopupWindow {
    public BeepMePopupMenu(Context ctx, IMultipleAdapterItem.List menuList) {
        this(ctx, menuList, false);
    }

    public BeepMePopupMenu(Context ctx, IMultipleAdapterItem.List menuList, boolean clear) {
        this(ctx, menuList, clear, ctx.getResources().getDimensionPixelSize(R.dimen.popup_menu_width));
    }

    public BeepMePopupMenu(Context ctx, IMultipleAdapterItem.List menuList, boolean clear, int width) {

        super(LayoutInflater.from(ctx).inflate(R.layout.layout_popup_menu, null),
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The root of layout_popup_menu must be a ListView, or this cast throws.
        ListView listView = (ListView) getContentView();
        listView.setAdapter(MenuAdapter.create(ctx, menuList));

        // Focusable with outside touches enabled, so a tap outside the popup is delivered to it
        // and can close it.
        setFocusable(true);
        setOutsideTouchable(true);
        // With clear set, both window and list are transparent. Otherwise only the list gets the
        // dropdown drawable, while the window keeps a transparent background.
        if (clear) {
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            listView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            //noinspection deprecation
            listView.setBackgroundDrawable(ContextCompat.getDrawable(ctx, R.drawable.bg_beepme_dropdown));
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void showAtView(View rootView, View anchor) {
        // Show at correct place
        int coord[] = {0, 0};
        anchor.getLocationOnScreen(coord);
        // With NO_GRAVITY, the coordinates are the popup's top-left corner on screen, so the popup
        // covers the anchor's top-left corner. rootView only supplies the window to attach to.
        showAtLocation(rootView,
                Gravity.NO_GRAVITY,
                coord[0],
                coord[1]);
    }
}
