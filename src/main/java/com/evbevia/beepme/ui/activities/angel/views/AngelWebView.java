/*
 * WebView that fills its own long-press context menu. For images it shows a menu titled with the
 * image's extra string, with save and view entries; for links, one titled with the link's extra
 * string, with save and share entries. Other targets get only what the base class adds. Every
 * added entry uses one listener that logs the item id and returns true.
 */
package com.evbevia.beepme.ui.activities.angel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.webkit.WebView;

import timber.log.Timber;

public class AngelWebView extends WebView {

    private static final String TAG = AngelWebView.class.getSimpleName();

    public AngelWebView(Context context) {
        super(context);
    }

    public AngelWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
        super.onCreateContextMenu(menu);
        Timber.d("onCreateContextMenu");
        // Describes what lay under the long press; its type picks the menu and its extra supplies
        // the title.
        WebView.HitTestResult webViewHitTestResult = getHitTestResult();
        MenuItem.OnMenuItemClickListener handler = new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) { //Logs the id of the clicked item
                Timber.d("clicked on %s", item.getItemId());
                // Returning true marks the click as handled, so it goes no further.
                return true;
            }
        };

        // Image types are tested first, so an image inside a link, SRC_IMAGE_ANCHOR_TYPE, gets the
        // image menu and not the link menu.
        if (webViewHitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE || webViewHitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE) {
            menu.setHeaderTitle(webViewHitTestResult.getExtra());//Image URL as the title
            // Ids 11 to 14 differ, so the logged id tells which entry was chosen.
            menu.add(0, 11, 0, "Save Image").setOnMenuItemClickListener(handler);
            menu.add(0, 12, 0, "View Image").setOnMenuItemClickListener(handler);

        } else if (webViewHitTestResult.getType() == WebView.HitTestResult.ANCHOR_TYPE || webViewHitTestResult.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
            menu.setHeaderTitle(webViewHitTestResult.getExtra());
            menu.add(0, 13, 0, "Save Link").setOnMenuItemClickListener(handler);
            menu.add(0, 14, 0, "Share Link").setOnMenuItemClickListener(handler);
        }
    }
}
