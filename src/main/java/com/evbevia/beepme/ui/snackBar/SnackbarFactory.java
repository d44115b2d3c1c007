/*
 * Builds a Snackbar with a black background and white message text and returns it without showing
 * it, so the caller must call show(); createSnackbar is the long-duration shortcut and delegates
 * to createSnackbarWithDuration.
 */
package com.evbevia.beepme.ui.snackBar;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbevia.beepme.R;

public class SnackbarFactory
{
    public static Snackbar createSnackbar(Context context, View parent, String message)
    {
        return createSnackbarWithDuration(context, parent, message, Snackbar.LENGTH_LONG);
    }

    public static Snackbar createSnackbarWithDuration(Context context, View parent, String message, int duration)
    {
        Snackbar snackbar = Snackbar.make(parent, message, duration);
        ViewGroup viewGroup = (ViewGroup) snackbar.getView();
        viewGroup.setBackgroundColor(ContextCompat.getColor(context, R.color.black));

        // snackbar_text is the message TextView inside the Snackbar's own layout, and the cast
        // depends on that view being a TextView.
        TextView textView = (TextView) viewGroup.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);

        return snackbar;
    }
}
